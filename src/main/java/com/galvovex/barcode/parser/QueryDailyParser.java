/*
 * Turns an XML reply string into a QueryDailyResponse. The text is encoded to UTF-8 bytes and
 * parsed into a DOM tree, with external entity and DTD loading switched off where the parser
 * allows, and the tree is then read field by field. Status Code and Text, transactionID and Count
 * are copied as raw strings, and each Daily element becomes one Daily object appended in document
 * order. Every call builds its own factory and builder, so calls share no state and the class
 * keeps nothing between them.
 */
package com.galvovex.barcode.parser;

import com.project.core.http.entity.Daily;
import com.project.core.http.entity.QueryDailyResponse;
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

public class QueryDailyParser {
	public static final String CHARSET_NAME = "UTF-8";

	public QueryDailyParser() {
	}

	public QueryDailyResponse parseDailyResponse(String mesage)
			throws ParserConfigurationException, SAXException, IOException {
		// A null message fails here with a NullPointerException. The parser decodes these bytes by
		// the document's own encoding declaration, or UTF-8 when there is none, so non-ASCII text
		// only reads back unchanged when the input declares UTF-8 or nothing.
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

		// Malformed XML makes parse throw SAXException here, so the caller never receives a partly
		// filled response.
		Document document = db.parse(inputStream);

		Element root = document.getDocumentElement();

		QueryDailyResponse queryDailyResponse = new QueryDailyResponse();

		// getElementsByTagName searches every descendant of the root, not only its direct
		// children, so item(0) is the first match in document order wherever it sits. A reply with
		// no Status element leaves the status unset.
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
				queryDailyResponse.setmStatus(xmlStatus);
			}

		}

		if (root.getElementsByTagName("transactionID") != null
				&& root.getElementsByTagName("transactionID").getLength() > 0) {
			queryDailyResponse
					.setTransactionID(root.getElementsByTagName("transactionID").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Count") != null
				&& root.getElementsByTagName("Count").getLength() > 0) {
			queryDailyResponse.setCount(root.getElementsByTagName("Count").item(0).getTextContent());
		}

		NodeList statList = root.getElementsByTagName("Daily");
		if (statList != null) {

			// The list is set before the loop, so a reply with no Daily elements still gets an
			// empty list rather than none.
			queryDailyResponse.setDailyList(new ArrayList<Daily>());
			for (int i = 0; i < statList.getLength(); i++) {
				Element statElement = (Element) statList.item(i);
				Daily daily = new Daily();

				if (statElement.getElementsByTagName("ProductName") != null
						&& statElement.getElementsByTagName("ProductName")
								.getLength() > 0) {
					daily.setProductName(statElement
							.getElementsByTagName("ProductName").item(0)
							.getTextContent());
				}
				if (statElement.getElementsByTagName("Use_Date") != null
						&& statElement.getElementsByTagName("Use_Date")
								.getLength() > 0) {
					daily.setUse_Date(statElement.getElementsByTagName("Use_Date")
							.item(0).getTextContent());
				}
				if (statElement.getElementsByTagName("Use_Amt") != null
						&& statElement.getElementsByTagName("Use_Amt")
								.getLength() > 0) {
					daily.setUse_Amt(statElement.getElementsByTagName("Use_Amt")
							.item(0).getTextContent());
				}

				queryDailyResponse.getDailyList().add(daily);
			}
		}

		return queryDailyResponse;
	}
}
