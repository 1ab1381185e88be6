package com.syredor.hljbusinessalliance2.bean;

import com.syredor.hljbusinessalliance2.R;

public class RecommendItem extends ProductInfo {

	private String tag;
	private String area;
	/** A sample row carries no picture of its own: it shows the placeholder image. */
	public RecommendItem() {
		setPic("drawable://" + R.drawable.defaultpic1);
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setArea(String area) {
		this.area = area;
	}
}
