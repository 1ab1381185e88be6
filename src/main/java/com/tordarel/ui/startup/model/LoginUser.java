/*
 * Holds a user name, a password and a numeric id with plain accessors; toString lists all three
 * values under labels with an m prefix rather than the field names.
 */
package com.tordarel.ui.startup.model;

public class LoginUser {
	private String userName;
	private String passWord;
	private int id;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@Override
	public String toString() {
		return "LoginUser [mUserName=" + userName + ", mPassWord=" + passWord + ", mId="
				+ id + "]";
	}
}
