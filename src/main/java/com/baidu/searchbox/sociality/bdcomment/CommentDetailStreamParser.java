/*
 * Turns a network response stream into comment detail data: parse casts its argument to an
 * InputStream, reads it fully into a string, and hands that text to the shared comment JSON
 * parser.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.bdcomment.data.CommentDetailData;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class CommentDetailStreamParser implements ResponseParser {

    @Override
    public Object parse(Object arg) {
        return parseCommentDetail((InputStream) arg);
    }

    public CommentDetailData parseCommentDetail(InputStream is) {
        CommentDetailData result = null;
        try {
            String str = Utility.getStringFromInput(is);
            result = CommentJsonParser.parseCommentDetail(str);
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
