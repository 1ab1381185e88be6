/*
 * Plain holder for one product's details. All fourteen fields are strings, including price,
 * credits, distance and coordinates. Nothing here parses or converts them, so callers must turn
 * them into numbers themselves. An instance is either built empty and filled through setters, or
 * built with all values at once.
 */
package com.syredor.hljbusinessalliance2.bean;

public class ProductDetail {
	private String id;
	private String name;
	private String desc;
	private String price;
	private String credits;
	private String buyTips;
	private String pic;
	private String shopAdr;
	private String shopPhone;
	private String createTime;
	private String distance;
	/**
	 * Latitude and longitude are held as text here, while RecommendCreator reads them into
	 * Recommend as doubles.
	 */
	private String latitude;
	private String longitude;
	/**
	 * Kept apart from price. No relation between the two is enforced.
	 */
	private String memberPrice;
	
	public ProductDetail() {
		super();
	}

	/**
	 * Arguments are taken by position in field order. Since all are Strings, swapping two of them,
	 * for example latitude and longitude, still compiles.
	 */
	public ProductDetail(String id, String name, String desc, String price,
			String credits, String buyTips, String pic, String shopAdr,
			String shopPhone, String createTime, String distance,
			String latitude, String longitude, String memberPrice) {
		super();
		this.id = id;
		this.name = name;
		this.desc = desc;
		this.price = price;
		this.credits = credits;
		this.buyTips = buyTips;
		this.pic = pic;
		this.shopAdr = shopAdr;
		this.shopPhone = shopPhone;
		this.createTime = createTime;
		this.distance = distance;
		this.latitude = latitude;
		this.longitude = longitude;
		this.memberPrice = memberPrice;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCredits() {
		return credits;
	}

	public void setCredits(String credits) {
		this.credits = credits;
	}

	public String getBuyTips() {
		return buyTips;
	}

	public void setBuyTips(String buyTips) {
		this.buyTips = buyTips;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getShopAdr() {
		return shopAdr;
	}

	public void setShopAdr(String shopAdr) {
		this.shopAdr = shopAdr;
	}

	public String getShopPhone() {
		return shopPhone;
	}

	public void setShopPhone(String shopPhone) {
		this.shopPhone = shopPhone;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getMemberPrice() {
		return memberPrice;
	}

	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}
	
}
