/*
 * Posts a new product comment with its star rating and, on success, puts it at the top of the
 * detail screen's comment list without reloading. The request reads activity.encodedData and
 * activity.productId, which must be set before execute, and stores the reply's status and message
 * on the activity. onCommentPosted then inserts activity.currentComment, which the submit listener
 * builds.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class AddCommentTask extends BaseAsyncTask {

	final BuySendDetailActivity activity;
	private final float rating;

	AddCommentTask(BuySendDetailActivity activity, Context mcontext,
			View loadingView, float rating) {
		super(mcontext, loadingView);
		this.activity = activity;
		this.rating = rating;
	}

	/**
	 * Left empty with no super call, so nothing is done on the UI before the post.
	 */
	@Override
	protected void onPreExecute() {
	}

	@Override
	protected void onPostExecute(Void result) {
		onCommentPosted(result);
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		Map<String,String> paramMap = new HashMap<String, String>();
		paramMap.put("auth", ApplicationData.appAccount);
		paramMap.put("areaCode", ApplicationData.shopInfo.getAreaCode());
		paramMap.put("content", activity.encodedData);
		paramMap.put("userId", ApplicationData.userInfo.getUserId());
		paramMap.put("mobile", ApplicationData.userInfo.getMobile());
		paramMap.put("goodId", activity.productId);
		paramMap.put("recommendComment", rating+"");
		// rating+"" turns the float into text such as "4.0"; the same text is used in both the
		// form field and the digest.
		paramMap.put("key", SignUtil.digest(ApplicationData.appAccount
				+ ApplicationData.shopInfo.getAreaCode() + activity.encodedData +  ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getMobile() + activity.productId + rating+"" + ApplicationData.appUser));
		String result = HttpUtil.readResponse(HttpUtil.postForm(paramMap,"http://api.example/cylmwap/AddComment",activity));
		// An empty reply or bad JSON leaves responseStatus and responseMessage as they were, so
		// the result step then acts on the values stored earlier.
		if(!TextUtils.isEmpty(result)){
			try {
				JSONObject obj=new JSONObject(result);
				activity.responseStatus = obj.getString("status");
				activity.responseMessage = obj.getString("message");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	protected void onCommentPosted(Void result) {
		if("0".equals(activity.responseStatus)){
			ToastUtil.show("评论成功");
			activity.comments.add(0, activity.currentComment);
			activity.adapter.notifyDataSetChanged();
			activity.commentEdit.setText("");
			activity.addCommentLayout.setVisibility(View.GONE);
		} else {
			ToastUtil.show(activity.responseMessage);
		}
	}
}
