/*
 * Lazily creates one shared BaseUtil subclass and hands it out both as itself and as BaseUtil.
 * Each overridden method passes its arguments straight to BaseUtil. The Context from the first
 * call builds the instance, and contexts passed to later getInstance calls are ignored.
 */
package com.tordarel.facade;

import android.content.Context;

import com.tordarel.utils.BaseUtil;

public class BarcodeUtilSingleton extends BaseUtil {
	private BarcodeUtilSingleton(Context context) {
		super(context);
	}
	
	/**
	 * Null until the first getInstance call, then returned by every later call.
	 */
	private static BarcodeUtilSingleton instance;
	/**
	 * Returns the same shared instance, typed as BaseUtil.
	 */
	public static BaseUtil getBaseUtil(Context context)
	{
		return getInstance(context);
	}
	
	public static BarcodeUtilSingleton getInstance(Context context) {
		if (instance == null) {
			instance = new BarcodeUtilSingleton(context);
		}
		return instance;
	}
	
	/**
	 * The overrides below add no behavior; each forwards to the same BaseUtil method.
	 */
	@Override
	public void startMyCaptureActivity(Context context, String userId, String userName,
			String Key) {
		super.startMyCaptureActivity(context, userId, userName, Key);
	}
	@Override
	public void startStatisticsOrderManagerQueryActivity(Context context, String userId,
			String userName, String Key) {
		super.startStatisticsOrderManagerQueryActivity(context, userId, userName, Key);
	}
	@Override
	public void startConsumerQueryActivity(Context context, String userId, String userName,
			String Key) {
		super.startConsumerQueryActivity(context, userId, userName, Key);
	}
	
	@Override
	public void startMyCaptureActivity(Context context) {
		super.startMyCaptureActivity(context);
	}
	
	@Override
	public void startStatisticsOrderManagerQueryActivity(Context context) {
		super.startStatisticsOrderManagerQueryActivity(context);
	}
	
	@Override
	public void startConsumerQueryActivity(Context context) {
		super.startConsumerQueryActivity(context);
	}

	@Override
	public void setUserId(String userId) {
		super.setUserId(userId);
	}

	@Override
	public void setKey(String key) {
		super.setKey(key);
	}

	@Override
	public void setuserName(String userName) {
		super.setuserName(userName);
	}

	@Override
	public void startLoginActivity(Context context) {
		super.startLoginActivity(context);
	}
	
}
