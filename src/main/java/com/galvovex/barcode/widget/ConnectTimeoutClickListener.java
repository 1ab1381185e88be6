/*
 * Button handler for the connect-timeout error dialog of DaySummaryFragment; a click only
 * dismisses the fragment's current errorDialog and sends no new request.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class ConnectTimeoutClickListener implements View.OnClickListener
  {
    final DaySummaryFragment fragment;

    ConnectTimeoutClickListener(DaySummaryFragment daySummaryFragment)
    {
    	fragment = daySummaryFragment;
    }

    @Override
    public void onClick(View paramView)
    {
    
    	fragment.errorDialog.dismiss();
    }
  }
