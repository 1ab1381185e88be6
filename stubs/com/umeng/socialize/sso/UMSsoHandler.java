// Stand-in for the Umeng share SDK (a service): a platform's single-sign-on handler (none is ever configured).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract void authorizeCallBack(int requestCode, int resultCode, Intent data);
}
