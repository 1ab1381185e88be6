/*
 * Carries an integer apply amount and an apply password string; toString prints both fields under
 * labels with an m prefix.
 */
package com.tordarel.ui.startup.model;

public class ExtContent extends BaseModel {
	
	private int applyAmount;
	private String applyPassword;

	public int getApplyAmount() {
		return applyAmount;
	}

	public void setApplyAmount(int applyAmount) {
		this.applyAmount = applyAmount;
	}

	public String getApplyPassword() {
		return applyPassword;
	}

	public void setApplyPassword(String applyPassword) {
		this.applyPassword = applyPassword;
	}

	@Override
	public String toString() {
		return "ExtContent [mApplyAmount=" + applyAmount
				+ ", mApplyPassword=" + applyPassword + "]";
	}
	
	
}
