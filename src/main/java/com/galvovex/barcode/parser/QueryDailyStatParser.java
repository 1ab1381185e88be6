/*
 * Turns an XML reply string into a QueryDailyStatResponse, parsing it as DOM with external
 * entities and DTDs switched off where supported. Status, transactionID, Use_Org_Sum, Use_Org_Amt
 * and Count are read from the first matching element under the root and stored as text. Each Stat
 * element then becomes one Stat object with its product name, use time, amount and terminal value,
 * added in document order. No field is parsed as a number.
 */
package com.galvovex.barcode.parser;

import com.project.core.http.entity.QueryDailyStatResponse;
import com.project.core.http.entity.Stat;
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

public class QueryDailyStatParser {
	public static final String CHARSET_NAME = "UTF-8";

	public QueryDailyStatParser() {
	}

	public QueryDailyStatResponse parseDailyStatResponse(String mesage)
			throws ParserConfigurationException, SAXException, IOException {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(mesage.getBytes(CHARSET_NAME));

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// do not resolve external entities or DTDs named in the response
		try {
			// If the parser rejects one of these features, the catch skips the calls after it, so
			// those later features also keep the parser's defaults.
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (ParserConfigurationException e) {
			// the platform parser does not support these features; keep its defaults
		}
		DocumentBuilder db = factory.newDocumentBuilder();

		Document document = db.parse(inputStream);

		Element root = document.getDocumentElement();

		QueryDailyStatResponse queryDailyStatResponse = new QueryDailyStatResponse();

		if (root.getElementsByTagName("Status") != null
				&& root.getElementsByTagName("Status").getLength() > 0) {

			Element status = (Element) root.getElementsByTagName("Status").item(0);
			if (status != null) {
				XmlStatus xmlStatus = new XmlStatus();
				if (status.getElementsByTagName("Code") != null
						&& status.getElementsByTagName("Code").getLength() > 0) {
					// getTextContent joins all text beneath the element without trimming, so a
					// Code written as " 7 " is stored with its spaces.
					xmlStatus.mCode = status.getElementsByTagName("Code").item(0).getTextContent();
				}
				if (status.getElementsByTagName("Text") != null
						&& status.getElementsByTagName("Text").getLength() > 0) {
					xmlStatus.mText = status.getElementsByTagName("Text").item(0).getTextContent();
				}
				queryDailyStatResponse.setmStatus(xmlStatus);
			}

		}

		if (root.getElementsByTagName("transactionID") != null
				&& root.getElementsByTagName("transactionID").getLength() > 0) {
			queryDailyStatResponse.setTransactionID(root
					.getElementsByTagName("transactionID").item(0).getTextContent());
		}

		// The search covers all descendants, so if a nested Use_Org_Sum comes before any top-level
		// one in document order, the nested value is the one stored.
		if (root.getElementsByTagName("Use_Org_Sum") != null
				&& root.getElementsByTagName("Use_Org_Sum").getLength() > 0) {
			queryDailyStatResponse.setUse_Org_Sum(root
					.getElementsByTagName("Use_Org_Sum").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Use_Org_Amt") != null
				&& root.getElementsByTagName("Use_Org_Amt").getLength() > 0) {
			queryDailyStatResponse.setUse_Org_Amt(root
					.getElementsByTagName("Use_Org_Amt").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Count") != null
				&& root.getElementsByTagName("Count").getLength() > 0) {
			// Count stays a string and is never compared with the list: a Count of "3" alongside
			// two Stat elements still yields a list of size two.
			queryDailyStatResponse.setCount(root.getElementsByTagName("Count").item(0).getTextContent());
		}

		NodeList statList = root.getElementsByTagName("Stat");
		if (statList != null) {

			// Assigned before the loop, so zero Stat elements gives an empty list.
			queryDailyStatResponse.setStatList(new ArrayList<Stat>());
			for (int i = 0; i < statList.getLength(); i++) {
				Element statElement = (Element) statList.item(i);
				Stat stat = new Stat();

				if (statElement.getElementsByTagName("ProductName") != null
						&& statElement.getElementsByTagName("ProductName")
								.getLength() > 0) {
					stat.setProductName(statElement
							.getElementsByTagName("ProductName").item(0)
							.getTextContent());
				}
				// A Stat without one of its child tags leaves that setter uncalled, and the object
				// is still added.
				if (statElement.getElementsByTagName("Use_Time") != null
						&& statElement.getElementsByTagName("Use_Time")
								.getLength() > 0) {
					stat.setUse_Time(statElement.getElementsByTagName("Use_Time")
							.item(0).getTextContent());
				}
				if (statElement.getElementsByTagName("Use_Amt") != null
						&& statElement.getElementsByTagName("Use_Amt")
								.getLength() > 0) {
					stat.setUse_Amt(statElement.getElementsByTagName("Use_Amt")
							.item(0).getTextContent());
				}

				if (statElement.getElementsByTagName("TerminalValue") != null
						&& statElement.getElementsByTagName("TerminalValue")
								.getLength() > 0) {
					stat.setTerminalValue(statElement.getElementsByTagName("TerminalValue")
							.item(0).getTextContent());
				}

				queryDailyStatResponse.getStatList().add(stat);
			}
		}

		return queryDailyStatResponse;
	}
}
