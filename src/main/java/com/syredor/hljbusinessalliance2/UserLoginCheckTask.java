/*
 * Checks the stored session before cart checkout and then opens payment. onPreExecute shows the
 * loading bar. checkLogin posts a signed user and session check and stores the reply's status and
 * message in the activity's receiverName and receiverPhone fields. onLoginChecked branches on that
 * stored status: "0" builds a signed payment URL and opens it in InnerBrowserActivity, and "-11"
 * shows a login prompt that cannot be cancelled. In every case the activity's submitting flag is
 * cleared at the end.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginCheckTask extends AsyncTask
{
	final GouWuCheActivity activity;

	UserLoginCheckTask(GouWuCheActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected Object doInBackground(Object... arg0)
	{
		return checkLogin();
	}
	
	@Override
	protected void onPostExecute(Object o)
	{
		// The cast is needed because the task is declared without type parameters. checkLogin
		// always returns null.
		onLoginChecked((Void) o);
	}
	
	protected Void checkLogin(Void... params)
	{
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		// ApplicationData.userInfo is used without a null check, so this task must start only when
		// a user is logged in.
		requestParams.put("userId", ApplicationData.userInfo.getUserId());
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String url = HttpUtil.postForm(requestParams, "http://wap.portal.example/cylmwap/UserIsLoginNEW", activity);
		String result = HttpUtil.readResponse(url);
		try
		{
			// If the reply is empty or fails to parse, both fields keep their previous values, and
			// onLoginChecked branches on those.
			if(!TextUtils.isEmpty(result)){
				JSONObject object = new JSONObject(result);
				// getString throws JSONException when a key is missing. If "status" is present but
				// "message" is not, receiverName is already written before the catch.
				activity.receiverName = object.getString("status");
				activity.receiverPhone = object.getString("message");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return null;
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.loadingBar.setVisibility(View.VISIBLE);
	}

	protected void onLoginChecked(Void result)
	{
		activity.loadingBar.setVisibility(View.GONE);
		if("0".equals(activity.receiverName)){
			String url;
			// Type 0 sends the selected address id, and any other type sends an empty addressId.
			// The key omits the address in both branches, so it is the same for either type.
			if(activity.type==0){
				// Values are joined into the query without URL encoding. The key is a digest of
				// auth, userId, goods ids, mobile, quantities, back URL, session id and appUser,
				// in that order.
				url = "http://wap.portal.example/cylmwap/CartPayService" 
						+ "?auth=" + ApplicationData.appAccount + "&userId=" + ApplicationData.userInfo.getUserId() 
						+ "&goodId=" + activity.selectedIds + "&mobile=" + ApplicationData.userInfo.getMobile() 
						+ "&buyNum=" + activity.selectedNums + "&addressId=" + activity.address.getId() 
						+ "&backUrl=" + "http://www.baidu.com" + "&sessionId=" + ApplicationData.userInfo.getSessionId() 
						+ "&key=" + SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + activity.selectedIds
								+ ApplicationData.userInfo.getMobile() + activity.selectedNums 
								+ "http://www.baidu.com" + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser);
			}else{
				url = "http://wap.portal.example/cylmwap/CartPayService" 
						+ "?auth=" + ApplicationData.appAccount + "&userId=" + ApplicationData.userInfo.getUserId() 
						+ "&goodId=" + activity.selectedIds + "&mobile=" + ApplicationData.userInfo.getMobile() 
						+ "&buyNum=" + activity.selectedNums + "&addressId=" 
						+ "&backUrl=" + "http://www.baidu.com" + "&sessionId=" + ApplicationData.userInfo.getSessionId() 
						+ "&key=" + SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + activity.selectedIds
								+ ApplicationData.userInfo.getMobile() + activity.selectedNums 
								+ "http://www.baidu.com" + ApplicationData.userInfo.getSessionId() + ApplicationData.appUser);
			}
			Intent intent = new Intent(activity, InnerBrowserActivity.class);
			intent.putExtra("url", url);  
			intent.putExtra("title", "支付");
			activity.startActivity(intent);
		}else if("-11".equals(activity.receiverName))
		{
			LoginPromptDialog loginDialog = new LoginPromptDialog(
					activity);
			loginDialog.setCanceledOnTouchOutside(false);
			loginDialog.setCancelable(false);
			loginDialog.show();
		}
		// This is reset whatever the status, so the activity can submit again. A status other than
		// "0" or "-11" ends with only the loading bar hidden.
		activity.submitting = false;
	}
}
