package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.ProductInfo;

class HomepageShopItemClickListener implements AdapterView.OnItemClickListener {
    final HomepageFragment fragment;

     HomepageShopItemClickListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

        // position 0 is the list header
        if(pos>0){
            final ProductInfo product = fragment.listAdapter.getShopItem(pos-1);
            Intent intent = new Intent(fragment.getActivity(), ShopToProductActivity.class);
            intent.putExtra("id", product.getId());
            intent.putExtra("name", product.getName());
            fragment.startActivity(intent);
        }
    }
}
