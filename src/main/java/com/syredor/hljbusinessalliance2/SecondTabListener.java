/*
 * Click handler that switches the comment screen's pager to its second page, index 1.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class SecondTabListener implements View.OnClickListener {

    final CommentActivity activity;

    SecondTabListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(1);
    }
}
