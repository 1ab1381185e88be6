/*
 * Holds one parsed consumption record as three strings, a product name, a use date and a use
 * amount, each with a plain getter and setter.
 */
package com.project.core.http.entity;

/**
 * 消费记录解析
 */
public class Daily {

    /**
     * All values stay as received strings, so any date or amount parsing is left to whoever reads
     * them.
     */
    private String ProductName;
    private String Use_Date;
    private String Use_Amt;

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getUse_Date() {
        return Use_Date;
    }

    public void setUse_Date(String use_Date) {
        Use_Date = use_Date;
    }

    public String getUse_Amt() {
        return Use_Amt;
    }

    public void setUse_Amt(String use_Amt) {
        Use_Amt = use_Amt;
    }
}
