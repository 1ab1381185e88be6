/*
 * Builds the movie-ticket exchange list locally, fetches a user's coupons, and fetches one shop's
 * goods. buildExchangeItems needs no network. fetchCoupons and fetchShopGoods each reset a static
 * field, request through HttpUtil, and let a private parser fill that field. The two parsers test
 * success differently: the coupon reply needs the string "true", the goods reply needs the integer
 * 0. Because the fields are static, every caller sees the most recent result.
 */
package com.syredor.hljbusinessalliance2.api;

import android.content.Context;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.CouponBean;
import com.syredor.hljbusinessalliance2.bean.ShopInfo;
import com.syredor.hljbusinessalliance2.common.HttpUtil;
import com.syredor.hljbusinessalliance2.common.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PromotionApi {
	/**
	 * Rebuilt on every call to buildExchangeItems, so each caller gets a new list.
	 */
	private static List<Coupon> exchangeItems;
	
	/**
	 * Starts as an empty list and is replaced on every fetchCoupons call.
	 */
	private static List<CouponBean> coupons = new ArrayList<CouponBean>();
	/**
	 * 构建电影票兑换列表
	 */
	public static List<Coupon> buildExchangeItems() {
		exchangeItems = new ArrayList<Coupon>();
		Coupon coupon = new Coupon();
		coupon.setGoodsId("1");
		coupon.setTitle("2D电影票兑换");
		coupon.setPrice("30");
		coupon.setType("2D");
		// Titles, prices, types and amounts of both entries are fixed strings. Nothing here reads
		// them from the server.
		coupon.setAmount("3");
		
		Coupon coupon2 = new Coupon();
		coupon2.setGoodsId("2");
		coupon2.setTitle("3D电影票兑换");
		coupon2.setPrice("60");
		coupon2.setType("3D");
		coupon2.setAmount("6");
		
		exchangeItems.add(coupon);
		exchangeItems.add(coupon2);
		return exchangeItems;
	}
	/**
	 * 获取用户优惠券列表
	 */
	public static List<CouponBean> fetchCoupons(String auth,String user_id, Context context) {
		// The reset makes a failed request return an empty list that parseCoupons fills.
		coupons = new ArrayList<CouponBean>();
		Map<String, String> params = new HashMap<String, String>();
		params.put("auth", auth);
		params.put("user_id", user_id);
		
		LogUtils.log("userid", user_id);

		String signString = HttpUtil.buildUrl(params, "http://api.mall.example/coupon_m/getcoupon", context);
		String json = HttpUtil.fetchText(signString);
		coupons = parseCoupons(json);
		return coupons;
	}
	
	
	
	/**
	 * Maps each "data" element to a CouponBean, with "time" stored as the expire time. Both return
	 * paths give back the same static list. On a non-"true" status it is empty, and after an
	 * exception it keeps the items added so far.
	 */
	private static List<CouponBean> parseCoupons(String json) {
		try {
			LogUtils.log("coupon", json+"dataJsonStr");
			JSONObject jsonObj = new JSONObject(json);
			String status = jsonObj.getString("status");
			String message = jsonObj.getString("message");
			JSONArray jsonArray = jsonObj.getJSONArray("data");
			int length = jsonArray.length();
			
			if ("true".equals(status)) {
				for (int i = 0; i < length; i++) {
					JSONObject json1 = jsonArray.getJSONObject(i);
					CouponBean coupo2 = new CouponBean();
					coupo2.setCode(   json1.getString("code"));
					coupo2.setExpireTime(   json1.getString("time"));
					coupo2.setTitle(   json1.getString("title"));
					coupo2.setGoodsPic(   json1.getString("goods_pic"));
					coupons.add(coupo2);
					
				}

				return coupons;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return coupons;
	}

	/**
	 * Shared result of fetchShopGoods, reset on every call.
	 */
	private static ShopInfo shopGoods;
	/**
	 * 查询某个商家的产品列表
	 */
	public static ShopInfo fetchShopGoods(String shopId, Context context) {
		shopGoods = new ShopInfo();
		Map<String, String> params = new HashMap<String, String>();
		params.put("shop_id", shopId);
		String signString = HttpUtil.buildUrl(params, "http://api.mall.example/shop/goods_list_m", context);
		String json = HttpUtil.fetchText(signString);
		parseShopGoods(json);
		return shopGoods;
	}
	/**
	 * 解析商品列表
	 * @param json
	 */
	private static void parseShopGoods(String json) {
		if (TextUtils.isEmpty(json))
			return;
		try {
			JSONObject jsonObj = new JSONObject(json);
			// Here status is read as an int and 0 means success, unlike the string checks in
			// fetchCoupons.
			int status = jsonObj.getInt("status");
			if (status != 0)
				return;

			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray goodsListArray = dataObj.getJSONArray("goods_list");
			int length = goodsListArray.length();
			
			if (length <= 0)
				return;
			List<Coupon> goodsList = new ArrayList<Coupon>();
			for (int i = 0; i < length; i++) {
				Coupon coupon = new Coupon();
				// 取得商品
				JSONObject itemJson = goodsListArray.getJSONObject(i);
				String goods_id = itemJson.getString("goods_id");
				String goods_price = itemJson.getString("goods_price");
				String goods_old_price = itemJson.getString("goods_old_price");
				String goods_title = itemJson.getString("goods_title");
				String description = itemJson.getString("description");
				String goods_pic_url = itemJson.getString("goods_pic_url");
				String bought_times = itemJson.getString("bought_times");
				String big_image = itemJson.getString("big_image");
				
				coupon.setGoodsId(goods_id);
				coupon.setPrice(goods_price);
				coupon.setOldPrice(goods_old_price);
				coupon.setTitle(goods_title);
				coupon.setDescription(description);
				coupon.setImageUrl(goods_pic_url);
				coupon.setBoughtTimes(bought_times);
				coupon.setBigImage(big_image);
				// Every item gets type "KFC", whatever its data says.
				coupon.setType("KFC");
				goodsList.add(coupon);
			}
			shopGoods.setGoodsList(goodsList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
