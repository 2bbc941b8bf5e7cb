/*
 * Listens to the system notification stream and turns each posted notification that is clearable
 * and has a title, text and content intent into a NotificationItem, handed as a type 2 NoticeEvent
 * to RxBus.unregisterInternal; removals go the same way as type 3 events carrying key, package
 * name and id. A CommandReceiver, registered in onCreate and unregistered in onDestroy, takes
 * broadcast commands to reload active notifications on a background task, cancel one notification,
 * or cancel all. Static helpers let other classes reach buildItem and the reload through a service
 * instance. The posted, removed and receiver handlers catch every exception and print it only when
 * DEBUG is set.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.lockscreen.model.NoticeEvent;
import com.baidu.searchbox.lockscreen.model.NotificationItem;

@SuppressLint("NewApi")
public class NotificationMonitorService extends NotificationListenerService {
    /**
     * Read once from AppContextHolder.DEBUG when the class loads; it gates all logging and most
     * stack-trace printing.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    /**
     * Set in onCreate and unregistered in onDestroy; the broadcast command handling lives in it.
     */
    public CommandReceiver receiver;

    // Static entry points to the private helpers below.
    public static NotificationItem createNotificationItem(NotificationMonitorService service, StatusBarNotification sbn) {
        // Returns null for any notification that buildItem filters out, so callers must check the
        // result.
        return service.buildItem(sbn);
    }

    public static void requestNotifications(NotificationMonitorService service) {
        // Starts the reload as a task and returns at once; no result comes back through this call.
        service.fetchNotificationsAsync();
    }

    @Override
    public void onCreate() {
        if (DEBUG) {
            Log.d("NotificationMonitor", "Created NotificationMonitorService");
        }
        super.onCreate();
        try {
            receiver = new CommandReceiver();
            IntentFilter filter = new IntentFilter();
            // Only this action reaches CommandReceiver; the command itself travels in the intent's
            // "command" int extra.
            filter.addAction("com.baidu.searchbox.lockscreen.notification.NOTIFICATION_LISTENER_SERVICE");
            // RECEIVER_NOT_EXPORTED exists from API 33 and keeps broadcasts from other apps out;
            // older levels use the two-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(receiver, filter);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return super.onBind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Unregistering a receiver that was never registered throws, which this catch absorbs.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        if (DEBUG) {
            Log.d("NotificationMonitor", "onListenerConnected");
        }
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        try {
            if (DEBUG) {
                Log.d("NotificationMonitor", "onListenerDisconnected");
            }
            // requestRebind exists only from API 24, so older levels skip the rebind request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //ask the system to bind the listener again
                requestRebind(new ComponentName(AppContextHolder.getAppContext(), NotificationMonitorService.class));
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        try {
            if (DEBUG) {
                Log.d("NotificationMonitor", "onNotificationPosted"
                        + (sbn == null ? "StatusBarNotification is null" : sbn.toString()));
            }
            // buildItem returns null for a null, ongoing, non-clearable, text-less or intent-less
            // notification; those raise no event.
            NotificationItem item = buildItem(sbn);
            if (item != null) {
                NoticeEvent event = new NoticeEvent();
                event.type = 2;
                event.item = item;
                // Type 2 marks a posted notification, and the event carries the whole item.
                RxBus.unregisterInternal(event);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        try {
            if (DEBUG) {
                Log.d("NotificationMonitor", "onNotificationRemoved"
                        + (sbn == null ? " StatusBarNotification is null" : sbn.toString()));
            }
            // Removals are not filtered: any non-null notification yields a type 3 event, even one
            // buildItem would have skipped.
            if (sbn != null) {
                NoticeEvent event = new NoticeEvent();
                event.type = 3;
                // getKey exists from API 20; below that, matching relies on package name and id
                // alone.
                if (supportsNotificationKey()) {
                    event.key = sbn.getKey();
                } else {
                    event.key = null;
                }
                event.packageName = sbn.getPackageName();
                event.id = sbn.getId();
                RxBus.unregisterInternal(event);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    private void fetchNotificationsAsync() {
        // Runs an ActiveNotificationsLoader bound to this service through TaskExecutor under the
        // given task name.
        TaskExecutor.execute(new ActiveNotificationsLoader(this), "notificationMonitorService_getNotifications");
    }

    private NotificationItem buildItem(StatusBarNotification sbn) {
        NotificationItem item;
        if (sbn != null) {
            // Either flag alone is enough to drop it; both must be off for an item to be built.
            if (sbn.isOngoing() || !sbn.isClearable()) {
                //isn't clear-able notification
                return null;
            }
            Notification notification = sbn.getNotification();
            if (notification == null || notification.extras == null) {
                //notify is null or notify extra is null
                return null;
            }
            item = new NotificationItem();
            Bundle extras = notification.extras;
            // Title and text go through getExtraText because apps may store them as a styled
            // CharSequence rather than a String.
            String contentTitle = getExtraText(extras, Notification.EXTRA_TITLE);
            String contentText = getExtraText(extras, Notification.EXTRA_TEXT);
            // Sub text, large icon and small icon are optional: absent values come back as null,
            // null and 0.
            String subText = extras.getString(Notification.EXTRA_SUB_TEXT);
            Bitmap largeIcon = extras.getParcelable(Notification.EXTRA_LARGE_ICON);
            int smallIcon = extras.getInt(Notification.EXTRA_SMALL_ICON);
            // Both are required; for example, title "Mail" with empty text yields null.
            if (TextUtils.isEmpty(contentTitle) || TextUtils.isEmpty(contentText)) {
                //title or text is empty
                return null;
            }
            if (notification.contentIntent == null) {
                //contentIntent is nil
                return null;
            }
            item.setContentTitle(contentTitle);
            item.setContentText(contentText);
            item.setSubText(subText);
            item.setLargeIcon(largeIcon);
            item.setSmallIcon(smallIcon);
            item.setPackageName(sbn.getPackageName());
            item.setContentIntent(notification.contentIntent);
            // Same API 20 check as for removal events, so keys on items and on events come from
            // the same source.
            if (supportsNotificationKey()) {
                item.setKey(sbn.getKey());
            } else {
                item.setKey(null);
            }
            item.setTag(sbn.getTag());
            item.setId(sbn.getId());

            // when is epoch milliseconds; 0 or a negative value leaves the item's when unset, as
            // does an empty formatted string.
            if (notification.when > 0) {
                String when = NotificationUtils.formatTime(notification.when);
                if (!TextUtils.isEmpty(when)) {
                    item.setWhen(when);
                }
            }

            if (DEBUG) {
                Log.d("NotificationMonitor", "checkNotificationLegal id:" + sbn.getId());
            }
        } else {
            return null;
        }
        return item;
    }

    private static String getExtraText(Bundle extras, String key) {
        CharSequence value = extras.getCharSequence(key);
        // toString flattens any styling spans; a missing key stays null, so the caller's emptiness
        // check rejects it.
        return value == null ? null : value.toString();
    }

    private boolean supportsNotificationKey() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH;
    }

    class CommandReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                try {
                    // A missing command extra defaults to 0, which falls to the default case and
                    // is ignored.
                    int command = intent.getIntExtra("command", 0);
                    if (DEBUG) {
                        Log.d("NotificationMonitor", "Command receive:" + command);
                    }
                    // 3 reloads active notifications, 2 cancels one notification, and 1 cancels
                    // all.
                    switch (command) {
                        case 3:
                            fetchNotificationsAsync();
                            break;
                        case 2:
                            String key = intent.getStringExtra("cancel_key");
                            String packageName = intent.getStringExtra("cancel_package");
                            String tag = intent.getStringExtra("cancel_tag");
                            // A missing id defaults to 0.
                            int id = intent.getIntExtra("cancel_id", 0);
                            // From API 21 cancellation uses the key; older levels use the package,
                            // tag and id triple instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                cancelNotification(key);
                            } else {
                                cancelNotification(packageName, tag, id);
                            }
                            break;
                        case 1:
                            cancelAllNotifications();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    if (DEBUG) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
