package com.project.core.http;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import org.apache.http.Header;
import org.apache.http.HeaderIterator;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

import com.project.core.http.support.HttpLog;

/**
 * Writes a response body into one file, and can resume it at the offset given by the Content-Range
 * header. rangeStart and totalLength keep their values across calls on the same instance.
 */
public abstract class FileResponseHandler extends BaseResponseHandler {
    private static final String LOG_TAG = "FileAsyncHttpResponseHandler";

    private File file;
    private long rangeStart = 0l;
    private long totalLength = 0l;
    private boolean cancelled = false;
    private IOException downloadError = null;


    /**
     * Stores the response in a temporary file in the cache directory
     *
     * @param context Context whose cache directory holds the file
     */
    public FileResponseHandler(Context context) {
        // createTempFile returns null if the file cannot be created, so the handler can end up
        // with no file here.
        this.file = createTempFile(context);
    }

    /**
     * Stores the response in the passed file
     *
     * @param file File to store response within
     */
    public FileResponseHandler(File file) {
        // assert only runs when assertions are enabled, so a null file is not rejected otherwise.
        assert (file != null);
        this.file = file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * Attempts to delete file with stored response
     *
     * @return false if file does not exist or could not be deleted, true
     * otherwise
     */
    public boolean deleteFile() {
        // Returns false without touching the disk when no file is set.
        return (getFile() != null && getFile().delete());
    }

    /**
     * Used when there is no file to be used when calling constructor
     *
     * @param context Context to create file in
     * @return temporary file or null if creation failed
     */
    protected File createTempFile(Context context) {
        assert (context != null);

        File file = null;
        try {
            file = File.createTempFile("temp_", "_handled", context.getCacheDir());
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Cannot create temporary file", t);
        }
        return file;
    }

    /**
     * Retrieves handled file for response
     *
     * @return Target file to handle response
     */
    protected File getFile() {
        // Again only checked when assertions are enabled, so callers may receive null.
        assert (file != null);

        return this.file;
    }

    @Override
    public final void onFailure(final String url, final int statusCode, final Header[] headers,
                                final byte[] responseBody, final Throwable error) {
        // responseBody is dropped because the body already lives in the file.
        onFileFailure(url, statusCode, headers, error, getFile());
    }

    @Override
    public void onFinish(String url) {
        onFileComplete(url, getFile());
    }

    @Override
    public final void onSuccess(String url, int statusCode, Header[] headers, byte[] responseBody, String json) {
        onFileSuccess(url, statusCode, headers, getFile());
    }

    @Override
    public void handleResponse(final String url, HttpResponse response, String json) throws IOException, NotEnoughSpaceException {
        // Don't read the entity if we're interrupted
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        StatusLine status = response.getStatusLine();

        // Takes the first Content-Range header that has a "/". For "Content-Range: bytes
        // 100-999/1000", rangeStart becomes 100 and totalLength becomes 1000.
        HeaderIterator it = response.headerIterator("Content-Range");
        if (it != null) {
            HttpLog.debug("CachedMusic", "ttt:----" + it.toString());

            while (it.hasNext()) {
                Header header = it.nextHeader();
                // toString() includes the header name, so "bytes" is found after the name and the
                // unit is cut off.
                String rangeString = header.toString();
                rangeString = new String(rangeString);
                int startOffset = rangeString.indexOf("bytes");
                if (startOffset > 0) {
                    rangeString = rangeString.substring(startOffset + "bytes ".length());
                }
                HttpLog.debug("CachedMusic", "ttt:----" + rangeString);

                if (rangeString != null) {
                    int splitOffset = rangeString.lastIndexOf('/');
                    if (splitOffset > 0) {
                        String offset = rangeString.substring(0, splitOffset);
                        if (!TextUtils.isEmpty(offset)) {
                            HttpLog.debug("CachedMusic", "ttt:----" + offset);

                            int pos = offset.indexOf('-');
                            if (pos > 0) {
                                // offset is a prefix of rangeString, so cutting rangeString at pos
                                // gives the same start value.
                                offset = rangeString.substring(0, pos);
                                HttpLog.debug("CachedMusic", "ttt444:----" + offset);
                                rangeStart = Long.parseLong(offset);
                            }
                        }
                        // totalLength is the full resource size after the "/", not the size of
                        // this part.
                        totalLength = Long.parseLong(rangeString.substring(splitOffset + 1));
                        break;
                    }
                }
            }
        } else {
            HttpLog.error("CachedMusic", "there is no content-Range");
        }

        // Space is checked only for a fresh download (rangeStart 0). It asks for the full size
        // plus 2 MiB: a total of 1000 bytes needs 2,098,152 free bytes.
        if (rangeStart == 0 && !hasEnoughSpace(totalLength + 1024 * 1024 * 2)) {
            throw new NotEnoughSpaceException("No enougth space");
        }
        // Don't read the entity if we're interrupted
        if (Thread.currentThread().isInterrupted()) {
            return;
        }

        if (status.getStatusCode() >= 300) {
            sendFailureMessage(url, status.getStatusCode(), response.getAllHeaders(), null, new HttpResponseException(status.getStatusCode(), status.getReasonPhrase()));
        } else {
            // Stream the file
            downloadEntity(url, response.getEntity());
            // A cancelled stream still returns normally, so this flag decides between the cancel
            // callback and success.
            if (downloadError != null) {
                sendFailureMessage(url, status.getStatusCode(), response.getAllHeaders(), null, downloadError);
            } else if (cancelled) {
                HttpLog.error("cancel", "send intertupt msg");
                onCancelled(url);
            } else {
                sendSuccessMessage(url, status.getStatusCode(), response.getAllHeaders(), null, json);
            }
        }
    }

    // pre-allocates an empty file of a given size:
    private void preallocateFile(long size, File file) throws Exception {
        if (size <= 0) {
            return;
        }
        byte zeros[] = new byte[2048];
        long fileLength = size;
        RandomAccessFile rafile = null;

        try {
            rafile = new RandomAccessFile(file, "rw");
            do {
                int sz = 0;
                if (fileLength > zeros.length) {
                    sz = zeros.length;
                } else {
                    sz = (int) fileLength;
                }
                rafile.write(zeros, 0, sz);
                fileLength -= zeros.length;
            } while (fileLength > 0);
        } catch (Exception e) {
            throw e;
        } finally {
            if (rafile != null) {
                try {
                    rafile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Checks whether external storage has at least the given number of free bytes
     */
    public boolean hasEnoughSpace(long needSize) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        StatFs stat = new StatFs(path);
        long lAvailableBlocks;
        long lBlockSize;
        long lTotalBlocks;
        lTotalBlocks = (long) stat.getBlockCount();
        lAvailableBlocks = (long) stat.getAvailableBlocks();
        lBlockSize = (long) stat.getBlockSize();

        // Example: 4096-byte blocks with 1000 available give 4,096,000 bytes.
        long free_memory = lBlockSize * lAvailableBlocks;
        if (free_memory >= needSize) {
            return true;
        }
        return false;
    }

    @Override
    protected byte[] downloadEntity(String url, HttpEntity entity) {
        // Counts only the bytes of this response. rangeStart is added when progress is reported.
        int current = 0;
        downloadError = null;
        if (entity != null) {
            InputStream instream = null;
            RandomAccessFile out = null;

            try {
                instream = entity.getContent();
                // "rws" writes content and metadata through to the device on every write, so a
                // partial file keeps what was received.
                out = new RandomAccessFile(getFile(), "rws");
                if (rangeStart != 0) {
                    // Resumes writing at the server's start offset instead of overwriting from
                    // byte 0.
                    out.seek(rangeStart);
                }
                byte[] buffer = new byte[24 * 1024];
                int readLen = 0;
                while ((readLen = instream.read(buffer)) >= 0) {
                    current += readLen;
                    try {
                        out.write(buffer, 0, readLen);
                    } catch (IOException e) {
                        HttpLog.error("down", "out.write(buffer, 0,exception ");
                        throw e;
                    }

                    onProgress(url, (int) (current + rangeStart), (int) totalLength);
                    // Cancel is polled once per 24 KiB chunk, after that chunk is written and
                    // reported.
                    if (cancelled) {
                        HttpLog.error("cancel", "user cancel down request");
                        break;
                    }
                }
            } catch (IOException io) {
                HttpLog.error("down", "IOException   " + io.getMessage());
                io.printStackTrace();
                downloadError = io;
            }
            if (instream != null) {
                try {
                    instream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        // Always null, since the data goes to the file rather than into memory.
        return null;
    }

    /**
     * Method to be overriden by receiver of the response
     *
     * @param statusCode http response status line
     * @param headers    response headers if any
     * @param file       File in which the response is stored
     */
    public abstract void onFileSuccess(String url, int statusCode, Header[] headers, File file);

    /**
     * Method to be overriden by recevier of the response
     *
     * @param statusCode http resosnse status line
     * @param headers    response headers if any
     * @param throwable  returned throwable
     * @param file       File in which the response is stored
     */
    public abstract void onFileFailure(String url, int statusCode, Header[] headers, Throwable throwable, File file);

    /**
     * Method to be overriden by receiver of the response
     *
     * @param file File in which the response is stored
     */
    public abstract void onFileComplete(String url, File file);

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

}
