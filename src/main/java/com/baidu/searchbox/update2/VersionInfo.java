/*
 * Plain holder for update prompt, type, name and version strings, with accessors for each except
 * that the name has only a setter.
 */
package com.baidu.searchbox.update2;

import com.baidu.searchbox.net.CommandParser;

public class VersionInfo implements CommandParser.FunctionCodeSource {
    public String prompt = null;
    public String mType = null;
    public String mName = null;
    /**
     * Defaults to "0" rather than null, so getVersion returns a string even before setVersion is
     * called.
     */
    public String mVersion = "0";

    public String getType() {
        return mType;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setType(String type) {
        mType = type;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getVersion() {
        return mVersion;
    }

    public void setVersion(String version) {
        this.mVersion = version;
    }
}
