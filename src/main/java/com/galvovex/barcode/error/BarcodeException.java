/*
 * Checked exception with a message only; callers must catch or declare it.
 */
package com.galvovex.barcode.error;

public class BarcodeException extends Exception {

	private static final long serialVersionUID = 9199642104820530989L;

	public BarcodeException(String message) {
		super(message);
	}
}
