/*
 * Checks the comment box, starts the rating submission, then builds the local Comment that
 * AddCommentTask inserts into the list on success.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CommentSubmitListener implements View.OnClickListener {
	final BuySendDetailActivity activity;

	CommentSubmitListener(BuySendDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String comment_content = activity.commentEdit.getText().toString().trim();
		// The text is trimmed first, so whitespace-only input counts as empty; more than 100
		// characters after trimming is refused.
		if(TextUtils.isEmpty(comment_content)){
			ToastUtil.show("评论不能为空");
		} else if(comment_content.length() > 100){
			ToastUtil.show("评论不能超过100字");
		} else{
			activity.submitRating(comment_content,activity.ratingBar.getRating());
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
			long currentTimeMillis = System.currentTimeMillis();
			String commentTime = sdf.format(new Date(currentTimeMillis));
			// Built from the user's id and mobile, the bar's rating as text, and the current local
			// time formatted to the minute.
			activity.currentComment = new Comment(ApplicationData.userInfo.getUserId(),ApplicationData.userInfo.getMobile(),comment_content,activity.ratingBar.getRating()+"",commentTime);
		}
	}
}
