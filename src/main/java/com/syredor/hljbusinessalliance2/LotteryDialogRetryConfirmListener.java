/*
 * Dismisses the lottery dialog shown for an unrecognised status when its image is tapped. The
 * paired dismiss listener then clears paused.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class LotteryDialogRetryConfirmListener implements View.OnClickListener
{
	final LotteryTask task;
	
	LotteryDialogRetryConfirmListener(LotteryTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		task.activity.dialog.dismiss();
	}
}
