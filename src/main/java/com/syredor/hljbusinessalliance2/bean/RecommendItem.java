package com.syredor.hljbusinessalliance2.bean;

public class RecommendItem extends ProductInfo2 {

	private String tag;
	private String area;
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setArea(String area) {
		this.area = area;
	}
}
