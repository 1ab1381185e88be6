/*
 * Opens the product screen for a tapped shop row, passing the shop's id and name as extras.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;

//商家列表项点击事件
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ConpenSecondActivity activity;

    ShopItemClickListener(ConpenSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is offset by two to get the adapter item, so tapping position 2 reads
        // item 0. The first two positions are not shop items.
        ProductInfo shopInfo = activity.shopAdapter.getShopItem(position - 2);
        Intent intent = new Intent(activity, ShopToProductActivity.class);
        intent.putExtra("id", shopInfo.getId());
        intent.putExtra("name", shopInfo.getName());
        activity.startActivity(intent);
    }

}
