/*
 * Carries one row of a transaction statistics summary: a shop or shift name with a consumption
 * count, time and money value, each set and read through its own accessor pair.
 */
package com.project.core.http.entity;

/**
 * 交易统计返回数据汇总bean
 */

public class DayRunwaterSummaryBean {

    private String shopName; //门店/班次名称
    /**
     * Held as a string like the other fields, so a count such as "12" must be parsed before it can
     * be summed or compared.
     */
    private String consumptionNumber; //消费笔数
    private String consumptionTime; //消费时间
    private String consumptionMoney; //消费金额

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }


    public String getConsumptionNumber() {
        return consumptionNumber;
    }

    public void setConsumptionNumber(String consumptionNumber) {
        this.consumptionNumber = consumptionNumber;
    }

    public String getConsumptionTime() {
        return consumptionTime;
    }

    public void setConsumptionTime(String consumptionTime) {
        this.consumptionTime = consumptionTime;
    }

    public String getConsumptionMoney() {
        return consumptionMoney;
    }

    public void setConsumptionMoney(String consumptionMoney) {
        this.consumptionMoney = consumptionMoney;
    }
}
