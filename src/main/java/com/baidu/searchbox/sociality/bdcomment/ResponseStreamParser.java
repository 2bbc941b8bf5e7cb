/*
 * Adapts a string-based CommentHttpApi.ResponseParser to the stream-based ResponseParser by
 * reading the whole stream into a string and delegating to it.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class ResponseStreamParser implements ResponseParser {

    public final CommentHttpApi.ResponseParser parser;

    public ResponseStreamParser(CommentHttpApi.ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public Object parse(Object arg) {
        return parseResponse((InputStream) arg);
    }

    public Object parseResponse(InputStream is) {
        // Null if reading or the delegate throws; the error is printed only under
        // CommentHttpApi.DEBUG.
        Object result = null;
        try {
            String str = Utility.getStringFromInput(is);
            result = parser.parse(str);
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
