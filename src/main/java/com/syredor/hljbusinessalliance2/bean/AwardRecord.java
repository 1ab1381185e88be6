package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class AwardRecord implements Serializable {
	private String goodsId;
	private String goodsName;
	private String createTime;
	private String verifyEndTime;
	private String code;
	private String qcode;

	public AwardRecord() {
		super();
	}

	public AwardRecord(String goodsId, String goodsName, String createTime,
			String verifyEndTime, String code, String qcode) {
		super();
		this.goodsId = goodsId;
		this.goodsName = goodsName;
		this.createTime = createTime;
		this.verifyEndTime = verifyEndTime;
		this.code = code;
		this.qcode = qcode;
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

	public String getStartTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getEndTime() {
		return verifyEndTime;
	}

	public void setVerifyEndTime(String verifyEndTime) {
		this.verifyEndTime = verifyEndTime;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getImage() {
		return qcode;
	}

	public void setQcode(String qcode) {
		this.qcode = qcode;
	}
}
