package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class EquityBean implements Serializable {
	private String levelCode;
	private String name;
	private String description;
	private int iconRes;
	private int openIconRes;

	public EquityBean(String levelCode, String name, String description,
			int iconRes, int openIconRes) {
		super();
		this.levelCode = levelCode;
		this.name = name;
		this.description = description;
		this.iconRes = iconRes;
		this.openIconRes = openIconRes;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getIconRes() {
		return iconRes;
	}

	public int getOpenIconRes() {
		return openIconRes;
	}
}
