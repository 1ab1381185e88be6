/*
 * Finishes GetRedpacketActivity when the close view is tapped, returning to the previous screen on
 * the back stack.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class RedpacketCloseClickListener implements View.OnClickListener
{
	final GetRedpacketActivity activity;
	
	RedpacketCloseClickListener(GetRedpacketActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.finish();
	}
}
