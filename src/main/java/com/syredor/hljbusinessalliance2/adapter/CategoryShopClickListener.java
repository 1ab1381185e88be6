/*
 * Opens ShopToProductActivity for the hotel product at index j, passing type 1 plus that product's
 * id and name. The list is read from the adapter at click time, so j indexes whatever
 * hotelProducts holds by then.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.ShopToProductActivity;

class CategoryShopClickListener implements View.OnClickListener {
	final GoodsAdapter adapter;

	CategoryShopClickListener(GoodsAdapter goodsadapter, int i) {
		this.adapter = goodsadapter;
		j = i;
	}

	private final int j;

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				ShopToProductActivity.class);
		intent.putExtra("type", 1);
		intent.putExtra("id", adapter.hotelProducts.get(j).getId());
		intent.putExtra("name", adapter.hotelProducts.get(j).getName());

		adapter.context.startActivity(intent);
        
	}
}
