/*
 * Checks the text typed into the travel detail comment box. When it passes, it submits the text
 * with the current rating to the activity. It also keeps a local Comment record with the user's
 * id, mobile, rating and a timestamp to the minute.
 */
package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.Comment;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommentSubmitClickListener implements View.OnClickListener {
	final TravelDetailActivity activity;

	CommentSubmitClickListener(TravelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed first, so whitespace-only input counts as empty and leading or
		// trailing spaces do not count toward the 100-character limit.
		String comment = activity.commentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(comment)) {
			ToastUtil.show("评论不能为空");
		} else if (comment.length() > 100) {
			ToastUtil.show("评论不能超过100字");
		} else {
			activity.submitComment(comment, activity.ratingBar.getRating());

			// The pattern gives year-month-day then hour:minute, with no seconds, in the device's
			// default time zone.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			long time = System.currentTimeMillis();
			String createtime = sdf.format(new Date(time));

			// ApplicationData.userInfo must be non-null here or this throws. The float rating
			// becomes a string by concatenation, so 3.5f gives "3.5" and 4f gives "4.0".
			activity.comment = new Comment(
					ApplicationData.userInfo.getUserId(),
					ApplicationData.userInfo.getMobile(), comment,
					activity.ratingBar.getRating() + "", createtime);
		}
	}
}
