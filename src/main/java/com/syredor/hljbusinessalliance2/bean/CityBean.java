package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class CityBean implements Serializable {
	private String areaCode;
	private String sortLetter;
	private String regionId;
	private String regionName;

	public CityBean() {
		super();
	}

	public CityBean(String areaCode, String sortLetter, String regionId,
			String regionName) {
		super();
		this.areaCode = areaCode;
		this.sortLetter = sortLetter;
		this.regionId = regionId;
		this.regionName = regionName;
	}

	public String getAreaCode() {
		return areaCode;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public String getSortLetters() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getRegionName() {
		return regionName;
	}

	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
}
