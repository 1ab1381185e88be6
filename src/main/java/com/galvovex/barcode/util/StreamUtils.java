/*
 * Copies streams into memory in 4096-byte chunks and converts between streams, byte arrays and
 * strings, using UTF-8 unless a charset is named. None of the methods close the stream they read,
 * so that stays with the caller.
 */
package com.galvovex.barcode.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    static final int BUFFER_SIZE = 4096;

    public static String readStreamAsString(InputStream in) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[BUFFER_SIZE];
        while (true) {
            int read = in.read(b, 0, BUFFER_SIZE);
            // Decoding happens once after all bytes are collected, so a multi-byte character split
            // across two chunks still decodes correctly. An empty stream gives an empty string.
            if (read == -1) {
                return new String(bo.toByteArray(), "UTF-8");
            }
            bo.write(b, 0, read);
        }
    }

    public static String readStreamAsStringWithCharset(InputStream in, String charsetName) throws Exception {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[BUFFER_SIZE];
        while (true) {
            int read = in.read(b, 0, BUFFER_SIZE);
            if (read == -1) {
                return new String(bo.toByteArray(), charsetName);
            }
            bo.write(b, 0, read);
        }
    }

    /**
     * Encodes as UTF-8, matching readStreamAsString, so the two round-trip.
     */
    public static InputStream stringToStream(String in) throws Exception {
        return new ByteArrayInputStream(in.getBytes("UTF-8"));
    }

    public static byte[] readStreamToBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[BUFFER_SIZE];
        while (true) {
            int read = in.read(b, 0, BUFFER_SIZE);
            if (read == -1) {
                return bo.toByteArray();
            }
            bo.write(b, 0, read);
        }
    }

    public static InputStream bytesToStream(byte[] in) throws Exception {
        return new ByteArrayInputStream(in);
    }

    /**
     * Equal to decoding the array as UTF-8, done through a stream copy.
     */
    public static String bytesToString(byte[] in) throws Exception {
        return readStreamAsString(bytesToStream(in));
    }
}
