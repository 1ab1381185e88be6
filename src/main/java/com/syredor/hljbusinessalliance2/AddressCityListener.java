package com.syredor.hljbusinessalliance2;

import android.view.View;

class AddressCityListener implements View.OnClickListener {

	final AddAddressActivity activity;

	AddressCityListener(AddAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		City_Choose_Activity.startCityChoose(activity);
	}



}
