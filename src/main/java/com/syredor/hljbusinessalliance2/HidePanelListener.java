/*
 * Click handler that does the same as HideBannerListener: it sets the goods screen's add-comment
 * layout to GONE.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

//隐藏评论添加视图
class HidePanelListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    HidePanelListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.addCommentLayout.setVisibility(View.GONE);
    }
}
