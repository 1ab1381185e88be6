/*
 * Holds a usage-statistics reply: a transaction ID, a list of UseStat entries, a count and an
 * XmlStatus result. The status is public and also has accessors; the other fields are private and
 * are assigned one by one through their setters.
 */
package com.project.core.http.entity;

import java.util.ArrayList;

/**
 * 查询跟随返回统计id综合解析
 *
 *
 */

public class QueryUseStatResponse {

    private String TransactionID;
    // UseStat
    private ArrayList<UseStat> UseStatList;

    private String Count;

    // 消费结果
    public XmlStatus mStatus;


    public XmlStatus getmStatus() {
        return mStatus;
    }

    public void setmStatus(XmlStatus mStatus) {
        this.mStatus = mStatus;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public ArrayList<UseStat> getUseStatList() {
        return UseStatList;
    }

    public void setUseStatList(ArrayList<UseStat> useStatList) {
        UseStatList = useStatList;
    }
}
