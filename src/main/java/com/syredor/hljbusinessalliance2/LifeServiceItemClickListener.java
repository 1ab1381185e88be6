/*
 * Opens the product page for a tapped entry in the life service list, passing the item's id and
 * name as intent extras.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;

class LifeServiceItemClickListener implements AdapterView.OnItemClickListener{
	final LifeServiceActivity activity;
	LifeServiceItemClickListener(LifeServiceActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter index is the list position minus one, so position 1 maps to shop item 0.
		ProductInfo info = activity.shopAdapter.getShopItem(position - 1);
		final Intent intent = new Intent(
				activity, ShopToProductActivity.class);
		intent.putExtra("id", info.getId());
		intent.putExtra("name", info.getName());
		activity.startActivity(intent);
	}
}
