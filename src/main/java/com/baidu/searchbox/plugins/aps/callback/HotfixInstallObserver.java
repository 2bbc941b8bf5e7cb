/*
 * Observes a hotfix patch install. When the install finishes, it reports the status together with
 * the current apk id and the first patch id, and in debug builds it also logs the file path and
 * status.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.os.Bundle;
import android.util.Log;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.patch.ErrorReporter;
import com.baidu.titan.loader.LoaderManager;
import com.baidu.titan.pm.PatchManager;

public class HotfixInstallObserver implements PatchManager.PatchInstallObserver {

    public final HotfixCallbackImpl hotfixCallback;

    public final String[] patchIds;

    public final String filePath;

    public HotfixInstallObserver(HotfixCallbackImpl hotfixCallback, String[] patchIds, String filePath) {
        this.hotfixCallback = hotfixCallback;
        this.patchIds = patchIds;
        this.filePath = filePath;
    }

    @Override
    public void onPatchInstalled(int status, Bundle bundle) {
        // Indexing patchIds[0] requires a non-empty array, and only the first id is reported.
        ErrorReporter.reportInstallResult(status, LoaderManager.getInstance().getCurrentApkId(),
            patchIds[0],null);
        if (AppConfig.isDebug()) {
            Log.d("Apollo", "[installHotfixPatch] filePatch = " + filePath + " status = " + status);
        }
    }
}
