package com.baidu.searchbox.database;

import com.baidu.searchbox.net.CommandParser;

/**
 * One named switch or setting of a server command: its name, an optional url, and its content
 * (a plain value or JSON text).
 */
public class StatisticItem implements CommandParser.FunctionCodeSource {
    private String mName;
    private String mUrl;
    private String mContent;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String content) {
        mContent = content;
    }
}
