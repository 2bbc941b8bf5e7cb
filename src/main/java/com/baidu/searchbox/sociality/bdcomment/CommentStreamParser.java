/*
 * Reads the whole response stream into a string and parses it with
 * CommentJsonParser.parseVerifyResult into a CommentAttachment.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class CommentStreamParser implements ResponseParser {

    @Override
    public Object parse(Object arg) {
        return parseComment((InputStream) arg);
    }

    public CommentAttachment parseComment(InputStream is) {
        // Left null when reading or parsing throws; the exception is swallowed and printed only
        // under CommentHttpApi.DEBUG.
        CommentAttachment resultAttachment = null;
        try {
            String str = Utility.getStringFromInput(is);
            resultAttachment = CommentJsonParser.parseVerifyResult(str);
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
        }
        return resultAttachment;
    }

}
