/*
 * Holds a usage-query reply: a transaction ID, a count, a list of UseResponse entries and an
 * XmlStatus result. The status is public with accessors, while the rest are private and go through
 * getters and setters.
 */
package com.project.core.http.entity;

import java.util.ArrayList;

/**
 * 查询用量（查询余量）返回数据汇总实体
 *
 *
 */

public class QueryUseResponseInfo {

    private String TransactionID;

    private String Count;

    /**
     * Null until setUseList assigns it; the caller's list is stored by reference, not copied.
     */
    private ArrayList<UseResponse> UseList;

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

    public ArrayList<UseResponse> getUseList() {
        return UseList;
    }

    public void setUseList(ArrayList<UseResponse> useList) {
        UseList = useList;
    }
}
