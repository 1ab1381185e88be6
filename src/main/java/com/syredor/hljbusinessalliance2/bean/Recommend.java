package com.syredor.hljbusinessalliance2.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class Recommend implements Parcelable, Serializable {

	private String goodsId;
	private String goodsName;
	private String description;
	private String imageUrl;
	private String price;
	private String credits;
	private String createTime;
	private String buyTips;
	private String address;
	private String phone;
	private String distance;
	private double latitude;
	private double longitude;
	private String seniorPrice;
	private String seniorScorePrice;
	private String vipPrice;
	private String vipScorePrice;
	private String shopId;
	private String openTime;
	private String hfSalesPrice;
	private String hfSeniorPrice;
	private String hfVipPrice;

	public Recommend() {
		super();
	}

	public Recommend(String goodsId, String goodsName, String description,
			String imageUrl, String price, String credits,
			String createTime, String buyTips, String address,
			String phone, String distance, double latitude,
			double longitude, String seniorPrice, String seniorScorePrice,
			String vipPrice, String vipScorePrice) {
		super();
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.description = description;
		this.imageUrl = imageUrl;
		this.price = price;
		this.credits = credits;
		this.createTime = createTime;
		this.buyTips = buyTips;
		this.address = address;
		this.phone = phone;
		this.distance = distance;
		this.latitude = latitude;
		this.longitude = longitude;
		this.seniorPrice = seniorPrice;
		this.seniorScorePrice = seniorScorePrice;
		this.vipPrice = vipPrice;
		this.vipScorePrice = vipScorePrice;
	}
	public String getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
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
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public void setBuyTips(String buyTips) {
		this.buyTips = buyTips;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getSeniorPrice() {
		return seniorPrice;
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
	public String getShopId() {
		return shopId;
	}
	public void setShopId(String shopId) {
		this.shopId = shopId;
	}
	public String getOpenTime() {
		return openTime;
	}
	public void setOpenTime(String openTime) {
		this.openTime = openTime;
	}
	public String getHfSalesPrice() {
		return hfSalesPrice;
	}
	public void setHfSalesPrice(String hfSalesPrice) {
		this.hfSalesPrice = hfSalesPrice;
	}
	public void setHfSeniorPrice(String hfSeniorPrice) {
		this.hfSeniorPrice = hfSeniorPrice;
	}
	public void setHfVipPrice(String hfVipPrice) {
		this.hfVipPrice = hfVipPrice;
	}

	public static final Parcelable.Creator<Recommend> CREATOR = new RecommendCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	// Same order as RecommendCreator.readRecommend reads them.
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsId);
		dest.writeString(goodsName);
		dest.writeString(description);
		dest.writeString(imageUrl);
		dest.writeString(price);
		dest.writeString(credits);
		dest.writeString(createTime);
		dest.writeString(buyTips);
		dest.writeString(address);
		dest.writeString(phone);
		dest.writeString(distance);
		dest.writeDouble(latitude);
		dest.writeDouble(longitude);
		dest.writeString(seniorPrice);
		dest.writeString(seniorScorePrice);
		dest.writeString(vipPrice);
		dest.writeString(vipScorePrice);
		dest.writeString(shopId);
		dest.writeString(openTime);
		dest.writeString(hfSalesPrice);
		dest.writeString(hfSeniorPrice);
		dest.writeString(hfVipPrice);
	}
}
