/*
 * Global mutable logging switches that BaseLogger and FileLogWriter read on every call.
 */
package com.project.core.http.support;

public class LogConfig {
    // Levels: 1 error, 2 warn, 3 debug, 4 info, 5 verbose; a higher value logs more.
    public static int logcatLevel = 6;
    public static boolean debugMode = false;
    public static int fileLogLevel = 6;
    /**
     * While true, the file branches and the file writer both stay inactive.
     */
    public static boolean fileLogDisabled = true;
}
