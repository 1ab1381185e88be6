/*
 * Carries a response's extended fields: user mode, password requirement, relation id and phone
 * number as strings, plus apply, remaining and used amounts and remaining times as ints. Every
 * field has a plain getter and setter, and toString lists all eight in declaration order.
 * requirePassword is a String rather than a boolean, so the values it accepts are whatever the
 * sender uses.
 */
package com.tordarel.ui.startup.model;

public class ResExtContent extends BaseModel {
	
	private String userMode;
	private String requirePassword;
	private String relationId;
	private String phoneNo;
	/**
	 * These ints default to 0 when never set, so a missing value cannot be told apart from zero.
	 */
	private int applyAmount;
	private int remainAmount;
	private int usedAmount;
	private int remainTimes;
	
	public String getUserMode() {
		return userMode;
	}

	public void setUserMode(String userMode) {
		this.userMode = userMode;
	}

	public String getRequirePassword() {
		return requirePassword;
	}

	public void setRequirePassword(String requirePassword) {
		this.requirePassword = requirePassword;
	}

	public String getRelationId() {
		return relationId;
	}

	public void setRelationId(String relationId) {
		this.relationId = relationId;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public int getApplyAmount() {
		return applyAmount;
	}

	public void setApplyAmount(int applyAmount) {
		this.applyAmount = applyAmount;
	}

	public int getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(int remainAmount) {
		this.remainAmount = remainAmount;
	}

	public int getUsedAmount() {
		return usedAmount;
	}

	public void setUsedAmount(int usedAmount) {
		this.usedAmount = usedAmount;
	}

	public int getRemainTimes() {
		return remainTimes;
	}

	public void setRemainTimes(int remainTimes) {
		this.remainTimes = remainTimes;
	}

	@Override
	public String toString() {
		return "ResExtContent [mUserMode=" + userMode
				+ ", mRequirePassword=" + requirePassword
				+ ", mRelationID=" + relationId + ", mPhoneNo="
				+ phoneNo + ", mApplyAmount=" + applyAmount
				+ ", mRemainAmount=" + remainAmount
				+ ", mUsedAmount=" + usedAmount + ", mRemainTimes="
				+ remainTimes + "]";
	}
	
}
