/*
 * The fallback that SchemeMessageHandler posts to the UI thread when neither the stream screen,
 * the scheme nor the command applies. It opens the message's URL using its open type and channel
 * type.
 */
package com.baidu.searchbox.push.systemnotify;

import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;

public class SchemeOpenRunnable implements Runnable {
        public final SchemeMessageHandler handler;
        public final BaseNotifyMessage message;

        public SchemeOpenRunnable (SchemeMessageHandler handler, BaseNotifyMessage message) {
            this.handler = handler;
            this.message = message;
        }

        @Override
        public void run() {
            // The message fields are read when this runs, not when the runnable is created.
            MessageUtils.openMessageUrl(message.mOpenType, message.mUrl,
                    message.channelType);
        }

    }
