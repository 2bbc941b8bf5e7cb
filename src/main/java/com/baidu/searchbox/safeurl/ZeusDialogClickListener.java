/*
 * Dialog download button handler whose source picks the download path. For the source "zeus", the
 * manager downloads weishi from a fixed address; for any other source, it fetches a download URL
 * first. Both paths report a download event tagged with the scene's risk-type name.
 */
package com.baidu.searchbox.safeurl;

import android.text.TextUtils;
import android.view.View;

import com.baidu.android.ext.widget.dialog.ExtDialog;

public class ZeusDialogClickListener implements ExtDialog.OnButtonClickListener {

    public final SafeUrlManager manager;
    public final String from;
    public final int scene;

    public ZeusDialogClickListener(SafeUrlManager manager, String from, int scene) {
        this.manager = manager;
        this.from = from;
        this.scene = scene;
    }

    @Override
    public void onButtonClick(View v) {
        // TextUtils.equals is null-safe, so a null source takes the fetch branch.
        if (TextUtils.equals(from, "zeus")) {
            manager.downloadWeishi("https://download.example/app");
        } else {
            manager.fetchDownloadUrl();
        }
        SafeUrlStats.reportShowEvent("download", SafeUrlStats.riskTypeName(scene), from);
    }
}
