/*
 * A Runnable that marks one public-account alert message as read through the ImSdkManager
 * singleton. It then asks the singleton to notify its data listeners. It uses the application
 * context from VoiceSearchManager. When the static $ic hook is set and returns a non-null result,
 * run does nothing.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.imsdk.ImSdkManager;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.searchbox.push.systemnotify.message.PaAlertMessage;
import com.baidu.titan.runtime.Interceptable;

public class MarkReadTask implements Runnable {
    public final PaMessageHandler dispatcher;
    public final BaseNotifyMessage pushItem;
    public static Interceptable $ic;

    public MarkReadTask(PaMessageHandler dispatcher, BaseNotifyMessage pushItem) {
        this.dispatcher = dispatcher;
        this.pushItem = pushItem;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(38220, this) != null) {
            return;
        }
        // The cast requires pushItem to be a PaAlertMessage, or run throws ClassCastException. The
        // read flag is set before notifyDataChanged so that listeners see the updated state.
        ImSdkManager.getInstance(VoiceSearchManager.getApplicationContext()).setMsgHasRead(((PaAlertMessage) pushItem).mPaId, Long.valueOf(pushItem.mMsgId));
        ImSdkManager.getInstance(VoiceSearchManager.getApplicationContext()).notifyDataChanged();
    }
}
