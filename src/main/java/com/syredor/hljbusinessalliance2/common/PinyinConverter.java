package com.syredor.hljbusinessalliance2.common;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class PinyinConverter {

	private static PinyinConverter instance;
	private Transliterator transliterator;

	private PinyinConverter() {
		transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
	}

	public static PinyinConverter getInstance() {
		if (instance == null) {
			instance = new PinyinConverter();
		}
		return instance;
	}

	/**
	 * 返回拼音，音节之间不留空格
	 */
	public String getPinyin(String chs) {
		return transliterator.transliterate(chs).replaceAll("\\s", "");
	}
}
