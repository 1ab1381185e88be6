/*
 * Serializable holder of eight public string fields with no accessors, so an instance can be
 * written out and read back with Java serialization.
 */
package com.project.core.http.entity;

import java.io.Serializable;

/**
 * 本地保存数据
 *
 */

public class ExtContent implements Serializable {
    private static final long serialVersionUID = 1L;

    public String PhoneNo;
    public String RelationID;
    public String UserMode;
    public String RemainTimes;
    public String RemainAmount;
    public String UsedAmount;
    public String ApplyAmount;
    public String RequirePassword;



}
