/*
 * Holds a parsed ValidateCode response: transaction fields, an XmlStatus, a list of
 * XmlValidateObject entries and the ExtContent detail. Fields are public with pass-through
 * accessors, except getTransactionTime, which reformats a compact timestamp for display.
 */
package com.project.core.http.entity;

import com.galvovex.barcode.util.NetworkUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 封装ValidateCode的数据结构。 一个集合和一个ExtContent。
 * 
 * 
 */
public class XmlValidateCode implements Serializable {

	public String TransactionID;
	public String Message;
	public String TransactionTime;

	public ExtContent ExtContent;
	public XmlStatus Status;

	/**
	 * isAttr=false marks the repeated object nodes as child elements collected into this list, not
	 * attributes.
	 */
	@XMLAnnotation(isAttr = false, node = "object")
	public List<XmlValidateObject> mObjects;

	/**
	 * The ExtContent node maps here through the annotation; the separate ExtContent field above
	 * carries no annotation.
	 */
	@XMLAnnotation(node = "ExtContent")
	public XmlValidateDataExtContent mValidateDataExtContent;

	public List<XmlValidateObject> getmObjects() {
		return mObjects;
	}

	public void setmObjects(List<XmlValidateObject> mObjects) {
		this.mObjects = mObjects;
	}

	public XmlValidateDataExtContent getmValidateDataExtContent() {
		return mValidateDataExtContent;
	}

	public void setmValidateDataExtContent(
			XmlValidateDataExtContent mValidateDataExtContent) {
		this.mValidateDataExtContent = mValidateDataExtContent;
	}

	private static final long serialVersionUID = 1L;

	public String getTransactionID() {
		return TransactionID;
	}

	public void setTransactionID(String value) {
		this.TransactionID = value;
	}

	public String getMessage() {
		return Message;
	}

	public void setMessage(String value) {
		this.Message = value;
	}

	public String getTransactionTime() {
		// Null or empty input becomes an empty string, and any length other than 14 is returned
		// unchanged.
		String time = NetworkUtils.isEmpty(this.TransactionTime) ? ""
				: this.TransactionTime;

		if (time.length() == 14) {

			try {
				// A 14-character value is read as yyyyMMddHHmmss and rewritten as yyyy-MM-dd
				// HH:mm:ss, growing to 19 characters; parse and format share one default time
				// zone, so the clock value is not shifted.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
				Date date = sdf.parse(time);

				sdf.applyPattern("yyyy-MM-dd HH:mm:ss");
				time = sdf.format(date);

			} catch (ParseException e) {
				// On a parse failure the stack trace is printed and time still holds the raw text,
				// which is returned unformatted.
				e.printStackTrace();
			}

		}

		return time;
	}

	public void setTransactionTime(String value) {
		this.TransactionTime = value;
	}

	public ExtContent getExtContent() {
		return ExtContent;
	}

	public void setExtContent(ExtContent value2) {
		this.ExtContent = value2;
	}

	public XmlStatus getStatus() {
		return Status;
	}

	public void setStatus(XmlStatus status) {
		this.Status = status;
	}

}
