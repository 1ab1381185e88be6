/*
 * Handles a click in a product list. It shows the clicked product's name in the statistical text
 * view and stores that product as the activity's statistical product. The activity's popup window
 * is then dismissed.
 */
package com.tordarel.ui.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.tordarel.ui.adapter.ProductAdapter;

class SecondProductSelectListener implements OnItemClickListener {

	private final ProductAdapter adapter;
	final StatisticsOrderManagerActivity activity;

	SecondProductSelectListener(StatisticsOrderManagerActivity activity, ProductAdapter adapter) {
		this.activity = activity;
		this.adapter=adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

			activity.statisticalText.setText(adapter
					.getProduct(position)
					.getProductName());
			activity.statisticalProduct=adapter.getProduct(position);
			activity.popupWindow.dismiss();
	}

}
