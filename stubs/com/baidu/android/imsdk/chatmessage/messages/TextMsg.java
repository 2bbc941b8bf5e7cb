/* Stand-in for the IM SDK's (not served) text chat message: its text. No IM user is signed in, so the SDK never delivers one. */
package com.baidu.android.imsdk.chatmessage.messages;

public class TextMsg extends ChatMsg {
    private String mText;

    public String getText() {
        return mText;
    }
}
