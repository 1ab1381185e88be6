/*
 * Fetches the goods list of one shop. fetchShopGoods resets the static shopGoods, sends the shop
 * id through HttpUtil, and parseShopGoods fills it. The parsing matches
 * PromotionApi.fetchShopGoods except that each item must also carry goods_type and shop_id. The
 * returned ShopInfo gets a goods list only when the whole list parses.
 */
package com.syredor.hljbusinessalliance2.api;

import android.content.Context;
import android.text.TextUtils;

import com.syredor.hljbusinessalliance2.bean.Coupon;
import com.syredor.hljbusinessalliance2.bean.ShopInfo;
import com.syredor.hljbusinessalliance2.common.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopGoodsApi {
	/**
	 * Static, so it is shared by all callers and replaced on each fetch.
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
 * 商家商品列表
 * @param json
 */
	private static void parseShopGoods(String json) {
		if (TextUtils.isEmpty(json))
			return;
		try {
			JSONObject jsonObj = new JSONObject(json);
			int status = jsonObj.getInt("status");
			if (status != 0)
				return;

			JSONObject dataObj = jsonObj.getJSONObject("data");
			JSONArray goodsListArray = dataObj.getJSONArray("goods_list");
			int length = goodsListArray.length();
			
			if (length <= 0)
				return;
			// Items are collected in a local list and attached only after the loop. The result is
			// all or nothing: one failing item leaves shopGoods without a list.
			List<Coupon> coupons = new ArrayList<Coupon>();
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
				// These two keys are required as well. An item missing either of them throws and
				// discards the whole list.
				String goods_type = itemJson.getString("goods_type");
				String shop_id = itemJson.getString("shop_id");
				
				coupon.setGoodsType(goods_type);
				coupon.setShopId(shop_id);
				coupon.setGoodsId(goods_id);
				coupon.setPrice(goods_price);
				coupon.setOldPrice(goods_old_price);
				coupon.setTitle(goods_title);
				coupon.setDescription(description);
				coupon.setImageUrl(goods_pic_url);
				coupon.setBoughtTimes(bought_times);
				coupon.setBigImage(big_image);
				// The type is always "KFC", whatever the item's goods_type.
				coupon.setType("KFC");
				coupons.add(coupon);
			}
			shopGoods.setGoodsList(coupons);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
