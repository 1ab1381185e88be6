/*
 * Represents one parsed XML element as a key and value with child nodes and attribute nodes.
 * Attributes are themselves Node objects, so the tree has two kinds of branch, and both lists stay
 * null until a setter assigns them.
 */
package com.project.core.http.entity;

import java.util.List;

/**
 * Xml解析节点
 *
 *
 */

public class Node {

	private List<Node> mChildren;
	private List<Node> mAttrs;
	private String mValue;
	private String mKey;

	public List<Node> getmChildren() {
		return mChildren;
	}

	public void setmChildren(List<Node> mChildren) {
		this.mChildren = mChildren;
	}

	public List<Node> getmAttrs() {
		return mAttrs;
	}

	public void setmAttrs(List<Node> mAttrs) {
		this.mAttrs = mAttrs;
	}

	public String getmValue() {
		return mValue;
	}

	public void setmValue(String mValue) {
		this.mValue = mValue;
	}

	public String getmKey() {
		return mKey;
	}

	public void setmKey(String mKey) {
		this.mKey = mKey;
	}

}
