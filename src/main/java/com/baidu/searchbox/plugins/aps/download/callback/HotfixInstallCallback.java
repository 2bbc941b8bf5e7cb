/*
 * Hands a downloaded hotfix patch file to the Titan PatchManager for installation, and
 * HotfixPatchInstallObserver reports the outcome.
 */
package com.baidu.searchbox.plugins.aps.download.callback;

import android.net.Uri;
import android.util.Log;

import com.baidu.dynamic.download.state.callback.InstallCallback;
import com.baidu.dynamic.download.state.plugin.ResultCallback;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.pm.PatchManager;

import java.io.File;

public class HotfixInstallCallback extends InstallCallback {
    public final String TAG = "HotfixInstallCallbackImp";
    @Override
    public boolean handleInstall(ResultCallback statusCallback, InstallResult installInfo) {
        if (AppContextHolder.DEBUG) {
            Log.d(TAG, "install file: " + installInfo.status);
        }
        // installInfo.status is used as the patch file path, and true is returned before
        // installation finishes.
        PatchManager.getInstance().installPatch(
                Uri.fromFile(new File(installInfo.status)),
                null,
                new HotfixPatchInstallObserver(this, statusCallback, installInfo));
        return true;
    }
}
