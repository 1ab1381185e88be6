/*
 * Click handler on the shop details screen that places a phone call to the number shown in the
 * activity's phone text.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

//Inheritance
class ShopCallListener implements View.OnClickListener {
	
	//Outer Reference
	final NearbyShopDetailsActivity activity;

	//Constructor
	ShopCallListener(NearbyShopDetailsActivity a)
	{
		activity = a;
	}
	
	//On Click
	@Override
	public void onClick(View v)
	{
		String phone = activity.phoneText.getText().toString();
		// The placeholder 暂无商家电话 (no shop phone) means there is no number, so the tap does
		// nothing.
		if (!"暂无商家电话".equals(phone))
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + phone));
			activity.startActivity(intent);
		}
	}
}
