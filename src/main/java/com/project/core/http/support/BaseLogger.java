/*
 * Routes log messages either to Android logcat or to a file through FileLogWriter, based on the
 * static levels and switches in LogConfig. Each level method tests logcatLevel first and falls
 * back to the file only when that test fails, so a message reaches at most one sink. Constructing
 * an instance opens the file writer when file logging is on; the static methods never open it.
 */
package com.project.core.http.support;

import android.util.Log;

public class BaseLogger {

    /**
     * Creating an instance, including one of a subclass, is what sets up FileLogWriter's
     * singleton; without one, writeLine finds no instance and drops every line.
     */
    public BaseLogger() {
        super();
        if (LogConfig.fileLogDisabled) {
            // nop
        } else {
            FileLogWriter.getInstance();
        }
    }

    /**
     * With file logging off, the text goes to logcat as an error only in debug mode and is
     * otherwise dropped; with it on, it is written to the file at any level.
     */
    protected static final void writeFileLog(String log, String logStr) {
        if (LogConfig.fileLogDisabled) {
            if (LogConfig.debugMode) {
                Log.e(log, " [Filelog] " + logStr);
            }
        } else {
            FileLogWriter.writeLine(logStr);
        }
    }

    /**
     * Verbose needs level 5. With LogConfig's initial logcatLevel of 6 every level passes its
     * first test, so the file branches are reached only after logcatLevel is lowered.
     */
    protected static final void logVerbose(String tag, String log, String msg) {
        if (LogConfig.logcatLevel >= 5) {
            Log.v(tag, "[" + log + "]" + msg);
        } else if (LogConfig.fileLogLevel >= 5) {
            FileLogWriter.writeLine("  v   " + msg);
        }
    }

    protected static final void logVerbose(String tag, String log, String msg, Throwable tn) {
        if (LogConfig.logcatLevel >= 5) {
            Log.v(tag, "[" + log + "]" + msg, tn);
        } else if (LogConfig.fileLogLevel >= 5) {
            FileLogWriter.writeLine("  v   " + msg + "\n" + tn.toString());
        }
    }

    protected static final void logInfo(String tag, String log, String msg) {
        if (LogConfig.logcatLevel >= 4) {
            Log.i(tag, "[" + log + "]" + msg);
        } else if (LogConfig.fileLogLevel >= 4) {
            FileLogWriter.writeLine("  i   " + msg);
        }
    }

    protected static final void logInfo(String tag, String log, String msg, Throwable tn) {
        if (LogConfig.logcatLevel >= 4) {
            Log.i(tag, "[" + log + "]" + msg, tn);
        } else if (LogConfig.fileLogLevel >= 4) {
            FileLogWriter.writeLine("  i   " + msg + "\n" + tn.toString());
        }
    }

    /**
     * From debug down, a null msg skips logcat and falls through to the file branch: with
     * fileLogLevel 6 and file logging on, the file gets the line "  d   null".
     */
    protected static final void logDebug(String tag, String log, String msg) {
        if (LogConfig.logcatLevel >= 3 && msg != null) {
            Log.d(tag, "[" + log + "]" + msg);
        } else if (LogConfig.fileLogLevel >= 3) {
            FileLogWriter.writeLine("  d   " + msg);
        }
    }

    /**
     * On the file path tn must not be null, because its toString is called; the logcat path hands
     * it to Log unchanged.
     */
    protected static final void logDebug(String tag, String log, String msg, Throwable tn) {
        if (LogConfig.logcatLevel >= 3 && msg != null) {
            Log.d(tag, "[" + log + "]" + msg, tn);
        } else if (LogConfig.fileLogLevel >= 3) {
            FileLogWriter.writeLine("  d   " + msg + "\n" + tn.toString());
        }
    }

    protected static final void logWarn(String tag, String log, String msg) {
        if (LogConfig.logcatLevel >= 2 && msg != null) {
            Log.w(tag, "[" + log + "]" + msg);
        } else if (LogConfig.fileLogLevel >= 2) {
            FileLogWriter.writeLine("  w   " + msg);
        }
    }

    protected static final void logWarn(String tag, String log, String msg, Throwable tn) {
        if (LogConfig.logcatLevel >= 2 && msg != null) {
            Log.w(tag, "[" + log + "]" + msg, tn);
        } else if (LogConfig.fileLogLevel >= 2) {
            FileLogWriter.writeLine("  w   " + msg + "\n" + tn.toString());
        }
    }

    /**
     * Error uses the lowest threshold, 1, so setting both levels to 0 silences even errors.
     */
    protected static final void logError(String tag, String log, String msg) {
        if (LogConfig.logcatLevel >= 1 && msg != null) {
            Log.e(tag, "[" + log + "]" + msg);
        } else if (LogConfig.fileLogLevel >= 1) {
            FileLogWriter.writeLine("  e   " + msg);
        }
    }

    protected static final void logError(String tag, String log, String msg, Throwable tn) {
        if (LogConfig.logcatLevel >= 1 && msg != null) {
            Log.e(tag, "[" + log + "]" + msg, tn);
        } else if (LogConfig.fileLogLevel >= 1) {
            FileLogWriter.writeLine("  e   " + msg + "\n" + tn.toString());}
    }
}
