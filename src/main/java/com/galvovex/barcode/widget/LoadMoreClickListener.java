/*
 * Click handler for the footer hint of DaySummaryFragment's list; a click calls the fragment's
 * loadMore to request the next page.
 */
package com.galvovex.barcode.widget;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener
  {
    final DaySummaryFragment fragment;

    LoadMoreClickListener(DaySummaryFragment daySummaryFragment)
    {
    	fragment = daySummaryFragment;
    }

    
    
    @Override
    public void onClick(View paramView)
    {
    	fragment.loadMore();
    }
  }
