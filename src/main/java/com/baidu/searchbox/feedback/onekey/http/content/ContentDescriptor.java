/*
 * Declares the charset, length, MIME type and transfer encoding that describe some content.
 */
package com.baidu.searchbox.feedback.onekey.http.content;

public interface ContentDescriptor {
    String getCharset();

    long getContentLength();

    String getMimeType();

    String getTransferEncoding();
}
