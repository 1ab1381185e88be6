package com.syredor.hljbusinessalliance2;

import android.view.View;

class SearchMainSearchClickListener
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    SearchMainSearchClickListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.search();
    }
}
