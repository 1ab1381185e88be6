package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CouponDetailsAddCommentTask extends BaseAsyncTask {
	final CouponDetailsActivity activity;
	private final float rating;

	CouponDetailsAddCommentTask(CouponDetailsActivity activity, Context context, View view, float rating) {
		super(context, view);
		this.activity = activity;
		this.rating = rating;
	}

	@Override
	protected void onPostExecute(Void result) {
		this.showCommentResult(result);
	}

	// No loading indicator is shown while a comment is posted.
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void runInBackground(Void... params) {
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		requestParams.put("content", this.activity.commentPayload);
		requestParams.put("userId", ApplicationData.userInfo.getUserId());
		requestParams.put("mobile", ApplicationData.userInfo.getMobile());
		requestParams.put("goodId", this.activity.goodsId);
		requestParams.put("recommendComment", String.valueOf(this.rating));
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.shopInfo.getAreaCode()
				+ this.activity.commentPayload + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getMobile()
				+ this.activity.goodsId + String.valueOf(this.rating) + ApplicationData.appUser));
		String response = HttpUtil.readResponse(
				HttpUtil.postForm(requestParams, "http://wap.mall.example/mallwap/AddComment", this.activity));
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject object = new JSONObject(response);
				this.activity.statusCode = object.getString("status");
				this.activity.message = object.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	protected void showCommentResult(Void result) {
		if ("0".equals(this.activity.statusCode)) {
			ToastUtil.show("评论成功");
			this.activity.comments.add(0, this.activity.currentComment);
			this.activity.specAdapter.notifyDataSetChanged();
			this.activity.commentInput.setText("");
			this.activity.addCommentLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.show(this.activity.message);
		}

	}
}
