/*
 * Shared mutable network settings: connect and read timeouts of 40000 with no unit stated here,
 * two retry values and six port numbers, all read as static fields.
 */
package com.project.core.http.support;

public class NetConfig {

    public static int connectTimeout = 40000;
    public static int readTimeout = 40000;
    public static int maxRetry = 10;
    public static int retryCount = 3;

    public static int primaryPort = 50088;
    public static int secondaryPort = 50089;
    public static int tertiaryPort = 50090;
    public static int quaternaryPort = 50091;
    public static int alternatePort = 50188;
    public static int backupPort = 60091;
}
