package com.syredor.hljbusinessalliance2.common;

import android.net.Uri;

public class SmsUris {

	public static final Uri uri = Uri.parse("content://sms");
}
