package com.syredor.hljbusinessalliance2;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener
{
    final SearchMainActivity activity;

    SearchEditorActionListener2(SearchMainActivity searchmainactivity)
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
