/*
 * Moves the home fragment's list to the next page and reloads it, doing nothing once pageNumber
 * has reached totalPage.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

     NextPageClickListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.pageNumber < fragment.totalPage) {
            fragment. pageNumber++;
            // isRefresh is set before loadActive runs.
            fragment. isRefresh = true;
            fragment.loadActive();
        }
    }
}
