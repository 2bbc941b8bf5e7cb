/*
 * Process-wide singleton that lazily attaches one PopupLayout to the content area of a registered
 * Activity and forwards popup add and remove calls to it. The activity is held weakly and must be
 * set with setActivity before the first addItem, since that call builds and attaches the layout on
 * demand. Later adds reuse the same layout until onDestroy clears it and drops the singleton, so
 * the next getInstance starts with no layout and no activity.
 */
package com.baidu.searchbox.fileviewer.pop;

import android.app.Activity;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * A class to keep track of popup windows.
 * */
public class PopupManager {
    public PopupLayout popupLayout;
    public WeakReference<Activity> mActivity;
    public static PopupManager instance;

    private PopupManager() {
    }

    /**
     * Double-checked creation: the unsynchronized check skips the lock once an instance exists,
     * and the second check inside the lock stops two threads from each creating one.
     */
    public static PopupManager getInstance() {
        if (instance == null) {
            synchronized (PopupManager.class) {
                if (instance == null) {
                    instance = new PopupManager();
                }
            }
        }

        return instance;
    }

    public void addItem(PopFrameLayout popItem) {
        // The layout is built only on the first add after construction or onDestroy, and only when
        // an activity has been set.
        if (null == popupLayout && this.mActivity != null) {
            popupLayout = new PopupLayout(this.mActivity.get().getBaseContext());
            // addContentView puts the full-size popup layer above the activity's existing content
            // views rather than replacing them.
            this.mActivity.get().addContentView(popupLayout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        this.popupLayout.addItem(popItem);
    }

    public void removeItem(PopFrameLayout popItem) {
        if (this.popupLayout != null) {
            this.popupLayout.removeItem(popItem);
        }
    }

    public void setActivity(Activity activity) {
        this.mActivity = new WeakReference<Activity>(activity);
    }

    public WeakReference<Activity> getActivity() {
        return this.mActivity;
    }

    public void onDestroy() {
        if (this.popupLayout != null) {
            // Detaches the content container but does not dismiss the items inside it, unlike
            // PopupLayout.removeItem.
            this.popupLayout.removeAllViews();
            this.popupLayout = null;
        }
        // Clearing the static reference makes the next getInstance return a new manager, so
        // setActivity must be called again.
        instance = null;
    }
}
