/*
 * Manages the on-disk storage of React Native bundles under the app's files directory. The static
 * initializer resolves the root and bundle directories, and the path helpers build
 * "<bundles>/<id>/v<version>" paths from them. Install code unzips archives and checks MD5s, and
 * cleanup keeps only the current and last version directories of a bundle. Version strings are
 * compared either as one long or as four dot-separated integers. Preset state is stored in
 * AppPreferences against the app versionCode, and drawable resources are moved between the
 * "box.rnplugin.base" bundle and the other bundles.
 */
package com.baidu.searchbox.reactnative.bundles.model;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.common.util.Md5Utils;
import com.baidu.searchbox.prefs.AppPreferences;
import com.baidu.searchbox.reactnative.bundles.data.BundleRecord;
import com.baidu.searchbox.reactnative.bundles.db.RNDBControl;
import com.baidu.searchbox.rn.ability.OnTalosStatisticsUpdateListener;
import com.baidu.searchbox.rn.ability.TalosAbilityFactory;
import com.baidu.searchbox.util.FileUtils;
import com.facebook.react.RNRuntime;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class RNUtils implements NoProGuard {
    public static final String TAG = "BundleTask";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    /**
     * Error codes passed as the errorCode argument of statisticBundleInstall to tell which install
     * step failed.
     */
    public static final String RN_INSTALL_ERROR_CODE_DOWNLOAD_FAIL = "0";
    public static final String RN_INSTALL_ERROR_CODE_UNZIP_FAIL = "1";
    public static final String RN_INSTALL_ERROR_CODE_ZIP_SIGN_FAIL = "2";
    public static final String RN_INSTALL_ERROR_CODE_BUNDLE_MD5_FAIL = "3";

    /**
     * Every version string is normalised to exactly this many integer groups by
     * convertToDigitArray before it is compared.
     */
    public static final int VERSION_DIGIT_ARRAY_LENGTH = 4;

    /**
     * Assigned once in the static block and left null when the files directory is missing; the
     * path helpers dereference the bundle root without a check, so they require it to be non-null.
     */
    public static File RN_ROOT_DIR = null;
    public static File RN_BUNDLE_ROOT_DIR = null;

    static {
        // Runs on first use of the class, so RNRuntime must already hold the application context
        // by then.
        Context context = RNRuntime.getAppContext();
        File filesDir = context.getFilesDir();
        if (filesDir == null || !filesDir.exists()) {
            RN_ROOT_DIR = null;
            RN_BUNDLE_ROOT_DIR = null;
        } else {
            RN_ROOT_DIR = new File(filesDir, "reactnative");
            RN_BUNDLE_ROOT_DIR = new File(RN_ROOT_DIR, "bundles");

            // mkdirs creates "reactnative" and "bundles" in one call when neither exists yet.
            if (!RN_BUNDLE_ROOT_DIR.exists()) {
                RN_BUNDLE_ROOT_DIR.mkdirs();
            }
        }
    }

    /**
     * 根据Bundleid和版本号获取对应的bundle存放路径
     *
     * @param id      bundleId
     * @param version 版本号
     * @return 存放路径
     */
    public static String getBundleVersionPath(String id, String version) {
        // Example: id "foo", version "1.2" gives "<filesDir>/reactnative/bundles/foo/v1.2".
        return RN_BUNDLE_ROOT_DIR.getPath() + File.separator + id + File.separator + getVersionFileName(version);
    }

    /**
     * 根据Bundleid后去当前使用版本的bundle存放路径
     *
     * @param id bundleId
     * @return 当前版本的bundle存放路径
     */
    public static String getBundleCurrentVersionPath(String id) {
        // Returns "" rather than null when no version is recorded, so callers must test for an
        // empty string.
        String version = BundleModelManager.getInstance().getBundleVersion(id);
        if (!TextUtils.isEmpty(version)) {
            return getBundleVersionPath(id, version);
        } else {
            return "";
        }
    }

    /**
     * 根据bundleId获取base路径
     *
     * @param id bundleId
     * @return base路径
     */
    public static String getBundleBasePath(String id) {
        return RN_BUNDLE_ROOT_DIR.getPath() + File.separator + id;
    }

    /**
     * Version directories use the "v" prefix, and deleteRedundantBundles builds the names it keeps
     * with this same helper, so both must stay in step.
     */
    private static String getVersionFileName(String version) {
        return "v" + version;
    }

    /**
     * 解压bundle文件
     *
     * @param bundleZipFile bundle压缩文件
     * @return true解压成功， false解压失败
     */
    public static boolean unZipBundleFile(File bundleZipFile) {

        if (bundleZipFile == null || !bundleZipFile.exists()) {
            return false;
        }

        if (!FileUtils.isZipFile(bundleZipFile)) {
            return false;
        }

        // Extracts into the archive's own parent directory, so the unpacked files end up beside
        // the zip.
        return FileUtils.unzipFile(bundleZipFile.getPath(), bundleZipFile.getParent());
    }

    public static boolean checkBundleMd5(File file, String md5) {
        // A missing file or an empty expected hash counts as a failed check, not a pass.
        if (file == null || !file.exists() || TextUtils.isEmpty(md5)) {
            return false;
        }

        String computedMD5 = Md5Utils.toMd5(file, false);

        // TextUtils.equals is an exact, case-sensitive match, so the expected hash must use the
        // same letter case that Md5Utils produces.
        if (TextUtils.equals(computedMD5, md5)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only the directories for model.version and, if it is set, model.lastVersion; every
     * other entry under the bundle's base directory is deleted. Example: version "3", lastVersion
     * "2", entries v1, v2, v3 and a zip leave only v2 and v3.
     */
    public static void deleteRedundantBundles(BundleRecord model) {
        List<String> reserveBundles = new ArrayList<String>(2);
        reserveBundles.add(getVersionFileName(model.version));
        if (!TextUtils.isEmpty(model.lastVersion)) {
            reserveBundles.add(getVersionFileName(model.lastVersion));
        }

        File base = new File(getBundleBasePath(model.bundleId));

        File[] redundantBundles = base.listFiles();
        // listFiles returns null when the base directory does not exist, and then nothing is
        // deleted.
        if (redundantBundles == null) {
            return;
        }
        for (File redundantBundle : redundantBundles) {
            if (!reserveBundles.contains(redundantBundle.getName())) {
                if (DEBUG) {
                    Log.d(TAG, "delete redundant bundles:" + model.bundleId + "  version:" + redundantBundle.getName());
                }
                FileUtils.deleteFile(redundantBundle);
            }
        }
    }

    public static boolean deleteAllBundles(){
        File[] bundles = RN_BUNDLE_ROOT_DIR.listFiles();
        boolean isSuccessful = true;
        if (bundles != null) {
            for (int index = 0; index < bundles.length; index++) {
                // The &= keeps trying the remaining entries after a failure; the result is false
                // if any deletion failed, and true for an empty or unlistable root.
                isSuccessful &= FileUtils.deleteFile(bundles[index]);
            }
        }

        return isSuccessful;
    }

    /**
     * 是否需要预置
     *
     * @return true 需要预置，false不需要预置
     */
    public static boolean needPreset() {
        // Returns false only when the installed flag is set and the stored versionCode equals the
        // current one; a flag set with a different versionCode, a missing flag, or a failed
        // package lookup all return true.
        Context context = RNRuntime.getAppContext();
        try {
            if (AppPreferences.getInstance().getBoolean("rn_bundle_preset_installed", false)) {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                if (info.versionCode == AppPreferences.getInstance().getInt("rn_bundle_last_preset_version", 0)) {
                    if (DEBUG) {
                        Log.d(TAG, "need not preset");
                    }
                    return false;
                } else {
                    if (DEBUG) {
                        Log.d(TAG, "need preset");
                    }
                }
            } else {
                if (DEBUG) {
                    Log.d(TAG, "need preset");
                }
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    public static void savePresetInfo() {
        Context context = RNRuntime.getAppContext();
        try {
            // The flag is written before the package lookup, so if the lookup throws, the flag
            // stays set while the stored versionCode keeps its old value.
            AppPreferences.getInstance().putBoolean("rn_bundle_preset_installed", true);
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            AppPreferences.getInstance().putInt("rn_bundle_last_preset_version", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when either string fails to parse, the same value as for equal versions.
     * Comparison is numeric, so "20" against "3" gives 1.
     */
    public static int compareVersionLongFormat(String thisVersion, String thatVersion) {
        int result = 0;
        try {
            long thisLongVersion = Long.valueOf(thisVersion);
            long thatLongVersion = Long.valueOf(thatVersion);

            if (thisLongVersion > thatLongVersion) {
                result = 1;
            } else if (thisLongVersion < thatLongVersion) {
                result = -1;
            } else {
                result = 0;
            }
        } catch (NumberFormatException exception) {
        }
        return result;
    }

    /**
     * Only logs actual results next to the expected values written in the messages; nothing is
     * asserted.
     */
    public static void testCompareVersionIpFormat() {
        Log.d("TESTBundleTask", "result should be 1 and actually is : " + compareVersionIpFormat("1.0.0.0", "0.255.255.255"));
        Log.d("TESTBundleTask", "result should be -1 and actually is : " + compareVersionIpFormat("1.1.255.3", "1.2.1.255"));
        Log.d("TESTBundleTask", "result should be 0 and actually is : " + compareVersionIpFormat("1.2.3.4", "1.2.3.4"));
        Log.d("TESTBundleTask", "result should be 1 and actually is : " + compareVersionIpFormat("1.2.3.5", "1.2.3.4"));
        Log.d("TESTBundleTask", "result should be -1 and actually is : " + compareVersionIpFormat("1.2.3.5", "1.2.4.4"));
        Log.d("TESTBundleTask", "result should be 1 and actually is : " + compareVersionIpFormat("5.21.3.5", "1.245.4.4"));
        Log.d("TESTBundleTask", "result should be -1 and actually is : " + compareVersionIpFormat("-1.0.3.5", "0.0.3.5"));
        Log.d("TESTBundleTask", "result should be 0 and actually is : " + compareVersionIpFormat("0.0.3.5", "0.0.3.5"));
        Log.d("TESTBundleTask", "result should be 1 and actually is : " + compareVersionIpFormat("1.3", "0.255.255.255"));
        Log.d("TESTBundleTask", "result should be -1 and actually is : " + compareVersionIpFormat("0.1.3", "0.1.3.1"));
        Log.d("TESTBundleTask", "result should be 0 and actually is : " + compareVersionIpFormat("0.1.3", "0.1.3.0"));
    }

    /**
     * 四组数字版本号的比较规则如下，比较版本号前，先将版本号统一转换为四组数字版本号
     * 例如
     * 1.1转换为1.1.0.0,
     * 1转换为1.0.0.0
     * 先比较第一组数字的大小，如果相等则比较下一组数据，依此类推，直到比出大小关系或者都相等
     */
    public static int compareVersionIpFormat(String thisVersion, String thatVersion) {
        int thisVersionNumbers[] = convertToDigitArray(thisVersion);
        int thatVersionNumbers[] = convertToDigitArray(thatVersion);
        int result = 0;
        for (int index = 0; index < VERSION_DIGIT_ARRAY_LENGTH; index++) {
            if (thisVersionNumbers[index] > thatVersionNumbers[index]) {
                result = 1;
                break;
            } else if (thisVersionNumbers[index] < thatVersionNumbers[index]) {
                result = -1;
                break;
            } else {
                result = 0;
            }
        }

        return result;
    }

    public static boolean isBetweenMinAndMax(String version, String minVersion, String maxVersion) {
        int thisMethodBelongsToMinVersion = compareVersionIpFormat(version, minVersion);
        int thisMethodBelongsToMaxVersion = compareVersionIpFormat(version, maxVersion);

        if (thisMethodBelongsToMinVersion == -1 || thisMethodBelongsToMaxVersion == 1) {
            return false;
        } else {
            //等于1表示大于min，等于0表示等于min
            return true;
        }
    }

    //将1.2.3类型的字符串转换为四组数字
    public static int[] convertToDigitArray(String version) {
        // Missing groups stay 0, a group that is not a number becomes 0, and groups past the
        // fourth are ignored. Example: "1.a.3.4.9" gives [1,0,3,4] and "1." gives [1,0,0,0]; "-1"
        // parses as -1.
        int[] digitArray = new int[VERSION_DIGIT_ARRAY_LENGTH];
        if (TextUtils.isEmpty(version)) {
            return digitArray;
        }

        String[] numberStrs = version.split("\\.");
        for (int index = 0; index < VERSION_DIGIT_ARRAY_LENGTH; index++) {
            String numberStr = "";
            if (index < numberStrs.length) {
                try {
                    numberStr = numberStrs[index];
                    digitArray[index] = Integer.valueOf(numberStr);
                } catch (NumberFormatException exception) {
                    digitArray[index] = 0;
                }
            } else {
                digitArray[index] = 0;
            }
        }

        return digitArray;
    }
    
    public static void statisticBundleInstall(String bundleId, String bundleVersion, boolean isUpdate, boolean isPreset, String errorCode) {
        OnTalosStatisticsUpdateListener listener = TalosAbilityFactory.getInstance().getStatisticsHandlerFetcher();
        // Does nothing when no statistics listener is registered with TalosAbilityFactory.
        if (listener != null) {
            listener.onTalosBundleInstallStatusUpload(bundleId, bundleVersion, isUpdate, isPreset, errorCode);
        }
    }

    /**
     * Synchronized on the class so that concurrent calls do not interleave their file moves. If
     * the base bundle is missing from BundleModelManager, nothing is copied and true is returned.
     */
    public synchronized static boolean copyDrawableToBase(String id, String pathPrefix) {
        boolean isSuccessful = true;
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(pathPrefix)) {
            return false;
        }

        if (TextUtils.equals(id, "box.rnplugin.base")) {
            // For the base bundle, drawable entries from the current version directory of every
            // other recorded bundle are gathered into pathPrefix.
            for (BundleRecord model : RNDBControl.getInstance().getAllBundleRecords()) {
                if (!TextUtils.equals(model.bundleId, "box.rnplugin.base")) {
                    // The copy call is placed before && isSuccessful so that every bundle is still
                    // processed after an earlier failure.
                    isSuccessful = copyDir(RNUtils.getBundleVersionPath(model.bundleId, model.version), pathPrefix, true) && isSuccessful;
                }
            }
        } else {
            BundleRecord model = BundleModelManager.getInstance().getBundle("box.rnplugin.base");
            if (model != null) {
                // For any other bundle, its drawable entries under pathPrefix are pushed into the
                // base bundle's current version directory.
                isSuccessful = copyDir(pathPrefix, RNUtils.getBundleVersionPath(model.bundleId, model.version), true);
            }
        }
        return isSuccessful;
    }

    /**
     * Returns false when the source is not an existing directory. Only top-level names starting
     * with "drawable" pass the filter; the recursion passes false, so everything inside those
     * directories is copied. copyFile deletes each source file, so files are moved while the
     * source directories remain.
     */
    private static boolean copyDir(String fromDir, String toDir, boolean onlyDrawable) {
        if (TextUtils.isEmpty(fromDir) || TextUtils.isEmpty(toDir)) {
            return false;
        }
        File from = new File(fromDir);
        File to = new File(toDir);
        boolean isSuccessful = false;
        if (from.exists() && from.isDirectory()) {
            if (!to.exists()) {
                to.mkdirs();
            }

            File[] files = from.listFiles();
            isSuccessful = true;
            for (File file : files) {
                String fileName = file.getName();
                if (onlyDrawable && (!fileName.startsWith("drawable"))) {
                    continue;
                }
                String newFileName = toDir + File.separator + fileName;
                if (file.isDirectory()) {
                    isSuccessful = copyDir(file.getAbsolutePath(), newFileName, false) && isSuccessful;
                } else {
                    boolean ret = RNUtils.copyFile(file.getAbsolutePath(), newFileName);
                    isSuccessful = ret && isSuccessful;
                }
            }
        }
        return isSuccessful;
    }


    /**
     * 复制文件
     *
     * @param oldPath 原路径
     * @param newPath 新路径
     */
    private static boolean copyFile(String oldPath, String newPath) {
        InputStream inStream = null;
        OutputStream fs = null;

        try {
            // Copies in 4096-byte chunks through buffered streams.
            inStream = new BufferedInputStream(new FileInputStream(oldPath)); // 读入原文件
            fs = new BufferedOutputStream(new FileOutputStream(newPath));
            byte[] buffer = new byte[4096];
            int byteread = 0;
            while ((byteread = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteread);
            }
            fs.flush();
            // The source is deleted only after the whole copy has been flushed, and the delete
            // result is ignored, so true can be returned even when the source is kept. On an
            // IOException the source stays and a partial target may remain.
            new File(oldPath).delete(); //删除源文件
        } catch (IOException e) {
            return false;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (IOException e) { /* IGNORE */ }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (IOException e) { /* IGNORE */ }
            }
        }
        return true;
    }
}
