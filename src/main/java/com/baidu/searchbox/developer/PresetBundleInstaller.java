/*
 * Installs a bundle from a preset zip in PresetBundleLoader.PRESET_DIR. It first checks that the
 * zip path and the bundle id and version segments cannot escape their directories. It then copies
 * the zip into the bundle's version directory, unzips it with one retry, and deletes the zip.
 * Finally it records the bundle in the database and deletes redundant bundles. On an IOException
 * or a second unzip failure, the version directory is removed, so no half-installed bundle
 * remains.
 */
package com.baidu.searchbox.developer;

import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.bundles.model.RNUtils;
import com.baidu.searchbox.util.Utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 将sdcard中的预置zip包复制到bundle版本目录并解压安装
 */
public class PresetBundleInstaller {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Returns silently when the bundle is null or any validation fails; callers get no result
     * flag.
     */
    public void install(String zipFileName, BundleRecord bundle){

        if(bundle == null){
            return ;
        }

        if(DEBUG) {
            Log.d("DebugPresetBundleTask","Preset bundle begin. BundleId:"+bundle.bundleId+ " Version:"+bundle.version+" LastVersion:"+bundle.lastVersion);
        }

        // 复制zip文件到bundle版本目录
        InputStream inputStream = null;
        OutputStream outputStream = null;
        File zipFileDir = null;
        try{
            File presetDir = new File(PresetBundleLoader.PRESET_DIR);
            File presetZip = new File(presetDir, zipFileName);
            // The bundle id and version become directory names under the bundle path, so a
            // separator or ".." in them could redirect where files are deleted and written.
            if (!isInsideDir(presetDir, presetZip)
                    || !isPathSegment(bundle.bundleId) || !isPathSegment(bundle.version)) {
                if(DEBUG) {
                    Log.d("DebugPresetBundleTask","invalid preset item. BundleId:"+bundle.bundleId);
                }
                return ;
            }
            inputStream = new FileInputStream(presetZip);

            String unzipPath = RNUtils.getBundleVersionPath(bundle.bundleId, bundle.version);
            zipFileDir = new File(unzipPath);
            // Any earlier install of the same version is removed first, so stale files cannot mix
            // with the new unzip.
            if (zipFileDir.exists()) {
                Utility.deleteFile(zipFileDir);
            }
            zipFileDir.mkdirs();

            File zipFile = new File(zipFileDir, "bundlefile.zip");

            outputStream = new FileOutputStream(zipFile);
            copyStream(inputStream, outputStream);

            // 解压缩zip包
            if(!RNUtils.unZipBundleFile(zipFile)){
                if(DEBUG) {
                    Log.d("DebugPresetBundleTask","unzip file fail and retry now");
                }
                // 解压失败时重试一次，仍失败则删除此包目录
                if(!RNUtils.unZipBundleFile(zipFile)){
                    if(DEBUG) {
                        Log.d("DebugPresetBundleTask","preset unzip file fail. BundleId:"+bundle.bundleId);
                    }
                    // The version directory is removed only after the second unzip attempt fails.
                    Utility.deleteFile(zipFileDir);
                    return ;
                }
            }

            if(DEBUG) {
                Log.d("DebugPresetBundleTask","preset bundle success. BundleId:"+bundle.bundleId+"  version:"+bundle.version);
            }
            //删除zip包
            Utility.deleteFile(zipFile);

            // The record is written only after a successful unzip, so the database never points at
            // an empty version directory.
            RNDBControl.getInstance().updateBundleRecord(bundle);

            RNUtils.deleteRedundantBundles(bundle);
        } catch (IOException e) {
            e.printStackTrace();
            // The directory is null when the failure happens before the unzip path is resolved,
            // for example on a bad canonical path or a missing preset file.
            if (zipFileDir != null) {
                Utility.deleteFile(zipFileDir);
            }
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * 判断文件是否位于指定目录之下
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        // The trailing separator stops a sibling such as "/sdcard/preset2/a.zip" from matching
        // "/sdcard/preset". Canonical paths resolve "..", so "../x.zip" becomes "/sdcard/x.zip"
        // and is rejected.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(dirPath);
    }

    /**
     * 判断名称是否为单级路径名
     */
    private static boolean isPathSegment(String name) {
        // A null name passes this check; only names containing '/', '\\' or exactly ".." fail.
        return name == null
                || (name.indexOf('/') < 0 && name.indexOf('\\') < 0 && !"..".equals(name));
    }

    /**
     * 复制输入流到输出流
     *
     * @throws IOException
     */
    private void copyStream(InputStream is, OutputStream os) throws IOException {
        byte[] buf = new byte[1024];
        int len;
        // Writes only the len bytes just read, since the last read may fill part of the buffer.
        // For example, 2500 bytes arrive as 1024, 1024 and 452.
        while ((len = is.read(buf)) != -1) {
            os.write(buf, 0, len);
        }
    }
}
