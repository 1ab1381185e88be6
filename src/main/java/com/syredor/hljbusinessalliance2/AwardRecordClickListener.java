/*
 * Click handler that forwards every tap on its view to the owning award-record activity's
 * requestRecords method.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//Inheritance
class AwardRecordClickListener implements View.OnClickListener {

	//Outer Reference
	final AwardRecordActivity activity;

	//Constructor
	AwardRecordClickListener(AwardRecordActivity a)
	{
		activity = a;
	}

	//onClick
	@Override
	public void onClick(View v) {
		activity.requestRecords();
	}
}
