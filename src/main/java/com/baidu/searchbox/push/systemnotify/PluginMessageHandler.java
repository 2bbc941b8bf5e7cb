/*
 * Handles clicks on plugin notifications (type 9). parseBundle keeps only the message id,
 * category, PA id and title, and handleClick opens a chat for that PA id through
 * CambrianPluginHelper.
 */
package com.baidu.searchbox.push.systemnotify;

import android.os.Bundle;

import com.baidu.searchbox.plugins.helper.CambrianPluginHelper;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.searchbox.push.systemnotify.message.PaNotifyMessage;

public class PluginMessageHandler extends MessageHandler {

    @Override
    public boolean handleClick(BaseNotifyMessage baseMessage) {
        if (baseMessage != null
                && baseMessage instanceof PaNotifyMessage) {
            CambrianPluginHelper.invokeChatWithSource(String.valueOf(((PaNotifyMessage)
                            baseMessage).mPaId),
                    "", "", null, null);
        }
        // Returns true even when the message is not a PaNotifyMessage and nothing was opened.
        return true;
    }

    @Override
    public BaseNotifyMessage parseBundle(Bundle extras) {
        PaNotifyMessage paMessage = new PaNotifyMessage();
        paMessage.mMsgId = extras.getString("msg_id");
        paMessage.priority = extras.getInt("cate_id", 0);
        // Defaults to 0 when absent, and handleClick passes it on as text without checking it.
        paMessage.mPaId = extras.getLong("");
        paMessage.title = extras.getString("extra_id");
        return paMessage;
    }
}
