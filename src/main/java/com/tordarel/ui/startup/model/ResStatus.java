/*
 * Holds a status code and its text, both strings, with plain accessors and a toString that shows
 * both.
 */
package com.tordarel.ui.startup.model;

public class ResStatus {
	
	private String code;
	private String text;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return "ResStatus [mCode=" + code + ", mText=" + text + "]";
	}

	
}
