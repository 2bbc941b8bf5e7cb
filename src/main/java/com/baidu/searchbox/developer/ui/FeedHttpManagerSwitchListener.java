/*
 * Each time the switch changes, its checked state is copied into the app's default
 * SharedPreferences under KEY_FEED_HTTP_MANAGER_SWITCH, which the panel reads.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the feed HttpManager switch (KEY_FEED_HTTP_MANAGER_SWITCH) that DebugPanelView reads.
 */
public class FeedHttpManagerSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Supplies mContext; only its application Context is used to open the default preferences.
     */
    public final DebugPanelView owner;

    public FeedHttpManagerSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
        // apply() changes the in-memory value immediately and saves to disk asynchronously, so the
        // panel sees the new state without waiting for the write.
        prefs.edit().putBoolean("KEY_FEED_HTTP_MANAGER_SWITCH", isChecked).apply();
    }
}
