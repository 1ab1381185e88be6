/*
 * Turns an XML reply string into a QueryProductResponse, parsing it as DOM with external entity
 * and DTD loading disabled where the parser permits. Status Code and Text, transactionID and Count
 * are taken as text from the first element of each name found under the root. Each Product element
 * becomes a Product holding its ProductName and ProductID, and these fill a fresh list in document
 * order.
 */
package com.galvovex.barcode.parser;

import com.project.core.http.entity.Product;
import com.project.core.http.entity.QueryProductResponse;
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

public class QueryProductParser {
	public static final String CHARSET_NAME = "UTF-8";

	public QueryProductParser() {
	}

	public QueryProductResponse parseProductResponse(String mesage)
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

		// Fields whose tags are absent are never set on this object, so the caller sees whatever
		// the response object starts with.
		QueryProductResponse queryProductResponse = new QueryProductResponse();

		if (root.getElementsByTagName("Status") != null
				&& root.getElementsByTagName("Status").getLength() > 0) {

			Element status = (Element) root.getElementsByTagName("Status").item(0);
			if (status != null) {
				XmlStatus xmlStatus = new XmlStatus();
				if (status.getElementsByTagName("Code") != null
						&& status.getElementsByTagName("Code").getLength() > 0) {
					// When Status has no Code child, mCode is left untouched while the XmlStatus
					// is still attached to the response.
					xmlStatus.mCode = status.getElementsByTagName("Code").item(0).getTextContent();
				}
				if (status.getElementsByTagName("Text") != null
						&& status.getElementsByTagName("Text").getLength() > 0) {
					xmlStatus.mText = status.getElementsByTagName("Text").item(0).getTextContent();
				}
				queryProductResponse.setmStatus(xmlStatus);
			}

		}

		if (root.getElementsByTagName("transactionID") != null
				&& root.getElementsByTagName("transactionID").getLength() > 0) {
			queryProductResponse
					.setTransactionID(root.getElementsByTagName("transactionID").item(0).getTextContent());
		}

		if (root.getElementsByTagName("Count") != null
				&& root.getElementsByTagName("Count").getLength() > 0) {
			queryProductResponse.setCount(root.getElementsByTagName("Count").item(0).getTextContent());
		}

		// Every Product element under the root is matched, including any nested inside another
		// Product, and each produces its own entry.
		NodeList statList = root.getElementsByTagName("Product");
		if (statList != null) {

			queryProductResponse.setProduct(new ArrayList<Product>());
			for (int i = 0; i < statList.getLength(); i++) {
				// Cast is sound because getElementsByTagName returns only element nodes.
				Element statElement = (Element) statList.item(i);
				Product product = new Product();

				if (statElement.getElementsByTagName("ProductName") != null
						&& statElement.getElementsByTagName("ProductName")
								.getLength() > 0) {
					product.setProductName(statElement
							.getElementsByTagName("ProductName").item(0)
							.getTextContent());
				}
				if (statElement.getElementsByTagName("ProductID") != null
						&& statElement.getElementsByTagName("ProductID")
								.getLength() > 0) {
					product.setProductID(statElement.getElementsByTagName("ProductID")
							.item(0).getTextContent());
				}

				// Entries keep document order: a reply with Product elements A then B gives a list
				// of A at index 0 and B at index 1.
				queryProductResponse.getProduct().add(product);
			}
		}

		return queryProductResponse;
	}
}
