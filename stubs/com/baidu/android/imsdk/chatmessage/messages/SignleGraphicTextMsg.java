/* Stand-in for the IM SDK's (not served) single picture-and-text chat message: its title. No IM user is signed in, so the SDK never delivers one. */
package com.baidu.android.imsdk.chatmessage.messages;

public class SignleGraphicTextMsg extends ChatMsg {
    private String mTitle;

    public String getTitle() {
        return mTitle;
    }
}
