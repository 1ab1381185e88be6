package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class Coupon implements Serializable {

	private String goodsId;
	private String title;
	private String description;
	private String imageUrl;
	private String price;
	private String credits;
	private String boughtTimes;
	private String seniorPrice;
	private String seniorScorePrice;
	private String vipPrice;
	private String vipScorePrice;
	private double latitude;
	private double longitude;
	private String shopId;
	private String distance;
	private String type;
	private String oldPrice;
	private String bigImage;
	private String goodsType;
	private String amount;
	private String code;
	private String createTime;
	private String contentIds;
	private String sort;
	private String status;
	private String style;
	private String scope;
	private String community;
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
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
	public String getBoughtTimes() {
		return boughtTimes;
	}
	public void setBoughtTimes(String boughtTimes) {
		this.boughtTimes = boughtTimes;
	}
	public void setSeniorPrice(String seniorPrice) {
		this.seniorPrice = seniorPrice;
	}
	public void setSeniorScorePrice(String seniorScorePrice) {
		this.seniorScorePrice = seniorScorePrice;
	}
	public String getVipPrice() {
		return vipPrice;
	}
	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}
	public void setVipScorePrice(String vipScorePrice) {
		this.vipScorePrice = vipScorePrice;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	public void setBigImage(String bigImage) {
		this.bigImage = bigImage;
	}
	public void setGoodsType(String goodsType) {
		this.goodsType = goodsType;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setContentIds(String contentIds) {
		this.contentIds = contentIds;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getStatus() {
		return status;
	}
	public String getStyle() {
		return style;
	}
	public String getScope() {
		return scope;
	}
	public String getMultiple() {
		return amount;
	}
	public String getCommunity() {
		return community;
	}
}
