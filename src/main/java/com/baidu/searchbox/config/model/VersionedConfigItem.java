package com.baidu.searchbox.config.model;

import com.baidu.searchbox.net.CommandParser;

/**
 * One item of a server command's data set that names its config and its version, with the config
 * as its text.
 */
public class VersionedConfigItem implements CommandParser.FunctionCodeSource {
    private final String mName;
    private final String mVersion;
    private final String mContent;

    public VersionedConfigItem(String name, String version, String content) {
        mName = name;
        mVersion = version;
        mContent = content;
    }

    public String getName() {
        return mName;
    }

    public String getVersion() {
        return mVersion;
    }

    public String getContent() {
        return mContent;
    }
}
