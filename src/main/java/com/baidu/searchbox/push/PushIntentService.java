package com.baidu.searchbox.push;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.push.systemnotify.PushMessageDispatcher;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Works off the push intents that the push receivers hand on: a pushed message is parsed and
 * dispatched, the notification of an expired message is removed, a removed notification's message
 * is cleared from the cache, and the user's push ids are registered. It also posts a push
 * notification once its images are loaded.
 */
public class PushIntentService extends IntentService {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "PushIntentService";

    public PushIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (DEBUG) {
            Log.d(TAG, "onHandleIntent: " + intent);
        }
        String action = intent.getAction();
        if ("com.baidu.searchbox.action.common.PUSH_MESSAGE".equals(action)) {
            // The push SDK hands the message as a string; the debug panel hands its bytes.
            String message = intent.getStringExtra("message");
            if (message == null) {
                byte[] bytes = intent.getByteArrayExtra("message");
                message = bytes != null ? new String(bytes) : null;
            }
            new PushMessageDispatcher().dispatchPushMessage(message);
        } else if ("com.baidu.searchbox.action.common.PUSH_MESSAGE_EXPIRE".equals(action)) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancel(intent.getStringExtra("push"), intent.getIntExtra("id", 0));
            }
        } else if ("com.baidu.searchbox.action.common.PUSH_CACHE_CLEAR".equals(action)) {
            // The user removed the notification: its message leaves the push message cache.
            BaiduMsgControl.getInstance(this).deleteMessage(intent.getStringExtra("msg_id"));
        } else if ("com.baidu.searchbox.action.common.REGIST_USER_INFO".equals(action)) {
            PushServiceManager.getInstance(this).registerUserInfo();
        }
    }

    /**
     * Posts the notification of a push message with its big image (or none); its icon is loaded
     * first when it has one.
     */
    public static void showNotification(Context context, PushNotificationHelper.PushMessage pushMessage, Bitmap bigImage) {
        if (TextUtils.isEmpty(pushMessage.icon)) {
            PushNotificationHelper.getInstance().showNotification(context, pushMessage, null, bigImage);
            return;
        }
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(pushMessage.icon)), context)
                .subscribe(new NotificationIconSubscriber(context, pushMessage, bigImage), CallerThreadExecutor.getInstance());
    }

    /** Loads the expanded image named by the message's source tag, then posts the notification. */
    public static void fetchExpandImage(PushIntentService service, Context context, PushNotificationHelper.PushMessage pushMessage) {
        Fresco.getImagePipeline().fetchDecodedImage(ImageRequest.fromUri(Uri.parse(pushMessage.getSourceTag())), context)
                .subscribe(new ExpandImageSubscriber(service, context, pushMessage), CallerThreadExecutor.getInstance());
    }
}
