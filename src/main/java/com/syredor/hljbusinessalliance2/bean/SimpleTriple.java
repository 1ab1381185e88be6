/*
 * Holds three unrelated strings with no rules between them. It is built either empty or with all
 * three values.
 */
package com.syredor.hljbusinessalliance2.bean;

public class SimpleTriple {
	private String first;
	private String second;
	private String third;
	
	public String getFirst() {
		return first;
	}
	public void setFirst(String first) {
		this.first = first;
	}
	public String getSecond() {
		return second;
	}
	public void setSecond(String second) {
		this.second = second;
	}
	public String getThird() {
		return third;
	}
	public void setThird(String third) {
		this.third = third;
	}
	/**
	 * Sets all three values in the order first, second, third.
	 */
	public SimpleTriple(String first, String second, String third) {
		super();
		this.first = first;
		this.second = second;
		this.third = third;
	}
	

	public SimpleTriple() {
		super();
	}
	
	
}
