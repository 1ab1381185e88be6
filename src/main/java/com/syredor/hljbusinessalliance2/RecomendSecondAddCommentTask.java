package com.syredor.hljbusinessalliance2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RecomendSecondAddCommentTask extends BaseAsyncTask {

	final Recomend_Second_Activity activity;

	RecomendSecondAddCommentTask(Recomend_Second_Activity activity, Context context,
			View requestingView) {
		super(context, requestingView);
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> rqParams = new HashMap<String, String>();
		rqParams.put("auth", ApplicationData.appAccount);
		rqParams.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		rqParams.put("content", activity.encodedComment);
		rqParams.put("userId", ApplicationData.userInfo.getUserId());
		rqParams.put("mobile", ApplicationData.userInfo.getMobile());
		rqParams.put("goodId", activity.productInfo.getId());
		rqParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		rqParams.put("recommendComment", activity.levelBar.getRating() + "");
		rqParams.put("para1", activity.oneBar.getRating() + "");
		rqParams.put("para2", activity.twoBar.getRating() + "");
		rqParams.put("para3", activity.sanBar.getRating() + "");
		
		if (activity.rotatedBitmap != null) {
			String encodedImage = activity.encodeImage(activity.rotatedBitmap);
			rqParams.put("image", encodedImage);
		}
		// signature over the request parameters
		String key = ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode()
				+ activity.encodedComment
				+ ApplicationData.userInfo.getUserId()
				+ ApplicationData.userInfo.getMobile()
				+ activity.productInfo.getId()
				+ activity.levelBar.getRating()+ApplicationData.userInfo.getSessionId()
				+ ApplicationData.appUser;
		rqParams.put("key", SignUtil.digest(key));
		String commentUrl = HttpUtil.buildUrl(rqParams,
				"http://wap.shop.example/shopwap/AddCommentNEW", activity);
		String commentStr = HttpUtil.fetchText(commentUrl);
		if (!TextUtils.isEmpty(commentStr)) {
			try {
				JSONObject commentObj = new JSONObject(commentStr);
				activity.commentText = commentObj.getString("status");
				activity.extraText=commentObj.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		onCommentSubmitted(result);
	}

	protected void onCommentSubmitted(Void result) {
		if ("0".equals(activity.commentText)) {
			ToastUtil.show("评论成功");
			Intent intent = new Intent();
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
			if (activity.originalBitmap != null) {
				activity.originalBitmap.recycle();
			}
			if (activity.rotatedBitmap != null) {
				activity.rotatedBitmap.recycle();
			}
		} else if("未登录".equals(activity.extraText)){
			LoginPromptDialog dialog=new LoginPromptDialog(activity);
			dialog.setCanceledOnTouchOutside(false);
			dialog.setCancelable(false);
			dialog.show();
		}else{
			ToastUtil.show(activity.extraText);
		}
		activity.hasPicture = false;
		activity.commentButton.setClickable(true);
	}

}
