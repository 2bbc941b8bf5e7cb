/*
 * Writes the one-tap bug report switch to the default shared preferences each time its checked
 * state changes.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the icafe one-tap bug report switch (KEY_ICAFE_BUG_REPORT) that DebugPanelView reads.
 */
public class BugReportSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPanelView owner;

    public BugReportSwitchListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The application context is used, so the write does not depend on the panel's own context
        // staying alive.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
        // apply() writes to disk in the background; the value can be read back right away.
        prefs.edit().putBoolean("KEY_ICAFE_BUG_REPORT", isChecked).apply();
    }
}
