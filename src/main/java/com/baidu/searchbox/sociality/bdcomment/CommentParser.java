/*
 * Turns publishComment's response into a CommentAttachment by reading the stream fully into a
 * String and passing it to CommentJsonParser.parseCommentList. Any exception while reading or
 * parsing yields null, with the stack trace printed only when CommentHttpApi.DEBUG is set; a
 * non-InputStream argument fails at the cast, outside the try.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;

import java.io.InputStream;

public final class CommentParser implements ResponseParser {

    @Override
    public Object parse(Object stream) {
        return parseComment((InputStream) stream);
    }

    public CommentAttachment parseComment(InputStream stream) {
        CommentAttachment list = null;
        try {
            list = CommentJsonParser.parseCommentList(Utility.getStringFromInput(stream));
            return list;
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
            return list;
        }
    }
}
