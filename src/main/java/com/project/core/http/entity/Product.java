/*
 * Serializable pair of a product ID and name. It can be created empty and filled field by field,
 * or built in one step with the two-argument constructor; the fields are public and also have
 * accessors.
 */
package com.project.core.http.entity;

import java.io.Serializable;

/**
 * 机种信息实体类
 */

public class Product implements Serializable {

	private static final long serialVersionUID = 1L;

	public String ProductID;
	public String ProductName;

	public Product() {

	}
	public Product(String id,String name) {
		this.ProductID =id;
		this.ProductName=name;
	}

	public String getProductID() {
		return ProductID;
	}

	public void setProductID(String productID) {
		ProductID = productID;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

}
