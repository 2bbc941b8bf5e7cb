/*
 * Entry point for a tapped push notification. handleIntent picks a handler from the intent's type,
 * parses the extras into a message and cancels the shown notification. It then either routes the
 * message at once or first sends a feedback fetch whose callback decides what happens. Routing
 * gives the message to the handler or, when only one activity is tracked, launches the home
 * activity with it, and ends by finishing this activity. After each intent a click event and a
 * growth event are reported.
 */
package com.baidu.searchbox.push.systemnotify;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.pushservice.hwproxy.HwNotifyActivity;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.ActivityTracker;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.common.strings.IntentTokenProvider;
import com.baidu.searchbox.feed.event.OptionsHolder;
import com.baidu.searchbox.growth.GrowthEventReporter;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.push.MessageUtils;
import com.baidu.searchbox.push.PushFeedbackReporter;
import com.baidu.searchbox.push.systemnotify.message.BaseNotifyMessage;
import com.baidu.searchbox.push.systemnotify.message.PaAlertMessage;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UBC;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageNotifyDispatcherActivity extends BaseActivity {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    // Lets callbacks outside this class reach the private routeMessage.
    public static void routeMessageFromCallback(MessageNotifyDispatcherActivity activity,
                                                MessageHandler handler, BaseNotifyMessage message) {
        activity.routeMessage(handler, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_notify_dispatch_layout);
        BrowserInitializer.getInstance(this).init();
        handleIntent(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs when an existing instance receives a new notification tap, so the new intent gets
        // the same handling as the first one.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // key_flag is a bit field: its type bits and bits 13 to 14 drive the fetch branch below,
        // and the same value becomes the message's showTime.
        int flag = intent.getIntExtra("key_flag", 0);
        // type defaults to 2, the scheme handler, when absent. An unknown type gives a null
        // handler, so no message is parsed and routing only finishes the activity.
        int type = intent.getIntExtra("type", 2);
        MessageHandler handler = createHandler(type);
        String minv = intent.getStringExtra("minv");
        if (DEBUG) {
            Log.i("NotifyDispatcher", "flag:" + flag);
        }
        BaseNotifyMessage baseNotifyMessage = null;
        if (handler != null) {
           baseNotifyMessage = handler.parseBundle(intent.getExtras());
        }

        // Runs before routing in every case; it does nothing when no message was parsed.
        cancelNotification(baseNotifyMessage);

        // Only scheme messages with the type flags set fetch first. The fetch is sent only when
        // the app's four-part version is at least minv; otherwise a failure toast is shown and the
        // local message is routed directly.
        if (type == 2 && MessageUtils.hasTypeFlags(flag)) {
            String msgId = intent.getStringExtra("msg_id");
            int action = MessageUtils.getBits13to14(flag);
            if (isVersionAtMost(minv, Utility.readFourDotVersionName())) {
                fetchAndRoute(msgId, action, minv, baseNotifyMessage, handler);
            } else {
                showToast(AppContextHolder.getAppContext().getResources().getString(R.string
                        .msg_fetch_failure_toast));
                routeMessage(handler, baseNotifyMessage);
            }
        } else {
            routeMessage(handler, baseNotifyMessage);
        }
        // Click reporting is on by default; a sender can turn it off by passing extra_click_event
        // as false.
        if (intent.getBooleanExtra("extra_click_event", true)) {
            reportClickEvent(baseNotifyMessage);
        }
        resetPushState();
    }

    /**
     * The branch depends on ActivityTracker's activity count. With one activity, the home activity
     * is launched with the message, a token and the feed flag instead of calling handleClick. With
     * two, the handler runs. With three or more, the handler runs and the tracked stack is also
     * inspected. message is non-null here because each shown handler's parseBundle returns a new
     * object.
     */
    private void routeMessage(MessageHandler handler, BaseNotifyMessage message) {
        if (handler != null) {
            final int topSize = ActivityTracker.getActivityCount();
            // Feed messages are those whose showTime bit field passes isBitTypeOne; the flag
            // drives the RxBus unregister below and the extra sent to the home activity.
            final boolean isFeedType = MessageUtils.isBitTypeOne(message.showTime);
            if (topSize == 1) {
                final Intent intent = new Intent("com.baidu.searchbox.action.HOME");
                intent.setClass(AppContextHolder.getAppContext(), MainActivity.class);
                intent.putExtra("com.baidu.searchbox.ACTION_PUSH_HOME_DATA", message);
                intent.putExtra("com.baidu.searchbox.ACTION_PUSH_HOME_TOKEN",
                        IntentTokenProvider.getInstance().getToken());
                intent.putExtra("com.baidu.searchbox.ACTION_PUSH_HOME_IS_FEED", isFeedType);
                Utility.startActivitySafely(this, intent);
                finish();
            } else if (topSize == 2) {
                handler.handleClick(message);
                if (isFeedType) {
                        RxBus.unregisterAsync(new OptionsHolder());
                }
            } else if (topSize >= 3) {
                handler.handleClick(message);
                LinkedList<WeakReference<Activity>> list = ActivityTracker.getActivityStack();
                // The size check guards list.get(1), since the stack is read separately from the
                // count taken above.
                if (list != null && list.size() >= 3) {
                    Activity activity = list.get(1).get();
                    boolean isFromNotifyActivity = false;
                    if (activity != null && activity instanceof HwNotifyActivity) {
                        isFromNotifyActivity = true;
                    }
                    // The feed unregister fires here only with exactly three activities, and only
                    // when the activity at stack index 1 is a HwNotifyActivity.
                    if (topSize == 3 && isFeedType && isFromNotifyActivity) {
                        RxBus.unregisterAsync(new OptionsHolder());
                    }
                }
            }
        }
        // Reached on every path, including a null handler and after the single-activity branch's
        // own finish, so the dispatcher closes once routing is done.
        finish();
    }

    private void fetchAndRoute(String msgId, int action,
                               String minv, BaseNotifyMessage baseNotifyMessage,
                               MessageHandler handler) {
        // Sends feedback for msgId with the bits 13 to 14 action. MessageActionCallback then
        // either dispatches the returned content or falls back to routeMessage.
        PushFeedbackReporter.sendPushFeedback(
                msgId, action, "", true
                , new MessageActionCallback(this, handler, baseNotifyMessage));
    }

    private void showToast(final String text) {
        // Posted to the UI thread so the toast shows whichever thread calls this.
        Utility.runOnUiThread(new ToastRunnable(this, text));
    }

    /**
     * Splits a dotted version into exactly count integers; any unfilled part stays 0. Empty input
     * or the wrong number of parts gives all zeros, so "1.2.3" with count 4 gives [0,0,0,0]. A bad
     * part keeps the parts parsed before it, so "1.x.3.4" gives [1,0,0,0].
     */
    public int[] parseVersionParts(final String fourVersion, int count) {
        if (DEBUG) {
            Log.i("NotifyDispatcher", "getArrayVersion fourVersion:" + fourVersion);
        }
        int[] version = new int[count];
        if (!TextUtils.isEmpty(fourVersion)) {
            String[] split = fourVersion.split("\\.");
            if (split.length == count) {
                try {
                    for (int i = 0; i < count; i++) {
                        int num = Integer.parseInt(split[i]);
                        version[i] = num;
                    }
                }catch (NumberFormatException e) {
                    if (DEBUG) {
                        Log.i("NotifyDispatcher", "getArrayVersion e:" + e);
                    }
                }
            }
        }
        return version;
    }

    public boolean isVersionAtMost(final String minV, final String fourVersion) {
        boolean result = true;
        int count = 4;
        int[] minVArray = parseVersionParts(minV, count);
        int[] fourVArray = parseVersionParts(fourVersion, count);
        // Compare part by part; the first differing part decides.
        for (int i = 0; i < count; i++) {
            if (minVArray[i] > fourVArray[i]) {
                result = false;
                break;
            } else if (minVArray[i] < fourVArray[i]) {
                break;
            }
        }
        return result;
    }

    private void cancelNotification(BaseNotifyMessage baseNotifyMessage) {
        if (baseNotifyMessage != null) {
            String ns = Context.NOTIFICATION_SERVICE;
            NotificationManager mNotificationManager;
            mNotificationManager = (NotificationManager) getApplication().getSystemService(ns);
            // The notification is identified by the tag "push" together with the message's
            // priority, which holds its category id.
            mNotificationManager.cancel("push",
                    baseNotifyMessage.priority);
        }
    }

    private void reportClickEvent(BaseNotifyMessage message) {
        if (message != null) {
            Map<String, String> map = new HashMap<String, String>();
            // Type 2 is tagged "scene" and other types except 9 are tagged "service"; both record
            // the category as "from", while type 9 records no "from" at all.
            if (2 == message.mType) {
                map.put("type", "scene");
                map.put("from", String.valueOf(message.priority));
            } else if (9 == message.mType) {
                map.put("type", "");
            } else {
                map.put("type", "service");
                map.put("from", String.valueOf(message.priority));
            }

            JSONObject jsonObj = new JSONObject();
            // A JSONException is only printed, so the event is still sent with whatever the object
            // held up to that point.
            try {
                if (!TextUtils.isEmpty(message.title)) {
                    jsonObj.put("", message.title);
                }
                if (message instanceof PaAlertMessage) {
                    jsonObj.put("", String.valueOf(((PaAlertMessage) message).mPaId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            map.put("", jsonObj.toString());
            UBC.onEvent("155", map);
        }
    }

    private void resetPushState(){
        // Runs after every handled intent, whatever branch routing took.
        GrowthEventReporter.reportEvent("",
                AppContextHolder.getAppContext());
    }


    /**
     * Maps the intent type to a handler: 2 gives the scheme handler, 5 the PA alert handler and 9
     * the plugin handler. Any other value returns null, which handleIntent tolerates.
     */
    public MessageHandler createHandler(int type) {
        MessageHandler handler = null;
        if (2 == type) {
            handler = new SchemeMessageHandler();
        } else if (5 == type) {
            handler = new PaMessageHandler();
        } else if (9 == type) {
            handler = new PluginMessageHandler();
        }
        return handler;
    }
}
