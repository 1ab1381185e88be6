/*
 * Rebuilds Recommend objects from an Android Parcel so they can cross the Parcelable mechanism.
 * createFromParcel hands the parcel to readRecommend, which reads each field in one fixed sequence
 * of strings, with two doubles in the middle, and sets it on a fresh Recommend. The sequence must
 * match the order the parcel was written in, or every later field shifts.
 */
package com.syredor.hljbusinessalliance2.bean;

import android.os.Parcel;
import android.os.Parcelable;

class RecommendCreator implements Parcelable.Creator<Recommend> {
	@Override
	public Recommend createFromParcel(Parcel source) {
		return readRecommend(source);
	}
	
	@Override
	public Recommend[] newArray(int size) {
		return newRecommendArray(size);
	}
	
	public Recommend readRecommend(Parcel source) {
		Recommend recommend = new Recommend();
		recommend.setGoodsId(source.readString());
		recommend.setGoodsName(source.readString());
		recommend.setDescription(source.readString());
		recommend.setImageUrl(source.readString());
		recommend.setPrice(source.readString());
		recommend.setCredits(source.readString());
		recommend.setCreateTime(source.readString());
		recommend.setBuyTips(source.readString());
		recommend.setAddress(source.readString());
		recommend.setPhone(source.readString());
		recommend.setDistance(source.readString());
		// Latitude and longitude are the only doubles; reading them as strings would misalign
		// every following read.
		recommend.setLatitude(source.readDouble());
		recommend.setLongitude(source.readDouble());
		recommend.setSeniorPrice(source.readString());
		recommend.setSeniorScorePrice(source.readString());
		recommend.setVipPrice(source.readString());
		recommend.setVipScorePrice(source.readString());
		recommend.setShopId(source.readString());
		recommend.setOpenTime(source.readString());
		recommend.setHfSalesPrice(source.readString());
		recommend.setHfSeniorPrice(source.readString());
		recommend.setHfVipPrice(source.readString());
		return recommend;
	}
	
	public Recommend[] newRecommendArray(int size) {
		// Every slot starts as null; the caller fills it.
		return new Recommend[size];
	}
}
