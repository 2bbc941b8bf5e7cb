/*
 * Each time the switch changes, its checked state is stored in the app's default SharedPreferences
 * under KEY_HOME_FRAGMENT.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Stores the home Fragment transition switch (KEY_HOME_FRAGMENT) that DebugPanelView reads.
 */
public class HomeFragmentListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only mContext is read from the panel, and only its application Context is used to reach the
     * preferences.
     */
    public final DebugPanelView owner;

    public HomeFragmentListener(DebugPanelView owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
        // apply() makes the value visible to readers at once and finishes the disk write in the
        // background.
        prefs.edit().putBoolean("KEY_HOME_FRAGMENT", isChecked).apply();
    }
}
