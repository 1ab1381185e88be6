/*
 * Launches the app's screens, guarding each launch with a check of the static AppConfig fields
 * userId, sessionKey and userName. Each four-argument start method overwrites all three fields and
 * then calls its one-argument counterpart. Each one-argument method except startLoginActivity
 * checks the fields in that order. If one is null or empty, it shows a long toast for the first
 * such field and stops; otherwise it starts the target activity with FLAG_ACTIVITY_CLEAR_TOP. The
 * getters and setters read and write the same static fields, so a value set through any of them
 * applies to later launch checks.
 */
package com.tordarel.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.galvovex.barcode.config.AppConfig;
import com.tordarel.ui.decode.MyCaptureActivity;
import com.tordarel.ui.order.ConsumerQueryActivity;
import com.tordarel.ui.order.DayOderCheckActivity;
import com.tordarel.ui.order.StatisticsOrderManagerActivity;
import com.tordarel.ui.startup.LoginActivity2;
import com.syredor.hljbusinessalliance2.R;

public class BaseUtil {
	/**
	 * Created by the first getIntance call and returned by every later one.
	 */
	private static BaseUtil mIntance;
	/**
	 * Context given at construction; the launch methods use their own context argument instead of
	 * this field.
	 */
	Context context;
	public BaseUtil(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * Builds the shared instance lazily from the first context passed in; contexts passed on later
	 * calls are ignored.
	 */
	public static BaseUtil getIntance(Context context) {
		if (mIntance==null) {
			mIntance=new BaseUtil(context);
		}
		return mIntance;
	}
	
	/**
	 * Checks userId, sessionKey and userName in that order. For example, with userId set but
	 * sessionKey empty, only the set_Key toast appears and nothing starts. With all three set, it
	 * opens MyCaptureActivity with FLAG_ACTIVITY_CLEAR_TOP, which in Android brings an existing
	 * instance in the task to the top and closes the activities above it.
	 */
	public void startCaptureActivity(Context context) {

		if (TextUtils.isEmpty(AppConfig.userId)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_userid), Toast.LENGTH_LONG).show();

		} else if (TextUtils.isEmpty(AppConfig.sessionKey)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_Key), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AppConfig.userName)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_UserName), Toast.LENGTH_LONG)
					.show();
		} else {
			Intent StatisticsActivity = new Intent(context,
					MyCaptureActivity.class);
			StatisticsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(StatisticsActivity);
		}
	}
	/**
	 * Overwrites all three credentials even when an argument is null or empty, then runs the
	 * checked launch, so an empty argument produces the matching toast instead of a screen.
	 */
	public void startCaptureActivity(Context context,String userId, String Key,String UserName) {
		AppConfig.userId=userId;
		AppConfig.sessionKey=Key;
		AppConfig.userName=UserName;
		startCaptureActivity(context);
	}
	/**
	 * Uses the same store-then-delegate pattern as the capture overload, leading to the checked
	 * history launch.
	 */
	public void startHistoryActivity(Context context,String userId, String Key,String UserName) {
		AppConfig.userId=userId;
		AppConfig.sessionKey=Key;
		AppConfig.userName=UserName;
		startHistoryActivity(context);
	}
	
	/**
	 * Runs the same three ordered checks and, if all pass, opens DayOderCheckActivity with
	 * FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public void startHistoryActivity(Context context) {
		
		if (TextUtils.isEmpty(AppConfig.userId)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_userid), Toast.LENGTH_LONG).show();
			
		} else if (TextUtils.isEmpty(AppConfig.sessionKey)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_Key), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AppConfig.userName)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_UserName), Toast.LENGTH_LONG).show();
		} else {
			Intent StatisticsActivity = new Intent(context,
					DayOderCheckActivity.class);
			StatisticsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(StatisticsActivity);
			
		}
	}	
	
	/**
	 * Runs the same three ordered checks and, if all pass, opens StatisticsOrderManagerActivity.
	 */
	public void startStatisticsOrderManagerQueryActivity(Context context) {
		if (TextUtils.isEmpty(AppConfig.userId)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_userid), Toast.LENGTH_LONG).show();
			
		} else if (TextUtils.isEmpty(AppConfig.sessionKey)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_Key), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AppConfig.userName)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_UserName), Toast.LENGTH_LONG).show();
		} else {
			Intent StatisticsActivity = new Intent(context,
					StatisticsOrderManagerActivity.class);
			StatisticsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(StatisticsActivity);
			
		}
	}
	
	/**
	 * Writes straight to the shared static field, so the value is seen by every BaseUtil instance
	 * and by later launch checks.
	 */
	public void setUserId(String userId) {
		AppConfig.userId=userId;
	}
	
	public void setKey(String sessionKey) {
		AppConfig.sessionKey=sessionKey;
	}
	
	/**
	 * Reads AppConfig directly, so the getters reflect values written by any start overload or
	 * setter.
	 */
	public String getuserName() {
		
		return AppConfig.userName;
	}

	public String getUserId() {
		return AppConfig.userId;
	}
	public String getKey() {
		return AppConfig.sessionKey;
	}
	
	public void setuserName(String userName) {
		AppConfig.userName=userName;
	}
	
	/**
	 * Stores the credentials and delegates; it reaches the same MyCaptureActivity as
	 * startCaptureActivity.
	 */
	public void startMyCaptureActivity(Context context,String userId, String Key,String UserName) {
		AppConfig.userId=userId;
		AppConfig.sessionKey=Key;
		AppConfig.userName=UserName;
		startMyCaptureActivity(context);
	}
	/**
	 * Has the same checks, flag and target as startCaptureActivity(Context).
	 */
	public void startMyCaptureActivity(Context context) {
		
		if (TextUtils.isEmpty(AppConfig.userId)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_userid), Toast.LENGTH_LONG).show();
			
		} else if (TextUtils.isEmpty(AppConfig.sessionKey)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_Key), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AppConfig.userName)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_UserName), Toast.LENGTH_LONG).show();
		} else {
			Intent StatisticsActivity = new Intent(context,
					MyCaptureActivity.class);
			StatisticsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(StatisticsActivity);
			
		}
	}
	/**
	 * Stores the credentials, then runs the checked launch of StatisticsOrderManagerActivity.
	 */
	public void startStatisticsOrderManagerQueryActivity(Context context,String userId, String Key,String UserName) {
		AppConfig.userId=userId;
		AppConfig.sessionKey=Key;
		AppConfig.userName=UserName;
		startStatisticsOrderManagerQueryActivity(context);
	}

	/**
	 * Opens LoginActivity2 with FLAG_ACTIVITY_CLEAR_TOP and makes none of the credential checks,
	 * so it works while the fields are still empty.
	 */
	public void startLoginActivity(Context context) {
		Intent loginActivity = new Intent(context,LoginActivity2.class);
		loginActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(loginActivity);
	}
	
	/**
	 * Runs the same three ordered checks and, if all pass, opens ConsumerQueryActivity.
	 */
	public void startConsumerQueryActivity(Context context) {
		if (TextUtils.isEmpty(AppConfig.userId)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_userid), Toast.LENGTH_LONG).show();
			
		} else if (TextUtils.isEmpty(AppConfig.sessionKey)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_Key), Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(AppConfig.userName)) {
			Toast.makeText(context,
					context.getResources().getString(R.string.set_UserName), Toast.LENGTH_LONG).show();
		} else {
			Intent StatisticsActivity = new Intent(context,
					ConsumerQueryActivity.class);
			StatisticsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(StatisticsActivity);
			
		}
	}
	/**
	 * Stores the credentials, then runs the checked launch of ConsumerQueryActivity.
	 */
	public void startConsumerQueryActivity(Context context,String userId, String Key,String UserName) {
		AppConfig.userId=userId;
		AppConfig.sessionKey=Key;
		AppConfig.userName=UserName;
		startConsumerQueryActivity(context);
	}
}
