/*
 * Shuffles hotKeywords in place and notifies hotAdapter to redraw. HotWordItemClickListener
 * indexes the same list, so taps follow the new order.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

import java.util.Collections;

class ShuffleHotWordsListener
    implements android.view.View.OnClickListener
{
    final SearchMainActivity activity;

    ShuffleHotWordsListener(SearchMainActivity searchmainactivity)
    {
        activity = searchmainactivity;
    }

    @Override
    public void onClick(View view)
    {
        Collections.shuffle(activity.hotKeywords);
        activity.hotAdapter.notifyDataSetChanged();
    }
}
