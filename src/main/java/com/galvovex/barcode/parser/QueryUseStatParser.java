/*
 * Turns an XML reply string into a QueryUseStatResponse by parsing it as DOM, with external
 * entities and DTDs disabled where the parser allows. Status Code and Text, TransactionID and
 * Count are copied as text from the first matching element under the root. Each Use_Stat element
 * becomes a UseStat holding its Type, TerinalValue, ProductName, Use_Org_Sum and Use_Org_Amt.
 * These are gathered into a new list in document order.
 */
package com.galvovex.barcode.parser;

import com.project.core.http.entity.QueryUseStatResponse;
import com.project.core.http.entity.UseStat;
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

public class QueryUseStatParser {

	public static final String CHARSET_NAME = "UTF-8";

	public QueryUseStatParser() {
	}

	public QueryUseStatResponse parseUseStatResponse(String mesage)
			throws ParserConfigurationException, SAXException, IOException {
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

		QueryUseStatResponse queryUseStatResponse = new QueryUseStatResponse();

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
				queryUseStatResponse.setmStatus(xmlStatus);
			}

		}

		// this response spells the tag with a capital T
		if (root.getElementsByTagName("TransactionID") != null
				&& root.getElementsByTagName("TransactionID").getLength() > 0) {
			// Matching is case-sensitive, so a lowercase transactionID in this reply is not read
			// and the ID stays unset.
			queryUseStatResponse.setTransactionID(
					root.getElementsByTagName("TransactionID").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Count") != null
				&& root.getElementsByTagName("Count").getLength() > 0) {
			// Count is kept as text; it does not limit or check how many Use_Stat elements are
			// read.
			queryUseStatResponse.setCount(root.getElementsByTagName("Count").item(0).getTextContent());
		}

		// Zero Use_Stat elements still produce an empty list, because the list is assigned before
		// the loop runs.
		NodeList statList = root.getElementsByTagName("Use_Stat");
		if (statList != null) {

			queryUseStatResponse.setUseStatList(new ArrayList<UseStat>());
			for (int i = 0; i < statList.getLength(); i++) {
				Element statElement = (Element) statList.item(i);
				UseStat useStat = new UseStat();

				if (statElement.getElementsByTagName("Type") != null
						&& statElement.getElementsByTagName("Type").getLength() > 0) {
					useStat.setType(
							statElement.getElementsByTagName("Type").item(0).getTextContent());
				}

				// Only elements named exactly TerinalValue are read. An element with any other
				// spelling is ignored, and the setter is not called.
				if (statElement.getElementsByTagName("TerinalValue") != null
						&& statElement.getElementsByTagName("TerinalValue")
								.getLength() > 0) {
					useStat.setTerinalValue(statElement.getElementsByTagName("TerinalValue")
							.item(0).getTextContent());
				}
				if (statElement.getElementsByTagName("ProductName") != null
						&& statElement.getElementsByTagName("ProductName")
								.getLength() > 0) {
					useStat.setProductName(statElement.getElementsByTagName("ProductName")
							.item(0).getTextContent());
				}
				// Use_Org_Sum and Use_Org_Amt are read only from inside each Use_Stat. Copies of
				// these tags placed directly under the root are not stored anywhere by this
				// parser.
				if (statElement.getElementsByTagName("Use_Org_Sum") != null
						&& statElement.getElementsByTagName("Use_Org_Sum")
								.getLength() > 0) {
					useStat.setUse_Org_Sum(statElement.getElementsByTagName("Use_Org_Sum")
							.item(0).getTextContent());
				}
				if (statElement.getElementsByTagName("Use_Org_Amt") != null
						&& statElement.getElementsByTagName("Use_Org_Amt")
								.getLength() > 0) {
					useStat.setUse_Org_Amt(statElement.getElementsByTagName("Use_Org_Amt")
							.item(0).getTextContent());
				}

				// Each Use_Stat is added even when some of its tags are missing, so the list
				// length always equals the number of Use_Stat elements found.
				queryUseStatResponse.getUseStatList().add(useStat);
			}
		}

		return queryUseStatResponse;
	}
}
