/*
 * Carries one card-voucher usage record as plain string fields: transaction and original
 * transaction IDs, merchant and outlet names, terminal, mobile number, voucher number, product,
 * use date, use way and use amount. Each field has a matching getter and setter that read or write
 * it unchanged, with no validation, trimming or parsing, so amounts and dates stay text.
 */
package com.project.core.http.entity;

/**
 * 卡券使用记录
 * 
 * 
 */
public class UseResponse {
	// 交易ID
	private String TransactionID;
	// 商家名称
	private String FirmName;
	// 门店名称
	private String OutletName;
	// 终端号
	private String TerminalValue;
	// 原交易ID
	private String OldTransactionID;
	// 手机号
	private String Mobile;
	// 提货券号码
	private String AssistNumber;
	// 商品名称
	private String ProductName;
	// 使用日期
	private String Use_Date;
	// 使用方式
	private String Use_Way;
	// 使用金额
	private String Use_Amt;

	public String getTransactionID() {
		return TransactionID;
	}

	public void setTransactionID(String value) {
		this.TransactionID = value;
	}

	public String getFirmName() {
		return FirmName;
	}

	public void setFirmName(String value) {
		this.FirmName = value;
	}

	public String getOutletName() {
		return OutletName;
	}

	public void setOutletName(String value) {
		this.OutletName = value;
	}

	public String getTerminalValue() {
		return TerminalValue;
	}

	public void setTerminalValue(String value) {
		this.TerminalValue = value;
	}

	public String getOldTransactionID() {
		return OldTransactionID;
	}

	public void setOldTransactionID(String value) {
		this.OldTransactionID = value;
	}

	public String getMobile() {
		return Mobile;
	}

	public void setMobile(String value) {
		this.Mobile = value;
	}

	public String getAssistNumber() {
		return AssistNumber;
	}

	public void setAssistNumber(String value) {
		this.AssistNumber = value;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String value) {
		this.ProductName = value;
	}

	/**
	 * Returns the date text exactly as stored; unlike XmlValidateCode.getTransactionTime it does
	 * no reformatting, so callers get whatever format was set.
	 */
	public String getUse_Date() {
		return Use_Date;
	}

	public void setUse_Date(String value) {
		this.Use_Date = value;
	}

	public String getUse_Way() {
		return Use_Way;
	}

	public void setUse_Way(String value) {
		this.Use_Way = value;
	}

	/**
	 * The amount is kept as a string, so any sum or comparison needs the caller to parse it first.
	 */
	public String getUse_Amt() {
		return Use_Amt;
	}

	public void setUse_Amt(String value) {
		this.Use_Amt = value;
	}
}
