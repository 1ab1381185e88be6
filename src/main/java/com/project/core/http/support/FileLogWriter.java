/*
 * Lazily created singleton that appends timestamped lines to a file in external storage through a
 * RandomAccessFile opened in rws mode, so content and metadata are written synchronously on each
 * write. getInstance creates it, writeLine appends only once both the instance and its writer
 * exist, and close releases the writer. Any failure to open leaves writer null, which turns
 * writeLine into a no-op.
 */
package com.project.core.http.support;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

class FileLogWriter {

    private static FileLogWriter instance = null;
    private final File logFile;
    private RandomAccessFile writer;

    public FileLogWriter() {
        File externalStorage = Environment.getExternalStorageDirectory();
        logFile = new File(externalStorage.getPath() + "");
        if (LogConfig.fileLogDisabled) {
            // nop
        } else {
            try {
                writer = new RandomAccessFile(logFile, "rws");
                // Seeking to the current length makes later writes append instead of overwriting,
                // and the newline separates new output from what the file already holds.
                writer.seek(writer.length());
                writer.write("\n".getBytes());
            } catch (Exception e) {
                writer = null;
            }
        }

    }

    /**
     * Closes only the writer; instance and its writer reference are left in place.
     */
    public static void close() {
        if (instance != null && instance.writer != null) {
            try {
                instance.writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the writer on the first call and returns that same instance on every later call.
     */
    public static FileLogWriter getInstance() {
        if (instance == null) {
            instance = new FileLogWriter();
        }
        return instance;
    }

    public static void writeLine(String logStr) {
        if (LogConfig.fileLogDisabled) {
            // nop
        } else if (instance != null && instance.writer != null && logStr != null) {
            try {
                // The pattern gives the date and the time to the millisecond, followed by a
                // trailing space; two more spaces then separate it from the message.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS ", Locale.CHINA);
                Date date = new Date(System.currentTimeMillis());
                String timeStr = sdf.format(date);
                // getBytes uses the platform default charset, so non-ASCII messages are stored in
                // that encoding.
                instance.writer.write((timeStr + "  " + logStr + "\n").getBytes());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
