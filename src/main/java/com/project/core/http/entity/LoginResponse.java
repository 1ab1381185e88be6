/*
 * Holds the fields parsed from a login reply: user name, user ID, a key, the login time and an
 * XmlStatus result. Each is a public field and also has a getter and setter, so both routes read
 * and write the same state.
 */
package com.project.core.http.entity;

/**
 * 登陆返回实体，用于解析登陆返回的xml数据
 *
 *
 */

public class LoginResponse {

    public String UserName;

    public String UserID;

    public String Key;

    public String LoginTime;

    /**
     * Set independently of the other fields; it stays null until a parser assigns it.
     */
    public XmlStatus Status;

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getLoginTime() {
        return LoginTime;
    }

    public void setLoginTime(String loginTime) {
        LoginTime = loginTime;
    }

    public XmlStatus getStatus() {
        return Status;
    }

    public void setStatus(XmlStatus mstatus) {
        this.Status = mstatus;
    }

}
