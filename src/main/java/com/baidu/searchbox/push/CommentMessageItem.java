/*
 * List item of type 7 for comment sessions, holding the parsed message fields and ids that
 * CommentMessageAdapter fills and that CommentMessageExecutor and OpenSchemeRunnable read.
 */
package com.baidu.searchbox.push;

public class CommentMessageItem extends MyMessageItem {
    public String appId = null;
    public long paId = -1;
    public String paUrl = null;
    public int subType;
    public String unreadText = null;
    public String url;
    public int mOpenType;
    public String mScheme;

    public CommentMessageItem() {
        this.type = 7;
    }
}
