package com.syredor.hljbusinessalliance2.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 抽奖结果对话框（MemberActivity 持有该字段）。
 */
public class LotteryDialog extends Dialog {

	public LotteryDialog(Context context) {
		super(context);
	}
}
