/*
 * Refreshes the activity's bundle info text and shows it in a dialog whose OK button uses
 * BundleInfoDialogOkListener.
 */
package com.baidu.searchbox.developer;

import android.app.AlertDialog;
import android.view.View;

public class ShowBundleInfoClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;

    public ShowBundleInfoClickListener(DebugRNActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The refresh must come first, since the dialog message is read through getBundleInfo
        // right after.
        DebugRNActivity.setBundleInfo(activity, DebugRNActivity.getBundleInfoText(activity));
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Bundle信息")
                .setMessage(DebugRNActivity.getBundleInfo(activity))
                .setPositiveButton("确定", new BundleInfoDialogOkListener(this))
                .show();
    }
}
