package com.syredor.hljbusinessalliance2.bean;

public class LoginInfo {
	private String id;
	private String name;
	private boolean selected;

	public LoginInfo() {
		super();
	}

	public LoginInfo(String id, String name, boolean selected) {
		super();
		this.id = id;
		this.name = name;
		this.selected = selected;
	}

	public String getName() {
		return name;
	}

	public boolean isSelected() {
		return selected;
	}
}
