/*
 * Frame layout that hosts the lock screen: it inflates the lock-screen layout into itself, builds
 * a status view manager around it, and unregisters the monitor when destroyed.
 */
package com.baidu.searchbox.lockscreen.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.baidu.searchbox.lockscreen.LockscreenResources;

public class LockScreenRootLayout extends FrameLayout {
    public Context mContext;
    public LockScreenLayoutMonitor lockScreen;
    public StatusViewManager statusViewManager;

    public LockScreenRootLayout(Context context, LockScreenLayoutMonitor lockScreen) {
        super(context);
        this.mContext = context;
        this.lockScreen = lockScreen;
        // Inflation runs before the StatusViewManager is built, so the inflated children are
        // already attached when it receives this view.
        LayoutInflater.from(context).inflate(LockscreenResources.LayoutIds.lockscreen_layout, this, true);
        this.statusViewManager = new StatusViewManager(this, this.lockScreen);
    }

    public void onDestroy() {
        this.lockScreen.unregister();
    }
}
