/*
 * Pairs one string key with one string value, read and written through plain getters and setters.
 */
package com.tordarel.ui.bean;

/**
 * 键值模型
 *
 */
public class KeyValue {
	
	private String key;
	private String value;
	
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}

}
