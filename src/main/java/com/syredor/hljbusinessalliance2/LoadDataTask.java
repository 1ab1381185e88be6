/*
 * Reloads the home banners and copies them into the list the pager shows. The fragment's
 * pendingCount counts loads in progress: onPreExecute increments it and handleResult decrements
 * it. Only when it falls back to zero are saveBanner and isFirstLoad cleared.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;

class LoadDataTask extends BaseAsyncTask {
    final HomepageFragment fragment;

     LoadDataTask(HomepageFragment fragment, Context context, View contentView) {
        super(context, contentView);
         this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        fragment.pendingCount++;
        fragment.loadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected Void runInBackground(Void... arg0) {
        fragment.loadBanner();

        return null;
    }

    @Override
    protected void onPostExecute(Void ret) {
        handleResult(ret);
    }

    protected void handleResult(Void ret) {
        fragment.pendingCount--;
        // bannerList is emptied before parsedBannerList is added, so the pager built by
        // setupBanner shows only the latest load and no duplicates.
        fragment.bannerList.clear();
        fragment.bannerList.addAll(fragment.parsedBannerList);
        fragment.setupBanner();

        // The loading bar is hidden here even while other loads are still counted.
        fragment.loadingBar.setVisibility(View.GONE);
        // the last running load resets the loading state
        if (fragment.pendingCount == 0) {
            fragment.loadingBar.setVisibility(View.GONE);
            if (fragment.saveBanner) {

                fragment.saveBanner = false;
            }

            fragment.isFirstLoad = false;
        }
    }
}
