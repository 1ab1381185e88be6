/*
 * Loads feedback threads with their replies into a chat list. doInBackground posts the user's
 * signed session, then parses each entry into a user ChatMessage followed by its reply messages.
 * showFeedBackList ends the pull refresh or hides the loading bar, shows errorView on an empty
 * reply, and shows the list for status "0". Status "-11" brings up a login prompt, and any other
 * status shows a message toast. flagC is shared with ReturnFeedBackPullListener and tells a pull
 * refresh apart from a normal load.
 */
package com.syredor.hljbusinessalliance2;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.syredor.hljbusinessalliance2.adapter.ChatAdapter;
import com.syredor.hljbusinessalliance2.bean.ChatMessage;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ReturnFeedBackLoadTask extends AsyncTask<Void, Void, Void> {
	final ReturnFeedBackActivity activity;

	ReturnFeedBackLoadTask(ReturnFeedBackActivity returnfeedbackActivity) {
		this.activity = returnfeedbackActivity;
	}

	@Override
	protected void onPreExecute() {
		// A pull refresh has its own indicator, so the loading bar is shown only for other loads.
		if (!activity.flagC) {
			activity.loadingBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("auth", ApplicationData.appAccount);
		paramsMap.put("userId", ApplicationData.userInfo.getUserId());
		paramsMap.put("sessionId", ApplicationData.userInfo.getSessionId());
		// 参数拼接后摘要作为签名
		StringBuilder builder1 = new StringBuilder();
		builder1.append(ApplicationData.appAccount);
		builder1.append(ApplicationData.userInfo.getUserId());
		builder1.append(ApplicationData.userInfo.getSessionId());
		builder1.append(ApplicationData.appUser);
		paramsMap.put("key", SignUtil.digest(builder1.toString()));
		String urlStr = "http://wap.bizportal.example/cylmwap/GetFeedBackRePlyNEW";
		String responseStr = HttpUtil.readResponse(HttpUtil.postForm(paramsMap, urlStr, activity));
		System.out.println("消息：：：：："+responseStr);
		try {
			if (!TextUtils.isEmpty(responseStr)) {
                activity.flagH=false;
				Log.i("dataStr", responseStr);
				// The old list is cleared only when a response arrives; on an empty response the
				// previous entries stay.
				activity.feedbacks.clear();
				JSONObject dataObj = new JSONObject(responseStr);
				activity.appTitle = dataObj.getString("status");
				activity.appSubtitle = dataObj.getString("message");
				JSONArray array = dataObj.getJSONArray("data");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					// The user's own feedback has an empty name and false as its last argument;
					// replies below use true, and the name gets a colon added.
					ChatMessage message1 = new ChatMessage("", obj.getString("updateTime") + "", obj.getString("content") + "", false);
					activity.feedbacks.add(message1);
					String str = obj.getString("replyList");
					// replyList is read as a string and parsed only if it starts with "[", so an
					// empty string or an object value adds no replies; the isEmpty check stops
					// charAt from throwing on "".
					String fir = str.isEmpty() ? "" : str.charAt(0) + "";
					// replyList 为数组时才解析回复
					if ("[".equalsIgnoreCase(fir)) {
						JSONArray array2 = obj.getJSONArray("replyList");
						for (int j = 0; j < array2.length(); j++) {
							JSONObject obj2 = array2.getJSONObject(j);
							// For example, data
							// [{"updateTime":"t","content":"c","replyList":[{"replyUserName":"n","replyTime":"r","replyContent":"x"}]}]
							// gives two messages: ("", "t", "c") and ("n:", "r", "x").
							ChatMessage message2 = new ChatMessage(obj2.getString("replyUserName") + ":", obj2.getString("replyTime") + "", obj2.getString("replyContent") + "", true);
							activity.feedbacks.add(message2);
						}
					}
				}
			} else {
				activity.flagH=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		showFeedBackList(result);
	}

	protected void showFeedBackList(Void data) {
		// flagC is reset here, so the next load started by a button counts as a normal load again.
		if (activity.flagC) {
			activity.flagC = false;
			activity.listView.onRefreshComplete();
		} else {
			activity.loadingBar.setVisibility(View.GONE);
		}
		if (activity.flagH) {
			activity.errorView.setVisibility(View.VISIBLE);
		}
		if ("0".equals(activity.appTitle)) {
			activity.adapter = new ChatAdapter(activity, activity.feedbacks);
			activity.listView.setAdapter(activity.adapter);
		} else if ("-11".equals(activity.appTitle)) {
			// The login dialog is shown only while the screen is visible, and it cannot be
			// cancelled by tapping outside or pressing back.
			if(ReturnFeedBackActivity.isVisible){
				final LoginPromptDialog promptDialog = new LoginPromptDialog(activity);
				promptDialog.setCanceledOnTouchOutside(false);
				promptDialog.setCancelable(false);
				promptDialog.show();
			}
		} else {
			ToastUtil.show(activity.appSubtitle + "");
		}
	}
}
