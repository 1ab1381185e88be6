/*
 * Static facade that uses "HttpLog" as the logcat tag for every message and forwards to
 * BaseLogger's level methods, passing the caller's tag as the bracketed label. Calling only these
 * static methods never constructs a BaseLogger, so file output depends on an instance being
 * created elsewhere.
 */
package com.project.core.http.support;

public class HttpLog extends BaseLogger {

    /**
     * Filter logcat by this value to see all of these messages; each caller's own tag appears in
     * brackets inside the message text.
     */
    private static final String TAG = "HttpLog";

    /**
     * Goes through writeFileLog, so no level threshold applies and only fileLogDisabled and
     * debugMode decide where the text ends up.
     */
    public static final void logToFile(String log) {
        writeFileLog(TAG, log);
    }

    public static final void verbose(String tag, String log) {
        logVerbose(TAG, tag, log);
    }

    public static final void verbose(String tag, String log, Throwable tn) {
        logVerbose(TAG, tag, log);
    }

    public static final void debug(String tag, String log) {
        logDebug(TAG, tag, log);
    }

    public static final void debug(String tag, String log, Throwable tn) {
        logDebug(TAG, tag, log, tn);
    }

    public static final void error(String tag, String log) {
        logError(TAG, tag, log);
    }

    public static void error(String tag, String log, Throwable tn) {
        logError(TAG, tag, log, tn);
    }

    public static final void info(String tag, String log) {
        logInfo(TAG, tag, log);
    }

    public static final void info(String tag, String log, Throwable tn) {
        logInfo(TAG, tag, log, tn);
    }

    public static final void warn(String tag, String log) {
        logWarn(TAG, tag, log);
    }

    public static final void warn(String tag, String log, Throwable tn) {
        logWarn(TAG, tag, log, tn);
    }

}
