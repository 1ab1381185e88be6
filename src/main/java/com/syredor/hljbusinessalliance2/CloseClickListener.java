/*
 * Closes the owning TuanDetailsActivity when the attached view is clicked, by calling finish on
 * it.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CloseClickListener implements View.OnClickListener{

    final TuanDetailsActivity activity;
    CloseClickListener(TuanDetailsActivity activity)
    {
        this.activity=activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
