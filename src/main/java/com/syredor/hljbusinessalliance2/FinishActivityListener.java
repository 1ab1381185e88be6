/*
 * Click handler that closes the goods screen it holds by calling finish on that activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//结束自身
class FinishActivityListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    FinishActivityListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
