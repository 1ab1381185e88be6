package com.syredor.hljbusinessalliance2.bean;

public class Comment {

	private String userId;
	private String phone;
	private String content;
	private String score;
	private String time;
	private String imageUrl;

	public Comment(String userId, String phone, String content,
			String score, String time) {
		super();
		this.userId = userId;
		this.phone = phone;
		this.content = content;
		this.score = score;
		this.time = time;
	}

	public Comment(String userId, String phone, String content,
			String score, String time, String imageUrl) {
		super();
		this.userId = userId;
		this.phone = phone;
		this.content = content;
		this.score = score;
		this.time = time;
		this.imageUrl = imageUrl;
	}
	public String getPhone() {
		return phone;
	}
	public String getContent() {
		return content;
	}
	public String getScore() {
		return score;
	}
	public String getTime() {
		return time;
	}
	public String getImageUrl() {
		return imageUrl;
	}
}
