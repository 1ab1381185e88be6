/*
 * Collects a consumption-record reply: a transaction ID, a count string, the list of Daily rows
 * and an XmlStatus result. Nothing here checks Count against the list size.
 */
package com.project.core.http.entity;

import java.util.ArrayList;

/**
 * 消费记录返回码解析汇总
 *
 *
 */

public class QueryDailyResponse {

    private String TransactionID;

    private String Count;

    /**
     * Null until setDailyList is called, so callers must check for null before iterating; the
     * setter stores the caller's list itself, not a copy.
     */
    private ArrayList<Daily> DailyList;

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

    public void setCount(String origincount) {
        this.Count = origincount;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        this.TransactionID = transactionID;
    }

    public ArrayList<Daily> getDailyList() {
        return DailyList;
    }

    public void setDailyList(ArrayList<Daily> dailyList) {
        this.DailyList = dailyList;
    }
}
