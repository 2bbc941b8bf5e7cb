package com.baidu.searchbox.qrcode.result.webfile;

/**
 * A link to a file: its description, its kind, whether the kind is known yet, the link and any
 * extra information the server gave.
 */
public class UrlType {

    public final String fileInfo;
    public final int fileType;
    public final boolean resolved;
    public final String url;
    public final String extraInfo;

    public UrlType(String fileInfo, int fileType, boolean resolved, String url, String extraInfo) {
        this.fileInfo = fileInfo;
        this.fileType = fileType;
        this.resolved = resolved;
        this.url = url;
        this.extraInfo = extraInfo;
    }
}
