/*
 * Collects a consumption-statistics reply: a transaction ID, two summary strings named Use_Org_Sum
 * and Use_Org_Amt, a count, the Stat rows and an XmlStatus result. Each value is assigned
 * separately through its setter by whoever parses the reply.
 */
package com.project.core.http.entity;

import java.util.ArrayList;

/**
 * 消费统计返回码汇总解析
 *
 *
 */

public class QueryDailyStatResponse {

    private String TransactionID;

    private String Use_Org_Sum;

    private String Use_Org_Amt;

    /**
     * Kept as the received string and never compared with the size of StatList here.
     */
    private String Count;

    /**
     * Null until setStatList runs; the setter keeps a reference to the caller's list, so later
     * changes to that list show through this getter.
     */
    private ArrayList<Stat> StatList;

    // 消费结果
    public XmlStatus mStatus;


    public XmlStatus getmStatus() {
        return mStatus;
    }

    public void setmStatus(XmlStatus mStatus) {
        this.mStatus = mStatus;
    }

    public String getTransactionID() {
        return TransactionID;
    }

    public void setTransactionID(String transactionID) {
        TransactionID = transactionID;
    }

    public String getUse_Org_Sum() {
        return Use_Org_Sum;
    }

    public void setUse_Org_Sum(String use_Org_Sum) {
        Use_Org_Sum = use_Org_Sum;
    }

    public String getUse_Org_Amt() {
        return Use_Org_Amt;
    }

    public void setUse_Org_Amt(String use_Org_Amt) {
        Use_Org_Amt = use_Org_Amt;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String count) {
        Count = count;
    }

    public ArrayList<Stat> getStatList() {
        return StatList;
    }

    public void setStatList(ArrayList<Stat> statList) {
        StatList = statList;
    }

}
