/*
 * Runs a search for a tapped hot keyword by setting it into searchInput and then calling search.
 * The position indexes hotKeywords in its current order, which may have been shuffled by
 * ShuffleHotWordsListener.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;
import android.widget.AdapterView;

class HotWordItemClickListener
    implements AdapterView.OnItemClickListener
{
    final SearchMainActivity activity;

    HotWordItemClickListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = activity.hotKeywords.get(i);
        activity.searchInput.setText(s);
        activity.search();
    }
}
