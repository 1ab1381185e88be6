package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class AwardBean implements Serializable {
	private String id;
	private String title;
	private String description;
	private String picUrl;
	private String price;

	public AwardBean() {
		super();
	}

	public void setId(String id) {
		this.id = id;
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

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
