/*
 * Expands a comment list on click: the detail adapter adds comment views at indices 2 through
 * count minus one into the container, then the more-comments view is hidden.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class MoreCommentsClickListener implements View.OnClickListener {

    final CodeGoodDetailAdapter couponDetailAdapter;

    private final int count;

    private final LinearLayout container;

    private final TextView moreView;

    MoreCommentsClickListener(CodeGoodDetailAdapter couponDetailAdapter, int length, LinearLayout comla, TextView morecomments) {
        this.couponDetailAdapter = couponDetailAdapter;
        this.count = length;
        this.container = comla;
        this.moreView = morecomments;
    }

    @Override
    public void onClick(View v) {
        // Example: count 5 adds indices 2, 3 and 4; a count of 2 or less adds none but still hides
        // the view.
        for (int i2 = 2; i2 < count; i2++) {
            couponDetailAdapter.addCommentView(i2, container);
        }

        moreView.setVisibility(View.GONE);
    }
}
