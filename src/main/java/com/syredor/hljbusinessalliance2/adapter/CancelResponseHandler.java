/*
 * SAX handler that copies the text of result_code and result_message elements into the adapter's
 * resultCode and resultMessage. All other elements are ignored.
 */
package com.syredor.hljbusinessalliance2.adapter;

import android.util.Log;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class CancelResponseHandler extends DefaultHandler {
	final EquityAdapter host;
	CancelResponseHandler(EquityAdapter host) {
		this.host = host;
	}

	/**
	 * Holds the open element's name. It is cleared on every end tag, so whitespace after a child
	 * closes is not stored under that child.
	 */
	String currentElement;

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		currentElement = qName;
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		currentElement = null;
	}

	@Override
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		if (currentElement == null) {
			return;
		}
		Log.i("xml", currentElement);
		String text = new String(ch, start, length);
		if ("result_code".equals(currentElement)) {
			// Stored as raw, untrimmed text, and onPostExecute compares it exactly.
			host.resultCode = text;
		} else if ("result_message".equals(currentElement)) {
			host.resultMessage = text;
		}
	}
}
