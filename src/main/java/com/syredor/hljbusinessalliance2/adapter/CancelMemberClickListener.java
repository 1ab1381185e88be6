/*
 * Shows a confirmation dialog when the cancel button on the selected level is tapped. Confirming
 * passes that same level to CancelMemberConfirmListener. The negative button has a null listener,
 * so it only closes the dialog.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.EquityBean;

class CancelMemberClickListener implements View.OnClickListener {

	/**
	 * Package-visible so that the confirm listener can reach the adapter through host.host.
	 */
	final EquityAdapter host;
	private final EquityBean member;

	CancelMemberClickListener(EquityAdapter host, EquityBean member) {
		this.host = host;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(host.activity)
				.setTitle("取消会员提示")
				.setMessage("您确定要取消会员？取消后，无法继续享有会员特权！")
				.setPositiveButton("确定",
						new CancelMemberConfirmListener(this,member))
				.setNegativeButton("取消", null).show();
	}
}
