/*
 * Holds one object entry of a ValidateCode response, with fields mapped by XMLAnnotation as
 * attributes; mRightID and mExpiryDate start null, the rest as empty strings.
 */
package com.project.core.http.entity;

import java.io.Serializable;

/**
 * 封装ValidateCode的小集合数据。
 * 
 */
public class XmlValidateObject implements Serializable {

	@XMLAnnotation(node = "rightID")
	public String mRightID;

	@XMLAnnotation(node = "summary")
	public String mSummary = "";

	@XMLAnnotation(node = "detail")
	public String mDetail = "";

	@XMLAnnotation(node = "expiryDate")
	public String mExpiryDate;

	@XMLAnnotation(node = "verifyType")
	public String mVerifyType = "";

	@XMLAnnotation(node = "overageCount")
	public String mOverageCount = "";

}
