/*
 * Holds a parsed Reverse response (transaction ID, server time, XmlStatus, user ID and logout
 * time) and implements Serializable. Each field except LogoutTime has a pass-through getter and
 * setter; LogoutTime is reached only as a public field.
 */
package com.project.core.http.entity;

import java.io.Serializable;

/**
 * 
 * Reverse的Xml封装。
 * 
 * 
 */
public class XmlReverse implements Serializable {

	public String TransactionID;
	public String ServerTime;
	public XmlStatus Status;
	public String UserID; // 用户ID
	public String LogoutTime; // 退出时间
	
	public String getTransactionID() {
		return TransactionID;
	}

	public void setTransactionID(String value) {
		this.TransactionID = value;
	}

	public String getServerTime() {
		return ServerTime;
	}

	public void setServerTime(String value) {
		this.ServerTime = value;
	}

	public XmlStatus getStatus() {
		return Status;
	}

	public void setStatus(XmlStatus status) {
		this.Status = status;
	}
	
	public String getUserID() {
		return UserID;
	}

	public void setUserID(String value) {
		this.UserID = value;
	}
}
