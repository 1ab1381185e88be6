package com.syredor.hljbusinessalliance2.bean;

public class Range {

	private Coupon start;
	private Coupon end;
	public Coupon getStart() {
		return start;
	}
	public Coupon getEnd() {
		return end;
	}
}
