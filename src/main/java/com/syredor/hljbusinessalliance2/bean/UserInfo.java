package com.syredor.hljbusinessalliance2.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private String userId;
	private String mobile;
	private String email;
	private String regTime;
	private String nickName;
	private String userPhoto;
	private String sessionId;

	public UserInfo() {
		super();
	}

	public UserInfo(String userId, String mobile, String email, String regTime,
			String nickName, String userPhoto, String sessionId) {
		super();
		this.userId = userId;
		this.mobile = mobile;
		this.email = email;
		this.regTime = regTime;
		this.nickName = nickName;
		this.userPhoto = userPhoto;
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setValue1(String userId) {
		this.userId = userId;
	}

	public String getMobile() {
		return mobile;
	}

	public void setValue2(String mobile) {
		this.mobile = mobile;
	}

	public void setValue3(String email) {
		this.email = email;
	}

	public void setValue4(String regTime) {
		this.regTime = regTime;
	}

	public String getNickname() {
		return nickName;
	}

	public void setValue5(String nickName) {
		this.nickName = nickName;
	}

	public String getAvatarUrl() {
		return userPhoto;
	}

	public void setValue6(String userPhoto) {
		this.userPhoto = userPhoto;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setValue7(String sessionId) {
		this.sessionId = sessionId;
	}

	@Override
	public String toString() {
		String[] values = { userId, mobile, email, regTime, nickName, userPhoto, sessionId };
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			if (i > 0)
				builder.append(";");
			if (values[i] == null || values[i].length() == 0)
				builder.append("@");
			else
				builder.append(values[i]);
		}
		return builder.toString();
	}
}
