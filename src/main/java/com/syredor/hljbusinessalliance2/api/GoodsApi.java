/*
 * Fetches one goods detail and two lists of Coupon items, cash-priced and credit-priced, from the
 * server. Each public fetch method puts its request parameters in a map, has HttpUtil.buildUrl
 * turn them into a request string, reads the reply with HttpUtil.fetchText, and passes the text to
 * a matching private parser. The parsers write into static fields that the fetch method resets
 * just before, so the fetch must run first and all callers share the same result objects. A reply
 * is used only when its "status" string equals "1". Otherwise, or on any parse exception, the
 * caller gets the empty object or list created at the start.
 */
package com.syredor.hljbusinessalliance2.api;

import android.content.Context;

import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.DetailData;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsApi {
	private static List<Coupon> coupons;
	private static List<Coupon> credits;
	private static DetailData goodsDetail;
	/**
	 * 获取商品详情
	 * @param id 商品ID
	 */
	public static DetailData fetchGoodsDetail(String id,Context ctx) {
		// A fresh DetailData is made before the request so that parseGoodsDetail has an object to
		// fill. If parsing fails, this object comes back with its fields unset instead of null.
		goodsDetail = new DetailData();
		Map<String,String> map = new HashMap<String,String>();
		map.put("goods_id", id);
		map.put("client", "android");
		String signStr = HttpUtil.buildUrl(map, "http://api.mall.example/goods/detail", ctx);
		String jsonStr = HttpUtil.fetchText(signStr);
		parseGoodsDetail(jsonStr);
		return goodsDetail;
	}
	/**
	 * Copies six string fields from data.goods into the static goodsDetail. It depends on
	 * fetchGoodsDetail having assigned that field first.
	 */
	private static void parseGoodsDetail(String json) {
		
		try {
			JSONObject jobj = new JSONObject(json);
			String status = jobj.getString("status");
			String message = jobj.getString("message");
			
			// Any other status leaves goodsDetail unfilled without an error.
			if("1".equals(status)){
				JSONObject jdata = jobj.getJSONObject("data");
				JSONObject json1 = jdata.getJSONObject("goods");
				goodsDetail.setGoodsId(   json1.getString("goods_id"));
				goodsDetail.setTitle(    json1.getString("goods_title"));
				goodsDetail.setPrice(    json1.getString("goods_price"));
				goodsDetail.setOldPrice(    json1.getString("goods_old_price"));
				goodsDetail.setContent(    json1.getString("content"));
				goodsDetail.setPicUrl(    json1.getString("goods_pic_url"));
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 获取现金券列表
	 */
	public static List<Coupon> fetchCoupons(String client,Context ctx){
		// The reset makes a failed request return an empty list. parseCoupons adds its items to
		// this same static list.
		coupons = new ArrayList<Coupon>();
		Map<String,String> map = new HashMap<String,String>();
		map.put("client", client);
		String signStr = HttpUtil.buildUrl(map, "http://api.mall.example/goods/coupon", ctx);
		String jsonStr = HttpUtil.fetchText(signStr);
		coupons = parseCoupons(jsonStr);
		return coupons;
	}
	/**
	 * Each element of the "data" array becomes a Coupon whose price is goods_price and whose type
	 * is "Cash". The array is read before the status check, so a reply whose "data" is not an
	 * array throws and is caught whatever its status.
	 */
	private static List<Coupon> parseCoupons(String json){
		try {
			JSONObject jobj = new JSONObject(json);
			String status = jobj.getString("status");
			String message = jobj.getString("message");
			JSONArray jarry = jobj.getJSONArray("data");
			int length = jarry.length();
			
			if("1".equals(status)){
				for(int i= 0;i<length;i++){
					JSONObject jobjcoupon = jarry.getJSONObject(i);
					Coupon c = new Coupon();
					c.setGoodsId(  jobjcoupon.getString("id"));
					c.setTitle(  jobjcoupon.getString("goods_title"));
					c.setDescription(  jobjcoupon.getString("description"));
					c.setImageUrl(  jobjcoupon.getString("goods_pic_url"));
					c.setPrice(  jobjcoupon.getString("goods_price"));
					c.setType("Cash");
					coupons.add(c);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the static list itself, so items added before an exception stay in it. For
		// example, if the third element lacks "description", the caller gets the first two
		// coupons.
		return coupons;
		
	}
	
	/**
	 * 获取积分列表
	 */
	public static List<Coupon> fetchCredits(String client,Context ctx){
		// The reset makes a failed request return an empty list that parseCredits fills in place.
		credits = new ArrayList<Coupon>();
		Map<String,String> map = new HashMap<String,String>();
		map.put("client", client);
		String signStr = HttpUtil.buildUrl(map, "http://api.mall.example/goods/credits", ctx);
		String jsonStr = HttpUtil.fetchText(signStr);
		credits = parseCredits(jsonStr);
		return credits;
	}
	/**
	 * Same steps as parseCoupons, except that the price comes from the "credits" key and the type
	 * is "Credit".
	 */
	private static List<Coupon> parseCredits(String json){
		try {
			JSONObject jobj = new JSONObject(json);
			String status = jobj.getString("status");
			String message = jobj.getString("message");
			JSONArray jarry = jobj.getJSONArray("data");
			int length = jarry.length();
			
			if("1".equals(status)){
				for(int i= 0;i<length;i++){
					JSONObject jobjcredits = jarry.getJSONObject(i);
					Coupon c = new Coupon();
					c.setGoodsId(  jobjcredits.getString("id"));
					c.setTitle(  jobjcredits.getString("goods_title"));
					c.setDescription(  jobjcredits.getString("description"));
					c.setImageUrl(  jobjcredits.getString("goods_pic_url"));
					c.setPrice(  jobjcredits.getString("credits"));
					c.setType("Credit");
					credits.add(c);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return credits;
		
	}
}
