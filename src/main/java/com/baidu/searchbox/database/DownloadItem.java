package com.baidu.searchbox.database;

/**
 * A suggestion for a file the user downloaded. The suggestion list keeps these at the head of the
 * high-priority items.
 */
public class DownloadItem extends SuggestionItem {
    // An app offered for download by a web suggestion: what the suggestion fetcher reads from
    // the answer's app info.
    public String packageName;
    public String name;
    public String version;
    public String downloadUrl;
    public String iconUrl;
    public String developer;
    public int size;
    public String md5;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
