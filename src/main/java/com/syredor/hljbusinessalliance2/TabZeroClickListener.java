/*
 * Click handler that moves the activity's viewPager to page index 0, the first page, which is the
 * index a swipe to that page would report.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class TabZeroClickListener
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    TabZeroClickListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.viewPager.setCurrentItem(0);
    }
}
