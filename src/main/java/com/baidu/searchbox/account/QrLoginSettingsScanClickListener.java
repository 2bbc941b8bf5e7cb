package com.baidu.searchbox.account;

import android.view.View;

import com.baidu.searchbox.barcode.entry.CodeScannerActivity;

public class QrLoginSettingsScanClickListener implements View.OnClickListener {

    public final QrLoginSettingsActivity activity;

    public QrLoginSettingsScanClickListener(QrLoginSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the code scanner from this screen with the fixed argument "10".
        CodeScannerActivity.launch(activity, "10");
    }
}
