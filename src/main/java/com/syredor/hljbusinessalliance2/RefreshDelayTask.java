/*
 * Waits two seconds off the main thread and then tells the pull-to-refresh list that refreshing is
 * done, which retracts its refresh indicator.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;

class RefreshDelayTask extends AsyncTask<Void, Void, Void>{
    
    final TuanDetailsActivity activity;
    RefreshDelayTask(TuanDetailsActivity activity)
    {
        this.activity=activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try
        {
            // sleep is static, so this pauses the current background thread; an interrupt is only
            // logged and ends the wait early.
            Thread.currentThread().sleep(2000);
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    protected void onPostExecute(Void result) {
        refreshList(result);
    };
    
    protected void refreshList(Void result){
        activity.listView.onRefreshComplete();
    }
    
}
