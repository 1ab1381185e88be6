// Stand-in for the Umeng push SDK (a service): the device never registers, so its token is empty.
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return "";
	}
}
