/*
 * On a tap with no request in progress, sets the activity's paused flag. It then either calls
 * requestRedpacket for a logged-in user, or shows a toast and opens LoginActivity with a "url"
 * extra.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class RedpacketLoginClickListener implements View.OnClickListener
{
	final GetRedpacketActivity activity;
	
	RedpacketLoginClickListener(GetRedpacketActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		if (!activity.paused)
		{
			// paused is set before either branch, so later taps are ignored until other code, such
			// as the lottery dialog's dismiss listener, clears it.
			activity.paused = true;
			if (ApplicationData.userInfo != null)
			{
				activity.requestRedpacket();
			}
			else
			{
				ToastUtil.show("请您登录");
				Intent intent = new Intent();
				intent.putExtra("url", "redpacket");
				intent.setClass(activity.context, LoginActivity.class);
				activity.startActivity(intent);
			}
		}
	}
}
