/*
 * Click handler that closes the comment screen it was given by calling finish on that activity.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class CommentFinishListener implements View.OnClickListener {

    final CommentActivity activity;

    CommentFinishListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
