/*
 * Opens ShopToProductActivity for a tapped shop in BuySendActivity's list, passing the shop's id
 * and name and the activity's current tabType.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;

/**
 * 商品列表的条目点击监听器
 */
class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final BuySendActivity activity;

	ProductItemClickListener(BuySendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 列表带有头部，位置减一得到对应的商品
		ProductInfo product = activity.shopAdapter.getShopItem(position - 1);
		Intent intent = new Intent(activity, ShopToProductActivity.class);
		intent.putExtra("id", product.getId());
		intent.putExtra("name", product.getName());
		// Passing tabType as "type" opens the product page for the current tab.
		intent.putExtra("type", activity.tabType);
		activity.startActivity(intent);// 跳转
	}

}
