package com.syredor.hljbusinessalliance2.bean;

import java.util.List;

public class ShopInfo {

	private List<Coupon> goodsList;
	public List<Coupon> getGoodsList() {
		return goodsList;
	}
	public void setGoodsList(List<Coupon> goodsList) {
		this.goodsList = goodsList;
	}
}
