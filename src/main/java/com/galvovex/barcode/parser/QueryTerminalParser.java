/*
 * Turns an XML reply string into a QueryTerminalResponse by parsing it as DOM, with external
 * entities and DTDs disabled where the parser supports it. Status Code and Text, transactionID and
 * Count are copied as text from the first element of each name anywhere below the root. Each
 * Terminal element becomes a TerminalBean holding its TerminalNum and TerminalValue, collected
 * into a new list in document order.
 */
package com.galvovex.barcode.parser;

import com.project.core.http.entity.QueryTerminalResponse;
import com.project.core.http.entity.TerminalBean;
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

public class QueryTerminalParser {

	public static final String CHARSET_NAME = "UTF-8";

	public QueryTerminalParser() {
	}

	public QueryTerminalResponse parseTerminalResponse(String mesage)
			throws ParserConfigurationException, SAXException, IOException {
		ByteArrayInputStream inputStream = new ByteArrayInputStream(mesage.getBytes(CHARSET_NAME));

		// A new factory per call means no parser configuration or state carries over from an
		// earlier call.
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

		QueryTerminalResponse queryTerminalResponse = new QueryTerminalResponse();

		// The Status lookup runs up to three times on the same name; each run searches the whole
		// tree beneath the root.
		if (root.getElementsByTagName("Status") != null
				&& root.getElementsByTagName("Status").getLength() > 0) {

			Element status = (Element) root.getElementsByTagName("Status").item(0);
			if (status != null) {
				XmlStatus xmlStatus = new XmlStatus();
				if (status.getElementsByTagName("Code") != null
						&& status.getElementsByTagName("Code").getLength() > 0) {
					xmlStatus.mCode = status.getElementsByTagName("Code").item(0)
							.getTextContent();
				}
				if (status.getElementsByTagName("Text") != null
						&& status.getElementsByTagName("Text").getLength() > 0) {
					xmlStatus.mText = status.getElementsByTagName("Text").item(0)
							.getTextContent();
				}
				queryTerminalResponse.setmStatus(xmlStatus);
			}

		}

		// Tag matching is case-sensitive, so only an element named exactly transactionID is read;
		// a TransactionID element would leave the value unset.
		if (root.getElementsByTagName("transactionID") != null
				&& root.getElementsByTagName("transactionID").getLength() > 0) {
			queryTerminalResponse.setTransactionID(
					root.getElementsByTagName("transactionID").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Count") != null
				&& root.getElementsByTagName("Count").getLength() > 0) {
			queryTerminalResponse
					.setCount(root.getElementsByTagName("Count").item(0).getTextContent());
		}

		NodeList statList = root.getElementsByTagName("Terminal");
		if (statList != null) {

			queryTerminalResponse.setTerminals(new ArrayList<TerminalBean>());
			for (int i = 0; i < statList.getLength(); i++) {
				Element statElement = (Element) statList.item(i);
				TerminalBean terminalBean = new TerminalBean();

				// A Terminal lacking TerminalNum or TerminalValue is still added, with that setter
				// never called.
				if (statElement.getElementsByTagName("TerminalNum") != null
						&& statElement.getElementsByTagName("TerminalNum")
								.getLength() > 0) {
					terminalBean.setTerminalNum(statElement
							.getElementsByTagName("TerminalNum").item(0)
							.getTextContent());
				}
				if (statElement.getElementsByTagName("TerminalValue") != null
						&& statElement.getElementsByTagName("TerminalValue")
								.getLength() > 0) {
					terminalBean.setTerminalValue(statElement
							.getElementsByTagName("TerminalValue").item(0)
							.getTextContent());
				}

				// Two Terminal elements in the reply yield two TerminalBean objects, at indexes 0
				// and 1 in the order they appear.
				queryTerminalResponse.getTerminals().add(terminalBean);
			}
		}

		return queryTerminalResponse;
	}
}
