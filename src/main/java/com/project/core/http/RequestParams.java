package com.project.core.http;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;

import com.project.core.http.entity.SerializableEntityInterface;

/**
 * 请求参数：有序的键值表和生成请求体的xml实体
 *
 */
public class RequestParams {

	private static final String ENCODING = "UTF-8";

	/**
	 * Values for the xml entity (or the query string); insertion order is kept.
	 */
	private final Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private SerializableEntityInterface xmlEntity;

	public RequestParams() {
	}

	/**
	 * Keys and values alternate: key1, value1, key2, value2 ...
	 */
	public RequestParams(String... keysAndValues) {
		for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
			put(keysAndValues[i], keysAndValues[i + 1]);
		}
	}

	public void put(String key, String value) {
		urlParams.put(key, value);
	}

	public void setXmlEntity(SerializableEntityInterface xmlEntity) {
		this.xmlEntity = xmlEntity;
	}

	/**
	 * 请求体：有xml实体时为其生成的xml文本，否则为表单编码的键值
	 */
	public HttpEntity getEntity() throws UnsupportedEncodingException {
		if (xmlEntity != null) {
			StringEntity entity = new StringEntity(xmlEntity.getSerializableString(urlParams), ENCODING);
			entity.setContentType("text/xml; charset=" + ENCODING);
			return entity;
		}
		return new UrlEncodedFormEntity(getParamsList(), ENCODING);
	}

	public String getParamString() {
		return URLEncodedUtils.format(getParamsList(), ENCODING);
	}

	private List<NameValuePair> getParamsList() {
		List<NameValuePair> list = new ArrayList<NameValuePair>();
		for (Map.Entry<String, String> entry : urlParams.entrySet()) {
			list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
		}
		return list;
	}

}
