/*
 * Click handler for one category tile: each tap opens NearbyActivity with the fixed keyword 休闲娱乐
 * (leisure and entertainment) in its "keywords" extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

//Inheritance
class LeisureCategoryListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyFragment fragment;

	//Constructor
	LeisureCategoryListener(NearbyFragment a)
	{
		fragment = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
		intent.putExtra("keywords", "休闲娱乐");
		fragment.startActivity(intent);
	}
}
