package com.syredor.hljbusinessalliance2;

import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RecomendSecondSubmitCommentClickListener implements View.OnClickListener {

	final Recomend_Second_Activity activity;

	RecomendSecondSubmitCommentClickListener(Recomend_Second_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		String comment = new StringBuilder(activity.commentEdit.getText()
				.toString().trim()).toString();
		if ("".equals(comment)) {
			ToastUtil.show("评论内容不能为空");
			return;
		}
		if (!activity.hasPicture) {
			activity.commentButton.setClickable(false);
			activity.hasPicture = true;
			activity.submitComment(comment);
		}
	}

}
