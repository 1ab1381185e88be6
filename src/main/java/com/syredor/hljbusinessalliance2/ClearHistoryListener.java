/*
 * On click, empties searchHistory in place, tells historyAdapter to redraw, and hides
 * clearSearchButton.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ClearHistoryListener
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    ClearHistoryListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        activity.searchHistory.clear();
        // The notification must follow the clear, or the list keeps showing the removed rows.
        activity.historyAdapter.notifyDataSetChanged();
        activity.clearSearchButton.setVisibility(View.GONE);
    }
}
