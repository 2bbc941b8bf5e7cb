/*
 * Runnable that opens the URL of one notify message through MessageUtils.openMessageUrl, passing
 * the message's open type and channel type. It keeps the PaMessageHandler next to the message. The
 * static $ic hook can stop the open by returning non-null.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.titan.runtime.Interceptable;

public class OpenActionTask implements Runnable {
    public final PaMessageHandler dispatcher;
    public final BaseNotifyMessage pushItem;
    public static Interceptable $ic;

    public OpenActionTask(PaMessageHandler dispatcher, BaseNotifyMessage pushItem) {
        this.dispatcher = dispatcher;
        this.pushItem = pushItem;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38218, this) != null) {
            return;
        }
        MessageUtils.openMessageUrl(pushItem.mOpenType, pushItem.mUrl, pushItem.channelType);
    }
}
