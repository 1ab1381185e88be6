/*
 * Closes the CategoryActivity when its back view is clicked, by calling finish on the held
 * activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CategoryBackListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryBackListener(CategoryActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
