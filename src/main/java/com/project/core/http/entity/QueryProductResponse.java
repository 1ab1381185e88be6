/*
 * Holds a product-sync reply: a transaction ID, the list of Product entries, a count and an
 * XmlStatus result. The status is a public field; the other values are private and have accessors.
 */
package com.project.core.http.entity;

import java.util.ArrayList;

/**
 * 同步机种信息响应实体
 *
 */

public class QueryProductResponse {

    private String TransactionID;

    /**
     * The field shares its name with the Product type; in declarations such as the generic
     * argument, the name still resolves to the type.
     */
    private ArrayList<Product> Product;

    /**
     * Unlike its siblings this field is lower-case, though its accessors keep the usual getCount
     * and setCount names.
     */
    private String count;

    // 消费结果
    public XmlStatus mStatus;


    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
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

    public ArrayList<Product> getProduct() {
        return Product;
    }

    public void setProduct(ArrayList<Product> product) {
        Product = product;
    }
}
