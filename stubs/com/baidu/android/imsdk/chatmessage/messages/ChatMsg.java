/* Stand-in for the IM SDK's (not served) chat message record; no IM user is signed in, so none is ever delivered. */
package com.baidu.android.imsdk.chatmessage.messages;

public class ChatMsg {
}
