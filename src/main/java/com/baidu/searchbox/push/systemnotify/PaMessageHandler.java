/*
 * Handles clicks on PA alert notifications (type 5). parseBundle fills a PaAlertMessage from the
 * intent extras. handleClick opens a single destination, checked in order: the message stream
 * screen when bit 8 of the flag is set, the comment list for a nonzero PA id with service type 6
 * and bit 10 set, the message's scheme if it can be handled, and otherwise an open task run on the
 * UI thread. For every PaAlertMessage it also queues a mark-read task.
 */
package com.baidu.searchbox.push.systemnotify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.MessageStreamState;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.searchbox.push.systemnotify.message.PaAlertMessage;
import com.baidu.searchbox.sociality.bdcomment.CommentListActivity;
import com.baidu.searchbox.util.Utility;

public class PaMessageHandler extends MessageHandler {

    @Override
    public boolean handleClick(BaseNotifyMessage baseMessage) {
        // The result is true only for a PaAlertMessage; null or other message types are skipped
        // and return false.
        boolean result = false;
        final Context context = AppContextHolder.getAppContext();
        if (baseMessage != null && baseMessage instanceof PaAlertMessage) {
            long paId = ((PaAlertMessage) baseMessage).mPaId;
            int count = ((PaAlertMessage) baseMessage).count;
            result = true;
            // showTime holds the key_flag bit field copied in parseBundle, not a time.
            if (MessageUtils.getBit8(baseMessage.showTime) == 1) {
                Intent intent = new Intent();
                intent.setClass(AppContextHolder.getAppContext(), MessageStreamState.class);
                intent.setPackage(AppContextHolder.getPackageName());
                intent.putExtra("", ((PaAlertMessage) baseMessage).mPaId);
                Utility.startActivitySafely(context, intent);
            } else if (paId != 0 && count == 6 && MessageUtils.isBit10Set(baseMessage.showTime)) {

                CommentListActivity.startLightBrowserActivity(
                        AppContextHolder.getAppContext(), String.valueOf(paId));
            } else if (MessageUtils.isSchemeAvailable(VoiceSearchManager.getApplicationContext(),
                    baseMessage.mScheme)) {
                MessageUtils.invokeScheme(VoiceSearchManager.getApplicationContext(),
                        baseMessage.mScheme);
            } else {
                Utility.runOnUiThread(new OpenActionTask(this, baseMessage));
            }
            // Queued on the named background executor after the destination branch, whichever
            // branch ran.
            TaskExecutor.execute(new MarkReadTask(this, baseMessage), "IM_MSG_PUSH_CLICK");
        }
        return result;
    }

    @Override
    public BaseNotifyMessage parseBundle(Bundle extras) {
        PaAlertMessage paAlert = new PaAlertMessage();
        paAlert.mScheme = extras.getString("schema");
        paAlert.mCommand = extras.getString("command");
        paAlert.mMsgId = extras.getString("msg_id");
        paAlert.priority = extras.getInt("cate_id", 0);
        paAlert.mOpenType = extras.getInt("opentype", 0);
        paAlert.channelType = extras.getInt("");
        paAlert.mUrl = extras.getString("url");
        paAlert.mPaId = extras.getLong("");
        paAlert.showTime = extras.getInt("key_flag");
        paAlert.title = extras.getString("extra_id");
        paAlert.count = extras.getInt("service_msg_type");
        return paAlert;
    }
}
