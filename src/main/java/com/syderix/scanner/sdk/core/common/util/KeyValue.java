/*
 * Mutable pair of public strings. Both fields are null until assigned.
 */
package com.syderix.scanner.sdk.core.common.util;

public class KeyValue {
    public String key;
    public String value;
}
