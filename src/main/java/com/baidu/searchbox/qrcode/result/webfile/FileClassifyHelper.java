package com.baidu.searchbox.qrcode.result.webfile;

import android.webkit.MimeTypeMap;

/**
 * Tells a file's kind from its name.
 */
public final class FileClassifyHelper {

    private FileClassifyHelper() {
    }

    /**
     * @return the MIME type of files with this suffix (without the dot), "" when unknown
     */
    public static String guessMimeTypeFromExtension(String suffix) {
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
        return mimeType == null ? "" : mimeType;
    }
}
