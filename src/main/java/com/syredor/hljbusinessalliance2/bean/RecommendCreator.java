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
		recommend.setDescription(source.readString());
		recommend.setContentId(source.readString());
		recommend.setContentImage(source.readString());
		recommend.setStartTime(source.readString());
		recommend.setEndTime(source.readString());
		recommend.setRelatedId(source.readString());
		recommend.setSort(source.readString());
		recommend.setUrl(source.readString());
		recommend.setStarted(source.readString());
		recommend.setEnded(source.readString());
		recommend.setTitle(source.readString());
		recommend.setLatitude(source.readDouble());
		recommend.setLongitude(source.readDouble());
		recommend.setPlatformCoupon(source.readString());
		recommend.setMemberCoupon(source.readString());
		recommend.setGoodsCoupon(source.readString());
		recommend.setFlag(source.readString());
		return recommend;
	}
	
	public Recommend[] newRecommendArray(int size) {
		return new Recommend[size];
	}
}
