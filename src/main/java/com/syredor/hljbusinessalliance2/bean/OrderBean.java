package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {
	private String orderId;
	private String userId;
	private String goodId;
	private String goodName;
	private String status;
	private String areaCode;
	private String totalAmount;
	private String merTotalAmount;
	private String totalScoreAmount;
	private String pfPayAmount;
	private String mobile;
	private String buyNum;
	private String createTime;
	private String codeStatus;
	private String verifyChannel;
	private String verifyDate;

	public OrderBean(String orderId, String userId, String goodId,
			String goodName, String status, String areaCode,
			String totalAmount, String merTotalAmount, String totalScoreAmount,
			String pfPayAmount, String mobile, String buyNum,
			String createTime, String codeStatus, String verifyChannel,
			String verifyDate) {
		super();
		this.orderId = orderId;
		this.userId = userId;
		this.goodId = goodId;
		this.goodName = goodName;
		this.status = status;
		this.areaCode = areaCode;
		this.totalAmount = totalAmount;
		this.merTotalAmount = merTotalAmount;
		this.totalScoreAmount = totalScoreAmount;
		this.pfPayAmount = pfPayAmount;
		this.mobile = mobile;
		this.buyNum = buyNum;
		this.createTime = createTime;
		this.codeStatus = codeStatus;
		this.verifyChannel = verifyChannel;
		this.verifyDate = verifyDate;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getGoodId() {
		return goodId;
	}

	public String getName() {
		return goodName;
	}

	public String getStatus() {
		return status;
	}

	public String getPayMoney() {
		return totalAmount;
	}

	public String getPhone() {
		return mobile;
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

	public String getVerifyChannel() {
		return verifyChannel;
	}

	public String getVerifyDate() {
		return verifyDate;
	}
}
