/*
 * Handles clicks on scheme notifications (type 2, which is also the default). parseBundle fills a
 * CommonNotifyMessage from the intent extras. handleClick opens the first target that applies: the
 * message stream screen when bit 8 of the key_flag value is set, then the scheme, then the
 * command, and otherwise the URL through SchemeOpenRunnable on the UI thread. It then queues a
 * MarkReadRunnable for the message's id on a background executor.
 */
package com.baidu.searchbox.push.systemnotify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.push.MessageStreamState;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.searchbox.push.systemnotify.message.CommonNotifyMessage;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class SchemeMessageHandler extends MessageHandler {

    @Override
    public boolean handleClick(BaseNotifyMessage baseMessage) {
        // Null input and messages that are not a CommonNotifyMessage do nothing at all, including
        // no mark-read.
        if (baseMessage != null && baseMessage instanceof CommonNotifyMessage) {
            Context context = AppContextHolder.getAppContext();
            if (MessageUtils.getBit8(baseMessage.showTime) == 1) {
                // A positive flags value is passed to the stream screen as classType, together
                // with a transition extra. Zero or a negative value opens the stream with only the
                // category and an explicit package.
                if (baseMessage.flags > 0) {
                    Intent intent = new Intent();
                    intent.putExtra("classType", baseMessage.flags);
                    intent.putExtra("cateId", baseMessage.priority);
                    intent.putExtra("has_transition", true);
                    intent.setClass(AppContextHolder.getAppContext(),
                            MessageStreamState.class);
                    Utility.startActivitySafely(AppContextHolder.getAppContext(), intent);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(AppContextHolder.getAppContext(),
                            MessageStreamState.class);
                    intent.setPackage(AppContextHolder.getPackageName());
                    intent.putExtra("cateId", baseMessage.priority);
                    Utility.startActivitySafely(context, intent);
                }

            } else if (MessageUtils.isSchemeAvailable(context, baseMessage.mScheme)) {
                MessageUtils.invokeScheme(context, baseMessage.mScheme);
            } else if (!TextUtils.isEmpty(baseMessage.mCommand)
                    && Utility.isCommandAvaliable(context, baseMessage.mCommand)) {
                Utility.invokeCommand(context, baseMessage.mCommand);
            } else {
                Utility.runOnUiThread(new SchemeOpenRunnable(this, baseMessage));
            }
            // A one-element list because MarkReadRunnable passes a list of ids to markRead; the id
            // is added even if it is null.
            final List msgId = new ArrayList(1);
            msgId.add(baseMessage.mMsgId);
            TaskExecutor.execute(new MarkReadRunnable(this, context, msgId, baseMessage),
                    "baidu_msg_db_mark_read_display");
        }
        // Returns false on every path, including after a successful open.
        return false;
    }

    @Override
    public BaseNotifyMessage parseBundle(Bundle extras) {
        // Reads the same keys as PaMessageHandler, without the PA id and service type and with
        // flags added; absent ints default to 0.
        CommonNotifyMessage commonMessage = new CommonNotifyMessage();
        commonMessage.mScheme = extras.getString("schema");
        commonMessage.mCommand = extras.getString("command");
        commonMessage.mMsgId = extras.getString("msg_id");
        commonMessage.priority = extras.getInt("cate_id", 0);
        commonMessage.mOpenType = extras.getInt("opentype", 0);
        commonMessage.channelType = extras.getInt("");
        commonMessage.mUrl = extras.getString("url");
        commonMessage.showTime = extras.getInt("key_flag");
        commonMessage.title = extras.getString("extra_id");
        commonMessage.flags = extras.getInt("", 0);

        return commonMessage;
    }
}
