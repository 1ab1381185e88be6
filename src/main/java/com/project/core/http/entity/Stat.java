/*
 * One statistics row: a terminal value, product name, use time and use amount, each a string with
 * a plain getter and setter.
 */
package com.project.core.http.entity;

public class Stat {

    /**
     * Every value stays the string that was received, so Use_Amt must be parsed before amounts
     * from several rows can be added.
     */
    private String TerminalValue;
    private String ProductName;
    private String Use_Time;
    private String Use_Amt;

    public String getTerminalValue() {
        return TerminalValue;
    }

    public void setTerminalValue(String terminalValue) {
        TerminalValue = terminalValue;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getUse_Time() {
        return Use_Time;
    }

    public void setUse_Time(String use_Time) {
        Use_Time = use_Time;
    }

    public String getUse_Amt() {
        return Use_Amt;
    }

    public void setUse_Amt(String use_Amt) {
        Use_Amt = use_Amt;
    }
}
