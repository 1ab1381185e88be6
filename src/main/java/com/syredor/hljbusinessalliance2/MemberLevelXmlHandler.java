package com.syredor.hljbusinessalliance2;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class MemberLevelXmlHandler extends DefaultHandler {
	String currentTag;

	final EquityActivity activity;

	MemberLevelXmlHandler(EquityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentTag = qName;
		if ("MemberLevel" .equals(currentTag)) {
			activity.currentLevel = "-1";
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		if ("MemberLevel".equals(currentTag)) {
			ApplicationData.memberLevel = activity.currentLevel;
		}
		currentTag = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (null != currentTag) {
			Log.i("xml", currentTag);
			String value = new String(ch, start, length);
			if ("result_code".equals(currentTag)) {
				activity.lastLevel = value;
			} else if ("result_message".equals(currentTag)) {
				activity.pendingLevel = value;
			} else if ("MemberLevel".equals(currentTag)) {
				activity.currentLevel = value.trim();
			}
		}
	}
}
