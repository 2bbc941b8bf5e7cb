/* Stand-in for the IM SDK's (not served) chat message record: the chat it goes to and its content; no IM user is signed in, so none is ever delivered. */
package com.baidu.android.imsdk.chatmessage.messages;

public class ChatMsg {
    private int mCategory;
    private long mContacter;
    private String mMsgContent;
    private long mMsgId;
    private long mMsgTime;

    public void setCategory(int category) {
        mCategory = category;
    }

    public void setContacter(long contacter) {
        mContacter = contacter;
    }

    public void setMsgContent(String content) {
        mMsgContent = content;
    }

    public String getMsgContent() {
        return mMsgContent;
    }

    public long getMsgId() {
        return mMsgId;
    }

    public long getMsgTime() {
        return mMsgTime;
    }
}
