package com.baidu.searchbox.net.parser.element;

import com.baidu.searchbox.net.CommandParser;

/**
 * One element of a command's data set read as it stands: its tag name and its text.
 */
public class ParsedElement implements CommandParser.FunctionCodeSource {
    private final String mTag;
    private final String mValue;

    public ParsedElement(String tag, String value) {
        mTag = tag;
        mValue = value;
    }

    public String getTag() {
        return mTag;
    }

    public String getValue() {
        return mValue;
    }
}
