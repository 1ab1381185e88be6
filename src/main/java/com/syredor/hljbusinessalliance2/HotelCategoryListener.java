/*
 * Click handler for one category tile: each tap opens NearbyActivity with the fixed keyword 宾馆酒店
 * (hotels) in its "keywords" extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

//Inheritance
class HotelCategoryListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyFragment fragment;

	//Constructor
	HotelCategoryListener(NearbyFragment a)
	{
		fragment = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
		intent.putExtra("keywords", "宾馆酒店");
		fragment.startActivity(intent);
	}
}
