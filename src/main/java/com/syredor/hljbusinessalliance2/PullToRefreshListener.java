/*
 * Reloads the tuan details whenever the user pulls the list down, by calling loadDetails on the
 * owning TuanDetailsActivity.
 */
package com.syredor.hljbusinessalliance2;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
    
    final TuanDetailsActivity activity;
    PullToRefreshListener(TuanDetailsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadDetails();
    }
    
}
