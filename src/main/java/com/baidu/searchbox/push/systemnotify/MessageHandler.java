/*
 * Base for notification-click handlers picked by MessageNotifyDispatcherActivity.createHandler.
 * parseBundle turns intent extras into a message, which routeMessage later passes to handleClick.
 */
package com.baidu.searchbox.push.systemnotify;

import android.os.Bundle;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;

public abstract class MessageHandler {

    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * The dispatcher activity does not read the returned value.
     */
    abstract public boolean handleClick(BaseNotifyMessage baseMessage);
    abstract public BaseNotifyMessage parseBundle(Bundle bundle);

}
