/*
 * Holds a parsed Login response: user name, user ID, login time, key and an XmlStatus. Fields are
 * public and each accessor reads or writes its field unchanged, so both routes reach the same
 * value.
 */
package com.project.core.http.entity;

/**
 * Login的Xml封装。
 * 
 * 
 */
public class XmlLogin {
	public String UserName;
	public String UserID;
	public String LoginTime;
	public String Key;
	public XmlStatus mStatus;

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String value) {
		this.UserName = value;
	}

	public String getUserID() {
		return UserID;
	}

	public void setUserID(String value) {
		this.UserID = value;
	}

	public String getLoginTime() {
		return LoginTime;
	}

	public void setLoginTime(String value) {
		this.LoginTime = value;
	}

	public String getKey() {
		return Key;
	}

	public void setKey(String value) {
		this.Key = value;
	}

	public XmlStatus getmStatus() {
		return mStatus;
	}

	public void setmStatus(XmlStatus mStatus) {
		this.mStatus = mStatus;
	}

}
