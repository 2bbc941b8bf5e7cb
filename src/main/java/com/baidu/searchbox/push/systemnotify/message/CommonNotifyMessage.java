/*
 * Base message whose constructor only sets the type code to 2.
 */
package com.baidu.searchbox.push.systemnotify.message;

public class CommonNotifyMessage extends BaseNotifyMessage {
    public CommonNotifyMessage() {
        this.mType = 2;
    }
}
