package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class ProductInfo implements Serializable{

	private String sort;
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getVipMemberCredits() {
		return vipMemberCredits;
	}
	public String getSort() {
		return sort;
	}
	private String desc;
	private String price;
	private String credits;
	private String buyTips;
	private String pic;
	private String shopAdr;
	private String shopPhone;
	private String createTime;
	private String distance;
	private Double latitude;
	private Double longitude;
	private String memberPrice;
	private String memberCredits;
	private String vipMemberPrice;
	private String vipMemberCredits;
	private String sales;
	private String id;
	private String endTime;
	private String name;
	public ProductInfo() {
		super();
	}
	
	public String getSales() {
		return sales;
	}
	public void setSales(String sales) {
		this.sales = sales;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
	public String getMemberPrice() {
		return memberPrice;
	}
	public void setVipMemberPrice(String vipMemberPrice) {
		this.vipMemberPrice = vipMemberPrice;
	}
	public void setMemberPrice(String memberPrice) {
		this.memberPrice = memberPrice;
	}
	public String getMemberCredits() {
		return memberCredits;
	}
	public void setMemberCredits(String memberCredits) {
		this.memberCredits = memberCredits;
	}
	public void setVipMemberCredits(String vipMemberCredits) {
		this.vipMemberCredits = vipMemberCredits;
	}
	public String getVipMemberPrice() {
		return vipMemberPrice;
	}
	private String openTime;
	private String grade;
	private double distanceValue;
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setDistanceValue(double distanceValue) {
		this.distanceValue = distanceValue;
	}
	
	public ProductInfo(String id, String name, String desc, String price,
			String credits, String buyTips, String pic, String shopAdr,
			String shopPhone, String createTime, String distance,
			Double latitude, Double longitude, String memberPrice,
			String memberCredits, String vipMemberPrice,
			String vipMemberCredits, String sales) {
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
		this.memberCredits = memberCredits;
		this.vipMemberPrice = vipMemberPrice;
		this.vipMemberCredits = vipMemberCredits;
		this.sales = sales;
	}
	@Override
	public String toString() {
		return "ProductInfo [id=" + id + ", name=" + name + ", desc="
				+ desc + ", price=" + price + ", credits=" + credits + ", buyTips="
				+ buyTips + ", pic=" + pic + ", shopAdr=" + shopAdr
				+ ", shopPhone=" + shopPhone + ", createTime=" + createTime
				+ ", distance=" + distance + ", latitude=" + latitude
				+ ", longitude=" + longitude + ", memberPrice=" + memberPrice
				+ ", memberCredits=" + memberCredits + ", vipMemberPrice="
				+ vipMemberPrice + ", vipMemberCredits=" + vipMemberCredits
				+ ", sales=" + sales + ", sort=" + sort + ", endTime="
				+ endTime + "]";
	}

	
	
	
}
