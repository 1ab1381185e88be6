/*
 * Checked exception carrying just a message; callers must catch or declare it.
 */
package com.galvovex.barcode.validation;

public class ValidationException extends Exception {

	private static final long serialVersionUID = 8136744458017179380L;

	public ValidationException(String message) {
		super(message);
	}
}
