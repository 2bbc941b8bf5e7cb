/*
 * Keeps the state of the voice input dialog's tips in VoicePreferences and manages the image
 * resources that dialog downloads. A URL is turned into a local file name under a fixed download
 * folder. That same name is used both to start a download when the file is missing and to decode
 * the file into a Bitmap later. Whether a tip may show is decided from three inputs: a stored
 * next-show timestamp, a stored exit counter and skin values read through SkinManager. The save
 * methods write these values, and the clear methods reset the resource sign, the sid versions, the
 * touch-down version and the sugInfo file.
 */
package com.baidu.mms.voicesearch.voice.bean.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.StringCallback;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.FileUtil;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.utils.FileDownloader;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;

import java.io.File;

/**
 * InputMethodDialogDao
 * dialog数据管理的Dao层（包括图片资源的下载和读取）
 */
public class InputMethodDialogDao {
    public final static String TAG = "InputMethodDao";

    /**
     * Holds a sid version copied in by saveTouchDownVersion; clearTouchDownVersion resets it to 0,
     * while clearAllSkin leaves it alone.
     */
    public final static String KEY_INPUT_DAO_VERSION_TOUCH_DOWN = "KEY_INPUT_DAO_VERSION_TOUCH_DOWN";

    /**
     * Long value reset to 0 by clearAllSkin; getInputMethodResourceSign also reads 0 when it was
     * never written.
     */
    public final static String KEY_INPUT_METHOD_RESOURCE_SIGN = "key_input_method_resource_sign";

    /**
     * Long sid versions that clearAllSkin sets to 0; they can be read through
     * getVersionSavedWithKeyOfSids or copied by saveTouchDownVersion.
     */
    public static final String KEY_INPUT_DAO_TIPS_SID = "KEY_INPUT_DAO_TIPS_SID";
    public static final String KEY_INPUT_DAO_BUTTON_SID = "KEY_INPUT_DAO_BUTTON_SID";

    /**
     * Int counter that saveExitCountWithStep decrements; isShowTipsWhenDelayHappens allows tips
     * only while it is above 0.
     */
    public final static String KEY_INPUT_DAO_TIPS_EXIT_COUNT = "KEY_INPUT_DAO_TIPS_EXIT_COUNT";

    /**
     * Epoch-millisecond time from which tips may show; a stored or default value of -1 blocks tips
     * entirely.
     */
    public final static String KEY_INPUT_DAO_TIPS_NEXT_SHOW_TIME = "KEY_INPUT_DAO_TIPS_NEXT_SHOW_TIME";

    /**
     * Relative folder handed to FileUtil.getDownFileDirWithDir; downloads, bitmap reads and the
     * sugInfo file all resolve against it.
     */
    public final static String DOWNLOAD_RES_FOLDER_NAME = "baidu/searchbox/plugin/voicesearch/mms_voice_sug";

    /**
     * Prefix for skin value keys; getDelayMaxDuration and getIsAHitted append "ToastView/..." to
     * it.
     */
    public static final String skinKeyInputDialogRootViewPath = "InputDialogSkin/InputDialogRootView/";

    public static final String skinKeyInputButtonViewPath = skinKeyInputDialogRootViewPath + "InputDialogButtonView/";

    /**
     * 需要显示动图的情况
     */
    public static final int ENUM_IS_A_HITTED = 1;

    /**
     * 不需要显示动图的情况
     */
    public static final int ENUM_IS_SERVER_NORMAL = 0;

    /**
     * 皮肤未配置时的默认值
     */
    public static final int ENUM_IS_NATIVE = -1;

    /**
     * 检查一下本地序列资源存不存在
     */
    private static void checkIsNeedDownloadWhenNotExits(Context context, String url) {
        // Passes false for the flag and discards the returned boolean.
        checkIsNeedDownloadWhenNotExits(context,url,false);
    }

    /**
     * 检查本地是否存在url资源,没有的时候启动下载
     *
     * @return 是否启动了下载
     */
    private static boolean checkIsNeedDownloadWhenNotExits(Context context, String url,
                                                           boolean isTouchDownImageLogic) {
        AppLogger.i(TAG, "checkIsNeedDownloadWhenNotExits:"
                + context + ",url:" + url);
        // Stays false on every early return, meaning no download request was made.
        boolean isRealDwonloadAction = false;//是否有真实的下载行为
        if (null == context || TextUtils.isEmpty(url)) {
            return isRealDwonloadAction;
        }
        // 取出文件存储路径
        // fileName 名称一定要唯一！
        String fileName = getDownloadFileNameWithUrl(url);
        String filePath = getDownloadFilePathWithUrl(url);
        AppLogger.i(TAG, "InputMethodDao, download fileName;" + fileName
                + "filePath:" + filePath);

        if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
            return isRealDwonloadAction;
        }
        File exitFile = new File(filePath);
        // An existing file at the path counts as already downloaded, and no request is issued.
        if (exitFile != null && exitFile.exists()) {
            AppLogger.i(TAG, "InputMethodDao,isExitFile:"
                    + exitFile.getAbsolutePath());
            return isRealDwonloadAction;
        }
        AppLogger.i(TAG, "start download : " + fileName + ",url:"
                + url + ",filepath:" + filePath);
        // 下载文件
        FileDownloader.downloadFile(url, FileUtil.getDownFileDirWithDir(DOWNLOAD_RES_FOLDER_NAME), fileName,
                new StringCallback() {
                    @Override
                    public void onError(final Exception error) {
                        // 错误响应
                        if (error != null) {
                            AppLogger.i(TAG, TAG + url + ": onErrorResponse  :" + error.getMessage());
                            AppLogger.e(TAG, "error = " + error.toString());
                        }
                    }

                    @Override
                    public void onSuccess(String url) {
                        // 成功响应
                        AppLogger.i(TAG, TAG + " onResponse  url" + url);
                    }
                });
        // Set after downloadFile returns, whatever the callback reports later.
        isRealDwonloadAction = true;
        return isRealDwonloadAction;
    }

    public static void clearAllSkin(Context context) {
        AppLogger.v(TAG, "clearAllSkin");
        if (null == context) {
            return;
        }
        // Resets the resource sign and both sid versions to 0; the touch-down version, exit count
        // and next-show time are not touched here.
        saveInputMethodResourceSign(context, 0L);
        VoicePreferences.getInstance(context).putLong(KEY_INPUT_DAO_BUTTON_SID, 0L);
        VoicePreferences.getInstance(context).putLong(KEY_INPUT_DAO_TIPS_SID, 0L);
        // Any exception while resolving or deleting the sugInfo file is caught and printed, so the
        // preference resets above still stand.
        try {
            String sugInfoTextPath = getSugInfoTxtPath();
            File sugInfoTxtFile = new File(sugInfoTextPath);
            if (sugInfoTxtFile != null && sugInfoTxtFile.exists()) {
                sugInfoTxtFile.delete();
                AppLogger.i(TAG, "delete sugInfo");
            } else {
                AppLogger.i(TAG, "sugInfo not exists");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearTouchDownVersion(Context context) {
        if (null != context) {
            // Only the touch-down version is zeroed; nothing else is cleared.
            VoicePreferences.getInstance(context).putLong(KEY_INPUT_DAO_VERSION_TOUCH_DOWN, 0L);
        }
    }

    /**
     * 根据url获取对应的图片资源，解码后本地bitmap形式返回,前提是本地这个url对应的文件存在
     *
     * @return
     */
    public static Bitmap getBitmapWithCertainUrl(Context context, String url) {
        if (null == context || TextUtils.isEmpty(url)) {
            return null;
        }

        Bitmap curBitmap = null;
        try {
            // Resolves the path the same way the download does, so only a file stored under this
            // URL's derived name can be found; exceptions from decoding are caught and yield null.
            String filePath = getDownloadFilePathWithUrl(url);
            if (!TextUtils.isEmpty(filePath)) {
                curBitmap = FileUtil.getBitmapFromCertainFilePath(filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return curBitmap;
    }

    /**
     * 获取皮肤配置的最大延迟时长，未配置时返回-1
     *
     * @param currentSkinFolderPath
     * @return
     */
    private static long getDelayMaxDuration(String currentSkinFolderPath) {
        // The full key is the root view prefix plus "ToastView/setDelayMaxDuration", looked up in
        // the given skin folder.
        final String setDelayMaxDurationKey = skinKeyInputDialogRootViewPath
                + "ToastView/setDelayMaxDuration";
        String delayMaxDuration = SkinManager.getInstance().getValueWithKey(
                currentSkinFolderPath, setDelayMaxDurationKey);
        if (!TextUtils.isEmpty(delayMaxDuration)) {
            try {
                // A value such as "3000" gives 3000; a missing or non-numeric value such as "abc"
                // falls through to -1, which callers read as "not configured".
                return Long.parseLong(delayMaxDuration);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 根据url生成下载文件名，去掉协议头、斜杠和冒号后拼上文件名，保证唯一
     * @return
     */
    private static String getDownloadFileNameWithUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The name with suffix is removed from the URL and the name without suffix is appended at
        // the end.
        String lastPartReally = FileUtil.getCertainFileNameWithSuffixFromUrl(url);
        String lastPartFake = FileUtil.getCertainFileNameWithOutSuffixFromUrl(url);
        AppLogger.i(TAG, "lastPartReally:" + lastPartReally + " , lastPartFake:" + lastPartFake);
        String startPart = null;
        if (!TextUtils.isEmpty(lastPartFake)) {
            startPart = url;
            if (!TextUtils.isEmpty(lastPartReally)) {
                // replace removes every occurrence of lastPartReally in the URL, not only the
                // trailing one.
                startPart = startPart.replace(lastPartReally, "");
            }
            // Happens when the URL consists only of its file name; the bare name without suffix is
            // then used.
            if (TextUtils.isEmpty(startPart)) {
                return lastPartFake;
            }
            return startPart.replaceAll("http://", "").replaceAll("/", "")
                    .replaceAll(":", "") + lastPartFake;
        }
        // With no name without suffix, callers get null and skip both the download and the read.
        return null;
    }

    /**
     * 根据url获取下载文件在sd卡上的绝对路径
     *
     * @return
     */
    public static String getDownloadFilePathWithUrl(String url) {
        String fileName = getDownloadFileNameWithUrl(url);
        // The folder string and the name are joined with no separator added here.
        return TextUtils.isEmpty(fileName) ? null : FileUtil
                .getDownFileDirWithDir(DOWNLOAD_RES_FOLDER_NAME) + fileName;
    }

    public static long getInputMethodResourceSign(Context context) {
        // Returns 0 for a null context or when no sign has been saved.
        return null == context ? 0L : VoicePreferences.getInstance(context).getLong(
                    KEY_INPUT_METHOD_RESOURCE_SIGN, 0L);
    }

    /**
     * 获取皮肤配置的setIsAHitted值，未配置时返回ENUM_IS_NATIVE
     *
     * @return
     */
    private static int getIsAHitted(String currentSkinFolderPath) {
        // The key is the root view prefix plus "ToastView/setIsAHitted".
        final String isAHittedKey = skinKeyInputDialogRootViewPath
                + "ToastView/setIsAHitted";
        String isAHitted = SkinManager.getInstance().getValueWithKey(
                currentSkinFolderPath, isAHittedKey);
        if (!TextUtils.isEmpty(isAHitted)) {
            try {
                // Only the value ENUM_IS_A_HITTED (1) enables tips in
                // isShowTipsWhenInputMethodActive; a missing or non-numeric value gives
                // ENUM_IS_NATIVE.
                return Integer.parseInt(isAHitted);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return ENUM_IS_NATIVE;
    }

    /**
     * 获取下一次展示动图的时间
     *
     * @return
     */
    private static long getNextShowTipsTime(Context context) {
        // Defaults to -1, which isCurrentTimeCanShowTips treats as "never show".
        return null == context ? -1L : VoicePreferences.getInstance(context).getLong(
                KEY_INPUT_DAO_TIPS_NEXT_SHOW_TIME, -1L);
    }

    /**
     * 获取对于当前类型的参数值：最大次数，freeTrialCount or exitCount
     *
     * @param context
     * @param keyOfExitCount
     * @return
     */
    private static int getShowWhichCaseOfOne(Context context, String keyOfExitCount) {
        AppLogger.i(TAG, "getShowWhichCaseOfOne --->context:"
                + context + ",keyOfExitCount:" + keyOfExitCount);
        if (null == context || TextUtils.isEmpty(keyOfExitCount)) {
            // Returns -1 for a null context, an empty key or an unset key; callers test for a
            // value above 0, so -1 and 0 both mean no tips.
            return -1;
        }
        int currentExitCount = VoicePreferences.getInstance(context).getInt(
                keyOfExitCount, -1);
        AppLogger.i(TAG, "getShowWhichCaseOfOne --->currentExitCount:" + currentExitCount);
        return currentExitCount;
    }

    /**
     * 获取动图展示的逻辑 -- TipsCategory--exitCount of freeTrialCount
     *
     * @param context
     * @return
     */
    public static int getShowWhichCaseOfTipsCategory(Context context) {
        return getShowWhichCaseOfOne(context, KEY_INPUT_DAO_TIPS_EXIT_COUNT);
    }

    /**
     * 返回sugInfo文件在sd卡上的绝对路径
     *
     * @return
     */
    public static String getSugInfoTxtPath() {
        // The file lies in the folder the input dialog's resources are downloaded to.
        String secretDir = FileUtil
                .getDownFileDirWithDir(DOWNLOAD_RES_FOLDER_NAME) + "/";
        String sugInfoTextPath = null;
        if(TextUtils.isEmpty(secretDir)){
            return sugInfoTextPath;
        }
        // The sugInfo path clearAllSkin deletes, built as the download folder, a slash and
        // "sugInfo".
        sugInfoTextPath = secretDir + "sugInfo";
        AppLogger.i(TAG, "sugInfoTextPath:" + sugInfoTextPath);
        return sugInfoTextPath;
    }

    /**
     * tips版本号
     *
     * @param context
     * @return
     */
    public static Long getTipsVersion(Context context) {
        if (context == null) {
            // Returns null for a null context, where the other getters return a number.
            return null;
        }
        String tipsVersionKey = SkinManager.getEntrySkinVersionKey("InputDialogSkin");
        // The version is read as a string under a key SkinManager builds for "InputDialogSkin",
        // defaulting to "0".
        String tipsVersion = SharedPreferenceUtil.getDataFromSharedPreference(context, tipsVersionKey, "0");
        long versionDetection = 0L;
        try {
            // A non-numeric stored string leaves versionDetection at 0, because the empty catch
            // swallows the error.
            versionDetection = Long.parseLong(tipsVersion);
        } catch (NumberFormatException e) {
        }
        return Long.valueOf(versionDetection);
    }

    /**
     * 取出触屏事件点击后的versionInfo
     *
     * @param context
     * @return
     */
    public static long getTouchDownVersion(Context context) {
        long lastDownLoadVersion = 0L;
        if (null != context) {
            // Reads 0 when nothing has been saved or after clearTouchDownVersion.
            lastDownLoadVersion = VoicePreferences.getInstance(context).getLong(
                    KEY_INPUT_DAO_VERSION_TOUCH_DOWN, 0L);
            AppLogger.i(TAG, TAG + ",getTouchDownVersion :" + lastDownLoadVersion);
        }
        return lastDownLoadVersion;
    }

    /**
     * 获取sids的版本号详情，未保存时返回0
     *
     * @param context
     */
    public static long getVersionSavedWithKeyOfSids(Context context, String keyOfSids) {
        // Returns 0 for a null context, an empty key or a key that was never written.
        if (null == context || TextUtils.isEmpty(keyOfSids)) {
            return 0L;
        }
        return VoicePreferences.getInstance(context).getLong(keyOfSids, 0L);
    }

    /**
     * 当前时间是否能够展示动图
     *
     * @param context
     * @return
     */
    private final static boolean isCurrentTimeCanShowTips(Context context) {
        boolean isCanShowTips = false;
        if (null != context) {
            long nextShowTime = getNextShowTipsTime(context);
            // An unset or explicitly stored -1 blocks tips outright.
            if (-1L == nextShowTime) {
                return isCanShowTips;
            }
            AppLogger.i(TAG, "isCurrentTimeCanShowTips-->nextShowTime:"
                    + nextShowTime);
            long currentTime = System.currentTimeMillis();
            // Inclusive comparison: with nextShowTime 1000, a current time of 999 gives false and
            // 1000 gives true. saveNextShowTipsTime(context, true) stores the current time, so
            // tips become allowed at once.
            if (currentTime >= nextShowTime) {
                isCanShowTips = true;
            }
        }
        return isCanShowTips;
    }

    /**
     * 检查本地是否存在某一url资源
     *
     * @return
     */
    private static boolean isFileExitWithUrl(Context context, String url) {
        if (null == context || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String filePath = InputMethodDialogDao.getDownloadFilePathWithUrl(url);
            File exitFile = new File(filePath);
            if (exitFile != null && exitFile.exists()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否显示动图时候.
     * 在需要检查是否显示动图时启动检查
     *
     * @param context
     * @return 是否显示
     */
    public static boolean isShowTipsWhenDelayHappens(Context context) {
        boolean isShowTips = false;
        if (null != context) {
            boolean isShowTime = isCurrentTimeCanShowTips(context);
            AppLogger.i(TAG, "isShowTipsWhenDelayHappens-->isShowTime:"
                    + isShowTime);
            if (isShowTime) {
                // Tips need both a reached show time and a positive exit count; the skin flag is
                // not consulted here. This call does not decrement the count, which is left to
                // saveExitCountWithStep.
                int currentExitCount = getShowWhichCaseOfTipsCategory(context);
                AppLogger.i(TAG, "isShowTipsWhenDelayHappens-->currentExitCount:"
                        + currentExitCount);
                if (currentExitCount > 0) {
                    isShowTips = true;
                }
            }
        }
        return isShowTips;
    }

    /**
     * 输入法激活时是否显示动图
     *
     * @param context
     * @param currentSkinFolderPath
     * @return 是否显示
     */
    public static boolean isShowTipsWhenInputMethodActive(Context context,
                                                          String currentSkinFolderPath) {
        boolean isShowTips = false;
        if (null != context) {
            // The flag is read from the caller's skin folder, while saveNextShowTipsTime reads its
            // delay from "InputDialogSkin".
            int isAHittedFlag = getIsAHitted(currentSkinFolderPath);
            boolean isShowTime = isCurrentTimeCanShowTips(context);
            AppLogger.i(TAG, "isShowTipsWhenInputMethodActive-->" + isAHittedFlag
                    + ",isShowTime:" + isShowTime);
            // Tips need both the flag equal to 1 and a reached show time; the exit count is not
            // consulted here.
            if (isAHittedFlag == ENUM_IS_A_HITTED && isShowTime) {
                isShowTips = true;
            }
        }
        return isShowTips;
    }

    /**
     * 保存当前的数字类型的值,exitCount or freeTrialCount
     *
     * @param context
     * @param exitCountKey
     */
    public static void saveExitCountWithExitCountKey(Context context, String exitCountKey,
                                                     int step) {
        if (context != null && !TextUtils.isEmpty(exitCountKey)) {
            // Overwrites the value with step as given; it does not add to the old count.
            VoicePreferences.getInstance(context).putInt(exitCountKey, Integer.valueOf(step));
        }
    }

    /**
     * 保存tips的当前次数
     *
     * @param context
     */
    public static void saveExitCountWithStep(Context context, int step) {
        if (null != context) {
            int currentExitCount = getShowWhichCaseOfOne(context, KEY_INPUT_DAO_TIPS_EXIT_COUNT);
            // Decrements only a positive count, and the result may go below zero. For example,
            // count 1 with step 3 stores -2, after which further calls change nothing. An unset
            // count (-1) also stays unchanged.
            if (currentExitCount > 0) {
                saveExitCountWithExitCountKey(context,
                        KEY_INPUT_DAO_TIPS_EXIT_COUNT, currentExitCount - step);
            }
        }
    }

    /**
     * 保存输入法拉取资源时的返回的sign值
     *
     * @param context
     * @param inputMethodResourceSign
     */
    public static void saveInputMethodResourceSign(Context context, long inputMethodResourceSign) {
        // The long is boxed to Long, so saveIntoSharedPreferenceWithKeyValue stores it with
        // putLong.
        saveIntoSharedPreferenceWithKeyValue(context, KEY_INPUT_METHOD_RESOURCE_SIGN,
                inputMethodResourceSign);
    }

    /**
     * 保存key-value类型的值到sp,支持int/long/String/float/boolean
     *
     * @param key
     * @param value 必须是基本类型的(int/long/String/float/boolean)
     */
    public static void saveIntoSharedPreferenceWithKeyValue(Context context, String key, Object value) {
        if (context == null || TextUtils.isEmpty(key) || value == null) {
            return;
        }
        // The boxed type chooses the setter. A Double or any other type falls through every branch
        // and is silently not saved.
        if (value instanceof Integer) {
            VoicePreferences.getInstance(context).putInt(key, Integer.valueOf((Integer) value));
        } else if (value instanceof String) {
            VoicePreferences.getInstance(context).putString(key, (String) value);
        } else if (value instanceof Long) {
            VoicePreferences.getInstance(context).putLong(key, Long.valueOf((Long) value));
        } else if (value instanceof Boolean) {
            VoicePreferences.getInstance(context).putBoolean(key, Boolean.valueOf((Boolean) value));
        } else if (value instanceof Float) {
            VoicePreferences.getInstance(context).putFloat(key, Float.valueOf((Float) value));
        }
    }

    /**
     * 保存下次展示动图的时间
     *
     * @param context
     * @param isForceSave 是否直接保存当前时间
     */
    public static void saveNextShowTipsTime(Context context, boolean isForceSave) {
        if (null != context) {
            long nextShowTipsTime = -1L;
            long currentTimeMillis = -1L;
            // A forced save stores the current time, making tips immediately eligible.
            if (isForceSave) {
                currentTimeMillis = System.currentTimeMillis();
                nextShowTipsTime = currentTimeMillis;
            } else {
                // Otherwise the delay comes from the "InputDialogSkin" folder. For example, a
                // delay of 5000 at time 100000 stores 105000.
                long maxDuration = getDelayMaxDuration("InputDialogSkin");
                AppLogger.i(TAG, "saveNextShowTipsTime-->maxDuration = "
                        + maxDuration + " ms");
                if (maxDuration != -1L) {
                    currentTimeMillis = System.currentTimeMillis();
                    nextShowTipsTime = currentTimeMillis + maxDuration;
                } else {
                    // With no configured delay, -1 is stored below, which blocks tips until a
                    // later save writes a real time.
                    AppLogger.i(TAG, "saveNextShowTipsTime-->no active time");
                }
            }
            AppLogger.i(TAG, "saveNextShowTipsTime-->tips savedTime :"
                    + nextShowTipsTime);
            // Written as a Long, so it is read back by getNextShowTipsTime through getLong.
            saveIntoSharedPreferenceWithKeyValue(context, KEY_INPUT_DAO_TIPS_NEXT_SHOW_TIME,
                    nextShowTipsTime);
        }
    }

    public static void saveTouchDownVersion(Context context, String keyOfSids) {
        if (null != context && !TextUtils.isEmpty(keyOfSids)) {
            // Copies the version stored under the given sid key, for example
            // KEY_INPUT_DAO_TIPS_SID, into the touch-down key; an unset sid key copies 0.
            long versionSavedWithKeyOfSids = getVersionSavedWithKeyOfSids(context, keyOfSids);
            AppLogger.i(TAG, TAG + ",saveTouchDownVersion :" + versionSavedWithKeyOfSids);
            VoicePreferences.getInstance(context).putLong(
                    KEY_INPUT_DAO_VERSION_TOUCH_DOWN, versionSavedWithKeyOfSids);
        }
    }

}
