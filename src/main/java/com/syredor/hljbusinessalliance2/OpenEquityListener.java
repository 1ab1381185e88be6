/*
 * Click handler that starts EquityActivity from the order screen, building the intent with the
 * application context.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

class OpenEquityListener implements View.OnClickListener {
    final CashSubmitOrderActivity activity;

    OpenEquityListener(CashSubmitOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(),EquityActivity.class);
        activity.startActivity(intent);
    }
}
