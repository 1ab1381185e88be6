/*
 * Forwards each ViewPager page selection to SearchMainActivity.selectTab with the new page index;
 * the scroll-progress and scroll-state callbacks are empty.
 */
package com.syredor.hljbusinessalliance2;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
    final SearchMainActivity activity;

    PageChangeListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        activity.selectTab(i);
    }
}
