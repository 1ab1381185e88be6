package com.syredor.hljbusinessalliance2.bean;

public class OrderInfo {
	private String name;
	private String rating;
	private String praiseCount;
	private String avgPrice;
	private String couponType;
	private String address;
	private String location;

	public String getName() {
		return name;
	}

	public String getRating() {
		return rating;
	}

	public String getPraiseCount() {
		return praiseCount;
	}

	public String getAvgPrice() {
		return avgPrice;
	}

	public String getCouponType() {
		return couponType;
	}

	public String getAddress() {
		return address;
	}

	public String getLocation() {
		return location;
	}
}
