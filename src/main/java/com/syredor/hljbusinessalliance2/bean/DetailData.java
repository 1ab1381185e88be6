package com.syredor.hljbusinessalliance2.bean;

public class DetailData {

	private String goodsId;
	private String title;
	private String price;
	private String oldPrice;
	private String content;
	private String picUrl;
	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setOldPrice(String oldPrice) {
		this.oldPrice = oldPrice;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
}
