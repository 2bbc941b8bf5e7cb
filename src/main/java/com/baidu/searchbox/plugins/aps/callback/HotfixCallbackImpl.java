/*
 * Lets the plugin framework recognise hot-fix patch files and install them through the host's
 * PatchManager. checkPatchIfNeed counts a file as a patch when PatchMetaInfo can parse it.
 * installHotfixPatch computes the file's SHA-256 hex digest, then passes the file URI to
 * PatchManager together with a HotfixInstallObserver holding the digest and the path.
 */
package com.baidu.searchbox.plugins.aps.callback;

import android.net.Uri;
import android.util.Log;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.aps.net.callback.HotfixCallback;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.patch.ErrorReporter;
import com.baidu.titan.patch.PatchMetaInfo;
import com.baidu.titan.pm.PatchManager;
import com.baidu.titan.util.EncodeUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * 处理Apollo安装hotfix的功能，用于打通热修复功能
 */
public class HotfixCallbackImpl implements NoProGuard, HotfixCallback {

    public static final String TAG = "HotfixCallbackImpl";

    /**
     * 检查文件是否为hotfix补丁
     *
     * @param filePath 安装hotfix的路径
     * @return true 表示该文件是hotfix补丁
     */
    @Override // com.baidu.searchbox.aps.net.callback.HotfixCallback
    public boolean checkPatchIfNeed(String filePath) {
        if (AppConfig.isDebug()) {
            Log.d(TAG, "check the file is patch, filePath = " + filePath);
        }
        PatchMetaInfo pmi = PatchMetaInfo.createFromPatch(new File(filePath));
        if (pmi != null && AppConfig.isDebug()) {
            Log.d("Apollo", "[checkPatchIfNeed] pmi = " + pmi + " filePath = " + filePath);
        }
        return pmi != null;
    }

    @Override // com.baidu.searchbox.aps.net.callback.HotfixCallback
    public boolean installHotfixPatch(String patchPath) {
        // A one-element array lets the try block fill in the digest and hand the same holder to
        // the observer; the entry stays null if reading or hashing fails.
        final String[] hash = new String[1];
        try (FileInputStream in = new FileInputStream(patchPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int len;
            // The whole file is copied into memory in 16 KiB chunks before hashing, so memory use
            // grows with patch size.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
            hash[0] = EncodeUtils.bytesToHex(EncodeUtils.sha256(out.toByteArray()));
        } catch (Exception e) {
            // A read or hash failure is reported with its stack trace, but the install below still
            // runs.
            ErrorReporter.report(-3000, null, null, Log.getStackTraceString(e));
        }

        PatchManager.getInstance().installPatch(Uri.parse("file://" + patchPath), null, new HotfixInstallObserver(this, hash, patchPath));
        // Returns true whatever happens; the install result is not reflected in this value.
        return true;
    }
}
