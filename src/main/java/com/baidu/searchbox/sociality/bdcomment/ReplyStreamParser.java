/*
 * Reads the full response stream into a string and converts it with
 * CommentJsonParser.parseReplyList into a CommentAttachment.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.bdcomment.data.CommentAttachment;
import com.baidu.searchbox.util.Utility;

import java.io.InputStream;

public final class ReplyStreamParser implements ResponseParser {

    @Override
    public Object parse(Object arg) {
        return parseReply((InputStream) arg);
    }

    public CommentAttachment parseReply(InputStream is) {
        // Remains null on any exception while reading or parsing; the stack trace appears only
        // when CommentHttpApi.DEBUG is set.
        CommentAttachment resultAttachment = null;
        try {
            String str = Utility.getStringFromInput(is);
            resultAttachment = CommentJsonParser.parseReplyList(str);
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
        }
        return resultAttachment;
    }

}
