/*
 * Listener for three search-mode checkboxes that keeps them mutually exclusive and stores the
 * chosen mode string as KEY_USE_SEARCH_TYPE. Checking a box unchecks the other two and commits
 * sync_search, async_search or ab_search. Unchecking a box writes nothing, so the last checked
 * mode stays stored even when every box ends up clear.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.baidu.titan.runtime.Interceptable;

/**
 * 搜索模式开关：同步/异步/AB，三者互斥
 */

public class SearchTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public static Interceptable $ic;
    public final DebugPanelView owner;
    public final CheckBox syncCheckBox;
    public final CheckBox asyncCheckBox;
    public final CheckBox abCheckBox;

    public SearchTypeCheckListener(DebugPanelView owner, CheckBox syncCheckBox, CheckBox asyncCheckBox, CheckBox abCheckBox) {
        this.owner = owner;
        this.syncCheckBox = syncCheckBox;
        this.asyncCheckBox = asyncCheckBox;
        this.abCheckBox = abCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        // Skipped when an installed Interceptable returns a result.
        if (interceptable == null || interceptable.invokeLZ(46659, this, buttonView, isChecked) == null) {
            // Only a check event saves anything; an uncheck event returns without changes.
            if (isChecked) {
                // Starts as sync_search, so a button that is none of the three boxes also stores
                // sync_search and unchecks nothing.
                String state = "sync_search";
                if (buttonView == syncCheckBox) {
                    // Unchecking an already checked box fires its listener again with isChecked
                    // false, which returns at once, so the mutual updates do not loop.
                    asyncCheckBox.setChecked(false);
                    abCheckBox.setChecked(false);
                } else if (buttonView == asyncCheckBox) {
                    state = "async_search";
                    syncCheckBox.setChecked(false);
                    abCheckBox.setChecked(false);
                } else if (buttonView == abCheckBox) {
                    state = "ab_search";
                    syncCheckBox.setChecked(false);
                    asyncCheckBox.setChecked(false);
                }
                // The application context gives the same app-wide default preference file
                // whichever context the panel holds.
                final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("KEY_USE_SEARCH_TYPE", state);
                // commit writes synchronously, so the chosen mode is stored before the handler
                // returns.
                editor.commit();
            }
        }
    }
}
