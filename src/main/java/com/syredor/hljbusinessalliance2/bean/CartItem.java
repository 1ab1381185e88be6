package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class CartItem implements Serializable {
	private String goodsId;
	private String goodsName;
	private String goodsPrice;
	private String goodsNum;
	private String seniorPrice;
	private String vipPrice;
	private String status;

	public CartItem() {
		super();
	}

	public String getGoodsId() {
		return goodsId;
	}

	public void setGoodsId(String goodsId) {
		this.goodsId = goodsId;
	}

	public String getName() {
		return goodsName;
	}

	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}

	public String getPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(String goodsNum) {
		this.goodsNum = goodsNum;
	}

	public String getLevel3Price() {
		return seniorPrice;
	}

	public void setSeniorPrice(String seniorPrice) {
		this.seniorPrice = seniorPrice;
	}

	public String getLevel5Price() {
		return vipPrice;
	}

	public void setVipPrice(String vipPrice) {
		this.vipPrice = vipPrice;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
