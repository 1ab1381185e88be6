/*
 * Button handler for DaySummaryFragment's socket-timeout dialog; a click only dismisses the
 * fragment's current errorDialog.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class SocketTimeoutClickListener implements View.OnClickListener
  {
    final DaySummaryFragment fragment;

	  SocketTimeoutClickListener(DaySummaryFragment daySummaryFragment)
    {
    	fragment = daySummaryFragment;
    }
    @Override
    public void onClick(View paramView)
    {
    	fragment.errorDialog.dismiss();
    }
  }
