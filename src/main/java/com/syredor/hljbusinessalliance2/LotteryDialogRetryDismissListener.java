/*
 * Clears the activity's paused flag when the dialog for an unrecognised status closes, so another
 * request can be started.
 */
package com.syredor.hljbusinessalliance2;

import android.content.DialogInterface;

class LotteryDialogRetryDismissListener implements DialogInterface.OnDismissListener
{
	final LotteryTask task;
	
	LotteryDialogRetryDismissListener(LotteryTask task)
	{
		this.task = task;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog)
	{
		task.activity.paused = false;
	}
}
