/*
 * Parses a response string into a CommentPayload with CommentJsonParser.parseGuideConfig.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;

public final class JsonItemParser implements CommentHttpApi.ResponseParser {

    /**
     * Fixed at construction and passed as the first argument on every parse.
     */
    public final String sourceKey;

    public JsonItemParser(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    @Override
    public Object parse(String value) {
        return parseItem(value);
    }

    public CommentPayload parseItem(String value) {
        return CommentJsonParser.parseGuideConfig(sourceKey, value);
    }

}
