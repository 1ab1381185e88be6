/*
 * Opens SearchMainActivity from the homepage fragment on each tap. Unlike the category listeners,
 * it passes no extras and does no feature check.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class SearchClickListener implements View.OnClickListener
{
	final HomepageFragment fragment;
	
	SearchClickListener(HomepageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		Intent intent = new Intent(fragment.getActivity(), SearchMainActivity.class);
		fragment.startActivity(intent);
	}
}
