/*
 * Each time the switch changes, its checked state is written into the app's default
 * SharedPreferences under KEY_UBC_DEBUG.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the UBC debug switch (KEY_UBC_DEBUG) that DebugPanelView reads.
 */
public class UbcDebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only its mContext is used, as the application Context for finding the preferences.
     */
    public final DebugPanelView owner;

    public UbcDebugSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
        // apply() updates the stored value in memory at once and writes to disk asynchronously.
        prefs.edit().putBoolean("KEY_UBC_DEBUG", isChecked).apply();
    }
}
