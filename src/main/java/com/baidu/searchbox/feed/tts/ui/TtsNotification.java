/*
 * Builds and refreshes a notification for text-to-speech playback, with previous, play/pause, next
 * and close buttons. The constructor creates the notification with a small layout and, on Jelly
 * Bean and later, an expanded layout; both come from createRemoteViews, which wires each button to
 * a broadcast PendingIntent. Callers set the text, the playing state and which buttons are enabled
 * through the setters. They then call show, which writes that state into both layouts through
 * updateViews and posts the notification under id 10; dismiss cancels it. Each method other than
 * the constructor first offers its call to the static $ic hook and skips its own body when the
 * hook returns a non-null result.
 */
package com.baidu.searchbox.feed.tts.ui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class TtsNotification {
    /**
     * Static hook checked at the top of each method. When it is non-null and returns a non-null
     * result, that result replaces the method's own return value, or the body is skipped for void
     * methods.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = (AppContextHolder.GLOBAL_DEBUG & true);
    public Context mContext;
    public String mText;
    public Notification mNotification;
    public boolean nextEnabled = true;
    /**
     * Read once in the constructor, so later theme changes don't alter the views this instance
     * builds.
     */
    public boolean nightMode;
    public NotificationManager notificationManager;
    public boolean playPauseEnabled = true;
    public boolean playing = true;
    public boolean previousEnabled = true;
    /**
     * Counts show calls since construction or the last dismiss. Once it passes 20, show rebuilds
     * the views on every call.
     */
    public int showCount = 0;

    public TtsNotification(Context context) {
        this.nightMode = DeviceCapability.isNightMode(context);
        this.notificationManager = (NotificationManager) context.getSystemService("notification");
        this.mContext = context;
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(R.drawable.icon);
        // Swiping the notification away sends the cancel broadcast.
        builder.setDeleteIntent(buildBroadcastIntent("com.baidu.searchbox.intent.action.ACTION_CANCEL"));
        Intent intent = new Intent(this.mContext, MainActivity.class);
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // Tapping the notification body starts MainActivity the same way the launcher does.
        builder.setContentIntent(PendingIntent.getActivity(this.mContext, 100, intent, 134217728));
        this.mNotification = builder.getNotification();
        this.mNotification.priority = 2;
        // Both layouts get the same button intents. The expanded one is attached only on Jelly
        // Bean and later.
        RemoteViews largeContentViews = createRemoteViews(R.layout.tts_notification);
        RemoteViews smallContentViews = createRemoteViews(R.layout.tts_notification_small);
        this.mNotification.contentView = smallContentViews;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.mNotification.bigContentView = largeContentViews;
        }
    }

    /**
     * Creates views for the given layout in this package and binds the previous, play/pause, next
     * and close buttons to broadcasts with distinct actions. All of them use request code 100, and
     * the differing actions keep their PendingIntents apart. In day mode it also switches the text
     * colour and button icons to white-theme resources; night mode keeps the layout's own.
     */
    private RemoteViews createRemoteViews(int layoutId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(15279, this, layoutId);
            if (result != null) {
                return (RemoteViews) result.objValue;
            }
        }
        RemoteViews remoteViews = new RemoteViews(this.mContext.getPackageName(), layoutId);
        remoteViews.setOnClickPendingIntent(R.id.tts_notification_previous, buildBroadcastIntent("com.baidu.searchbox.intent.action.NOTIFICATION_PREVIOUS"));
        remoteViews.setOnClickPendingIntent(R.id.tts_notification_play_pause, buildBroadcastIntent("com.baidu.searchbox.intent.action.NOTIFICATION_PLAY"));
        remoteViews.setOnClickPendingIntent(R.id.tts_notification_next, buildBroadcastIntent("com.baidu.searchbox.intent.action.NOTIFICATION_NEXT"));
        remoteViews.setOnClickPendingIntent(R.id.tts_notification_close, buildBroadcastIntent("com.baidu.searchbox.intent.action.ACTION_CLOSE"));
        if (!this.nightMode) {
            remoteViews.setTextColor(R.id.tts_notification_text, this.mContext.getResources().getColor(R.color.feed_tts_white_notification_text_color));
            remoteViews.setImageViewResource(R.id.tts_notification_play_pause, R.drawable.feed_tts_notification_white_play_selector);
            remoteViews.setImageViewResource(R.id.tts_notification_previous, R.drawable.feed_tts_notification_white_previous_selector);
            remoteViews.setImageViewResource(R.id.tts_notification_next, R.drawable.feed_tts_notification_white_next_selector);
        }
        return remoteViews;
    }

    public void setText(String text) {
        Interceptable interceptable = $ic;
        // A non-null hook result means the hook handled the call, and the field is left unchanged.
        if (interceptable == null || interceptable.invokeL(15281, this, text) == null) {
            this.mText = text;
        }
    }

    /**
     * updateViews reads the state through this getter rather than the field, so a hook result here
     * decides whether the previous button is enabled.
     */
    public boolean hasPrevious() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15278, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.previousEnabled;
    }

    public void setPreviousEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15274, this, enabled) == null) {
            this.previousEnabled = enabled;
        }
    }

    public boolean hasNext() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15277, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.nextEnabled;
    }

    public boolean getPlayPauseEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(15271, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.playPauseEnabled;
    }

    public void setNextEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15275, this, enabled) == null) {
            this.nextEnabled = enabled;
        }
    }

    public void setPlayPauseEnabled(boolean enabled) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15276, this, enabled) == null) {
            this.playPauseEnabled = enabled;
        }
    }

    public void setPlaying(boolean playing) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(15272, this, playing) == null) {
            this.playing = playing;
        }
    }

    /**
     * The broadcast carries only the action string and no extras. Because every action shares
     * request code 100, two calls with the same action yield matching PendingIntents.
     */
    public PendingIntent buildBroadcastIntent(String action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(15280, this, action);
            if (result != null) {
                return (PendingIntent) result.objValue;
            }
        }
        return PendingIntent.getBroadcast(this.mContext, 100, new Intent(action), 134217728);
    }

    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15282, this) == null) {
            // Example: the 21st call makes showCount 21, so fresh RemoteViews replace the old
            // ones. showCount is not reset here, so every later call rebuilds as well.
            this.showCount++;
            // Rebuild the views after many updates
            if (this.showCount > 20) {
                RemoteViews largeContentViews = createRemoteViews(R.layout.tts_notification);
                RemoteViews smallContentViews = createRemoteViews(R.layout.tts_notification_small);
                this.mNotification.contentView = smallContentViews;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.mNotification.bigContentView = largeContentViews;
                }
            }
            // State set through the setters reaches the notification only here. Calling the
            // setters alone changes nothing visible until show runs.
            updateViews(this.mNotification.contentView);
            updateViews(this.mNotification.bigContentView);
            this.mNotification.flags = 34;
            this.mNotification.when = 0;
            // Posting again with the same id 10 replaces the earlier notification rather than
            // adding a second one.
            this.notificationManager.notify(10, this.mNotification);
        }
    }

    /**
     * Writes the current text, the play/pause icon and the enabled state of each button into the
     * given views. The icon is the pause image while playing and the play image otherwise, black
     * in night mode and white in day mode, which overrides the icon createRemoteViews set. Enabled
     * states are read through the getters so that hook results apply.
     */
    public void updateViews(RemoteViews remoteViews) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(15270, this, remoteViews) == null) {
            remoteViews.setTextViewText(R.id.tts_notification_text, this.mText);
            if (this.nightMode) {
                int iconRes = R.drawable.tts_notification_pause_normal_black;
                if (!this.playing) {
                    iconRes = R.drawable.tts_notification_play_normal_black;
                }
                remoteViews.setImageViewResource(R.id.tts_notification_play_pause, iconRes);
            } else {
                int iconRes = R.drawable.tts_notification_pause_normal_white;
                if (!this.playing) {
                    iconRes = R.drawable.tts_notification_play_normal_white;
                }
                remoteViews.setImageViewResource(R.id.tts_notification_play_pause, iconRes);
            }
            // setEnabled is called by name on each button view; the RemoteViews records the action
            // and applies it when the notification is drawn.
            remoteViews.setBoolean(R.id.tts_notification_previous, "setEnabled", hasPrevious());
            remoteViews.setBoolean(R.id.tts_notification_next, "setEnabled", hasNext());
            remoteViews.setBoolean(R.id.tts_notification_play_pause, "setEnabled", getPlayPauseEnabled());
        }
    }

    /**
     * Cancels id 10, drops the manager and the notification, and resets showCount. A null manager
     * means this already ran, so a repeated call does nothing. Afterwards the instance holds no
     * notification, so showing again needs a new TtsNotification.
     */
    public void dismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(15273, this) == null) {
            NotificationManager manager = this.notificationManager;
            if (manager != null) {
                manager.cancel(10);
                this.notificationManager = null;
                this.mNotification = null;
                this.showCount = 0;
            }
        }
    }
}
