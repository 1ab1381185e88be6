/*
 * An item click listener for CategoryActivity whose onItemClick does nothing, so attaching it
 * makes clicks on that list have no effect.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

class CategoryNoopItemListener implements AdapterView.OnItemClickListener {
    final CategoryActivity activity;

    CategoryNoopItemListener(CategoryActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    }

}
