/*
 * Runs one lottery request for GetRedpacketActivity. onPreExecute shows the loading bar.
 * runInBackground sends a signed form with the user's mobile and session id and lets the activity
 * parse the reply into noData, status and message. onPostExecute turns that state into a dialog.
 * The activity's paused flag, set by the login click listener, stays true until a dialog is
 * dismissed or an error or login prompt is shown, which blocks repeat requests.
 */
package com.syredor.hljbusinessalliance2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syredor.hljbusinessalliance2.common.BaseAsyncTask;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LoginPromptDialog;
import com.syredor.hljbusinessalliance2.common.SignUtil;

import java.util.HashMap;
import java.util.Map;

class LotteryTask extends BaseAsyncTask
{
	final GetRedpacketActivity activity;

	LotteryTask(GetRedpacketActivity activity, Context context, View progressContainer)
	{
		super(context, progressContainer);
		this.activity = activity;
	}
	
	@Override
	protected void onPostExecute(Void o)
	{
		showLotteryResult(o);
	}
	
	@Override
	protected void onPreExecute()
	{
		activity.loadingBar.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected Void runInBackground(Void... params)
	{
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("auth", ApplicationData.appAccount);
		requestParams.put("mobile", ApplicationData.userInfo.getMobile());
		requestParams.put("actCode", "lottery");
		requestParams.put("startTime", "20151115000000");
		requestParams.put("endTime", "20151225240000");
		requestParams.put("sessionId", ApplicationData.userInfo.getSessionId());
		// The signature input joins auth, mobile, the action code, both time bounds, session id
		// and appUser in that order. It repeats the literal values sent above, so any change must
		// be made in both places.
		requestParams.put("key", SignUtil.digest(ApplicationData.appAccount + ApplicationData.userInfo.getMobile() + "lottery" + "20151115000000" + "20151225240000"
						+ ApplicationData.userInfo.getSessionId() + ApplicationData.appUser));
		String url = HttpUtil.postForm(requestParams, "http://wap.portal.example/cylmwap/LotteryActNEW", activity.context);
		String response = HttpUtil.readResponse(url);
		System.out.println("得到的数据：======" + response);
		// parseResponse runs on the background thread, and showLotteryResult relies on it having
		// set noData, status and message.
		activity.parseResponse(response);
		return null;
	}
	
	protected void showLotteryResult(Void result)
	{
		if (activity.noData)
		{
			activity.loadingBar.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			// Clearing paused here lets the user try again, because no dialog will appear to clear
			// it.
			activity.paused = false;
		}
		else
		{
			activity.loadingBar.setVisibility(View.GONE);
			// Status "0" and any unrecognised status build the same dialog showing the server
			// message. Only the listener classes differ.
			if ("0".equals(activity.status))
			{
				activity.dialog = new AlertDialog.Builder(activity.context).create();
				// The dialog is shown before its window content is replaced, because AlertDialog
				// installs its own layout when first shown and would otherwise overwrite the
				// custom one.
				activity.dialog.show();
				View layout = activity.getLayoutInflater().inflate(R.layout.lottery_dialog, null);
				activity.dialog.getWindow().setContentView(layout);
				activity.bgImage = (ImageView) layout.findViewById(R.id.iv_confirm);
				activity.tipText = (TextView) layout.findViewById(R.id.tv_dialogmessage);
				activity.tipText.setText(activity.message);
				activity.bgImage.setOnClickListener(new LotteryDialogConfirmListener(this));
				activity.dialog.setOnDismissListener(new LotteryDialogDismissListener(this));
			}
			else if ("-11".equals(activity.status))
			{
				// The prompt cannot be dismissed by touch or back. paused is cleared at once
				// because no lottery dialog exists to clear it.
				LoginPromptDialog loginDialog = new LoginPromptDialog(activity);
				loginDialog.setCanceledOnTouchOutside(false);
				loginDialog.setCancelable(false);
				loginDialog.show();
				activity.paused = false;
			}
			else
			{
				activity.dialog = new AlertDialog.Builder(activity.context).create();
				activity.dialog.show();
				View layout = activity.getLayoutInflater().inflate(R.layout.lottery_dialog, null);
				activity.dialog.getWindow().setContentView(layout);
				activity.bgImage = (ImageView) layout.findViewById(R.id.iv_confirm);
				activity.tipText = (TextView) layout.findViewById(R.id.tv_dialogmessage);
				activity.tipText.setText(activity.message);
				activity.bgImage.setOnClickListener(new LotteryDialogRetryConfirmListener(this));
				activity.dialog.setOnDismissListener(new LotteryDialogRetryDismissListener(this));
			}
		}
	}
}
