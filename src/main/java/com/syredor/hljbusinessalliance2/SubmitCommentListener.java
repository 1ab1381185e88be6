/*
 * Checks the typed comment, submits it with the rating bar value, and keeps it as latestComment
 * stamped with the current time.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

//提交评论
class SubmitCommentListener implements View.OnClickListener {

    final CodeGoodActivity activity;

    SubmitCommentListener(CodeGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so whitespace-only input counts as empty, and a length of 101
        // characters after trimming is rejected.
        final String comment = activity.commentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.show("评论不能为空");
            return;
        }
        if (comment.length() > 100) {
            ToastUtil.show("评论不能超过100字");
            return;
        }

        activity.submitComment(comment, activity.ratingBar.getRating());

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long mytime = System.currentTimeMillis();
        String mytimeString = format.format(new Date(mytime));
        // latestComment is set after submitComment is called. It holds the user id, mobile, text,
        // the rating as a string and the time to the minute; userInfo must be non-null here.
        activity.latestComment= new Comment(ApplicationData.userInfo.getUserId(), ApplicationData.userInfo.getMobile(), comment, activity.ratingBar.getRating() + "", mytimeString);
    }
}
