package com.syredor.hljbusinessalliance2;

import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class FeedbackValidateListener implements View.OnClickListener {



	final FeedbackActivity activity;

	FeedbackValidateListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.feedbackText = activity.contentInput.getText().toString();
		if (TextUtils.isEmpty(activity.feedbackText)) {
			ToastUtil.show("您输入的内容为空，请输入内容！");
		} else if (activity.feedbackText.length() > 100) {
			ToastUtil.show("请输入少于100字的内容！");
		} else {
			activity.submitFeedback();
		}

	}

}
