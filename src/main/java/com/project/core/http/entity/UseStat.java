/*
 * Holds one card-voucher usage statistic as strings (voucher type, terminal, product name, sum
 * total and used amount), each with a pass-through getter and setter.
 */
package com.project.core.http.entity;

/**
 * 卡券使用记录
 * 
 * 
 */
public class UseStat {
	// 卡券类型
	private String Type;
	// 终端号
	private String TerinalValue;
	// 商品名称
	private String ProductName;
	// 金额总合
	private String Use_Org_Sum;
	// 使用金额
	private String Use_Org_Amt;

	public String getType() {
		return Type;
	}

	public void setType(String value) {
		this.Type = value;
	}

	/**
	 * Accessor names follow this field's spelling TerinalValue, not the TerminalValue used in
	 * UseResponse.
	 */
	public String getTerinalValue() {
		return TerinalValue;
	}

	public void setTerinalValue(String value) {
		this.TerinalValue = value;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String value) {
		this.ProductName = value;
	}

	public String getUse_Org_Sum() {
		return Use_Org_Sum;
	}

	public void setUse_Org_Sum(String value) {
		this.Use_Org_Sum = value;
	}

	public String getUse_Org_Amt() {
		return Use_Org_Amt;
	}

	public void setUse_Org_Amt(String value) {
		this.Use_Org_Amt = value;
	}
}
