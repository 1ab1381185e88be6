/*
 * Fetches the shop list and turns each shop into an OrderItem marked as entered. fetchShops
 * replaces the instance list, requests it through HttpUtil with no parameters, and parseShops
 * appends to it. The list is returned even when parsing fails.
 */
package com.syredor.hljbusinessalliance2.api;

import android.content.Context;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.bean.OrderItem;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 抓取商家列表
 * 
 */
public class ShopListApi {
	/**
	 * Replaced by a new list on every fetchShops call.
	 */
	private List<OrderItem> shops = new ArrayList<OrderItem>();

	public List<OrderItem> fetchShops(Context ctx) {
		shops = new ArrayList<OrderItem>();

		// A null map is passed, so no request parameters are added here.
		String signStr = HttpUtil.buildUrl(null, "http://api.mall.example/shop/shop_list_m", ctx);
		String json = HttpUtil.fetchText(signStr);
		parseShops(json);
		return shops;
	}
	/**
	 * 解析店铺列表
	 * @param json
	 */
	private void parseShops(String json) {
		// Unlike the goods parsers, items go straight into shops. An exception partway through
		// therefore leaves the shops parsed before it in the result.
		if (TextUtils.isEmpty(json))
			return;
		try {
			JSONObject jsonObj = new JSONObject(json);
			int status = jsonObj.getInt("status");
			if (status != 0)
				return;

			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray shopListArray = dataObj.getJSONArray("shop_list");
			int length = shopListArray.length();
			if (length <= 0)
				return;
			for (int i = 0; i < length; i++) {
				// 取得店铺列表
				JSONObject itemJson = shopListArray.getJSONObject(i);
				String id = itemJson.getString("id");
				String name = itemJson.getString("name");
				String description = itemJson.getString("description");
				String image_url = itemJson.getString("image_url");
				// 拼凑出完整的图片URL
				if (image_url != null && !image_url.contains("http")) {
					image_url = "http://www.coupons.example" + image_url;
				}

				OrderItem orderItem = new OrderItem();
				// Every shop built here is marked as entered.
				orderItem.setEntered(true);
				orderItem.setShopId(id);
				orderItem.setName(name);
				orderItem.setImageUrl(image_url);
				shops.add(orderItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
