/*
 * Finishes an install whose download was a patch, on the worker thread that
 * installDownloadedPlugin starts for records in mode 2. It checks the downloaded patch against the
 * expected patch MD5, builds the file to install from it, checks that file's package name and then
 * hands it to the processor's installApk. Each failure stops the chain through
 * handleInstallResult, which drops the install record and either fails the task or sets it to
 * status 12, depending on the state's autoInstall flag.
 */
package com.baidu.searchbox.aps.center.install.process;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.aps.base.manager.PluginGroupManager;
import com.baidu.searchbox.aps.base.manager.PluginStatisticReporter;
import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.center.install.download.PluginInstallInfoManager;
import com.baidu.searchbox.aps.center.install.verify.PluginFileVerifier;
import com.baidu.searchbox.aps.center.install.manager.PluginInstallState;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class PatchInstallTask implements Runnable {
    public static Interceptable $ic;
    public final PluginInstallProcessor processor;
    public final PluginGroupManager.PluginGroup group;
    public final PluginInstallInfoManager.PluginInstallInfo installInfo;
    public final String pluginName;
    /**
     * Install state of the request; only its autoInstall flag is read here.
     */
    public final PluginInstallState listener;

    public PatchInstallTask(PluginInstallProcessor processor, PluginGroupManager.PluginGroup pluginGroup, PluginInstallInfoManager.PluginInstallInfo pluginInstallInfo, String str, PluginInstallState pluginInstallState) {
        this.processor = processor;
        this.group = pluginGroup;
        this.installInfo = pluginInstallInfo;
        this.pluginName = str;
        this.listener = pluginInstallState;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(39248, this) == null) {
            // Fails when the expected MD5 or the downloaded path is empty, or when the file's MD5
            // differs; the short circuit means the MD5 is computed only when both strings are
            // present.
            if (TextUtils.isEmpty(this.group.downloadPlugin.patchMd5) || TextUtils.isEmpty(this.installInfo.apkPath) || !PluginInstallProcessor.verifyMd5(this.processor, new File(this.installInfo.apkPath), this.group.downloadPlugin.patchMd5)) {
                if (BaseConfiger.isDebug()) {
                    Log.d("PInstallProcessM", "handleDownloadPluginInstall: patch file error!");
                }
                // Code 4 marks a bad patch, sent with no found package name and -1 as the version.
                PluginStatisticReporter.getInstance(PluginInstallProcessor.getContext(this.processor)).reportCheckDownloadApk(4, this.pluginName, "", -1);
                PluginInstallProcessor.handleInstallResult(this.processor, this.pluginName, this.installInfo, this.listener.autoInstall);
            } else {
                File buildPatchFile = PluginFileVerifier.buildPatchFile(PluginInstallProcessor.getContext(this.processor), this.group.downloadPlugin, this.installInfo);
                if (buildPatchFile == null) {
                    if (BaseConfiger.isDebug()) {
                        Log.d("PInstallProcessM", "handleDownloadPluginInstall: patch file == null");
                    }
                    PluginInstallProcessor.handleInstallResult(this.processor, this.pluginName, this.installInfo, this.listener.autoInstall);
                } else {
                    // The record now points at the built file rather than the patch, so installApk
                    // and DownloadPluginInstallCallback work with the file actually installed.
                    this.installInfo.apkPath = buildPatchFile.getAbsolutePath();
                    if (!PluginInstallProcessor.checkPackageMatch(this.processor, this.pluginName, buildPatchFile)) {
                        PluginInstallProcessor.handleInstallResult(this.processor, this.pluginName, this.installInfo, this.listener.autoInstall);
                        return;
                    }
                    // Code 0 is the same pass code the full-APK path reports before installing.
                    PluginStatisticReporter.getInstance(PluginInstallProcessor.getContext(this.processor)).reportCheckDownloadApk(0, this.pluginName, "", -1);
                    PluginInstallProcessor.installApk(this.processor, this.pluginName, this.installInfo);
                }
            }
        }
    }
}
