/*
 * On click, starts a patch install from a fixed file URI on external storage. PatchManager reports
 * the outcome to a PatchInstallResultObserver, which shows it as a toast on the panel's context.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.net.Uri;
import android.view.View;

import com.baidu.titan.pm.PatchManager;

//安装Patch
public class PatchInstallClickListener implements View.OnClickListener {
    public final HotFixTab panel;

    public PatchInstallClickListener(HotFixTab panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        PatchManager.getInstance().installPatch(Uri.parse("file:///sdcard/titan-patch.apk"), null, new PatchInstallResultObserver(this));
    }
}
