/*
 * Holds the image URL, name, new price and old price of a purchasable item, all as strings. It
 * implements Serializable and can only be built with all four values.
 */
package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class PurchaseEntity implements Serializable {
	private String imgUrl;
	private String name;
	private String newPrice;
	private String oldPrice;
	/**
	 * The only constructor. With no no-argument form, every instance starts with all four values.
	 */
	public PurchaseEntity(String imgUrl, String name, String newPrice,
			String oldPrice) {
		super();
		this.imgUrl = imgUrl;
		this.name = name;
		this.newPrice = newPrice;
		this.oldPrice = oldPrice;
	}
	public String getImgUrl() {
		return imgUrl;
	}
	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNewPrice() {
		return newPrice;
	}
	public void setNewPrice(String newPrice) {
		this.newPrice = newPrice;
	}
	public String getOldPrice() {
		return oldPrice;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	/**
	 * Lists all four fields, which is useful for logging.
	 */
	@Override
	public String toString() {
		return "PurchaseEntity [imgUrl=" + imgUrl + ", name=" + name
				+ ", newPrice=" + newPrice + ", oldPrice=" + oldPrice + "]";
	}
	
}
