/*
 * Button handler for DaySummaryFragment's general network-error dialog; a click only dismisses the
 * fragment's current errorDialog.
 */
package com.galvovex.barcode.widget;

import android.view.View;

 class GenericErrorClickListener implements View.OnClickListener
  {
    final DaySummaryFragment fragment;

    GenericErrorClickListener(DaySummaryFragment daySummaryFragment)
    {
    	fragment = daySummaryFragment;
    }

    @Override
    public void onClick(View paramView)
    {
    
    	fragment.errorDialog.dismiss();
    }
  }
