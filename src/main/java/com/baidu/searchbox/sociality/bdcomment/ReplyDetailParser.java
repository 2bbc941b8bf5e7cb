/*
 * Parses fetchReplyInfo's response by reading the stream into a String and calling
 * CommentJsonParser.parseCommentCount with mode 1; ReplyStatusParser uses mode 2. Any exception
 * yields null, with the stack trace printed only in debug builds.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.bdcomment.data.ResultInfo;

import java.io.InputStream;

public final class ReplyDetailParser implements ResponseParser {

    @Override
    public Object parse(Object stream) {
        return parseReplyDetail((InputStream) stream);
    }

    public ResultInfo parseReplyDetail(InputStream stream) {
        ResultInfo result = null;
        try {
            result = CommentJsonParser.parseCommentCount(Utility.getStringFromInput(stream), 1);
            return result;
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
            return result;
        }
    }
}
