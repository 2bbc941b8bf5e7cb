/* Stand-in for the IM SDK's (not served) web page chat message: its description. No IM user is signed in, so the SDK never delivers one. */
package com.baidu.android.imsdk.chatmessage.messages;

public class HtmlMsg extends ChatMsg {
    private String mDesc;

    public String getDesc() {
        return mDesc;
    }
}
