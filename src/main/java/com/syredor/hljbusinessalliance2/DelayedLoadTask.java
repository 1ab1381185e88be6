/*
 * Shows the activity's loading bar over a hidden list, waits two seconds on a background thread,
 * then hides the bar and reveals the list again.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;

class DelayedLoadTask extends BaseAsyncTask{
    
    final TuanDetailsActivity activity;

    DelayedLoadTask(TuanDetailsActivity activity,Context context,View loadingView) {
        super(context, loadingView);
        this.activity=activity;
    }
    @Override
    protected void onPreExecute()
    {
        activity.loadingBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's layout space during the wait.
        activity.listView.setVisibility(View.INVISIBLE);
    }
    @Override
    protected void onPostExecute(Void result) {
        onWaitFinished(result);
    }
    protected void onWaitFinished(Void result){
        activity.loadingBar.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }
    
    @Override
    protected Void runInBackground(Void... params) {
        try
        {
            Thread.sleep(2000);
        }
        catch (InterruptedException e)
        {
            // An interrupt is only logged, so the wait ends early and the list is revealed sooner.
            e.printStackTrace();
        }
        return super.runInBackground(params);
    }
    
    
}
