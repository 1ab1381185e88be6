package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class Order implements Serializable {
	private String orderId;
	private String goodName;
	private String status;
	private String price;
	private String totalAmount;
	private String scorePrice;
	private String totalScoreAmount;
	private String goodId;
	private String buyNum;
	private String createTime;
	private String codeStatus;
	private String refundStatus;

	public Order(String orderId, String goodName, String status, String price,
			String totalAmount, String scorePrice, String totalScoreAmount,
			String goodId, String buyNum, String createTime, String codeStatus,
			String refundStatus) {
		super();
		this.orderId = orderId;
		this.goodName = goodName;
		this.status = status;
		this.price = price;
		this.totalAmount = totalAmount;
		this.scorePrice = scorePrice;
		this.totalScoreAmount = totalScoreAmount;
		this.goodId = goodId;
		this.buyNum = buyNum;
		this.createTime = createTime;
		this.codeStatus = codeStatus;
		this.refundStatus = refundStatus;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getName() {
		return goodName;
	}

	public String getStatus() {
		return status;
	}

	public String getPrice() {
		return price;
	}

	public String getTotalPrice() {
		return totalAmount;
	}

	public String getScore() {
		return scorePrice;
	}

	public String getTotalScore() {
		return totalScoreAmount;
	}

	public String getGoodId() {
		return goodId;
	}

	public String getBuyNum() {
		return buyNum;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCodeStatus() {
		return codeStatus;
	}

	public String getRefundFlag() {
		return refundStatus;
	}
}
