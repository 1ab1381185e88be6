/*
 * Handles the scan entry on the shops screen. With a logged-in shop location it starts the barcode
 * capture activity, passing that location's id, type and name. Otherwise it shows a login prompt
 * and opens ShopLoginActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ScanClickListener implements View.OnClickListener {
	final ShopsFragment fragment;

	ScanClickListener(ShopsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A non-null locationInfo is the logged-in test, and ShopsFragment.logout sets it back to
		// null.
		if (ApplicationData.locationInfo != null) {
			com.tordarel.facade.BarcodeUtilSingleton.getInstance(fragment.getActivity())
					.startCaptureActivity(fragment.getActivity(),
							ApplicationData.locationInfo.getId(),
							ApplicationData.locationInfo.getType(),
							ApplicationData.locationInfo.getName());
		} else {
			ToastUtil.show("请您登录");
			Intent intent = new Intent();
			intent.setClass(fragment.getActivity(), ShopLoginActivity.class);
			fragment.startActivity(intent);
		}
	}
}
