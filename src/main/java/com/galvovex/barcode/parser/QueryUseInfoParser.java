/*
 * Turns an XML reply string into a QueryUseResponseInfo by parsing it as DOM, with external
 * entities and DTDs turned off where the parser allows. Status Code and Text, transactionID and
 * Count are read as text from the first matching element below the root. Each UseRecord element
 * then becomes a UseResponse carrying up to ten text fields, among them firm and outlet names,
 * terminal value, earlier transaction ID, mobile, product, date, way and amount. Records are
 * collected in document order.
 */
package com.galvovex.barcode.parser;

import com.project.core.http.entity.QueryUseResponseInfo;
import com.project.core.http.entity.UseResponse;
import com.project.core.http.entity.XmlStatus;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class QueryUseInfoParser {
	public static final String CHARSET_NAME = "UTF-8";

	public QueryUseInfoParser() {
	}

	public QueryUseResponseInfo parseUseInfoResponse(String mesage)
			throws ParserConfigurationException, SAXException, IOException {
		// The message must be non-null; getBytes throws otherwise.
		ByteArrayInputStream inputStream = new ByteArrayInputStream(mesage.getBytes(CHARSET_NAME));

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs named in the response
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// the platform parser does not support these features; keep its defaults
		}
		DocumentBuilder db = factory.newDocumentBuilder();

		Document document = db.parse(inputStream);

		Element root = document.getDocumentElement();

		QueryUseResponseInfo queryUseResponseInfo = new QueryUseResponseInfo();

		// Code and Text are looked up among all descendants of the first Status element, so a Code
		// nested deeper inside Status still counts when it comes first.
		if (root.getElementsByTagName("Status") != null
				&& root.getElementsByTagName("Status").getLength() > 0) {

			Element status = (Element) root.getElementsByTagName("Status").item(0);
			if (status != null) {
				XmlStatus xmlStatus = new XmlStatus();
				if (status.getElementsByTagName("Code") != null
						&& status.getElementsByTagName("Code").getLength() > 0) {
					xmlStatus.mCode = status.getElementsByTagName("Code").item(0).getTextContent();
				}
				if (status.getElementsByTagName("Text") != null
						&& status.getElementsByTagName("Text").getLength() > 0) {
					xmlStatus.mText = status.getElementsByTagName("Text").item(0).getTextContent();
				}
				queryUseResponseInfo.setmStatus(xmlStatus);
			}

		}

		// Matching is case-sensitive, so an OldTransactionID inside a UseRecord never matches the
		// name transactionID and cannot be taken as the reply's own ID.
		if (root.getElementsByTagName("transactionID") != null
				&& root.getElementsByTagName("transactionID").getLength() > 0) {
			queryUseResponseInfo.setTransactionID(
					root.getElementsByTagName("transactionID").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Count") != null
				&& root.getElementsByTagName("Count").getLength() > 0) {
			queryUseResponseInfo
					.setCount(root.getElementsByTagName("Count").item(0).getTextContent());
		}

		// A reply without UseRecord elements gives an empty list, and Count is not used to size or
		// check it.
		NodeList useList = root.getElementsByTagName("UseRecord");
		if (useList != null) {

			queryUseResponseInfo.setUseList(new ArrayList<UseResponse>());
			for (int i = 0; i < useList.getLength(); i++) {
				Element useElement = (Element) useList.item(i);
				UseResponse useResponse = new UseResponse();

				// Each lookup runs on this record's element, so it only sees that record's
				// descendants, and a value from one UseRecord never fills in a field of a sibling
				// record.
				if (useElement.getElementsByTagName("FirmName") != null
						&& useElement.getElementsByTagName("FirmName").getLength() > 0) {
					useResponse.setFirmName(useElement.getElementsByTagName("FirmName")
							.item(0).getTextContent());
				}
				if (useElement.getElementsByTagName("OutletName") != null
						&& useElement.getElementsByTagName("OutletName").getLength() > 0) {
					useResponse.setOutletName(useElement.getElementsByTagName("OutletName")
							.item(0).getTextContent());
				}
				// If a record holds several TerminalValue elements, only the first in document
				// order is kept.
				if (useElement.getElementsByTagName("TerminalValue") != null
						&& useElement.getElementsByTagName("TerminalValue")
								.getLength() > 0) {
					useResponse.setTerminalValue(useElement
							.getElementsByTagName("TerminalValue").item(0).getTextContent());
				}
				if (useElement.getElementsByTagName("OldTransactionID") != null
						&& useElement.getElementsByTagName("OldTransactionID")
								.getLength() > 0) {
					useResponse.setOldTransactionID(useElement
							.getElementsByTagName("OldTransactionID").item(0)
							.getTextContent());
				}
				if (useElement.getElementsByTagName("Mobile") != null
						&& useElement.getElementsByTagName("Mobile").getLength() > 0) {
					useResponse.setMobile(useElement.getElementsByTagName("Mobile").item(0)
							.getTextContent());
				}
				if (useElement.getElementsByTagName("AssistNumber") != null
						&& useElement.getElementsByTagName("AssistNumber")
								.getLength() > 0) {
					useResponse.setAssistNumber(useElement
							.getElementsByTagName("AssistNumber").item(0).getTextContent());
				}
				if (useElement.getElementsByTagName("ProductName") != null
						&& useElement.getElementsByTagName("ProductName").getLength() > 0) {
					useResponse.setProductName(useElement.getElementsByTagName("ProductName")
							.item(0).getTextContent());
				}
				// Dates, the use way and the amount are stored as raw strings. No parsing happens
				// here, so a badly formed date or amount passes through unchanged.
				if (useElement.getElementsByTagName("Use_Date") != null
						&& useElement.getElementsByTagName("Use_Date").getLength() > 0) {
					useResponse.setUse_Date(useElement.getElementsByTagName("Use_Date")
							.item(0).getTextContent());
				}
				if (useElement.getElementsByTagName("Use_Way") != null
						&& useElement.getElementsByTagName("Use_Way").getLength() > 0) {
					useResponse.setUse_Way(useElement.getElementsByTagName("Use_Way").item(0)
							.getTextContent());
				}
				if (useElement.getElementsByTagName("Use_Amt") != null
						&& useElement.getElementsByTagName("Use_Amt").getLength() > 0) {
					useResponse.setUse_Amt(useElement.getElementsByTagName("Use_Amt").item(0)
							.getTextContent());
				}

				// A record missing some of its tags is still added, with those setters never
				// called.
				queryUseResponseInfo.getUseList().add(useResponse);
			}
		}

		// The returned object always carries a use list, even an empty one, while status,
		// transaction ID and count are set only when their tags exist.
		return queryUseResponseInfo;
	}
}
