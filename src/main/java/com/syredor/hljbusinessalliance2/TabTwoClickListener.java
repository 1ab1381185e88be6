/*
 * Click handler that moves the activity's viewPager to page index 2, the third page, which is the
 * index a swipe to that page would report.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class TabTwoClickListener
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    TabTwoClickListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.viewPager.setCurrentItem(2);
    }
}
