/*
 * Wraps an XmlNode and serializes it with toXmlDocument; the Node overload returns null.
 */
package com.project.core.http.entity;

import com.galvovex.barcode.util.XmlNode;

import java.util.Map;

public class XmlSerializableEntity implements SerializableEntityInterface {

	private XmlNode xmlItem;
	
	public XmlNode getXmlItem() {
		return xmlItem;
	}

	public void setXmlItem(XmlNode xmlItem) {
		this.xmlItem = xmlItem;
	}
	
	@Override
	public String getSerializableString(Map<String, String> map) {
		// The map is ignored; setXmlItem must be called first, since a null xmlItem throws
		// NullPointerException here.
		return xmlItem.toXmlDocument();
	}

	@Override
	public String getSerializableString(Node node) {
		return null;
	}
	

}
