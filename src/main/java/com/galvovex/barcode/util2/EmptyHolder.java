/*
 * An empty public class with no fields, no methods and only the default constructor.
 */
package com.galvovex.barcode.util2;

public class EmptyHolder {
}
