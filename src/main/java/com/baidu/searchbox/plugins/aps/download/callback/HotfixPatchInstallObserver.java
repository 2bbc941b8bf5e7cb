/*
 * Receives the result of a hotfix patch install and forwards success or failure to the download
 * framework's ResultCallback. It reports non-zero results to ErrorReporter and may reload the
 * patch.
 */
package com.baidu.searchbox.plugins.aps.download.callback;

import android.os.Bundle;

import com.baidu.dynamic.download.state.callback.InstallCallback;
import com.baidu.dynamic.download.state.plugin.ResultCallback;
import com.baidu.searchbox.patch.ErrorReporter;
import com.baidu.titan.Titan;
import com.baidu.titan.loader.LoaderHead;
import com.baidu.titan.loader.LoaderManager;
import com.baidu.titan.patch.PatchInstallInfo;
import com.baidu.titan.patch.PatchMetaInfo;
import com.baidu.titan.pm.PatchManager;
import com.baidu.titan.util.Files;

import java.io.File;

public class HotfixPatchInstallObserver implements PatchManager.PatchInstallObserver {
    public final HotfixInstallCallback hotfixCallback;
    public final ResultCallback stateCallback;
    public final InstallCallback.InstallResult installInfo;

    public HotfixPatchInstallObserver(HotfixInstallCallback hotfixCallback, ResultCallback
            stateCallback, InstallCallback.InstallResult installInfo) {
        this.hotfixCallback = hotfixCallback;
        this.stateCallback = stateCallback;
        this.installInfo = installInfo;
    }

    @Override
    public void onPatchInstalled(int result, Bundle info) {
        String msg = "install-resut:" + result;
        // Results 0 and 1 count as success (state 1) and others as failure (state 2). Result 1 is
        // still sent to ErrorReporter because that check is result != 0.
        boolean isSuccess = (result == 0) || (result == 1);
        stateCallback.onResult(installInfo.mPkgName, isSuccess? 1 : 2, msg) ;
        if (result != 0) {
            String reason = null;
            if (info != null) {
                // The extra reason is read only when a Bundle came back; otherwise null is
                // reported.
                reason = info.getString("install_result_extra");
            }
            ErrorReporter.report(result, reason);
        }

        // 加载失败时，若新安装的补丁要求立即加载，则重新加载
        switch (ErrorReporter.loadStatus) {
            case -4:
            case -1: {
                // A reload happens only when the head file exists and parses, its patch directory
                // yields meta info, and that meta has loadPolicy 1. Any other outcome leaves
                // loadStatus unchanged.
                File headFile = Titan.getHeadFile();
                if (headFile.exists()) {
                    final LoaderHead head = LoaderHead
                            .createFromJson(Files.getFileStringContent(headFile));
                    if (head != null) {
                        final File patchDir = Titan.getPatchDir(head.patchHash);
                        final PatchMetaInfo meta = PatchMetaInfo.createFromPatch(
                                new PatchInstallInfo(patchDir).getPatchFile());
                        if (meta != null) {
                            if (meta.loadPolicy == 1) {
                                // The reload's status replaces the old one, so later reads of
                                // loadStatus see the new result.
                                ErrorReporter.loadStatus = LoaderManager.getInstance().load();
                                break;
                            }
                        }
                    }
                }
            } break;
            default :break;
        }
    }
}
