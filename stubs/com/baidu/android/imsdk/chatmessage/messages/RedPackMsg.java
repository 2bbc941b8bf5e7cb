/* Stand-in for the IM SDK's (not served) red packet chat message. No IM user is signed in, so the SDK never delivers one. */
package com.baidu.android.imsdk.chatmessage.messages;

public class RedPackMsg extends ChatMsg {
}
