/*
 * Returns the home list to page 1, refreshes the fragment's data and updates its balance texts, in
 * that order.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class ResetPageClickListener implements View.OnClickListener {
    final HomepageFragment fragment;

     ResetPageClickListener(HomepageFragment fragment) {
         this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // pageNumber is reset before refreshData runs.
        fragment.pageNumber = 1;
        fragment.refreshData();

        fragment.updateBalanceTexts();
    }

}
