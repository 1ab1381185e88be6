/*
 * Click handler that sets the goods screen's add-comment layout to GONE, so the layout takes no
 * space.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//隐藏添加评论视图
class HideBannerListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    HideBannerListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addCommentLayout.setVisibility(View.GONE);
    }
}
