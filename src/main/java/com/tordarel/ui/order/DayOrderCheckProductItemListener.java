/*
 * On a tap in the product popup, shows the tapped product's name, stores that product as the
 * selection and closes the popup.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.widget.AdapterView;

import com.project.core.http.entity.Product;

class DayOrderCheckProductItemListener implements AdapterView.OnItemClickListener {
	final DayOderCheckActivity activity;

	DayOrderCheckProductItemListener(DayOderCheckActivity a) {
		activity = a;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long arg3) {
		// Positions at or past the end of the product list are ignored, which leaves the popup
		// open.
		if (index < activity.productAdapter.getProducts().size()) {
			activity.productText.setText(activity.productAdapter.getProducts().get(index).getProductName());
			activity.selectedProduct = activity.productAdapter.getProducts().get(index);
			activity.popupWindow.dismiss();
		}
	}
}
