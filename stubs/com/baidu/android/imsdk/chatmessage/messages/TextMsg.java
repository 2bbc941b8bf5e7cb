/* Stand-in for the IM SDK's (not served) text chat message: the text and the public account and user it came from. No IM user is signed in, so the SDK never delivers one. */
package com.baidu.android.imsdk.chatmessage.messages;

public class TextMsg extends ChatMsg {
    private String mText;
    private long mPaid;
    private long mFromUser;

    public String getText() {
        return mText;
    }

    public long getPaid() {
        return mPaid;
    }

    public long getFromUser() {
        return mFromUser;
    }
}
