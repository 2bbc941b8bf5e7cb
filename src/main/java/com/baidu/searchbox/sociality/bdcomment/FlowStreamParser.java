/*
 * Turns a topic comment list response stream into a CommentPage via
 * CommentJsonParser.parseTopicCommentList, while recording timing on an optional Flow.
 */
package com.baidu.searchbox.sociality.bdcomment;

import com.baidu.searchbox.net.request.ResponseParser;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPage;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.Flow;

import java.io.InputStream;

public final class FlowStreamParser implements ResponseParser {

    public final Flow flow;

    public FlowStreamParser(Flow flow) {
        this.flow = flow;
    }

    @Override
    public Object parse(Object arg) {
        return parseFlow((InputStream) arg);
    }

    public CommentPage parseFlow(InputStream is) {
        // Stays null if anything throws.
        CommentPage result = null;
        try {
            // The request slot is closed and the parse slot opened before the stream is read, so
            // reading counts as parse time; a null flow skips timing.
            if (flow != null) {
                CommentStatistics.endSlot(flow, "request");
                CommentStatistics.startSlot(flow, "parse");
            }
            String str = Utility.getStringFromInput(is);
            result = CommentJsonParser.parseTopicCommentList(str);
            if (flow != null) {
                CommentStatistics.endSlot(flow, "parse");
            }
        } catch (Exception e) {
            if (CommentHttpApi.DEBUG) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
