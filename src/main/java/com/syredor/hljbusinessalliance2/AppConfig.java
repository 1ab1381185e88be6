/*
 * Holds a single compile-time switch, debugEnabled, which is always true.
 */
package com.syredor.hljbusinessalliance2;

public final class AppConfig {

    public static final boolean debugEnabled = true;

}
