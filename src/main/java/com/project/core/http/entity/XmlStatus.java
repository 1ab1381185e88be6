/*
 * Status element whose Text and Code are mapped as attributes, isAttr defaulting to true.
 */
package com.project.core.http.entity;

import java.io.Serializable;

public class XmlStatus implements Serializable {

	@XMLAnnotation(node = "Text")
	public String mText;

	@XMLAnnotation(node = "Code")
	public String mCode;

}
