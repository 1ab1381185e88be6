/*
 * Twelve plain constants with no fields. Their declared order fixes each ordinal.
 */
package com.syderix.scanner.sdk.core.common.util;

public enum ContentType {
	URL,
	CARD,
	SMS,
	MAIL,
	TXT,
	TEL,
	MEBKM,
	WEBSITE,
	NONE,
	GOODS,
	BOOK,
	VIDEO
}
