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
    public void b(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void a(int i)
    {
        SearchMainActivity.access$2200(activity, i);
    }
}
