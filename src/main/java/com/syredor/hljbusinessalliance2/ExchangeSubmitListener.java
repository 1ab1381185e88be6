package com.syredor.hljbusinessalliance2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;

import com.syredor.hljbusinessalliance2.common.ToastUtil;

class ExchangeSubmitListener implements View.OnClickListener {



	final ExchangeSubmitOrderActivity activity;

	ExchangeSubmitListener(ExchangeSubmitOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (ApplicationData.userInfo == null) {
			ToastUtil.show("请您登录");
			Intent intent = new Intent();
			intent.setClass(activity, LoginActivity.class);
			activity.startActivity(intent);
		} else if (TextUtils.isEmpty(ExchangeSubmitOrderActivity.integralText.getText())
				|| TextUtils.isEmpty(ExchangeSubmitOrderActivity.couponText.getText())
				|| "0".equals(ExchangeSubmitOrderActivity.integralText.getText().toString())
				|| "0".equals(ExchangeSubmitOrderActivity.couponText.getText().toString())) {
			ToastUtil.show("正在查询您的积分，请稍等");
		} else {

			if (activity.updating) {
				ToastUtil.show("您已经提交过啦，请不要重复提交");
			} else {
				String countText = activity.numberInput.getText().toString();
				if ("2D".equals(activity.coupon.getType())
						|| "3D".equals(activity.coupon.getType())) {
					activity.remark = activity.coupon.getMultiple();

				} else {
					activity.remark = "1";
				}
				int mm = Integer.parseInt(countText) * Integer.parseInt(activity.remark);
				activity.remark = Integer.toString(mm);

				if (!TextUtils.isEmpty(activity.remark)) {
					SmsManager.getDefault().sendTextMessage(
							"1065000000000", null, activity.remark, null,
							null);
					activity.updating = true;
					ApplicationData.community = activity.coupon.getCommunity();
					String couponId = activity.coupon.getGoodsId();
					SharedPreferences preferences = activity
							.getSharedPreferences("cdkey",
									Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = preferences.edit();
					String preCouponId = preferences.getString("couponId",
							"couponId");
					couponId += ",";
					if (!"couponId".equals(preCouponId)) {
						couponId += preCouponId;
					}
					String percent = "9.1";
					String preDiscount = preferences.getString("discount",
							"discount");
					percent += ",";
					if (!"discount".equals(preDiscount)) {
						percent += preDiscount;
					}
					editor.putString("couponId", couponId);
					editor.putString("discount", percent);
					editor.commit();
					ToastUtil.show("兑换成功，请您耐心等待");
				} else {
					ToastUtil.show("兑换数量不能为空");
				}
			}
		}
	}

}
