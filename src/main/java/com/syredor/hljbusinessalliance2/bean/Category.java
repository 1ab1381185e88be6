package com.syredor.hljbusinessalliance2.bean;

import java.util.ArrayList;

public class Category {
	private String icon;
	private String id;
	private String name;
	private ArrayList<LoginInfo> items;

	public Category() {
		super();
	}

	public Category(String icon, String id, String name,
			ArrayList<LoginInfo> items) {
		super();
		this.icon = icon;
		this.id = id;
		this.name = name;
		this.items = items;
	}

	public String getName() {
		return name;
	}

	public ArrayList<LoginInfo> getItems() {
		return items;
	}
}
