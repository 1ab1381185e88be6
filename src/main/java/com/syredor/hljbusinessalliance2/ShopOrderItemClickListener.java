/*
 * Opens the payment page for an unpaid shop order when its row is tapped. It builds a signed
 * PayService address from the logged-in user and the order, then starts InnerBrowserActivity with
 * it. Orders in any other state only get a message.
 */
package com.syredor.hljbusinessalliance2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.syredor.hljbusinessalliance2.bean.OrderBean;
import com.syredor.hljbusinessalliance2.common.SignUtil;
import com.syredor.hljbusinessalliance2.common.ToastUtil;

/**
 * 订单列表的点击监听
 * 
 */
class ShopOrderItemClickListener implements AdapterView.OnItemClickListener {
	final ShopOrderActivity activity;

	ShopOrderItemClickListener(ShopOrderActivity activity) {
		this.activity = activity;
	}
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 注意Header
		if (position > 0) {
			// Row 0 is the list header, so tapped row n maps to orders[n - 1]; for example, row 3
			// opens the third order.
			OrderBean order = activity.orders.get(position - 1);
			if ("未付款".equals(order.getStatus())) {
				String backUrl = "http://www.baidu.com";
				// 签名用mobile
				String keySign = ApplicationData.appAccount + ApplicationData.userInfo.getUserId() + order.getGoodId()
						+ ApplicationData.userInfo.getMobile() + order.getBuyNum() + backUrl
						+ ApplicationData.appUser;
				// 获得签名
				keySign = SignUtil.digest(keySign);
				// The query repeats the signed fields in signature order; ApplicationData.appUser
				// is part of the key but is not sent.
				String payUrl = "http://wap.shop-service.example/cylmwap/"
						+ "PayService?auth=" + ApplicationData.appAccount
						+ "&userId=" + ApplicationData.userInfo.getUserId() + "&goodId="
						+ order.getGoodId() + "&mobile=" + ApplicationData.userInfo.getMobile()
						+ "&buyNum=" + order.getBuyNum() + "&backUrl=" + backUrl
						+ "&key=" + keySign;
				Intent intent = new Intent(activity,
						InnerBrowserActivity.class);
				intent.putExtra("url", payUrl);
				intent.putExtra("title", "支付");
				activity.startActivity(intent);
			}else {
				ToastUtil.show("该订单状态无法支付");
			}
		}
	}
}
