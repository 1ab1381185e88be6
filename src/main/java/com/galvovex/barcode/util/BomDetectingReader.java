/*
 * Decodes a byte stream into characters, picking the charset from a leading byte order mark or
 * else falling back to a given default. Detection waits until the first read or close. It peeks up
 * to four bytes and pushes back everything after the mark, so callers never see the mark as text.
 */
package com.galvovex.barcode.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PushbackInputStream;
import java.io.Reader;

public class BomDetectingReader extends Reader {
    private static final int BOM_LENGTH = 4;
    String defaultEncoding;
    InputStreamReader reader = null;
    PushbackInputStream pushbackStream;

    public BomDetectingReader(InputStream stream, String defaultEncoding) {
        // The pushback capacity must match the number of bytes peeked, or unread would throw an
        // IOException.
        this.pushbackStream = new PushbackInputStream(stream, BOM_LENGTH);
        this.defaultEncoding = defaultEncoding;
    }

    public String getDefaultEncoding() {
        return this.defaultEncoding;
    }

    public String getEncoding() {
        return this.reader == null ? null : this.reader.getEncoding();
    }

    protected void detectEncoding() throws IOException {
        if (this.reader == null) {
            byte[] bom = new byte[BOM_LENGTH];
            int read = this.pushbackStream.read(bom, 0, bom.length);
            String encoding;
            int unreadSize;
            // The four-byte UTF-32 marks are tested before UTF-16 because the UTF-32LE mark starts
            // with the same two bytes as the UTF-16LE mark.
            if (bom[0] == (byte) 0 && bom[1] == (byte) 0 && bom[2] == (byte) -2 && bom[3] == (byte) -1) {
                encoding = "UTF-32BE";
                unreadSize = read - 4;
            } else if (bom[0] == (byte) -1 && bom[1] == (byte) -2 && bom[2] == (byte) 0 && bom[3] == (byte) 0) {
                encoding = "UTF-32LE";
                unreadSize = read - 4;
            } else if (bom[0] == (byte) -17 && bom[1] == (byte) -69 && bom[2] == (byte) -65) {
                encoding = "UTF-8";
                unreadSize = read - 3;
            } else if (bom[0] == (byte) -2 && bom[1] == (byte) -1) {
                encoding = "UTF-16BE";
                unreadSize = read - 2;
            } else if (bom[0] == (byte) -1 && bom[1] == (byte) -2) {
                encoding = "UTF-16LE";
                unreadSize = read - 2;
            } else {
                encoding = this.defaultEncoding;
                unreadSize = read;
            }
            // unreadSize counts the bytes read past the mark: four bytes read with a three-byte
            // UTF-8 mark push back one byte from offset 3. On an empty stream read is -1, so
            // nothing is pushed back.
            if (unreadSize > 0) {
                this.pushbackStream.unread(bom, read - unreadSize, unreadSize);
            }
            // A null default encoding falls back to the platform default charset.
            if (encoding == null) {
                this.reader = new InputStreamReader(this.pushbackStream);
            } else {
                this.reader = new InputStreamReader(this.pushbackStream, encoding);
            }
        }
    }

    @Override
    public void close() throws IOException {
        // Detection runs first so the reader exists, which means closing reads up to four bytes
        // even if nothing was read before.
        detectEncoding();
        this.reader.close();
    }

    @Override
    public int read(char[] cbuf, int off, int len) throws IOException {
        detectEncoding();
        return this.reader.read(cbuf, off, len);
    }
}
