package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class NearbySearchClickListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyFragment fragment;

	//Constructor
	NearbySearchClickListener(NearbyFragment a)
	{
		fragment = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		// Behaves the same as pressing the keyboard action in the search box.
		fragment.submitSearch();
	}
}
