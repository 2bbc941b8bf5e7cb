/*
 * Shows the device's notifications on the lock screen in a RecyclerView, and talks to the
 * notification-listener side only through broadcasts and a sticky RxBus NoticeEvent stream.
 * onCreate builds the views. initData then wires the adapter, swipe-to-dismiss and the event
 * subscription, and broadcasts a refresh request. Last, onCreate makes sure
 * NotificationMonitorService is enabled and started. Incoming events add or remove items on the UI
 * thread or switch to the empty view, while clear and cancel requests go back out as broadcasts
 * with a numeric "command" extra. onResume and onStop bracket a UBC page flow held in mFlow.
 */
package com.baidu.searchbox.lockscreen.notification;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.LockScreenBaseActivity;
import com.baidu.searchbox.lockscreen.model.NoticeEvent;
import com.baidu.searchbox.lockscreen.model.NotificationItem;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LockScreenNotificationActivity extends LockScreenBaseActivity {
    /**
     * When non-null, each method hands its call to this hook first. A non-null result ends the
     * method at once, and for the boolean and String methods it also supplies the return value.
     */
    public static Interceptable $ic;

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public RecyclerView recyclerView;
    public CommonEmptyView mEmptyView;
    public ImageView closeView;

    public NotificationAdapter adapter;

    /**
     * Created in initData and passed by reference to the adapter, so both see the same items.
     * addNotificationItem posts nothing while this or the adapter is still null.
     */
    public List<NotificationItem> notificationItems;

    /**
     * Non-null only between beginPageFlow and endPageFlow. onResume checks it so that a second
     * resume without a stop does not open a second flow.
     */
    public Flow mFlow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29662, this, savedInstanceState) != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_notification_layout);
        // initView must run first because initData attaches the adapter and touch listener to the
        // recyclerView that initView looks up.
        initView();
        initData();

        // A failure while enabling or starting the service is caught here so the screen still
        // opens; the stack trace is printed only when DEBUG is set.
        try {
            ensureMonitorServiceStarted();
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    private void initView() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29660, this) != null) {
            return;
        }
        recyclerView = findViewById(R.id.notify_list);
        mEmptyView = findViewById(R.id.notify_emptyview);
        closeView = findViewById(R.id.notify_close);

        mEmptyView.setIcon(R.drawable.empty_icon_nomsg_transparent);
        mEmptyView.setTitle(R.string.lockscreen_notice_null);
        mEmptyView.setTitleColor(ContextCompat.getColor(this, android.R.color.white));
        mEmptyView.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));

        closeView.setOnClickListener(new CloseClickListener(this));

        // The list starts hidden behind the empty view until event handling or the adapter changes
        // visibility.
        showEmptyView(true);
    }

    private void initData() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29659, this) != null) {
            return;
        }
        // The list must exist before the adapter is built, since the adapter is given this exact
        // instance.
        notificationItems = new ArrayList<>();
        NotificationItemListener itemListener = new NotificationItemListener(this);
        adapter = new NotificationAdapter(this, notificationItems, itemListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The swipe handler gets both the RecyclerView and a swipe listener that holds this
        // activity.
        SwipeDismissTouchListener itemTouchListener = new SwipeDismissTouchListener(recyclerView,
                new NotificationSwipeListener(this));
        recyclerView.addOnItemTouchListener(itemTouchListener);

        // Subscribed before sendRefreshCommand runs, so events sent in answer to the refresh can
        // reach this activity. A sticky subscription also delivers the last posted NoticeEvent
        // right away.
        RxBus.subscribeSticky(this, NoticeEvent.class, new NoticeEventAction(this));

        sendRefreshCommand();
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29664, this) != null) {
            return;
        }
        super.onResume();

        if (mFlow == null) {
            beginPageFlow();
        }
    }

    @Override
    protected void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29665, this) != null) {
            return;
        }
        super.onStop();

        // Ending the flow in onStop and nulling mFlow lets the next onResume start a fresh one, so
        // each visible span is logged as one flow.
        endPageFlow();
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29663, this) != null) {
            return;
        }
        super.onDestroy();

        // Drops the subscription made in initData so no NoticeEvent reaches a destroyed activity.
        RxBus.unregister(this);
    }

    /**
     * Broadcasts command 3 with no other extras; the reply is expected back as NoticeEvents.
     */
    private void sendRefreshCommand() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29643, this) != null) {
            return;
        }
        try {
            Intent intent = new Intent("com.baidu.searchbox.lockscreen.notification.NOTIFICATION_LISTENER_SERVICE");
            intent.putExtra("command", 3);
            sendBroadcast(intent);
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Broadcasts command 1 with no other extras. Like the other senders, it swallows any exception
     * and prints it only under DEBUG.
     */
    void sendClearAllCommand() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29644, this) != null) {
            return;
        }
        try {
            Intent clearIntent = new Intent("com.baidu.searchbox.lockscreen.notification.NOTIFICATION_LISTENER_SERVICE");
            clearIntent.putExtra("command", 1);
            sendBroadcast(clearIntent);
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Broadcasts command 2 with the key, package, tag and id of one notification as extras named
     * cancel_key, cancel_package, cancel_tag and cancel_id.
     */
    void sendCancelCommand(String key, String packageName, String tag, int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = key;
            args[1] = packageName;
            args[2] = tag;
            args[3] = id;
            if (interceptable.invokeCommon(29654, this, args) != null) {
                return;
            }
        }
        try {
            Intent cancelIntent = new Intent("com.baidu.searchbox.lockscreen.notification.NOTIFICATION_LISTENER_SERVICE");
            cancelIntent.putExtra("command", 2);
            cancelIntent.putExtra("cancel_key", key);
            cancelIntent.putExtra("cancel_package", packageName);
            cancelIntent.putExtra("cancel_tag", tag);
            cancelIntent.putExtra("cancel_id", id);
            sendBroadcast(cancelIntent);
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    void showEmptyView(boolean show) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(29668, this, show) != null) {
            return;
        }
        // Exactly one of the two views is visible after each call: true shows the empty view,
        // false shows the list.
        if (show) {
            mEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void addNotificationItem(NotificationItem item) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29640, this, item) != null) {
            return;
        }
        // Drops a null item, and also drops items that arrive before initData has created the list
        // and adapter.
        if (item != null && notificationItems != null && adapter != null) {
            // The actual insertion is done by AddItemTask, posted through Utility.runOnUiThread
            // with this activity and the item.
            Utility.runOnUiThread(new AddItemTask(this, item));
        }
    }

    private void removeNotification(String key, String packageName, int id) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLI(29661, this, key, packageName, id) != null) {
            return;
        }
        // Unlike adding, no null checks are made here; key, package and id go unchanged to
        // RemoveItemTask.
        Utility.runOnUiThread(new RemoveItemTask(this, key, packageName, id));
    }

    public void onNoticeEvent(NoticeEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(29639, this, event) != null) {
            return;
        }
        // The whole dispatch is wrapped so an exception from one event is caught and printed only
        // under DEBUG.
        try {
            if (DEBUG) {
                Log.i("LockScreenNotification", "onEventMainThread:" + event);
            }

            if (event != null) {
                // Types 1 and 2 are handled the same way, by adding event.item. Type 3 removes by
                // key, package and id. Type 4 only switches to the empty view and leaves
                // notificationItems as it is. Any other type is ignored.
                switch (event.type) {
                    case 1:
                        addNotificationItem(event.item);
                        break;
                    case 2:
                        addNotificationItem(event.item);
                        break;
                    case 3:
                        removeNotification(event.key, event.packageName, event.id);
                        break;
                    case 4:
                        showEmptyView(true);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception ex) {
            if (DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    void showClearDialog() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29645, this) != null) {
            return;
        }
        // Only the positive button gets a listener, DialogConfirmListener holding this activity.
        // The negative button is given null.
        new OpenNotificationsDialog.OpenNotificationsDialogBuilder(this)
                .setTitle(R.string.lockscreen_notice_dialog_title)
                .setMessage(R.string.lockscreen_notice_dialog_text)
                .setPositiveButton(R.string.lockscreen_notice_dialog_clear, new DialogConfirmListener(this))
                .setNegativeButton(R.string.lockscreen_notice_dialog_cancel, null)
                .show(true);
    }

    /**
     * Returns true when the service was not found running in this process and so was re-enabled,
     * and false otherwise. startService is called in both cases; for example, an already running
     * service is not toggled, is started again, and the method returns false.
     */
    public boolean ensureMonitorServiceStarted() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(29646, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean hasStarted = isMonitorServiceRunning();
        if (!hasStarted) {
            enableMonitorService();
        }

        Intent monitorIntent = new Intent(this, NotificationMonitorService.class);
        startService(monitorIntent);
        return !hasStarted;
    }

    public boolean isMonitorServiceRunning() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(29647, this);
            if (interceptResult != null) {
                return interceptResult.booleanValue;
            }
        }
        boolean isRunning = false;
        ComponentName serviceName = new ComponentName(AppContextHolder.getAppContext(),
                NotificationMonitorService.class);
        ActivityManager manager = (ActivityManager) AppContextHolder.getAppContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        // Asking for Integer.MAX_VALUE entries means the result is not cut short by the limit
        // argument.
        List<ActivityManager.RunningServiceInfo> serviceInfos = manager.getRunningServices(Integer.MAX_VALUE);
        if (serviceInfos != null) {
            for (ActivityManager.RunningServiceInfo info : serviceInfos) {
                // Every entry is checked with no early exit. A match needs both the same component
                // and this process's pid, so the same component running under another pid does not
                // count.
                isRunning |= info.service.equals(serviceName) && info.pid == Process.myPid();
            }
        }

        return isRunning;
    }

    private void enableMonitorService() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29648, this) != null) {
            return;
        }
        PackageManager pm = AppContextHolder.getAppContext().getPackageManager();
        // Disabling and then re-enabling the listener component makes the system treat it as newly
        // enabled. DONT_KILL_APP keeps this process alive across both changes.
        pm.setComponentEnabledSetting(
                new ComponentName(AppContextHolder.getAppContext(), NotificationMonitorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(
                new ComponentName(AppContextHolder.getAppContext(), NotificationMonitorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);

        // requestRebind exists only from API level 24, so older systems rely on the component
        // toggle alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NotificationListenerService.requestRebind(
                    new ComponentName(AppContextHolder.getAppContext(),
                            NotificationMonitorService.class));
        }
    }

    public void beginPageFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29649, this) != null) {
            return;
        }
        // The flow is opened with the same JSON that endPageFlow attaches when it closes it.
        mFlow = UBC.beginFlow("513", buildPageFlowValue());
    }

    public void endPageFlow() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29650, this) != null) {
            return;
        }
        if (mFlow != null) {
            // The page JSON is set together with the elapsed duration before end. mFlow is then
            // cleared so no ended flow is reused.
            mFlow.setValueWithDuration(buildPageFlowValue());
            mFlow.end();
            mFlow = null;
        }
    }

    private String buildPageFlowValue() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(29651, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        // Produces {"page":"page_push_list"}; on a JSONException the object is returned as built
        // so far, so callers always get a JSON string.
        JSONObject object = new JSONObject();
        try {
            object.put("page", "page_push_list");
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }

        return object.toString();
    }

    /**
     * Static, so the hook is invoked with null in place of an instance. It sends UBC event "512"
     * with page "lock_screen_interactive" and value "notification_cancel".
     */
    public static void reportNotificationCancel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(29652, null) != null) {
            return;
        }
        Map<String, String> ubcMap = new HashMap<>();
        ubcMap.put("page", "lock_screen_interactive");
        ubcMap.put("value", "notification_cancel");
        UBC.onEvent("512", ubcMap);
    }

}
