/*
 * Clears the activity's paused flag once the lottery dialog closes, so the login button can start
 * another request.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;

class LotteryDialogDismissListener implements DialogInterface.OnDismissListener
{
	final LotteryTask task;
	
	LotteryDialogDismissListener(LotteryTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		task.activity.paused = false;
	}
}
