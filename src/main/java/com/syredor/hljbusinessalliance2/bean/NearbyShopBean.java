package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class NearbyShopBean implements Serializable {

	private String name;
	private String poiId;
	private String englishName;
	private double longitude;
	private double latitude;
	private String adminCode;
	private String provinceName;
	private String cityName;
	private String adminName;
	private String addrType;
	private String address;
	private String position;
	private String telephone;
	private String mobile;
	private String updateTime;
	private String distance;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPoiId(String poiId) {
		this.poiId = poiId;
	}
	public void setEnglishName(String englishName) {
		this.englishName = englishName;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setAdminCode(String adminCode) {
		this.adminCode = adminCode;
	}
	public String getProvinceName() {
		return provinceName;
	}
	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}
	public String getCityName() {
		return cityName;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public String getAdminName() {
		return adminName;
	}
	public void setAdminName(String adminName) {
		this.adminName = adminName;
	}
	public void setAddrType(String addrType) {
		this.addrType = addrType;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getTelephone() {
		return telephone;
	}
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getDistance() {
		return distance;
	}
	public void setDistance(String distance) {
		this.distance = distance;
	}
}
