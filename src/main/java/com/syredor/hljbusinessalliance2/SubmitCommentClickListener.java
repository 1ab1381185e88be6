/*
 * Validates the trimmed comment text, sends it with the rating bar value, and keeps a local
 * Comment copy as currentComment.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class SubmitCommentClickListener implements View.OnClickListener {
 final CouponDetailsActivity activity;

 SubmitCommentClickListener(CouponDetailsActivity activity) {
    this.activity = activity;
 }

 public void onClick(View view) {
    String content = this.activity.commentInput.getText().toString().trim();
    if(TextUtils.isEmpty(content)) {
       ToastUtil.show("评论不能为空");
    } else if(content.length() > 100) {
       ToastUtil.show("评论不能超过100字");
    } else {
       this.activity.submitComment(content, this.activity.ratingBar.getRating());
       SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
       long currentTimeMillis = System.currentTimeMillis();
       String time = format.format(new Date(currentTimeMillis));
       // The rating is stored as its float text, so 4.0f becomes "4.0". The time comes from the
       // device clock in yyyy-MM-dd HH:mm format.
       this.activity.currentComment = new Comment(ApplicationData.userInfo.getUserId(), ApplicationData.userInfo.getMobile(),
          content, (new StringBuilder(String.valueOf(this.activity.ratingBar.getRating()))).toString(), time);
    }
 }
}
