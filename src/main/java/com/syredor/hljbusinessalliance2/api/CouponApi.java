package com.syredor.hljbusinessalliance2.api;

import android.content.Context;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponApi {

	/**
	 * 保存短信收到的兑换码
	 */
	public boolean addCoupon(String couponId, String couponInfo, String userId, String auth, String appUserId,
			String codes, String discount, String validities, Context context) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("auth", auth);
		params.put("user_id", userId);
		params.put("app_user_id", appUserId);
		params.put("coupon_id", couponId);
		params.put("coupon_info", couponInfo);
		params.put("code", codes);
		params.put("discount", discount);
		params.put("time", validities);
		String signString = HttpUtil.buildUrl(params, "http://api.mall.example/coupon_m/addcoupon", context);
		String json = HttpUtil.fetchText(signString);
		try {
			LogUtils.log("addcoupon", json + "dataJsonStr");
			if (!TextUtils.isEmpty(json)) {
				JSONObject jsonObj = new JSONObject(json);
				return "true".equals(jsonObj.getString("status"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
