/*
 * Shows a dialog announcing a downloaded update package and installs it when the positive button
 * is pressed. The intent supplies the message (key_content, falling back to a string resource),
 * the silent-install flag and the package path. Dismissing the dialog by any means finishes the
 * activity. The install goes through SilenceUtil when the flag is set and through UpdateInstaller
 * otherwise.
 */
package com.baidu.searchbox.update;

import android.content.DialogInterface;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.silence.SilenceUtil;

public class UpdatePackageReadyActivity extends BaseActivity {

    /**
     * Read from key_silent_install in onCreate, before the dialog can be clicked, and used to
     * choose the install route.
     */
    public boolean silentInstall = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String message = getIntent().getStringExtra("key_content");
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.update_finish_message);
        }

        silentInstall = getIntent().getBooleanExtra("key_silent_install", false);

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder(this);
        // Null when the intent has no path extra; installPackage then shows the failure toast,
        // because Uri.parse throws on null.
        final String path = getIntent().getStringExtra("path");
        builder.setTitle(R.string.update_finish_title)
                .setNegativeButton(R.string.dialog_nagtive_button_text, null)
                .setPositiveButton(R.string.dialog_positive_button_text, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        installPackage(path);
                    }
                })
                .setMessage(message)
                .setOnDismissListener(new BaseDialog.DismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show(true);

        StatisticsHelper.onEvent(this.getApplicationContext(), "011912");
    }

    /**
     * Uri.parse works here only as a check: a path it rejects shows a failure toast and returns
     * before any statistics are sent. The silent route receives the parsed Uri, while the normal
     * route receives the raw path string.
     */
    private void installPackage(String path) {
        Uri uri;
        try {
            uri = Uri.parse(path);
        } catch (Exception e) {
            ToastBuilder.makeText(getApplicationContext(), R.string.update_failed_message)
                .setDuration(3).show();
            return;
        }

        StatisticsHelper.onEvent(this.getApplicationContext(), "011914");
        UpdateStatistics.reportInstalled("silent");
        if (silentInstall) {
            SilenceUtil.installPackage(this, uri, "searchbox/update");
        } else {
            UpdateInstaller.installApk(this, path);
        }
    }
}
