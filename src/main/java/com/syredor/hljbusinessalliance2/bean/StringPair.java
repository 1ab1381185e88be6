package com.syredor.hljbusinessalliance2.bean;

public class StringPair {
	private String first;
	private String second;

	public StringPair(String first, String second) {
		super();
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public String getSecond() {
		return second;
	}
}
