/*
 * Handles a click in a product list by taking the product at the clicked position from the
 * adapter. That product becomes the activity's report product and its name fills the report text
 * view. The activity's popup window is then dismissed.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tordarel.ui.adapter.ProductAdapter;

class FirstProductSelectListener implements OnItemClickListener {

	private final ProductAdapter adapter;
	final StatisticsOrderManagerActivity activity;

	FirstProductSelectListener(StatisticsOrderManagerActivity activity, ProductAdapter adapter) {
		this.activity = activity;
		this.adapter=adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

			activity.reportProduct = adapter.getProduct(position);
			activity.reportText.setText(adapter
					.getProduct(position)
					.getProductName());
			activity.popupWindow.dismiss();
	
		
	}

}
