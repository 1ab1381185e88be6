/*
 * Holds a terminal-query reply: a transaction ID, a count, the list of TerminalBean entries and an
 * XmlStatus result. The status field is public and also has accessors; the other three are private
 * and reached only through their getters and setters.
 */
package com.project.core.http.entity;

import java.util.ArrayList;

/**
 * 终端实体类（查询终端返回值）
 *
 *
 */

public class QueryTerminalResponse {

    private String TransactionID;

    private String Count;

    /**
     * Null until setTerminals is called; the setter stores the given list by reference.
     */
    private ArrayList<TerminalBean> Terminals;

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

    public ArrayList<TerminalBean> getTerminals() {
        return Terminals;
    }

    public void setTerminals(ArrayList<TerminalBean> terminals) {
        Terminals = terminals;
    }

}
