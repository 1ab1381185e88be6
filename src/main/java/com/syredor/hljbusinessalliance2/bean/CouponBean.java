package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
	private String code;
	private String title;
	private String expireTime;
	private String goodsPic;
	private String status;

	public CouponBean() {
		super();
	}

	public String getCouponCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExpiryDate() {
		return expireTime;
	}

	public void setExpireTime(String expireTime) {
		this.expireTime = expireTime;
	}

	public String getImageUrl() {
		return goodsPic;
	}

	public void setGoodsPic(String goodsPic) {
		this.goodsPic = goodsPic;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
