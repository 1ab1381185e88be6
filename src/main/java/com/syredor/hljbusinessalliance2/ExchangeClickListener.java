/*
 * Opens ExchangeSubmitOrderActivity on click, passing the details activity's coupon under the
 * extra key "Coupon", which the receiving screen must read by that same key.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class ExchangeClickListener implements View.OnClickListener{
    
    final TuanDetailsActivity activity;

    ExchangeClickListener(TuanDetailsActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent i=new Intent();
        i.setClass(activity, ExchangeSubmitOrderActivity.class);
        i.putExtra("Coupon", activity.coupon);
        activity.startActivity(i);
    }
}
