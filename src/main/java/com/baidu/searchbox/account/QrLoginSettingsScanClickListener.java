/*
 * Attached to the settings activity's login button. Each click launches CodeScannerActivity with
 * startActivity, so no result is delivered back to the settings screen.
 */
package com.baidu.searchbox.account;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.CodeScannerActivity;

public class QrLoginSettingsScanClickListener implements View.OnClickListener {

    public final QrLoginSettingsActivity activity;

    public QrLoginSettingsScanClickListener(QrLoginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the code scanner from this screen with the fixed source "10".
        Intent intent = new Intent(activity, CodeScannerActivity.class);
        intent.putExtra("from", "10");
        activity.startActivity(intent);
    }
}
