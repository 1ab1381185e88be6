package com.syredor.hljbusinessalliance2;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchMainEditorActionListener implements TextView.OnEditorActionListener
{
    final SearchMainActivity activity;

    SearchMainEditorActionListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent)
    {
        if(activity.inputMethodManager.isActive())
        {
            activity.inputMethodManager.toggleSoftInput(1, 2);
        }
        activity.search();
        return true;
    }
}
