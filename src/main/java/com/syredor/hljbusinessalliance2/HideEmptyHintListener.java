/*
 * Click handler that hides SearchMainActivity's resultLayout, the panel SearchTask shows when a
 * successful search returns no items.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class HideEmptyHintListener
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    HideEmptyHintListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.resultLayout.setVisibility(View.GONE);
    }
}
