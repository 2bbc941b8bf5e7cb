/*
 * Tracks unread state for privilege tips shown at an app entrance. getObservable lazily creates a
 * single PrivilegeTipsObservable and registers it on the default SharedPreferences. A later write
 * of the tips text key then sets the read flags and notifies observers. release unregisters that
 * listener and drops the shared instance. The unread count is derived from PrivilegeTipsStore, so
 * a tip only counts while its time window is open.
 */
package com.baidu.searchbox.privilege;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.observer.FeatureToggle;
import com.baidu.searchbox.observer.ObservableHost;
import com.baidu.searchbox.observer.UiObservable;

public final class PrivilegeNewsManager implements ObservableHost, FeatureToggle {

    /**
     * Cleared by release. Nothing shown here assigns it.
     */
    private static volatile PrivilegeNewsManager instance;
    private Context mContext;
    private PrivilegeTipsObservable tipsObservable;

    public static void release() {
        // The listener is unregistered from the same default preferences used in getObservable, so
        // it stops receiving changes once released.
        if (instance != null) {
            if (instance.tipsObservable != null) {
                PreferenceManager.getDefaultSharedPreferences(instance.mContext)
                        .unregisterOnSharedPreferenceChangeListener(instance.tipsObservable);
                instance.tipsObservable = null;
            }
            instance = null;
        }
    }

    @Override
    public UiObservable getObservable() {
        if (tipsObservable == null) {
            synchronized (PrivilegeNewsManager.class) {
                // Checked again under the class lock, so two callers racing on first use don't
                // each create and register a listener.
                if (tipsObservable == null) {
                    tipsObservable = new PrivilegeTipsObservable();
                    PreferenceManager.getDefaultSharedPreferences(mContext)
                            .registerOnSharedPreferenceChangeListener(tipsObservable);
                }
            }
        }
        return tipsObservable;
    }

    @Override
    public int getUnreadCount() {
        // The count is either 0 or 1. For example, a stored tip with start 100 and end 200, read
        // at second 150, gives 1. The same tip read at second 250 gives 0, because the store
        // returns null outside the window.
        return TextUtils.isEmpty(PrivilegeTipsStore.getPrivilegeTipsText(mContext)) ? 0 : 1;
    }

    @Override
    public void clearUnread() {
        // Only marks the entrance read when no tip is active. A tip still inside its window leaves
        // the entrance flag unchanged.
        if (TextUtils.isEmpty(PrivilegeTipsStore.getPrivilegeTipsText(mContext))) {
            setEntranceRead(mContext, true);
        }
    }

    public void setEntranceRead(Context context, boolean readed) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_read_priv_entrance",readed).commit();
    }

    @Override
    public boolean hasRead(Context context) {
        // A missing key reads as true, so nothing counts as unread until setHasRead(false) is
        // written.
        boolean hasRead = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("key_read_priv_newsobservable", true);
        if (ObservableHost.DEBUG) {
            Log.w("News", "PrivilegeNewsObservable.hasRead()=" + hasRead);
        }
        return hasRead;
    }

    @Override
    public void setHasRead(Context context, boolean hasRead) {
        if (ObservableHost.DEBUG) {
            Log.w("News", "PrivilegeNewsObservable.setHasRead(" + hasRead + ")");
        }
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("key_read_priv_newsobservable", hasRead).commit();
    }

    class PrivilegeTipsObservable extends UiObservable implements SharedPreferences.OnSharedPreferenceChangeListener {

        public PrivilegeTipsObservable() {
        }

        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            boolean changed = false;
            // Only the tips text key is considered. changed is true only when the text is
            // non-empty and inside its window, so clearing the text or writing an expired tip
            // notifies no one.
            if (TextUtils.equals("my_privilege_tips_text_key", key)) {
                String tipsText = PrivilegeTipsStore.getPrivilegeTipsText(mContext);
                changed = !TextUtils.isEmpty(tipsText);
                if (ObservableHost.DEBUG) {
                    Log.d("News", "PrivilegeNewItemObservable#onSharedPreferenceChanged  key = " + key + ", tip text = " + tipsText + ", changed = " + changed);
                }
            }
            if (changed) {
                setChanged();
                // getUnreadCount reads the store again, so both flags follow that second reading
                // rather than the tipsText above.
                if (getUnreadCount() > 0) {
                    setHasRead(mContext, false);
                    setEntranceRead(mContext, false);
                } else {
                    setHasRead(mContext, true);
                    setEntranceRead(mContext, true);
                }
                // setChanged has already been called, so skipping notifyObservers when no one is
                // listening still keeps the changed mark.
                if (countObservers() > 0) {
                    notifyObservers();
                }
            }

        }
    }
}
