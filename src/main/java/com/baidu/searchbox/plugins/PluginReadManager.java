package com.baidu.searchbox.plugins;

import android.content.Context;
import android.preference.PreferenceManager;

import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;
import com.baidu.searchbox.personalcenter.PersonalTipManager;

/**
 * 管理插件的已读状态
 */
public final class PluginReadManager implements ObservableHost {

    public ReadStateObservable readStateObservable;
    public static volatile PluginReadManager instance;
    public Context mContext;

    private PluginReadManager(Context context) {
        // Keeps the application context, so the singleton does not hold on to the activity that
        // first asked for it.
        mContext = context.getApplicationContext();
    }

    public static PluginReadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginReadManager.class) {
                if (instance == null) {
                    instance = new PluginReadManager(context);
                }
            }
        }
        return instance;
    }

    public static void release() {
        instance = null;
    }

    @Override
    public UiObservable getObservable() {
        if (readStateObservable == null) {
            synchronized (PluginReadManager.class) {
                if (readStateObservable == null) {
                    readStateObservable = new ReadStateObservable();
                }
            }
        }
        return readStateObservable;
    }

    @Override
    public int getUnreadCount() {
        // Reports at most one unread item. The result is 1 only when the stored flag is false and
        // a new plugin exists. A flag that was never saved counts as read.
        return (!hasReadFlag() && PluginUpdateManager.getInstance(mContext).hasNewPlugin() ? 1 : 0);
    }

    @Override
    public void clearUnread() {
        // Storing true makes getUnreadCount return 0 until the flag is stored as false again.
        saveReadFlag(true);
    }

    public void markRead() {
        setPluginRead(true);
    }

    public void setPluginRead(boolean state) {
        PersonalTipManager.getInstance().resetTips(state);
        // 置为未读，使提示重新显示
        if (state) saveReadFlag(false);
        // No observable exists until getObservable is first called, so nothing is notified before
        // that.
        if (readStateObservable != null) {
            // The change is marked even when no observer is registered.
            readStateObservable.markChanged();
            if (readStateObservable.countObservers() > 0)
                readStateObservable.notifyObservers();
        }
    }

    private void saveReadFlag(boolean state) {
        PreferenceManager.getDefaultSharedPreferences(mContext).edit().putBoolean("key_plugin_has_read", state).commit();
    }

    private boolean hasReadFlag() {
        // Defaults to true, so before anything is saved the plugin counts as read.
        return PreferenceManager.getDefaultSharedPreferences(mContext).getBoolean("key_plugin_has_read", true);
    }

    private static class ReadStateObservable extends UiObservable {}
}
