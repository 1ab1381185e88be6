/*
 * Places an order. placeOrder sends the auth value, user id, goods id, remark and quantity through
 * HttpUtil, and parseOrder turns the reply's "data" into a CouponOrder through JsonUtil. Its state
 * belongs to each instance rather than being static. A reply counts as a success only when
 * "status" is the string "true".
 */
package com.syredor.hljbusinessalliance2.api;

import android.content.Context;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.bean.CouponOrder;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LogUtils;
import com.json.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderApi {

	/**
	 * Last result of placeOrder on this instance. It is null after any failed order.
	 */
	private CouponOrder order;
	
	/**
	 * 下单
	 */
	public CouponOrder placeOrder(String auth, String userId, String goodsId,String remark, String buyNum, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("auth", auth);
		params.put("user_id", userId);
		params.put("remark", remark);
		params.put("goods_id", goodsId);
		params.put("buy_num", buyNum);
		String signString = HttpUtil.buildUrl(params, "http://api.mall.example/coupon_m/addorder", context);
		String json = HttpUtil.fetchText(signString);
		order = parseOrder(json);
		return order;
	}
	
	/**
	 * Returns null for empty text, for any status other than "true", or when a JSONException is
	 * thrown. Callers must check for null.
	 */
	private CouponOrder parseOrder(String json) {
		try {
			LogUtils.log("order", json+"dataJsonStr");

			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				String status = jsonObj.getString("status");
				String message = jsonObj.getString("message");
				// "data" is read as a string and passed, together with CouponOrder.class, to
				// JsonUtil.parse to build the result.
				String data = jsonObj.getString("data");

				if ("true".equals(status)) {
					CouponOrder o = JsonUtil.parse(data, CouponOrder.class);
					LogUtils.log("Order", o.getTitle()+"getTitlegetTitle");
					return o;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
}
