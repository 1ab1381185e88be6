/*
 * Dismisses the lottery result dialog when its image is tapped. The dialog's dismiss listener then
 * clears the activity's paused flag.
 */
package com.syredor.hljbusinessalliance2;

import android.view.View;

class LotteryDialogConfirmListener implements View.OnClickListener
{
	final LotteryTask task;
	
	LotteryDialogConfirmListener(LotteryTask task)
	{
		this.task = task;
	}

	@Override
	public void onClick(View v)
	{
		task.activity.dialog.dismiss();
	}
}
