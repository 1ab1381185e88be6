/*
 * Click handler for one category tile: each tap opens NearbyActivity with the fixed keyword 缴费营业厅
 * (bill-payment service halls) in its "keywords" extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

//Inheritance
class PaymentCategoryListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyFragment fragment;

	//Constructor
	PaymentCategoryListener(NearbyFragment a)
	{
		fragment = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(fragment.getActivity(), NearbyActivity.class);
		intent.putExtra("keywords", "缴费营业厅");
		fragment.startActivity(intent);
	}
}
