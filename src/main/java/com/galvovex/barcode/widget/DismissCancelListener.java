/*
 * Cancel handler for DaySummaryFragment's loading dialog: when the fragment has an ApiClient it
 * clears isRequesting and calls cancelAll, so loadMore can send a request again.
 */
package com.galvovex.barcode.widget;

import android.content.DialogInterface;

class DismissCancelListener implements DialogInterface.OnCancelListener
  {
    final DaySummaryFragment fragment;

    DismissCancelListener(DaySummaryFragment daySummaryFragment)
    {
    	fragment = daySummaryFragment;
    }

    
    @Override
    public void onCancel(DialogInterface paramDialogInterface)
    {
      if (fragment.dailyRequest != null)
      {
    	  fragment.isRequesting = false;
    	  fragment.dailyRequest.cancelAll();
      }
    }
  }
