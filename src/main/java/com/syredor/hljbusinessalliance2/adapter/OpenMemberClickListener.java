/*
 * Decides what tapping an item's open button does, based on the list position passed in as type.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.syredor.hljbusinessalliance2.bean.EquityBean;

class OpenMemberClickListener implements View.OnClickListener {
	final EquityAdapter host;
	private final int type;
	private final EquityBean member;

	OpenMemberClickListener(EquityAdapter host,int type,EquityBean member) {
		this.host = host;
		this.type = type;
		this.member = member;
	}

	@Override
	public void onClick(View v) {
		// Position 1 shows an information dialog with no action. Position 0 shows a subscription
		// confirmation whose positive button leads to OpenMemberConfirmListener. Any other
		// position does nothing.
		if (type==1) {
			new AlertDialog.Builder(host.activity).setTitle("温馨提示").setMessage("该功能尚未开通，敬请期待......").setPositiveButton("确定", null).show();
		} else {
			if(type==0){
				new AlertDialog.Builder(host.activity)
						.setTitle("开通会员提示")
						.setMessage("您即将订购中国移动“和生活”精英会员业务，3元/月，本次订购立即生效;订购当月退订，次月生效，退订当月业务使用费正常收取。")
						.setPositiveButton("确定",
								new OpenMemberConfirmListener(this,member))
						.setNegativeButton("取消", null).show();
			}
		}
	}
}
