package com.syredor.hljbusinessalliance2.bean;

public class TuanItem {

	private String id;
	private String imageUrl;
	private String name;
	private String distance;
	private String desc;
	private String price;
	private String marketPrice;
	private String sales;

	public TuanItem(String id, String imageUrl, String name,
			String distance, String desc, String price, String marketPrice,
			String sales) {
		super();
		this.id = id;
		this.imageUrl = imageUrl;
		this.name = name;
		this.distance = distance;
		this.desc = desc;
		this.price = price;
		this.marketPrice = marketPrice;
		this.sales = sales;
	}
	public String getName() {
		return name;
	}
	public String getPrice() {
		return price;
	}
	public String getMarketPrice() {
		return marketPrice;
	}
}
