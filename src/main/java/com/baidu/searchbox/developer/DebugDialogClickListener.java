/*
 * Shows a multi-choice dialog of bundle ids, with ticks taken from bundleSwitches. Each tick
 * change is written to three places at once: the array, the activity's bundleSwitchStates map, and
 * the "debug_rn_sp" preference keyed by the bundle id.
 */
package com.baidu.searchbox.developer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * Lists the bundles with their debug switches; a ticked bundle runs with the RN developer support
 * (the "debug_rn_sp" preference under the bundle id).
 */
public class DebugDialogClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;
    /**
     * bundleIds and bundleSwitches are parallel arrays: the dialog's index which addresses both,
     * so they must have the same length and order.
     */
    public final String[] bundleIds;
    public final boolean[] bundleSwitches;

    public DebugDialogClickListener(DebugRNActivity activity, String[] bundleIds, boolean[] bundleSwitches) {
        this.activity = activity;
        this.bundleIds = bundleIds;
        this.bundleSwitches = bundleSwitches;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(activity)
                .setTitle("DEBUG")
                .setMultiChoiceItems(bundleIds, bundleSwitches, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        // The same array seeds the dialog on every click, so updating it here
                        // keeps the ticks when the dialog opens again.
                        bundleSwitches[which] = isChecked;
                        activity.bundleSwitchStates.put(bundleIds[which], isChecked);
                        // Each tick is saved as it happens, so the OK button only closes the
                        // dialog.
                        PreferenceUtils2.getPreferences("debug_rn_sp").edit()
                                .putBoolean(bundleIds[which], isChecked).apply();
                    }
                })
                .setPositiveButton("确定", null)
                .show();
    }
}
