package com.project.core.http.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * 把xml响应解析成Node树，再按实体类的公有字段填充对象。
 * 字段名取@XMLAnnotation.node()，没有注解时取字段名；String字段isAttr为true时先读当前节点的属性，
 * 没有该属性再读同名子节点的文本；List字段收集所有同名子节点；其它类型取第一个同名子节点递归填充。
 */
public class XMLParser {

	private final Node root;

	public XMLParser(byte[] data) throws ParserConfigurationException, SAXException, IOException {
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
		root = toNode(db.parse(new ByteArrayInputStream(data)).getDocumentElement());
	}

	public Object getObject(Class<?> cla) throws ParserConfigurationException, SAXException, IOException {
		try {
			return fill(cla, root);
		} catch (ReflectiveOperationException e) {
			throw new SAXException(e);
		}
	}

	private static Node toNode(Element element) {
		Node node = new Node();
		node.setmKey(element.getTagName());
		List<Node> attrs = new ArrayList<Node>();
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++) {
			Node attr = new Node();
			attr.setmKey(attributes.item(i).getNodeName());
			attr.setmValue(attributes.item(i).getNodeValue());
			attrs.add(attr);
		}
		List<Node> children = new ArrayList<Node>();
		StringBuilder text = new StringBuilder();
		NodeList childNodes = element.getChildNodes();
		for (int i = 0; i < childNodes.getLength(); i++) {
			org.w3c.dom.Node child = childNodes.item(i);
			if (child.getNodeType() == org.w3c.dom.Node.ELEMENT_NODE) {
				children.add(toNode((Element) child));
			} else if (child.getNodeType() == org.w3c.dom.Node.TEXT_NODE
					|| child.getNodeType() == org.w3c.dom.Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		node.setmAttrs(attrs);
		node.setmChildren(children);
		node.setmValue(text.toString());
		return node;
	}

	private static Node find(List<Node> nodes, String key) {
		for (Node node : nodes) {
			if (key.equals(node.getmKey())) {
				return node;
			}
		}
		return null;
	}

	private static Object fill(Class<?> cla, Node node) throws ReflectiveOperationException {
		Object obj = cla.newInstance();
		for (Field field : cla.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
				continue;
			}
			XMLAnnotation annotation = field.getAnnotation(XMLAnnotation.class);
			String key = (annotation != null) ? annotation.node() : field.getName();
			Class<?> type = field.getType();
			if (type == String.class) {
				Node value = (annotation != null && annotation.isAttr()) ? find(node.getmAttrs(), key) : null;
				if (value == null) {
					value = find(node.getmChildren(), key);
				}
				if (value != null) {
					field.set(obj, value.getmValue());
				}
			} else if (List.class.isAssignableFrom(type)) {
				// ArrayList, so the result can travel as a Serializable extra
				Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
				List<Object> list = new ArrayList<Object>();
				for (Node child : node.getmChildren()) {
					if (key.equals(child.getmKey())) {
						list.add((itemType == String.class) ? child.getmValue() : fill(itemType, child));
					}
				}
				field.set(obj, list);
			} else {
				Node child = find(node.getmChildren(), key);
				if (child != null) {
					field.set(obj, fill(type, child));
				}
			}
		}
		return obj;
	}

}
