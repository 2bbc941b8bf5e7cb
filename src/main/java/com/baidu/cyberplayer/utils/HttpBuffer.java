/*
 * Holds the header bytes of an HTTP response and the fields parsed from them. The constructor
 * copies the bytes in, records the header length, and calls the subclass's parse() to fill the
 * status and header fields.
 */
package com.baidu.cyberplayer.utils;

import com.baidu.cyberplayer.core.PlayerConfig;

/**
 * HttpBuffer keeps a copy of the response bytes and the header text length.
 * 
 */
public abstract class HttpBuffer {
    public static String TAG = "HttpBuffer";
    /**
     * Fixed capacity; the constructor's len must not exceed 8192, or arraycopy throws.
     */
    public byte[] buffer = new byte[8192];
    /**
     * Byte length of the header block, the only part getLines decodes.
     */
    public int textLength;
    public int copiedLength;
    public int statusCode = 0;
    public long contentLength = 0; // get from Content-Length
    public long rangeStart = 0; // get from Content-Range
    public long totalLength = 0; // get from Content-Range, or Content-Length
    public String contentType = null;
    public String location = null;
    public boolean hasContentLength = false;

    public HttpBuffer(byte[] text, int buflen, int len) {
        System.arraycopy(text, 0, buffer, 0, len);
        textLength = buflen;
        copiedLength = len;
        // Runs before any subclass field initializers, so a subclass field with an initializer is
        // reset after parse returns.
        parse();
    }

    public abstract void parse();

    public byte[] getBuffer() {
        return buffer;
    }

    public static void logBytes(byte[] text, int offset, int length) {
        if (text != null) {
            String log = new String(text, offset, length);
            String[] lines = log.split("\r\n");
            for (String line : lines) {
                PlayerConfig.logInfo(TAG, line);
            }
        }
    }

    public String[] getLines() {
        // Decodes with the platform default charset; the blank line ending the header yields no
        // entry, since split drops trailing empty strings.
        return new String(buffer, 0, textLength).split("\r\n");
    }
}
