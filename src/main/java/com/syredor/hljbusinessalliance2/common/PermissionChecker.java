/*
 * Decides from a timed notice kept in the noticeService preferences whether a module should be
 * shown. shouldShow parses the stored message and its start and end times. Inside that window it
 * stores the message for getMessage instead of allowing the module.
 */
package com.syredor.hljbusinessalliance2.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PermissionChecker {
	
	private Activity activity;
	private String message;
	private SharedPreferences prefs;

	public PermissionChecker(Activity activity) {
		super();
		this.activity = activity;
	}
	
	// stored value: "message,start,end"
	public boolean shouldShow(String module) {
		boolean should = false;
		prefs = activity.getSharedPreferences("noticeService",
				Context.MODE_PRIVATE);
		if(prefs.contains(module)){
			String [] values = prefs.getString(module,"").split(",");
			Date now = new Date();
			// Inside the window, boundaries included, the message is kept and false is returned; a
			// missing key or a time outside the window returns true. Stored values must have three
			// comma-separated parts, with times in yyyyMMddHHmmss.
			if (!now.before(parseDate(values[1])) && !now.after(parseDate(values[2]))) {
				message = values[0];
			} else {
				should = true;
			}
		}else {
			should = true;
		}
		return should;
	}

	/**
	 * Set only by shouldShow inside a window, so read it after a false result.
	 */
	public String getMessage() {
		return message;
	}
	
	
	public static Date parseDate(String date) {
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMddHHmmss");
		Date dt = null;
		try {
			// Returns null instead of throwing for text that does not match the pattern.
			dt = fmt.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dt;
	}

}
