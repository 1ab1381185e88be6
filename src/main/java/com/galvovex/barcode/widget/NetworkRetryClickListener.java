/*
 * Button handler for DaySummaryFragment's connection-failure dialog; a click only dismisses the
 * fragment's current errorDialog and sends no request.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class NetworkRetryClickListener implements View.OnClickListener
  {
    final DaySummaryFragment fragment;

    NetworkRetryClickListener(DaySummaryFragment daySummaryFragment)
    {
    	fragment = daySummaryFragment;
    }

    @Override
    public void onClick(View paramView)
    {
    
    	fragment.errorDialog.dismiss();
    }
  }
