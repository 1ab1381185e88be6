package com.syredor.hljbusinessalliance2.bean;

public class PageData {

	private Coupon coupon;
	public Coupon getCoupon() {
		return coupon;
	}
	public void setCoupon(Coupon coupon) {
		this.coupon = coupon;
	}
}
