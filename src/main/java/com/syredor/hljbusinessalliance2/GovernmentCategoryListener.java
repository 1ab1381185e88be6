/*
 * Click handler for one category tile: each tap opens NearbyActivity with the fixed keyword 政府办公
 * (government offices) in its "keywords" extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

//Inheritance
class GovernmentCategoryListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyFragment fragment;

	//Constructor
	GovernmentCategoryListener(NearbyFragment a)
	{
		fragment = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
		intent.putExtra("keywords", "政府办公");
		fragment.startActivity(intent);
	}
}
