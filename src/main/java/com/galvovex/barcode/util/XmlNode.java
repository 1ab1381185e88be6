/*
 * Builds an in-memory XML element tree and serializes it to a string. Each node holds a tag,
 * optional text, attributes as name-value pairs, and child nodes. toXmlString walks the tree
 * recursively and escapes attribute values and text through NetworkUtils.escape. The list getters
 * return the node's own lists, so edits through them change what is serialized.
 */
package com.galvovex.barcode.util;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class XmlNode {
	private ArrayList<XmlNode> children = new ArrayList();
	private String tagName;
	private String textValue;
	private ArrayList<NameValuePair> params = new ArrayList();

	public XmlNode() {
	}

	public XmlNode(String tag) {
		this.tagName = tag;
		this.textValue = null;
	}

	public XmlNode(String tag, String value) {
		this.tagName = tag;
		this.textValue = value;
	}

	public String getTagName() {
		return this.tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public ArrayList<NameValuePair> getParams() {
		return this.params;
	}

	public void setParams(ArrayList<NameValuePair> params) {
		this.params = params;
	}

	public ArrayList<XmlNode> getChildren() {
		return this.children;
	}

	public void setChildren(ArrayList<XmlNode> children) {
		this.children = children;
	}

	public String getTextValue() {
		return this.textValue;
	}

	public void setTextValue(String value) {
		this.textValue = value;
	}

	public void addParam(String name, String value) {
		if (this.params == null) {
			this.params = new ArrayList();
		}
		this.params.add(new BasicNameValuePair(name, value));
	}

	/**
	 * Returns the new child rather than this node, so further calls build inside the child.
	 */
	public XmlNode addChildNode(String tag, String value) {
		if (this.children == null) {
			this.children = new ArrayList();
		}
		XmlNode child = new XmlNode();
		child.setTagName(tag);
		child.setTextValue(value);
		this.children.add(child);
		return child;
	}

	public XmlNode addChild(XmlNode child) {
		if (this.children == null) {
			this.children = new ArrayList();
		}
		this.children.add(child);
		return child;
	}

	public XmlNode addChildWithParams(String tag, String value, ArrayList<NameValuePair> params) {
		if (this.children == null) {
			this.children = new ArrayList();
		}
		XmlNode child = new XmlNode();
		child.setTagName(tag);
		child.setTextValue(value);
		// The given list is stored as is, so later changes to it show up in the child's
		// attributes.
		child.setParams(params);
		this.children.add(child);
		return child;
	}

	/**
	 * Leaves this node unchanged: the child goes into the caller's list, and with a null list only
	 * the returned node holds it.
	 */
	public XmlNode addChildToList(String tag, String value, ArrayList<NameValuePair> params,
			ArrayList<XmlNode> list) {
		if (list == null) {
			list = new ArrayList();
		}
		XmlNode child = new XmlNode();
		child.setTagName(tag);
		child.setTextValue(value);
		child.setParams(params);
		child.setChildren(new ArrayList());
		list.add(child);
		return child;
	}

	public String toXmlDocument() {
		return new StringBuffer("").append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append(toXmlString()).toString();
	}

	public String toXmlString() {
		// A null or empty tag serializes to an empty string, which skips the whole subtree.
		if (this.tagName == null || this.tagName.equals("")) {
			return "";
		}
		StringBuffer sb = new StringBuffer("");
		sb.append("<").append(this.tagName);
		if (!(this.params == null || this.params.size() <= 0)) {
			int i = 0;
			while (true) {
				if (i >= this.params.size()) {
					break;
				}
				// Attribute names are written unescaped; only the values pass through escape.
				sb.append(" ").append(this.params.get(i).getName()).append("=\"")
						.append(NetworkUtils.escape(this.params.get(i).getValue())).append("\"");
				i++;
			}
		}
		sb.append(">");
		// Non-empty text wins over children: a node with text x and one child serializes to just x
		// between its own tags. Without text, children are written in order, so the child list
		// must not be null here.
		if (this.textValue == null || this.textValue.equals("")) {
			for (int i2 = 0; i2 < this.children.size(); i2++) {
				sb.append(this.children.get(i2).toXmlString());
			}
		} else {
			sb.append(NetworkUtils.escape(this.textValue));
		}
		// Elements always get an end tag and are never self-closed, even when empty.
		sb.append("</").append(this.tagName).append(">");
		return sb.toString();
	}
}
