/*
 * Runs when the cancel dialog is confirmed. It either starts the cancel request for the member's
 * level code or, while the adapter is loading, only shows a wait toast.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.content.DialogInterface;

import com.syredor.hljbusinessalliance2.bean.EquityBean;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

class CancelMemberConfirmListener implements
		DialogInterface.OnClickListener {
	private final EquityBean member;
	private final CancelMemberClickListener host;
	
	CancelMemberConfirmListener(CancelMemberClickListener host, EquityBean member) {
		this.host = host;
		this.member = member;
		
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// CancelMemberTask sets loading synchronously in onPreExecute, so a second confirmation
		// after a request starts is refused.
		if (host.host.loading) {
			ToastUtil.show("正在请求,请稍候...");
		} else {
			host.host.startCancel(member.getLevelCode());
		}
	}
}
