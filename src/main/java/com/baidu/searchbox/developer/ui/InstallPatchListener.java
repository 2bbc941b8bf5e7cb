/*
 * On click, asks the patch manager to install the patch file at a fixed sdcard Uri; when the
 * manager reports back through the observer, the integer result is toasted on the UI thread.
 */
package com.baidu.searchbox.developer.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.pm.PatchManager;

/**
 * Debug button that installs the hotfix patch from the SD card and shows the install result.
 */
public class InstallPatchListener implements View.OnClickListener {
    public final DebugPanelView host;

    public InstallPatchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // The patch is read from one fixed file path; nothing here checks that the file exists
        // before the install is requested.
        PatchManager.getInstance().installPatch(Uri.parse("file:///sdcard/titan-patch.apk"), null,
                new PatchManager.PatchInstallObserver() {
                    @Override
                    public void onPatchInstalled(final int result, Bundle resultExtra) {
                        // Posting to the UI thread lets the toast show whichever thread delivers
                        // the callback.
                        Utility.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The result code is shown as a raw number after "install result:
                                // ", for example "install result: 0".
                                ToastBuilder.makeText(host.getContext(), "install result: " + result).showToast();
                            }
                        });
                    }
                });
    }
}
