/*
 * Click handler that switches the comment screen's pager to its first page, index 0.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class FirstTabListener implements View.OnClickListener {

    final CommentActivity activity;

    FirstTabListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(0);
    }
}
