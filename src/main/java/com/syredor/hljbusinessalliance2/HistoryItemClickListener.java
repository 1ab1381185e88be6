/*
 * Re-runs a past search: the tapped history entry is written into searchInput and then the
 * activity's search is called. setText comes first so the new text is in place when the search
 * starts.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener
    implements AdapterView.OnItemClickListener
{
    final SearchMainActivity activity;

    HistoryItemClickListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = activity.searchHistory.get(i);
        activity.searchInput.setText(s);
        activity.search();
    }
}
