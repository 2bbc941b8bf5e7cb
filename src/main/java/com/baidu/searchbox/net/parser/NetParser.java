package com.baidu.searchbox.net.parser;

import com.baidu.searchbox.net.CommandParser;

/**
 * Items of a command's data set that the net parser reads.
 */
public final class NetParser {

    private NetParser() {
    }

    /** A link item: its rel, the MD5 of the file it points at, and its url. */
    public static class LinkEntry implements CommandParser.FunctionCodeSource {
        private final String mRel;
        private final String mMd5;
        private final String mValue;

        public LinkEntry(String rel, String md5, String value) {
            mRel = rel;
            mMd5 = md5;
            mValue = value;
        }

        public String getRel() {
            return mRel;
        }

        public String getMd5() {
            return mMd5;
        }

        public String getValue() {
            return mValue;
        }
    }
}
