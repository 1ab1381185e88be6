package com.syredor.hljbusinessalliance2;

import android.view.View;

class SearchClickListener3
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    SearchClickListener3(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.search();
    }
}
