/*
 * Holds the ExtContent details of a ValidateCode response, each field tied to its XML node by
 * XMLAnnotation as an attribute. Every field except mUserMode and mPhoneNo starts as an empty
 * string.
 */
package com.project.core.http.entity;

import java.io.Serializable;

public class XmlValidateDataExtContent implements Serializable {

	/**
	 * mUserMode and mPhoneNo have no initializer, so they stay null until assigned, unlike the
	 * fields below.
	 */
	@XMLAnnotation(node = "UserMode")
	public String mUserMode;

	@XMLAnnotation(node = "PhoneNo")
	public String mPhoneNo;

	@XMLAnnotation(node = "RequirePassword")
	public String mRequirePassword = "";

	@XMLAnnotation(node = "RelationID")
	public String mRelationID = "";

	@XMLAnnotation(node = "PanelID")
	public String mPanelID = "";

	@XMLAnnotation(node = "PanelName")
	public String mPanelName = "";

	@XMLAnnotation(node = "ProductID")
	public String mProductID = "";

	@XMLAnnotation(node = "ProductName")
	public String mProductName = "";

	@XMLAnnotation(node = "ApplyAmount")
	public String mApplyAmount = "";

	@XMLAnnotation(node = "UsedAmount")
	public String mUsedAmount = "";

	@XMLAnnotation(node = "RemainAmount")
	public String mRemainAmount = "";

	@XMLAnnotation(node = "RemainTimes")
	public String mRemainTimes = "";

	@XMLAnnotation(node = "GoodsList")
	public String mGoodsList = "";

}
