/*
 * Adds a file name and a way to write the body's bytes to a ContentDescriptor.
 */
package com.baidu.searchbox.feedback.onekey.http.content;

import java.io.IOException;
import java.io.OutputStream;

public interface ContentBody extends ContentDescriptor {
    String getFilename();

    void writeTo(OutputStream outputStream) throws IOException;
}
