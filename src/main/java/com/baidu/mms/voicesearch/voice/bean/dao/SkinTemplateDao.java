/*
 * Builds skin template files from a server ResBean. Bundled asset JSON templates are parsed, their
 * view keys are overwritten with configured texts, colors and local image file names, and the
 * results are written to temporary skin directories. saveRootTemplateWithResBean drives a run
 * through saveNewUIData into per-entry inner, outer and input-dialog writers, which all store
 * values via putValueIntoJsonObject and putDrawableIntoJsonObject. Missing images download
 * asynchronously and share the static counters, error flag and file-name set with the builder.
 * doAfterDownloadAndTemplateCreated runs after building and after each counted download; once
 * templates exist and all counted downloads succeeded, it moves temp files into place, saves the
 * sign and times, and notifies.
 */
package com.baidu.mms.voicesearch.voice.bean.dao;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network.HttpClientManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.voice.bean.ResBean;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.FileUtil;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.utils.FileDownloader;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.UpdateInterfaceUtils;
import com.baidu.searchbox.PageUtility.DefaultPrefs;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dao层：皮肤模板文件
 */
public class SkinTemplateDao {
    /**
     * Doubles as the tag for every image download this class starts, so cancelByTag(TAG) at the
     * start of a run cancels downloads left over from an earlier run under the same tag.
     */
    public static final String TAG = "NewUIDao";
    /**
     * A failed counted download sets this flag. From then on checkIsNeedDownloadIfNotExits and
     * isHasDownloadFile start no further downloads, and doAfterDownloadAndTemplateCreated reports
     * failure instead of promoting files. Only saveRootTemplateWithResBean resets it, when the
     * next run starts.
     */
    public static boolean mHasDownloadErrorHappened = false; //下载过程中是否发生异常
    // 采用Set的方式避免相同链接的下载
    public static Set<String> mIsExistImageSet = Collections.synchronizedSet(new HashSet<String>());
    /**
     * putDrawableIntoJsonObject raises the first counter once for each download it newly starts.
     * The counted download callback raises the second counter only on success. Gif downloads from
     * saveGifView are never counted, so completion never waits for them. Example: three distinct
     * missing images set the target to 3, and promotion happens when the third successful callback
     * brings the done counter to 3.
     */
    public static int mToBeDownloadImageCounts = 0; //需要下载的图片数量
    public static int mHasDownloadImageCounts = 0; //已经下载的图片数量

    /**
     * Becomes true only after every template of the run is written. While it is false,
     * doAfterDownloadAndTemplateCreated does nothing. This matters because during building the
     * counters can match by chance, for instance one download started and already finished while
     * more are still to be requested.
     */
    public static boolean mHasTemplateCreated = false; //模板是否创建结束
    /**
     * Blocks overlapping runs: saveRootTemplateWithResBean returns early while this is true. Only
     * doAfterDownloadAndTemplateCreated clears it, in its success branch or its download-error
     * branch. While counted downloads are still outstanding it stays true, so new configurations
     * are ignored until they settle.
     */
    public static boolean mHasStartCreating = false; //是否已开启创建

    /**
     * Raw time strings copied from the config when a run starts. They are converted with
     * Tools.getTimeByString only during a successful promotion, and a missing or empty string is
     * stored as 0.
     */
    public static String skinStartTime; //皮肤生效开始时间
    public static String skinEndTime; //皮肤生效结束时间
    /**
     * Sign of the run in progress. It is written to preferences under KEY_SIGN_NEW_UI only after a
     * successful promotion. A failed run therefore leaves the old stored sign, and the next
     * delivery of the same configuration is rebuilt.
     */
    public static long newSign = -1;

    /**
     * Preference key for the last successfully applied sign. It reads back 0 when absent, and
     * clearAllSkin also writes 0, so a configuration whose sign is 0 counts as already applied and
     * starts no rebuild.
     */
    public static final String KEY_SIGN_NEW_UI = "KEY_SIGN_NEW_UI";

    /**
     * The outer flag lives in DefaultPrefs with no Context, while the inner flag goes through
     * SharedPreferenceUtil with a Context, so each is read back only through its own accessor
     * below.
     */
    public final static String KEY_OUTER_TEMPLATE_UPDATE_SUCCESS = "KEY_OUTER_TEMPLATE_UPDATE_SUCCESS";
    public final static String KEY_INNER_TEMPLATE_UPDATE_SUCCESS = "KEY_INNER_TEMPLATE_UPDATE_SUCCESS";

    /**
     * 根据ResBean生成皮肤模板
     * @param context Context
     * @param resBean ResBean
     */
    public static void saveRootTemplateWithResBean(Context context, ResBean resBean) {
        // A null input or a run already in progress makes this return silently. The request is not
        // queued, so a configuration that arrives mid-run is dropped and only applied if delivered
        // again after the run settles.
        if (context == null || resBean == null || resBean.voiceButtonNewUI == null || mHasStartCreating) {//若当前已经启动一个新的创建proces，则不进行新的创建
            return;
        }
        long sign = resBean.voiceButtonNewUI.sign;
        // The stored sign defaults to 0 when nothing has been applied yet. The comparison below is
        // the only change detection, and equal signs end the call before any shared state or file
        // is touched.
        long preSign = SharedPreferenceUtil.getDataFromSharedPreference(context, KEY_SIGN_NEW_UI, 0L);

        if (sign != preSign) {
            AppLogger.i(TAG, "saveRootTemplateWithResBean---> sign 不相同，进行更新");
        } else {
            AppLogger.i(TAG, "saveRootTemplateWithResBean---> sign 相同，不进行更新");
            UpdateInterfaceUtils.setDoNotNeedUpdateRes(context);
            return;
        }
        // The sign, start and end times are kept in static fields because the promotion that
        // persists them may run later, inside a download callback.
        newSign = sign;
        skinStartTime = resBean.voiceButtonNewUI.startTime;
        skinEndTime = resBean.voiceButtonNewUI.endTime;
        if (resBean.voiceButtonNewUI.newUiControl != null) {
            ResBean.FunctionGuideViewControl functionGuideViewControl = resBean.voiceButtonNewUI.newUiControl.functionGuideViewControl;
            if (functionGuideViewControl != null) {
                // Treats displayDuration as days: 3.6E06 ms per hour times 24 hours. For example,
                // 1.5 becomes Math.round(1.5 × 3.6E06 × 24) = 129,600,000 ms. This write uses the
                // application context, while the exit count below uses the caller's context.
                SharedPreferenceUtil.saveDataToSharedPreference(VoiceSearchManager.getApplicationContext(), FunctionGuideDao.INSTANCE.getKEY_GUIDE_VIEW_DISPLAY_DURATION(), Math.round(functionGuideViewControl.displayDuration * 3.6E06 * 24.0));
                FunctionGuideDao.INSTANCE.saveNextShowGuideViewTime(System.currentTimeMillis());
                AppLogger.d("FunctionGuideDao", "存入 展示时间间隔-->" + SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), FunctionGuideDao.INSTANCE.getKEY_GUIDE_VIEW_DISPLAY_DURATION(), 0));
                SharedPreferenceUtil.saveDataToSharedPreference(context, FunctionGuideDao.INSTANCE.getKEY_GUIDE_VIEW_EXIT_COUNT(), functionGuideViewControl.exitCount);
                AppLogger.d("FunctionGuideDao", "存入 .exitCount-->" + functionGuideViewControl.exitCount);
            }
        }

        // Both update flags go false before any file is deleted and become true again only in
        // doAfterDownloadAndTemplateCreated. Callers of isOuterTemplateUpdatedSuccess and
        // isInnerTemplateUpdatedSuccess therefore see false for the whole rebuild.
        setOuterTemplateUpdateState(false);
        setInnerTemplateUpdateState(context, false);
        mHasStartCreating = true; //开启创建
        mHasTemplateCreated = false;
        // 取消之前的图片下载
        HttpClientManager.getInstance().cancelByTag(TAG);
        // Counters restart at zero after the cancel, and the name set is emptied so every image is
        // checked again against the files on disk for this run.
        mToBeDownloadImageCounts = 0;
        mHasDownloadImageCounts = 0;
        if (mIsExistImageSet != null) {
            mIsExistImageSet.clear();
        } else {
            mIsExistImageSet = Collections.synchronizedSet(new HashSet<String>());
        }
        // Clearing the error flag here is the only reset, so a failure from the previous run
        // cannot stop downloads in this one.
        mHasDownloadErrorHappened = false;
        // 先删除所有的皮肤文件
        FileUtil.deleteFilePath(new File(SkinManager.getTempPath(context)));
        // Removing the temp, skin and middleware directories drops the previous skin as soon as a
        // new sign arrives. The skin image directory is not removed here, so images already on
        // disk are found by the existence checks and are neither downloaded again nor counted.
        FileUtil.deleteFilePath(new File(SkinManager.getSkinPath(context)));
        FileUtil.deleteFilePath(new File(SkinManager.getMiddleWareSkinPath(context)));
        // Each template is read from app assets as a raw JSON string. If the default inner or
        // middleware template comes back null or empty, saveOneCategoryWithData returns for every
        // entry and no entry template is written.
        String defaultSkin = getTemplateWithFileName(context, SkinManager.getDefaultSkinFile());
        String defaultInnerInputDialogSkin = getTemplateWithFileName(context, SkinManager.getInputDialogDefaultSkinFile());
        final String middleWareDefaultSkin = getTemplateWithFileName(context, SkinManager.getDefaultMiddleWareSkinFile());
        String nightSkin = getTemplateWithFileName(context, SkinManager.getDefaultNightSkinFile());

        String nightInnerInputDialogSkin = getTemplateWithFileName(context, SkinManager.getInputDialogNightSkinFile());
        String middleWareNightSkin = getTemplateWithFileName(context, SkinManager.getMiddleWareNightSkinFile());

        // Runs synchronously. When it returns, every template file is in a temp directory and
        // every counted download has been requested.
        saveNewUIData(context, resBean.voiceButtonNewUI, defaultSkin, middleWareDefaultSkin, defaultInnerInputDialogSkin, nightSkin, middleWareNightSkin, nightInnerInputDialogSkin);
        // 皮肤模板生成结束
        mHasTemplateCreated = true;
        // Finishes the run at once if no counted download was started or all of them already
        // succeeded. Otherwise the callback of the last successful download finishes it.
        doAfterDownloadAndTemplateCreated(context);
    }

    /**
     * 保存新的UI模板和相关图片
     * @param context Context
     * @param voiceButtonNewUI VoiceButtonNewUI
     * @param defaultSkin String
     * @param middleWareDefaultSkin String
     * @param defaultInnerInputDialogSkin String
     * @param nightSkin String
     * @param middleWareNightSkin String
     * @param nightInnerInputDialogSkin String
     */
    private static void saveNewUIData(Context context, ResBean.VoiceButtonNewUI voiceButtonNewUI, String defaultSkin, String middleWareDefaultSkin, String defaultInnerInputDialogSkin, String nightSkin, String middleWareNightSkin, String nightInnerInputDialogSkin) {
        // Each saveOneCategoryWithData call parses the raw template strings again. Every entry
        // therefore edits its own JSONObject, and keys written for one entry never leak into
        // another entry's saved file.
        if (context == null || voiceButtonNewUI == null) {
            return;
        }

        JSONObject defaultInnerInputDialogSkinJson = null;
        JSONObject nightInnerInputDialogSkinJson = null;

        // 底通
        saveOneCategoryWithData(context, "BottomBarCategorySkin", voiceButtonNewUI.bottomBarCategory, defaultSkin, middleWareDefaultSkin, nightSkin, middleWareNightSkin);

        // 弱屏
        saveOneCategoryWithData(context, "WeakScreenSkin", voiceButtonNewUI.weakCategory, defaultSkin, middleWareDefaultSkin, nightSkin, middleWareNightSkin);

        // 唤醒
        saveOneCategoryWithData(context, "WakeUpScreenSkin", voiceButtonNewUI.wakeUpCategory, defaultSkin, middleWareDefaultSkin, nightSkin, middleWareNightSkin);

        // 搜索框
        saveOneCategoryWithData(context, "SearchBoxCategorySkin", voiceButtonNewUI.searchBoxCategory, defaultSkin, middleWareDefaultSkin, nightSkin, middleWareNightSkin);

        // The input-dialog templates are parsed only after the first four entries are saved. A
        // parse failure returns before the two sound-channel entries and the input dialog, so
        // those get no template file in this run.
        try {
            defaultInnerInputDialogSkinJson = new JSONObject(defaultInnerInputDialogSkin);
            nightInnerInputDialogSkinJson = new JSONObject(nightInnerInputDialogSkin);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // 内部wrap
        saveOneCategoryWithData(context, "SoundChannelInnerSiteScreenSkin", voiceButtonNewUI.soundChannelInnerCategory, defaultSkin, middleWareDefaultSkin, nightSkin, middleWareNightSkin);

        // 外部wrap
        saveOneCategoryWithData(context, "SoundChannelOuterSiteScreenSkin", voiceButtonNewUI.soundChannelOuterCategory, defaultSkin, middleWareDefaultSkin, nightSkin, middleWareNightSkin);

        // 语音输入对话框
        saveInputDialogCategory(context, voiceButtonNewUI.inputDialogCategory, defaultInnerInputDialogSkinJson, nightInnerInputDialogSkinJson);
    }

    /**
     * 保存语音输入对话框的皮肤
     * @param context Context
     * @param inputDialogCategory InputDialogCategory
     * @param defaultSkinJo JSONObject
     * @param nightSkinJo JSONObject
     */
    private static void saveInputDialogCategory(Context context, ResBean.InputDialogCategory inputDialogCategory, JSONObject defaultSkinJo, JSONObject nightSkinJo) {
        // Fills the InputDialogSkin part of both input-dialog templates and saves each under the
        // entry type InputDialogSkin. The default theme gets texts, colors, drawables, gifs and
        // toast settings; the night theme gets mostly texts.
        if (context == null || inputDialogCategory == null) {
            return;
        }
        // These three config parts serve both themes. Any of them may be null, and each block
        // below checks only the part it reads.
        ResBean.InputDialogInnerViewUI innerViewUI = inputDialogCategory.innerViewUI;
        ResBean.VoiceButtonUIOuter outerButton = inputDialogCategory.outerButton;
        ResBean.VoiceButtonUIInner innerButton = inputDialogCategory.innerButton;
        // The default template is saved whenever it has an InputDialogSkin object, even without
        // InputDialogRootView; in that case it keeps the asset values unchanged.
        if (defaultSkinJo != null) {
            JSONObject inputDialogSkinJsonObj = defaultSkinJo.optJSONObject("InputDialogSkin");
            if (inputDialogSkinJsonObj != null) {
                JSONObject rootInputDialogViewJsonObj = inputDialogSkinJsonObj.optJSONObject("InputDialogRootView");
                if (rootInputDialogViewJsonObj != null) {
                    JSONObject buttonViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("InputDialogButtonView");
                    // Catching here means a JSONException in the button view still lets the error
                    // toast, toast, gif and dialog views be filled.
                    try {
                        saveInputDialogButtonView(context, buttonViewJsonObject, innerButton, false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 提示语
                    JSONObject errorToastJsonObject = rootInputDialogViewJsonObj.optJSONObject("ErrorToast");
                    // Error keys from the config become JSON keys verbatim, so the server decides
                    // which template keys are overwritten. Empty messages are skipped by
                    // putValueIntoJsonObject and keep the template text.
                    if (errorToastJsonObject != null && innerViewUI != null) {
                        if (innerViewUI.error != null) {
                            HashMap<String, String> error = innerViewUI.error;
                            for (Object key : error.keySet()) {
                                String dataKey = key.toString();
                                putValueIntoJsonObject(errorToastJsonObject, dataKey, error.get(dataKey));
                            }
                        }
                    }

                    // toast view
                    JSONObject toastViewJsonObj = rootInputDialogViewJsonObj.optJSONObject("ToastView");
                    if (toastViewJsonObj != null) {
                        // Toast settings are written only when both the outer button and its toast
                        // item exist. Without them the template's toast stays as shipped, and no
                        // exit count or next-show time is saved from this branch.
                        if (outerButton != null && outerButton.toastViewUIItem != null) {
                            try {
                                putValueIntoJsonObject(toastViewJsonObj, "setToastContent", outerButton.toastViewUIItem.content);
                                putValueIntoJsonObject(toastViewJsonObj, "setTextColor", outerButton.toastViewUIItem.contentColor);
                                putDrawableIntoJsonObject(context, toastViewJsonObj, "setToastBackgroundDrawable", outerButton.toastViewUIItem.backgroundImg);
                                putDrawableIntoJsonObject(context, toastViewJsonObj, "setToastBottomDrawable", outerButton.toastViewUIItem.bottomImg);
                                // These two fields go straight to JSONObject.put without the
                                // empty-value check of putValueIntoJsonObject. A put that throws
                                // jumps to the catch and leaves the remaining toast keys
                                // unwritten.
                                toastViewJsonObj.put("setDelayTime", outerButton.toastViewUIItem.delayTime);
                                toastViewJsonObj.put("setIsAHitted", outerButton.toastViewUIItem.isAHitted);
                                int exitCount = outerButton.toastViewUIItem.exitCount;
                                // The exit count is saved to preferences here and again in the
                                // night branch with the same value, so the last write wins with
                                // identical data.
                                InputMethodDialogDao.saveExitCountWithExitCountKey(VoiceSearchManager.getApplicationContext(), "KEY_INPUT_DAO_TIPS_EXIT_COUNT", exitCount);
                                //小时转换为ms
                                long currentDelayMaxDuration = (long) (outerButton.toastViewUIItem.delayMaxDuration * 3.6E06);
                                // Stores the hour value converted to milliseconds. For
                                // delayMaxDuration 2 that is 2 × 3.6E06 = 7,200,000. The long cast
                                // drops any fractional millisecond.
                                toastViewJsonObj.put("setDelayMaxDuration", currentDelayMaxDuration);
                                InputMethodDialogDao.saveNextShowTipsTime(context, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // gif view
                    JSONObject gifViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("GifView");
                    // Gif settings and the play-count reset need the outer button. TopGif and
                    // BottomGif are the source names passed to SkinManager.saveGifCountByEntry;
                    // the gif file names themselves come from saveGifView.
                    if (gifViewJsonObject != null && outerButton != null) {
                        JSONObject topGifViewJsonObject = gifViewJsonObject.optJSONObject("TopGif");
                        final String topGifFileName = "TopGif";
                        saveGifView(context, topGifViewJsonObject, outerButton.backgroundAnimation);

                        JSONObject bottomGifViewJsonObject = gifViewJsonObject.optJSONObject("BottomGif");
                        final String bottomGifFileName = "BottomGif";
                        saveGifView(context, bottomGifViewJsonObject, outerButton.backgroundBottomAnimation);
                        // The input dialog's stored version uses the same
                        // SkinManager.getEntrySkinVersionKey scheme as the other entries, keyed by
                        // InputDialogSkin.
                        String preVersion = SharedPreferenceUtil.getDataFromSharedPreference(context, SkinManager.getEntrySkinVersionKey("InputDialogSkin"), "");
                        final String version = inputDialogCategory.version;
                        // 如果更新的版本号不同，则更新play count
                        if (!TextUtils.isEmpty(version) && (TextUtils.isEmpty(preVersion) || !preVersion.equals(version))) {
                            // Exit counts are rewritten only when the new version is non-empty and
                            // differs from the stored one. For example, stored "3" and new "4"
                            // resets them, while a second delivery of "4" keeps the counts
                            // gathered so far. The new version is stored straight after.
                            setGifExitCount(context, "InputDialogSkin", topGifFileName, outerButton.backgroundAnimation);
                            setGifExitCount(context, "InputDialogSkin", bottomGifFileName, outerButton.backgroundBottomAnimation);
                            SharedPreferenceUtil.saveDataToSharedPreference(context, SkinManager.getEntrySkinVersionKey("InputDialogSkin"), version);
                        }
                    }

                    // InputDialogView
                    JSONObject inputDialogViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("InputDialogView");
                    // Only non-null config fields are copied. Any text or color the config leaves
                    // out keeps the value in the asset template.
                    if (inputDialogViewJsonObject != null && innerViewUI != null) {
                        putDrawableIntoJsonObject(context, inputDialogViewJsonObject, "setCancelLayoutIconDrawable", innerViewUI.releaseToCancelImg);

                        if (innerViewUI.beforeInitTitleContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getBeforeInitTitleContent", innerViewUI.beforeInitTitleContent);
                        }
                        if (innerViewUI.beforeInitSubtitleContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getBeforeInitSubtitleContent", innerViewUI.beforeInitSubtitleContent);
                        }
                        if (innerViewUI.afterInitTitleTextContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitTitleContent", innerViewUI.afterInitTitleTextContent);
                        }

                        if (innerViewUI.afterInitTitleTextContentCanton != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitTitleContentCanton", innerViewUI.afterInitTitleTextContentCanton);
                        }

                        if (innerViewUI.afterInitSubtitleTextContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitSubtitleContent", innerViewUI.afterInitSubtitleTextContent);
                        }
                        if (innerViewUI.listeningSubtitleText != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setListeningSubtitleContent", innerViewUI.listeningSubtitleText);
                        }
                        if (innerViewUI.recognizingSubtitleText != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setRecognizingSubtitleContent", innerViewUI.recognizingSubtitleText);
                        }
                        if (innerViewUI.releaseToCancelContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setCancelTextContent", innerViewUI.releaseToCancelContent);
                        }
                        if (innerViewUI.beforeInitTitleContentColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getBeforeInitTitleContentColor", innerViewUI.beforeInitTitleContentColor);
                        }
                        if (innerViewUI.beforeInitSubtitleContentColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getBeforeInitSubtitleContentColor", innerViewUI.beforeInitSubtitleContentColor);
                        }

                        if (innerViewUI.afterInitTitleTextContentColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitTitleContentColor", innerViewUI.afterInitTitleTextContentColor);
                        }

                        if (innerViewUI.afterInitSubtitleTextContentColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitSubtitleContentColor", innerViewUI.afterInitSubtitleTextContentColor);
                        }
                        if (innerViewUI.listeningSubtitleTextColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setListeningSubtitleContentColor", innerViewUI.listeningSubtitleTextColor);
                        }
                        if (innerViewUI.recognizingSubtitleTextColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setRecognizingSubtitleContentColor", innerViewUI.recognizingSubtitleTextColor);
                        }
                        if (innerViewUI.releaseToCancelContentColor != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setCancelTextColor", innerViewUI.releaseToCancelContentColor);
                        }
                        // Result text colors and the short-press subtitle go into the default
                        // theme here. The night branch below copies only the short-press subtitle
                        // text, not its color or the result colors.
                        if (defaultSkinJo != null) {
                            // 颜色(语音对话框与上行一致)
                            if (innerViewUI.certainResultColor != null) {
                                putValueIntoJsonObject(inputDialogViewJsonObject, "setCertainResultTextColor", innerViewUI.certainResultColor);
                            }
                            if (innerViewUI.unCertainResultColor != null) {
                                putValueIntoJsonObject(inputDialogViewJsonObject, "setUnCertainResultTextColor", innerViewUI.unCertainResultColor);
                            }
                            if (innerViewUI.shortPressSubtitleContent != null) {
                                putValueIntoJsonObject(inputDialogViewJsonObject, "getShortPressSubTitleContent", innerViewUI.shortPressSubtitleContent);
                            }
                            if (innerViewUI.shortPressSubtitleContentColor != null) {
                                putValueIntoJsonObject(inputDialogViewJsonObject, "getShortPressSubTitleContentColor", innerViewUI.shortPressSubtitleContentColor);
                            }
                        }
                        // If the template has no InputDialogMicView this yields null, and
                        // saveInputDialogMicView then returns without doing anything.
                        JSONObject micViewJsonObject = inputDialogViewJsonObject.optJSONObject("InputDialogMicView");
                        saveInputDialogMicView(context, micViewJsonObject,innerViewUI,false);
                    }
                }
                // Saved to the inner skin temp path. doAfterDownloadAndTemplateCreated moves it to
                // the skin path only after a fully successful run.
                saveTemplate(context, SkinManager.getSkinTempPath(context), "InputDialogSkin", "defaultSkin", defaultSkinJo);
            }
        }

        // The night theme walks the same tree but keeps its own colors and images. It writes no
        // gif, no toast color or drawable, and no cancel-layout drawable.
        if (nightSkinJo != null) {
            JSONObject inputDialogSkinJsonObj = nightSkinJo.optJSONObject("InputDialogSkin");
            if (inputDialogSkinJsonObj != null) {
                JSONObject rootInputDialogViewJsonObj = inputDialogSkinJsonObj.optJSONObject("InputDialogRootView");
                if (rootInputDialogViewJsonObj != null) {
                    JSONObject buttonViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("InputDialogButtonView");
                    try {
                        // The final true argument restricts the button view to state texts,
                        // leaving the night template's colors and drawables as shipped.
                        saveInputDialogButtonView(context, buttonViewJsonObject, innerButton, true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 提示语
                    JSONObject errorToastJsonObject = rootInputDialogViewJsonObj.optJSONObject("ErrorToast");
                    if (errorToastJsonObject != null && innerViewUI != null) {
                        if (innerViewUI.error != null) {
                            HashMap<String, String> error = innerViewUI.error;

                            for (Object key : error.keySet()) {
                                String dataKey = key.toString();
                                putValueIntoJsonObject(errorToastJsonObject, dataKey, error.get(dataKey));
                            }
                        }
                    }
                    // toast view
                    JSONObject toastViewJsonObj = rootInputDialogViewJsonObj.optJSONObject("ToastView");
                    if (toastViewJsonObj != null) {
                        if (outerButton != null && outerButton.toastViewUIItem != null) {
                            try {
                                putValueIntoJsonObject(toastViewJsonObj, "setToastContent", outerButton.toastViewUIItem.content);
                                // Written again for the night template. Without these keys the
                                // night toast would keep the template's own delay values.
                                toastViewJsonObj.put("setDelayTime", outerButton.toastViewUIItem.delayTime);
                                toastViewJsonObj.put("setIsAHitted", outerButton.toastViewUIItem.isAHitted);
                                int exitCount = outerButton.toastViewUIItem.exitCount;
                                InputMethodDialogDao.saveExitCountWithExitCountKey(VoiceSearchManager.getApplicationContext(), "KEY_INPUT_DAO_TIPS_EXIT_COUNT", exitCount);
                                //小时转换为ms
                                long currentDelayMaxDuration = (long) (outerButton.toastViewUIItem.delayMaxDuration * 3.6E06);
                                toastViewJsonObj.put("setDelayMaxDuration", currentDelayMaxDuration);

                                InputMethodDialogDao.saveNextShowTipsTime(context, true);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The night dialog view gets texts only. Colors, result colors and drawables
                    // stay as in the night asset template.
                    JSONObject inputDialogViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("InputDialogView");
                    if (inputDialogViewJsonObject != null && innerViewUI != null) {
                        if (innerViewUI.beforeInitTitleContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getBeforeInitTitleContent", innerViewUI.beforeInitTitleContent);
                        }
                        if (innerViewUI.beforeInitSubtitleContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getBeforeInitSubtitleContent", innerViewUI.beforeInitSubtitleContent);
                        }

                        if (innerViewUI.afterInitTitleTextContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitTitleContent", innerViewUI.afterInitTitleTextContent);
                        }

                        if (innerViewUI.afterInitTitleTextContentCanton != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitTitleContentCanton", innerViewUI.afterInitTitleTextContentCanton);
                        }

                        if (innerViewUI.afterInitSubtitleTextContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getAfterInitSubtitleContent", innerViewUI.afterInitSubtitleTextContent);
                        }
                        if (innerViewUI.listeningSubtitleText != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setListeningSubtitleContent", innerViewUI.listeningSubtitleText);
                        }
                        if (innerViewUI.recognizingSubtitleText != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setRecognizingSubtitleContent", innerViewUI.recognizingSubtitleText);
                        }
                        if (innerViewUI.releaseToCancelContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "setCancelTextContent", innerViewUI.releaseToCancelContent);
                        }
                        if (innerViewUI.shortPressSubtitleContent != null) {
                            putValueIntoJsonObject(inputDialogViewJsonObject, "getShortPressSubTitleContent", innerViewUI.shortPressSubtitleContent);
                        }

                        // input dialog mic view
                        JSONObject micViewJsonObject = inputDialogViewJsonObject.optJSONObject("InputDialogMicView");
                        // The true flag makes the mic view write only its six texts, not the
                        // button colors or backgrounds.
                        saveInputDialogMicView(context, micViewJsonObject,innerViewUI, true);
                    }

                }
                // Saved under the same entry type with theme night. SkinManager.getSkinFileName
                // gives it a file name separate from the default one.
                saveTemplate(context, SkinManager.getSkinTempPath(context), "InputDialogSkin", "night", nightSkinJo);
            }
        }
    }

    /**
     * 上屏提示文案
     * @param context ctx
     * @param guideConfig guidecfg
     * @param defaultSkinJo skin
     * @param defaultMiddleWareJo mw skin
     * @param nightSkinJo nigh skin
     * @param nightMiddleWareJo mw night skin
     */
    private static void saveUpScreenTextData(Context context, ResBean.RecordGuide guideConfig,
                                             JSONObject defaultSkinJo, JSONObject defaultMiddleWareJo,
                                             JSONObject nightSkinJo, JSONObject nightMiddleWareJo) {
        // Writes the record-guide tips title into the small up-screen title and the half-screen
        // cancel text of both themes, using the same tipsTitle for both. It only edits the objects
        // passed in and saves nothing itself.
        if (context == null || guideConfig == null) {
            return;
        }

        // 默认皮肤
        // SmallUpScreen
        if (defaultSkinJo != null) {
            // Here the cancel view is looked up on SmallUpScreenRootView, whereas saveNewUIInner
            // reads HalfScreenCancelVoiceView from SmallUpScreenView.
            JSONObject inputDialogSkinJsonObj = defaultSkinJo.optJSONObject("SmallUpScreenSkin");
            if (inputDialogSkinJsonObj != null) {
                JSONObject rootInputDialogViewJsonObj = inputDialogSkinJsonObj.optJSONObject("SmallUpScreenRootView");
                if (rootInputDialogViewJsonObj != null) {
                    JSONObject smallUpScreenViewJsonObj = rootInputDialogViewJsonObj.optJSONObject("SmallUpScreenView");
                    if (smallUpScreenViewJsonObj != null) {
                        JSONObject textJsonObject = smallUpScreenViewJsonObj.optJSONObject("TitleTextView");
                        if (textJsonObject != null) {
                            putValueIntoJsonObject(textJsonObject, "setTitleTextListening", guideConfig.tipsTitle);
                            putValueIntoJsonObject(textJsonObject, "setTitleTextListeningCantonese", guideConfig.tipsTitleCanton);
                        }
                        JSONObject cancelViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("HalfScreenCancelVoiceView");
                        if (cancelViewJsonObject != null) {
                            putValueIntoJsonObject(cancelViewJsonObject, "setHalfScreenCancelVoiceViewText", guideConfig.tipsTitle);
                        }
                    }

                }
            }

        }

        // 夜间模式
        if (nightSkinJo != null) {
            JSONObject inputDialogSkinJsonObj = nightSkinJo.optJSONObject("SmallUpScreenSkin");
            if (inputDialogSkinJsonObj != null) {
                JSONObject rootInputDialogViewJsonObj = inputDialogSkinJsonObj.optJSONObject("SmallUpScreenRootView");
                if (rootInputDialogViewJsonObj != null) {
                    JSONObject smallUpScreenViewJsonObj = rootInputDialogViewJsonObj.optJSONObject("SmallUpScreenView");
                    if (smallUpScreenViewJsonObj != null) {
                        JSONObject textJsonObject = smallUpScreenViewJsonObj.optJSONObject("TitleTextView");
                        if (textJsonObject != null) {
                            putValueIntoJsonObject(textJsonObject, "setTitleTextListening", guideConfig.tipsTitle);
                            putValueIntoJsonObject(textJsonObject, "setTitleTextListeningCantonese", guideConfig.tipsTitleCanton);
                        }
                        JSONObject cancelViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("HalfScreenCancelVoiceView");
                        if (cancelViewJsonObject != null) {
                            putValueIntoJsonObject(cancelViewJsonObject, "setHalfScreenCancelVoiceViewText", guideConfig.tipsTitle);
                        }


                    }

                }
            }
        }

    }
    /**
     * 上行的输入框
     * @param context ctx
     * @param micViewJsonObject mvjo
     * @param innerViewUI iui
     * @param isNightSkin ins
     */
    private static void saveInputDialogMicView(Context context, JSONObject micViewJsonObject, ResBean.InputDialogInnerViewUI innerViewUI, boolean isNightSkin){
        // Fills the microphone error panel. The six button, title and subtitle texts go into both
        // themes; colors and drawables go into the default theme only.
        if (context == null || micViewJsonObject == null || innerViewUI == null) {
            return;
        }
        if (innerViewUI.errorMicBtnIKnowContent != null) {
            putValueIntoJsonObject(micViewJsonObject, "setIKnowBtnTextContent", innerViewUI.errorMicBtnIKnowContent);
        }
        if (innerViewUI.errorMicBtnSettingContent != null) {
            putValueIntoJsonObject(micViewJsonObject, "setSettingBtnTextContent", innerViewUI.errorMicBtnSettingContent);
        }
        if (innerViewUI.errorMicBtnOpenContent != null) {
            putValueIntoJsonObject(micViewJsonObject, "setOpenBtnTextContent", innerViewUI.errorMicBtnOpenContent);
        }
        if (innerViewUI.errorMicBtnCancelContent != null) {
            putValueIntoJsonObject(micViewJsonObject, "setCancelBtnTextContent", innerViewUI.errorMicBtnCancelContent);
        }
        if (innerViewUI.errorMicTitleContent != null) {
            putValueIntoJsonObject(micViewJsonObject, "setTitleTextContent", innerViewUI.errorMicTitleContent);
        }
        if (innerViewUI.errorMicSubTitleContent != null) {
            putValueIntoJsonObject(micViewJsonObject, "setSubTitleTextContent", innerViewUI.errorMicSubTitleContent);
        }

        if (!isNightSkin) {

            // 颜色、图片
            if (innerViewUI.errorMicBtnIKnowContentNormalColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setIKnowButtonTextColor", innerViewUI.errorMicBtnIKnowContentNormalColor);
            }
            if (innerViewUI.errorMicBtnIKnowContentPressedColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setIKnowButtonPressedTextColor", innerViewUI.errorMicBtnIKnowContentPressedColor);
            }
            if (innerViewUI.errorMicBtnIKnowContentBackgroundImg != null) {
                putDrawableIntoJsonObject(context, micViewJsonObject, "setIKnowButtonDrawable", innerViewUI.errorMicBtnIKnowContentBackgroundImg);
            }
            if (innerViewUI.errorMicBtnIKnowContentBackgroundPressedImg != null) {
                putDrawableIntoJsonObject(context, micViewJsonObject, "setIKnowButtonPressedDrawable", innerViewUI.errorMicBtnIKnowContentBackgroundPressedImg);
            }

            if (innerViewUI.errorMicBtnSettingContentNormalColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setSettingButtonTextColor", innerViewUI.errorMicBtnSettingContentNormalColor);
            }
            if (innerViewUI.errorMicBtnSettingContentPressedColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setSettingButtonPressedTextColor", innerViewUI.errorMicBtnSettingContentPressedColor);
            }
            if (innerViewUI.errorMicBtnSettingContentBackgroundImg != null) {
                putDrawableIntoJsonObject(context, micViewJsonObject, "setSettingButtonDrawable", innerViewUI.errorMicBtnSettingContentBackgroundImg);
            }
            if (innerViewUI.errorMicBtnSettingContentBackgroundPressedImg != null) {
                putDrawableIntoJsonObject(context, micViewJsonObject, "setSettingButtonPressedDrawable", innerViewUI.errorMicBtnSettingContentBackgroundPressedImg);
            }

            if (innerViewUI.errorMicBtnCancelContentNormalColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setCancelButtonTextColor", innerViewUI.errorMicBtnCancelContentNormalColor);
            }
            if (innerViewUI.errorMicBtnCancelContentPressedColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setCancelButtonPressedTextColor", innerViewUI.errorMicBtnCancelContentPressedColor);
            }
            if (innerViewUI.errorMicBtnCancelContentBackgroundImg != null) {
                putDrawableIntoJsonObject(context, micViewJsonObject, "setCancelButtonDrawable", innerViewUI.errorMicBtnCancelContentBackgroundImg);
            }
            if (innerViewUI.errorMicBtnCancelContentBackgroundPressedImg != null) {
                putDrawableIntoJsonObject(context, micViewJsonObject, "setCancelButtonPressedDrawable", innerViewUI.errorMicBtnCancelContentBackgroundPressedImg);
            }

            if (innerViewUI.errorMicTitleContentColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setTitleTextColor", innerViewUI.errorMicTitleContentColor);
            }
            if (innerViewUI.errorMicSubTitleContentColor != null) {
                putValueIntoJsonObject(micViewJsonObject, "setSubTitleTextColor", innerViewUI.errorMicSubTitleContentColor);
            }

        }
    }
    /**
     * The default theme writes text, color, icon and background for six button states; the night
     * theme writes texts only. Recognizing and release-to-cancel texts go through the 30-character
     * check, while the other states copy content as is.
     */
    private static void saveInputDialogButtonView(Context context, JSONObject buttonViewJsonObject, ResBean.VoiceButtonUIInner innerButton, boolean isNightSkin) throws JSONException {
        if (buttonViewJsonObject == null || innerButton == null) {
            return;
        }
        if (!isNightSkin) {
            // mic view
            if (innerButton.normalState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneNormalText", innerButton.normalState.content);
                // 颜色和图片
                if (!isNightSkin) {
                    putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneNormalTextColor", innerButton.normalState.color);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicrophoneIconNormalDrawable", innerButton.normalState.icon_img);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicViewBackgourndNormalDrawable", innerButton.normalState.background_img);
                }
            }
            if (innerButton.pressedState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophonePressedText", innerButton.pressedState.content);
                // 颜色和图片
                if (!isNightSkin) {
                    putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneTextPressedColor", innerButton.pressedState.color);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicrophoneIconPressedDrawable", innerButton.pressedState.icon_img);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicViewBackgourndPressedDrawable", innerButton.pressedState.background_img);

                }
            }

            if (innerButton.recognizingState != null) {
                // RequestConfig.deviceId is the first argument, but the returned text depends only
                // on the state's content. Content over 30 characters yields null, so the template
                // keeps its own recognition text.
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneRecognitionText", getInnerTextAfterCheckEntryType(RequestConfig.deviceId, innerButton.recognizingState));
                // 颜色和图片
                if (!isNightSkin) {
                    putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneTextRecognitionColor", innerButton.recognizingState.color);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicrophoneIconRecognitionDrawable", innerButton.recognizingState.icon_img);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicViewBackgroundRecognitionDrawable", innerButton.recognizingState.background_img);
                }
            }

            if (innerButton.releaseToCancelState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneShowCancelText", getInnerTextAfterCheckEntryType(RequestConfig.deviceId, innerButton.releaseToCancelState));
                // 颜色和图片
                if (!isNightSkin) {
                    putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneTextShowCancelColor", innerButton.releaseToCancelState.color);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicrophoneIconShowCancelDrawable", innerButton.releaseToCancelState.icon_img);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicViewBackgroundShowCancelDrawable", innerButton.releaseToCancelState.background_img);

                }
            }


            if (innerButton.disabledState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneDisabledText", innerButton.disabledState.content);
                // 颜色和图片
                if (!isNightSkin) {
                    putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneDisabledTextColor", innerButton.disabledState.color);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicrophoneIconDisabledDrawable", innerButton.disabledState.icon_img);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicViewBackgourndDisabledDrawable", innerButton.disabledState.background_img);
                }
            }
            if (innerButton.shortPressedState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneAutoRecordText", innerButton.shortPressedState.content);
                    // 颜色和图片
                if (!isNightSkin) {
                    putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneAutoRecordTextColor", innerButton.shortPressedState.color);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicrophoneIconAutoRecordDrawable", innerButton.shortPressedState.icon_img);
                    putDrawableIntoJsonObject(context, buttonViewJsonObject, "setMicViewBackgourndAutoRecordDrawable", innerButton.shortPressedState.background_img);
                }
            }


        } else {
            // 为夜间模式
            if (innerButton.normalState != null) {
                // Night mode copies the same six texts as the default theme, so both themes show
                // identical labels while keeping their own colors and images.
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneNormalText", innerButton.normalState.content);
            }
            if (innerButton.pressedState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophonePressedText", innerButton.pressedState.content);
            }
            if (innerButton.recognizingState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneRecognitionText", getInnerTextAfterCheckEntryType(RequestConfig.deviceId, innerButton.recognizingState));
            }
            if (innerButton.releaseToCancelState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneShowCancelText", getInnerTextAfterCheckEntryType(RequestConfig.deviceId, innerButton.releaseToCancelState));
            }

            if (innerButton.disabledState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneDisabledText", innerButton.disabledState.content);
            }
            if (innerButton.shortPressedState != null) {
                putValueIntoJsonObject(buttonViewJsonObject, "setMicrophoneAutoRecordText", innerButton.shortPressedState.content);
            }
        }
    }
    /**
     * 保存一个入口的皮肤数据
     *
     * @param context               Context
     * @param entryType             String
     * @param category              VoiceButtonUICategory
     * @param defaultSkin           String
     * @param defaultMiddleWareSkin String
     * @param nightInnerSkin        String
     * @param nightMiddleWareSkin   String
     */
    private static void saveOneCategoryWithData(Context context, String entryType, ResBean.VoiceButtonUICategory category,
                                                String defaultSkin, String defaultMiddleWareSkin,
                                                String nightInnerSkin, String nightMiddleWareSkin) {
        // Skips the entry when there is no config category, or when the default inner or
        // middleware template is empty. In that case the entry gets no file at all, even if the
        // night templates are fine.
        if (context == null || category == null) {
            return;
        }
        if (TextUtils.isEmpty(defaultSkin) || TextUtils.isEmpty(defaultMiddleWareSkin)) {
            return;
        }
        // The stored version is read before anything is saved and passed to saveNewUIOuter. That
        // method alone decides whether to reset gif exit counts and store the new version.
        String preVersion = SharedPreferenceUtil.getDataFromSharedPreference(context, SkinManager.getEntrySkinVersionKey(entryType), "");
        String version = category.version;

        JSONObject defaultInnerSkinJson = null;
        JSONObject defaultMiddleWareSkinJson = null;
        JSONObject nightInnerSkinJson = null;
        JSONObject nightMiddleWareSkinJson = null;
        // A parse failure in any of the four templates skips both the inner and the outer part of
        // this entry.
        try {
            defaultInnerSkinJson = new JSONObject(defaultSkin);
            defaultMiddleWareSkinJson = new JSONObject(defaultMiddleWareSkin);
            nightInnerSkinJson = new JSONObject(nightInnerSkin);
            nightMiddleWareSkinJson = new JSONObject(nightMiddleWareSkin);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        // Inner templates go to the skin temp path and middleware templates to the middleware temp
        // path. Each file is named by entry type and theme.
        saveNewUIInner(context, entryType, defaultInnerSkinJson, nightInnerSkinJson, category.innerViewUI, category.innerButton);
        saveNewUIOuter(context, entryType, defaultMiddleWareSkinJson, nightMiddleWareSkinJson, category.outerButton, preVersion, version);// 外层分默认皮肤和夜间模式

    }


    /**
     * Needs both innerViewUI and innerButton. If either is missing, the entry gets no inner file
     * for either theme, while the outer part is still handled separately.
     */
    private static void saveNewUIInner(Context context, String entryType, JSONObject defaultSkinJo, JSONObject nightSkinJo, ResBean.InnerViewUI innerViewUI, ResBean.VoiceButtonUIInner innerButton) {
        if (context == null || TextUtils.isEmpty(entryType) || innerButton == null || innerViewUI == null) {
            return;
        }
        // The default template is saved whenever SmallUpScreenSkin exists. Missing nested views
        // only mean their parts stay as shipped.
        if (defaultSkinJo != null) {
            JSONObject innerSkinPart;
            innerSkinPart = defaultSkinJo.optJSONObject("SmallUpScreenSkin");
            if (innerSkinPart != null) {
                JSONObject rootInputDialogViewJsonObj = innerSkinPart.optJSONObject("SmallUpScreenRootView");
                if (rootInputDialogViewJsonObj != null) {
                    // 颜色
                    putValueIntoJsonObject(rootInputDialogViewJsonObj, "getAnimationStartColor", innerViewUI.animationStartColor);
                    // The animation start and end colors sit on the root view rather than on
                    // SmallUpScreenView, and only the default theme gets them.
                    putValueIntoJsonObject(rootInputDialogViewJsonObj, "getAnimationEndColor", innerViewUI.animationEndColor);

                    JSONObject smallUpScreenViewJsonObj = rootInputDialogViewJsonObj.optJSONObject("SmallUpScreenView");
                    if (smallUpScreenViewJsonObj != null) {
                        // 图片
                        final String bgTag = innerViewUI.backgroundImg;
                        // The background URL becomes a local file name. If the image is not on
                        // disk, a counted download starts that must finish before promotion.
                        putDrawableIntoJsonObject(context, smallUpScreenViewJsonObj, "getSmallUpScreenBackgroundDrawable", bgTag);

                        // 结果文字颜色
                        JSONObject recognitionResultDisplayViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("RecognitionResultDisplayView");
                        if (recognitionResultDisplayViewJsonObject != null) {
                            putValueIntoJsonObject(recognitionResultDisplayViewJsonObject, "setCertainTextColor", innerViewUI.certainResultColor);
                            putValueIntoJsonObject(recognitionResultDisplayViewJsonObject, "setUnCertainTextColor", innerViewUI.unCertainResultColor);
                        }
                        // 文字
                        saveTitleView(smallUpScreenViewJsonObj.optJSONObject("TitleTextView"), innerViewUI, false);

                        // 抬起手指松开取消
                        JSONObject cancelViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("HalfScreenCancelVoiceView");
                        // Text, color and drawable of the release-to-cancel hint are all set in
                        // the default theme. The night branch below sets only the text.
                        if (cancelViewJsonObject != null) {
                            putValueIntoJsonObject(cancelViewJsonObject, "setHalfScreenCancelVoiceViewText", innerViewUI.releaseToCancelContent);
                            putValueIntoJsonObject(cancelViewJsonObject, "setHalfScreenCancelVoiceViewTextColor", innerViewUI.releaseToCancelContentColor);
                            final String cancelViewImgTag = innerViewUI.releaseToCancelImg;
                            putDrawableIntoJsonObject(context, cancelViewJsonObject, "setHalfScreenCancelVoiceViewDrawable", cancelViewImgTag);

                        }
                        // 引导文字
                        JSONObject guideJsonObject = smallUpScreenViewJsonObj.optJSONObject("GuideWordsView");
                        if (guideJsonObject!=null) {
                            putValueIntoJsonObject(guideJsonObject,"setTipsTextColor",innerViewUI.speechGuideContentColor);
                        }

                        // errorToast
                        JSONObject errorDisplayViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("ErrorDisplayView");
                        if (errorDisplayViewJsonObject != null) {
                            // 内容和颜色
                            saveErrorDisplayView(context, errorDisplayViewJsonObject, innerViewUI, false);
                        }

                        // new User Guide View
                        JSONObject newUserGuideViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("FunctionGuideView");
                        AppLogger.d("wyd","functionGuideViewJO-->"+newUserGuideViewJsonObject);
                        // optJSONObject may return null, in which case saveFunctionGuideView
                        // returns without writing anything.
                        saveFunctionGuideView(context,newUserGuideViewJsonObject,innerViewUI.functionGuideViewUI, false);
                        AppLogger.d("wyd","functionGuideViewJO-->"+newUserGuideViewJsonObject);

                    }

                    JSONObject micViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("UpScreenMicView");
                    if (micViewJsonObject != null) {
                        // 左侧文字,默认
                        if (innerButton.normalState != null) {
                            final String tag = "setMicrophoneNormalText";
                            // Each button state contributes its text (subject to the 30-character
                            // limit), color, icon and background. A null state object leaves all
                            // four template values unchanged.
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.normalState));
                            // 颜色和图片
                            putValueIntoJsonObject(micViewJsonObject, "setMicrophoneTextNormalColor", innerButton.normalState.color);
                            final String iconTag = "setMicrophoneIconNormalDrawable";
                            final String bgTag = "setMicViewBackgourndNormalDrawable";
                            putDrawableIntoJsonObject(context, micViewJsonObject, iconTag, innerButton.normalState.icon_img);
                            putDrawableIntoJsonObject(context, micViewJsonObject, bgTag, innerButton.normalState.background_img);
                        }

                        // 按钮压下
                        if (innerButton.pressedState != null) {
                            putValueIntoJsonObject(micViewJsonObject, "setMicrophonePressedText", getInnerTextAfterCheckEntryType(entryType, innerButton.pressedState));
                            // 颜色和图片
                            putValueIntoJsonObject(micViewJsonObject, "setMicrophoneTextPressedColor", innerButton.pressedState.color);
                            final String pressedIconTag = "setMicrophoneIconPressedDrawable";
                            final String pressedBgTag = "setMicViewBackgourndPressedDrawable";
                            putDrawableIntoJsonObject(context, micViewJsonObject, pressedIconTag, innerButton.pressedState.icon_img);
                            putDrawableIntoJsonObject(context, micViewJsonObject, pressedBgTag, innerButton.pressedState.background_img);
                        }

                        // 识别时的提示
                        // 颜色/文字/图片
                        if (innerButton.recognizingState != null) {
                            final String tag = "setMicrophoneRecognitionText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.recognizingState));

                            putValueIntoJsonObject(micViewJsonObject, "setMicrophoneTextRecognitionColor", innerButton.recognizingState.color);
                            final String recognitionIconTag = "setMicrophoneIconRecognitionDrawable";
                            final String recognitionBgTag = "setMicViewBackgroundRecognitionDrawable";
                            putDrawableIntoJsonObject(context, micViewJsonObject, recognitionIconTag, innerButton.recognizingState.icon_img);
                            putDrawableIntoJsonObject(context, micViewJsonObject, recognitionBgTag, innerButton.recognizingState.background_img);
                        }

                        // 上滑取消
                        if (innerButton.releaseToCancelState != null) {
                            final String tag = "setMicrophoneShowCancelText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.releaseToCancelState));

                            putValueIntoJsonObject(micViewJsonObject, "setMicrophoneTextShowCancelColor", innerButton.releaseToCancelState.color);
                            final String cancelIconTag = "setMicrophoneIconShowCancelDrawable";
                            final String cancelBgTag = "setMicViewBackgroundShowCancelDrawable";
                            final String disableIconTag = "setMicrophoneIconDisableDrawable";
                            final String disableBgTag = "setMicViewBackgourndDisableDrawable";
                            putDrawableIntoJsonObject(context, micViewJsonObject, cancelIconTag, innerButton.releaseToCancelState.icon_img);
                            putDrawableIntoJsonObject(context, micViewJsonObject, cancelBgTag, innerButton.releaseToCancelState.background_img);

                            // Disabled-state drawables are written only inside the
                            // release-to-cancel block, so a config without releaseToCancelState
                            // never sets them, even when disabledState is present.
                            if (innerButton.disabledState != null) {
                                putDrawableIntoJsonObject(context, micViewJsonObject, disableIconTag, innerButton.disabledState.icon_img);
                                putDrawableIntoJsonObject(context, micViewJsonObject, disableBgTag, innerButton.disabledState.background_img);
                            }
                        }
                        // 长摁
                        if (innerButton.shortPressedState != null) {
                            // The short-press state fills the TouchListening keys here, whereas
                            // the input-dialog button view maps the same state to AutoRecord keys.
                            final String tag = "setMicrophoneTouchListeningText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.shortPressedState));

                            putValueIntoJsonObject(micViewJsonObject, "setMicrophoneTextTouchListeningColor", innerButton.shortPressedState.color);
                            final String iconTag = "setMicrophoneIconTouchListeningDrawable";
                            final String bgTag = "setMicViewBackgroundTouchListeningDrawable";
                            putDrawableIntoJsonObject(context, micViewJsonObject, iconTag, innerButton.shortPressedState.icon_img);
                            putDrawableIntoJsonObject(context, micViewJsonObject, bgTag, innerButton.shortPressedState.background_img);
                        }
                    }
                }
                saveTemplate(context, SkinManager.getSkinTempPath(context), entryType, "defaultSkin", defaultSkinJo);
            }
        }
        // The night inner template receives only texts: titles, cancel text, error texts and
        // button state texts. Its colors and images stay as shipped.
        if (nightSkinJo != null) {
            JSONObject innerSkinPart;
            innerSkinPart = nightSkinJo.optJSONObject("SmallUpScreenSkin");
            if (innerSkinPart != null) {
                JSONObject rootInputDialogViewJsonObj = innerSkinPart.optJSONObject("SmallUpScreenRootView");
                if (rootInputDialogViewJsonObj != null) {
                    JSONObject smallUpScreenViewJsonObj = rootInputDialogViewJsonObj.optJSONObject("SmallUpScreenView");
                    if (smallUpScreenViewJsonObj != null) {
                        // The true flag limits the title view to texts, skipping the color keys
                        // the default theme receives.
                        saveTitleView(smallUpScreenViewJsonObj.optJSONObject("TitleTextView"), innerViewUI, true);
                        JSONObject cancelViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("HalfScreenCancelVoiceView");
                        if (cancelViewJsonObject != null) {
                            putValueIntoJsonObject(cancelViewJsonObject, "setHalfScreenCancelVoiceViewText", innerViewUI.releaseToCancelContent);
                        }
                        // errorDisplayView
                        JSONObject errorDisplayViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("ErrorDisplayView");
                        if (errorDisplayViewJsonObject != null) {
                            // 内容
                            saveErrorDisplayView(context, errorDisplayViewJsonObject, innerViewUI, true);
                        }

                        // new User Guide View
                        JSONObject newUserGuideViewJsonObject = smallUpScreenViewJsonObj.optJSONObject("FunctionGuideView");
                        AppLogger.d("wyd","functionGuideViewJO-->"+newUserGuideViewJsonObject);
                        saveFunctionGuideView(context,newUserGuideViewJsonObject,innerViewUI.functionGuideViewUI, true);
                        AppLogger.d("wyd","functionGuideViewJO-->"+newUserGuideViewJsonObject);
                    }
                    JSONObject micViewJsonObject = rootInputDialogViewJsonObj.optJSONObject("UpScreenMicView");
                    if (micViewJsonObject != null) {
                        if (innerButton.normalState != null) {
                            final String tag = "setMicrophoneNormalText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.normalState));
                        }
                        if (innerButton.pressedState != null) {
                            putValueIntoJsonObject(micViewJsonObject, "setMicrophonePressedText", getInnerTextAfterCheckEntryType(entryType, innerButton.pressedState));
                        }
                        if (innerButton.recognizingState != null) {
                            final String tag = "setMicrophoneRecognitionText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.recognizingState));
                        }
                        if (innerButton.releaseToCancelState != null) {
                            final String tag = "setMicrophoneShowCancelText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.releaseToCancelState));
                        }
                        if (innerButton.shortPressedState != null) {
                            final String tag = "setMicrophoneTouchListeningText";
                            putValueIntoJsonObject(micViewJsonObject, tag, getInnerTextAfterCheckEntryType(entryType, innerButton.shortPressedState));
                        }
                    }
                }
                // Saved whenever SmallUpScreenSkin exists in the night template, even if nothing
                // below it was found to edit.
                saveTemplate(context, SkinManager.getSkinTempPath(context), entryType, "night", nightSkinJo);
            }
        }
    }

    /**
     * Texts, button type and showBtn go into both themes. showBtn is turned into its string form,
     * which is never empty, so it is always written, unlike other fields, which are skipped when
     * empty.
     */
    private static void saveFunctionGuideView(Context context, JSONObject functionGuideViewJO, ResBean.FunctionGuideViewUI functionGuideViewUI, boolean isNight) {
        if (context == null || functionGuideViewJO == null || functionGuideViewUI == null) {
            return;
        }
        //通常文案
        putValueIntoJsonObject(functionGuideViewJO, "setTitleTextGuideWords", functionGuideViewUI.functionGuideText);
        putValueIntoJsonObject(functionGuideViewJO, "setSubTitleTextGuideWords", functionGuideViewUI.functionGuideSubtitleText);
        putValueIntoJsonObject(functionGuideViewJO, "setGuideButtonContent", functionGuideViewUI.functionGuideBtnText);
        //指导按钮类型type
        putValueIntoJsonObject(functionGuideViewJO, "setGuideBtnType", functionGuideViewUI.functionGuideBtnType);
        //是否展示指导按钮
        putValueIntoJsonObject(functionGuideViewJO, "setShowGuideBtn", String.valueOf(functionGuideViewUI.showBtn));
        // Title and subtitle colors, the two button backgrounds and the two button text colors
        // belong to the default theme only. The backgrounds may start counted downloads.
        if (!isNight) {
            //默认皮肤
            //文字颜色
            putValueIntoJsonObject(functionGuideViewJO, "setTitleTextColor", functionGuideViewUI.titleColor);
            putValueIntoJsonObject(functionGuideViewJO, "setSubTitleTextColor", functionGuideViewUI.subtitleColor);

            //按钮背景图
            putDrawableIntoJsonObject(context, functionGuideViewJO, "setGuideBtnBackgroundDrawable", functionGuideViewUI.btnBackgroundDrawable);
            putDrawableIntoJsonObject(context, functionGuideViewJO, "setGuideBtnPressedBackgroundDrawable", functionGuideViewUI.btnPressedBackgroundDrawable);

            //按钮文字颜色
            putValueIntoJsonObject(functionGuideViewJO, "setGuideBtnTextColor", functionGuideViewUI.btnContentColor);
            putValueIntoJsonObject(functionGuideViewJO, "setGuideBtnPressedTextColor", functionGuideViewUI.btnPressedContentColor);

        }
    }


    /**
     * 保存外层内数据
     *
     * @param context           Context
     * @param entryType         String
     * @param defaultSkinJo     JSONObject
     * @param nightSkinJo       JSONObject
     * @param outerButton       VoiceButtonUIOuter
     * @param preVersion        String
     * @param version           String
     */
    private static void saveNewUIOuter(Context context, String entryType, JSONObject defaultSkinJo, JSONObject nightSkinJo,
                                       ResBean.VoiceButtonUIOuter outerButton, String preVersion, String version) {
        // Needs outerButton. The default theme gets gifs, toast and the mic view; the night theme
        // gets only the toast text and the normal mic text.
        if (context == null || TextUtils.isEmpty(entryType) || outerButton == null) {
            return;
        }
        // 默认模式
        // gif
        if (defaultSkinJo != null) {
            // Unlike the inner writer, the default middleware template is saved only when
            // VoiceSearchMicView exists. Without it, the gif and toast edits made above are
            // discarded.
            JSONObject outerSkinPart = defaultSkinJo.optJSONObject("MiddlewareSkin");
            if (outerSkinPart != null) {
                // gif update
                JSONObject gifJsonObject = outerSkinPart.optJSONObject("GifView");
                if (gifJsonObject != null) {
                    JSONObject topGifJsonObject = gifJsonObject.optJSONObject("TopGif");
                    final String topGifFileName = "TopGif";
                    saveGifView(context, topGifJsonObject, outerButton.backgroundAnimation);

                    JSONObject bottomGifJsonObject = gifJsonObject.optJSONObject("BottomGif");
                    final String bottomGifFileName = "BottomGif";
                    saveGifView(context, bottomGifJsonObject, outerButton.backgroundBottomAnimation);

                    // Versions are compared only when the default middleware template has a
                    // GifView. An entry whose template lacks it never stores its version, so its
                    // gif counts are reconsidered on every run.
                    if (!TextUtils.isEmpty(version) && (TextUtils.isEmpty(preVersion) || !preVersion.equals(version))) {
                        setGifExitCount(context, entryType, topGifFileName, outerButton.backgroundAnimation);
                        setGifExitCount(context, entryType, bottomGifFileName, outerButton.backgroundBottomAnimation);
                        SharedPreferenceUtil.saveDataToSharedPreference(context, SkinManager.getEntrySkinVersionKey(entryType), version);
                    }
                }

                // toast view update 字样图片
                JSONObject toastViewJsonObj = outerSkinPart.optJSONObject("ToastView");
                // Toast content, color and both drawables go into the default theme. Toast images
                // may add counted downloads.
                if (toastViewJsonObj != null) {
                    if (outerButton.toastViewUIItem != null) {
                        putValueIntoJsonObject(toastViewJsonObj, "setToastContent", outerButton.toastViewUIItem.content);
                        putValueIntoJsonObject(toastViewJsonObj, "setTextColor", outerButton.toastViewUIItem.contentColor);
                        putDrawableIntoJsonObject(context, toastViewJsonObj, "setToastBackgroundDrawable", outerButton.toastViewUIItem.backgroundImg);
                        putDrawableIntoJsonObject(context, toastViewJsonObj, "setToastBottomDrawable", outerButton.toastViewUIItem.bottomImg);
                    }
                }

                // mic view
                JSONObject micViewJsonObj = outerSkinPart.optJSONObject("VoiceSearchMicView");
                if (micViewJsonObj != null) {
                    if (outerButton.normalState != null) {
                        final String normalTag = "setMicrophoneNormalText";
                        // For the WeakScreenSkin entry, or for text over 30 characters, this is
                        // null, and putValueIntoJsonObject then leaves the template's own text.
                        String normalText = getOuterTextAfterCheckEntryTpye(entryType, outerButton);
                        putValueIntoJsonObject(micViewJsonObj, normalTag, normalText);
                        // 颜色和图片
                        putValueIntoJsonObject(micViewJsonObj, "setMicrophoneTextColor", outerButton.normalState.color);
                        final String normalIconTag = "setMicrophoneIconNormalDrawable";
                        final String normalBgTag = "setMicViewBackgroundNormalDrawable";
                        putDrawableIntoJsonObject(context, micViewJsonObj, normalIconTag, outerButton.normalState.icon_img);
                        putDrawableIntoJsonObject(context, micViewJsonObj, normalBgTag, outerButton.normalState.background_img);
                    }
                    // The pressed state only supplies images here. Its text and color are not
                    // written for the outer button.
                    if (outerButton.pressedState != null) {
                        final String pressedIconTag = "setMicrophoneIconPressedDrawable";
                        final String pressedBgTag = "setMicViewBackgroundPressedDrawable";
                        putDrawableIntoJsonObject(context, micViewJsonObj, pressedIconTag, outerButton.pressedState.icon_img);
                        putDrawableIntoJsonObject(context, micViewJsonObj, pressedBgTag, outerButton.pressedState.background_img);
                    }
                    saveTemplate(context, SkinManager.getMiddleWareSkinTempPath(context), entryType, "defaultSkin", defaultSkinJo);
                }
            }
        }

        if (nightSkinJo != null) {
            JSONObject outerSkinPart = nightSkinJo.optJSONObject("MiddlewareSkin");
            if (outerSkinPart != null) {
                JSONObject toastViewJsonObj = outerSkinPart.optJSONObject("ToastView");
                if (toastViewJsonObj != null) {
                    if (outerButton.toastViewUIItem != null) {
                        putValueIntoJsonObject(toastViewJsonObj, "setToastContent", outerButton.toastViewUIItem.content);
                    }
                }

                // mic view
                JSONObject micViewJsonObj = outerSkinPart.optJSONObject("VoiceSearchMicView");
                if (micViewJsonObj != null) {
                    if (outerButton.normalState != null) {
                        final String normalTag = "setMicrophoneNormalText";
                        String normalText = getOuterTextAfterCheckEntryTpye(entryType, outerButton);
                        // Same text rule as the default theme, so weak-screen entries also keep
                        // the night template's text.
                        putValueIntoJsonObject(micViewJsonObj, normalTag, normalText);
                    }
                    // Like the default theme, the night middleware template is saved only when
                    // VoiceSearchMicView exists.
                    saveTemplate(context, SkinManager.getMiddleWareSkinTempPath(context), entryType, "night", nightSkinJo);
                }
            }
        }


    }

    /**
     * Error texts and error-map messages go into both themes. Colors and the setting button's
     * drawables go into the default theme only.
     */
    private static void saveErrorDisplayView(Context context, JSONObject errorDisplayJO, ResBean.InnerViewUI innerViewUI, boolean isNight) {
        if (context == null || errorDisplayJO == null || innerViewUI == null) {
            return;
        }
        // 统一key值赋值
        putValueIntoJsonObject(errorDisplayJO, "getSpeakToShortTitleContent", innerViewUI.speakToShortContent);
        putValueIntoJsonObject(errorDisplayJO, "getSpeakToShortSubtitleContent", innerViewUI.speakToShortSubtitleContent);

        putValueIntoJsonObject(errorDisplayJO, "setHelpButtonContent", innerViewUI.errorDisplayHelpContent);
        putValueIntoJsonObject(errorDisplayJO, "setSettingButtonContent", innerViewUI.micBtnContent);//micBtnContent
        putValueIntoJsonObject(errorDisplayJO, "setRetryButtonContent", innerViewUI.retryBtnContent);
        putValueIntoJsonObject(errorDisplayJO, "getHelpCountDownContent", innerViewUI.helpCountDownContent);
        putValueIntoJsonObject(errorDisplayJO, "getHelpOnlyCountDownContent", innerViewUI.helpOnlyCountDownContent);
        putValueIntoJsonObject(errorDisplayJO, "getRetryCountDownContent", innerViewUI.retryCountDownContent);

        // Map entries are written after the fixed keys above. A map key equal to one of them, such
        // as setRetryButtonContent, overrides the value just written.
        HashMap<String, String> error = innerViewUI.error;
        if (error != null) {
            for (Object key : error.keySet()) {
                String dataKey = key.toString();
                putValueIntoJsonObject(errorDisplayJO, dataKey, error.get(dataKey));
            }
        }
        // 颜色和图片只在默认皮肤中
        if (!isNight) {
            // color
            putValueIntoJsonObject(errorDisplayJO, "getSpeakToShortTitleContentColor", innerViewUI.speakToShortContentColor);
            putValueIntoJsonObject(errorDisplayJO, "getSpeakToShortSubtitleContentColor", innerViewUI.speakToShortSubtitleContentColor);

            putValueIntoJsonObject(errorDisplayJO, "setSettingBtnTextColor", innerViewUI.btnContentColor);
            putValueIntoJsonObject(errorDisplayJO, "setSettingBtnPressedTextColor", innerViewUI.btnPressedContentColor);

            putDrawableIntoJsonObject(context, errorDisplayJO, "setSettingBtnBackgroundDrawable", innerViewUI.btnBackgroundDrawable);
            putDrawableIntoJsonObject(context, errorDisplayJO, "setSettingBtnPressedBackgroundDrawable", innerViewUI.btnPressedBackgroundDrawable);

            putValueIntoJsonObject(errorDisplayJO, "setCountDownContentColor", innerViewUI.countDownContentColor);
            putValueIntoJsonObject(errorDisplayJO, "setTitleTextColor", innerViewUI.titleColor);//titleColor
            putValueIntoJsonObject(errorDisplayJO, "setSubTitleTextColor", innerViewUI.subtitleColor);//subtitleColor
        }
    }


    /**
     * 获取mic上的字样
     * @param deviceType String
     * @param iconItem VoiceButtonUIItem
     * @return String
     */
    private static String getInnerTextAfterCheckEntryType(String deviceType, ResBean.VoiceButtonUIItem iconItem) {
        // A null item gives null. Content longer than 30 characters also gives null: a
        // 31-character text is dropped, while a 30-character one is kept. Empty content is
        // returned as is and later skipped by putValueIntoJsonObject.
        if (iconItem == null) {
            return null;
        }
        String result = null;
        final String content = iconItem.content;
        if (!TextUtils.isEmpty(content) && content.length() > 30) {
            result = null;
        } else {
            result = content;
        }
        return result;
    }

    /**
     * 获取mic上的字样
     * @param deviceType String
     * @param iconItem VoiceButtonUIOuter
     * @return String
     */
    private static String getOuterTextAfterCheckEntryTpye(String deviceType, ResBean.VoiceButtonUIOuter iconItem) {
        // 若无返回，则不显示文字
        String result = null;
        // Null is returned when there is no normal state or its content is empty, so the template
        // text stays.
        if (iconItem == null || iconItem.normalState == null || TextUtils.isEmpty(iconItem.normalState.content)) {
            result = null;
        } else {
            final String content = iconItem.normalState.content;
            if (!TextUtils.isEmpty(content) && content.length() > 30) {
                result = null;
            } else if ("WeakScreenSkin".equals(deviceType)) {
                // The weak-screen entry never gets outer mic text from the config, whatever its
                // length.
                result = null;
            } else {
                result = content;
            }

        }
        return result;
    }

    /**
     * 保存gif的退出次数
     * @param context Context
     * @param typeName String
     * @param sourceName String
     * @param soucrceAnimation BackgroundAnimation
     */
    private static void setGifExitCount(Context context, String typeName, String sourceName, ResBean.BackgroundAnimation soucrceAnimation) {
        // Nothing is stored for a null animation, so that gif keeps whatever exit count
        // SkinManager already had.
        if (soucrceAnimation != null) {
            SkinManager.saveGifCountByEntry(context, typeName, sourceName, soucrceAnimation.exitCount);
        }
    }

    /**
     * 录音提示-动画层
     *
     * @param context        上下文
     * @param targetJson     回写的json对象
     * @param newBackgroundAnimation 改版实体
     */
    private static void saveGifView(Context context, JSONObject targetJson, ResBean.BackgroundAnimation newBackgroundAnimation) {
        // Returns early when the template lacks the gif node or the config has no animation, so
        // neither a file name nor counts are written.
        if (targetJson == null || newBackgroundAnimation == null) {
            return;
        }
        try {
            // Play count and delay are stored as strings through String.valueOf, and the gif file
            // name below is written next to them.
            targetJson.put("setPlayCount", String.valueOf(newBackgroundAnimation.playCount));
            targetJson.put("setPlayDelay", String.valueOf(newBackgroundAnimation.playDelay));
            final String url = newBackgroundAnimation.gifUrl;
            String fileName = getDownloadFileNameWithUrl(url);
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fileName)) {
                // isHasDownloadFile returns true only when it starts an uncounted download. Files
                // already on disk are added to the name set inside it, so every referenced gif
                // name ends up in the set.
                if (isHasDownloadFile(context, url, fileName)) {
                    mIsExistImageSet.add(fileName);
                }
            }
            // The derived local name is written whether or not the file exists yet. The gif may
            // therefore arrive after the skin is promoted.
            targetJson.put("setGifFile", fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 将drawable存入jsonObject
     * @param context Context
     * @param targetJsonObject JSONObject
     * @param key String
     * @param value String
     */
    private static void putDrawableIntoJsonObject(Context context, JSONObject targetJsonObject, String key, String value) {
        // The file name is derived before the checks. An empty URL or a name that cannot be
        // derived leaves the key's template value.
        String fileName = getDownloadFileNameWithUrl(value);
        if (context == null || targetJsonObject == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value) || TextUtils.isEmpty(fileName)) {
            return;
        }
        try {
            // Only a newly started download counts toward mToBeDownloadImageCounts. An image
            // already in the image or temp image directory, or already requested in this run, is
            // not counted, but its name is still written. Example: one URL used by two buttons
            // starts one download, and the count rises by one.
            if (checkIsNeedDownloadIfNotExits(context, value, fileName)) {
                mIsExistImageSet.add(fileName);
                mToBeDownloadImageCounts++;
            }
            // The template stores the derived local file name, not the URL.
            targetJsonObject.put(key, fileName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文字存入jsonObject
     * @param targetJsonObject JSONObject
     * @param key String
     * @param value String
     */
    private static void putValueIntoJsonObject(JSONObject targetJsonObject, String key, String value) {
        // Null or empty values are skipped, so the asset template's value survives for any field
        // the config leaves out.
        if (targetJsonObject == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        try {
            targetJsonObject.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when it starts a new download. After a download error in this run it
     * returns false at once, so the remaining images are neither requested nor counted.
     */
    private static boolean checkIsNeedDownloadIfNotExits(final Context context, String url, String fileName) {
        AppLogger.i(TAG, "checkIsNeedDownloadIfNotExits:" + context + ",url:" + url);
        if (mHasDownloadErrorHappened) {
            AppLogger.i(TAG, "checkIsNeedDownloadIfNotExits: mHasDownloadErrorHappened = " + mHasDownloadErrorHappened);
            return false;
        }
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Recreates the name set if it is null, so the adds and lookups below always have a set to
        // work on.
        if (mIsExistImageSet == null) {
            mIsExistImageSet = Collections.synchronizedSet(new HashSet<String>());
        }
        boolean hasDownloadTask = false;
        final String filePath = SkinManager.getSkinImagePath(context);
        final String tmpImgPath = SkinManager.getSkinImageTempPath(context);

        AppLogger.i(TAG, "NewUIDao, download fileName;" + fileName + "，filePath:" + filePath);
        final String downLoadName = fileName;
        if (!TextUtils.isEmpty(downLoadName) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(tmpImgPath)) {
            // Looks first in the skin image directory, then in the temp image directory. A hit in
            // either records the name and needs no download.
            File isExitFile = new File(filePath, downLoadName);
            if (isExitFile.exists()) {
                AppLogger.i(TAG, "NewUIDao,isExitFile:" + isExitFile.getAbsolutePath());
                mIsExistImageSet.add(downLoadName);
            } else {
                File isTmpExitFile = new File(tmpImgPath, downLoadName);
                if (isTmpExitFile.exists()) {
                    AppLogger.i(TAG, "NewUIDao,isExitFile:" + isTmpExitFile.getAbsolutePath());
                    mIsExistImageSet.add(downLoadName);
                } else {
                    //2. 不存在此文件，判断是否已在下载
                    if (!mIsExistImageSet.contains(downLoadName)) {

                        //3.不存在此文件，就下载
                        mIsExistImageSet.add(downLoadName);
                        AppLogger.i(TAG, "start download : " + downLoadName + ",url:" + url + ",filepath:" + filePath);
                        // The download is tagged with TAG and written into the skin image
                        // directory. The callback captures the outer context for
                        // doAfterDownloadAndTemplateCreated.
                        FileDownloader.downloadTaggedFile(TAG, url, filePath, downLoadName, new FileDownloader.FileDownloaderCallback() {
                            @Override
                            public void onFinished(Context innerContext, String url, String fileName, boolean isSuccess, File targetFile) {
                                // A failure sets the error flag and calls
                                // doAfterDownloadAndTemplateCreated. Once templates are built,
                                // that call reports failure and promotes nothing.
                                if (!isSuccess || targetFile == null || !targetFile.exists()) {
                                    mHasDownloadErrorHappened = true;
                                    doAfterDownloadAndTemplateCreated(context);
                                    return;
                                }
                                // Only URLs containing "?w" are resized. dealDownloadImage reads
                                // the width and height from the URL and rewrites the downloaded
                                // file in place.
                                if (url.contains("?w")) {
                                    dealDownloadImage(url, targetFile.getAbsolutePath());
                                }

                                AppLogger.i(TAG, "saveSkinTemplate.savedFile- " + targetFile.getAbsolutePath() + ", length:" + targetFile.length());
                                // Counted only on success. If the templates are already created
                                // and this makes the counters equal, this callback performs the
                                // promotion.
                                mHasDownloadImageCounts++;
                                doAfterDownloadAndTemplateCreated(context);
                            }
                        });
                        hasDownloadTask = true;
                    }
                }
            }
        }

        return hasDownloadTask;
    }

    /**
     * Same lookup as checkIsNeedDownloadIfNotExits, but the download it starts is not counted. Its
     * callback only resizes, so neither success nor failure touches the counters, the error flag
     * or promotion.
     */
    private static boolean isHasDownloadFile(Context context, final String url, String fileName) {
        AppLogger.i(TAG, "checkIsNeedDownloadIfNotExits:" + context + ",url:" + url);
        if (mHasDownloadErrorHappened) {
            AppLogger.i(TAG, "checkIsNeedDownloadIfNotExits: mHasDownloadErrorHappened = " + mHasDownloadErrorHappened);
            return false;
        }
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        if (mIsExistImageSet == null) {
            mIsExistImageSet = Collections.synchronizedSet(new HashSet<String>());
        }
        boolean hasDownloadTask = false;
        final String filePath = SkinManager.getSkinImagePath(context);
        final String tmpImgPath = SkinManager.getSkinImageTempPath(context);

        AppLogger.i(TAG, "NewUIDao, download fileName;" + fileName + "，filePath:" + filePath);
        final String downLoadName = fileName;
        if (!TextUtils.isEmpty(downLoadName) && !TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(tmpImgPath)) {
            File isExitFile = new File(filePath, downLoadName);
            if (isExitFile.exists()) {
                AppLogger.i(TAG, "NewUIDao,isExitFile:" + isExitFile.getAbsolutePath());
                mIsExistImageSet.add(downLoadName);
            } else {
                File isTmpExitFile = new File(tmpImgPath, downLoadName);
                if (isTmpExitFile.exists()) {
                    AppLogger.i(TAG, "NewUIDao,isExitFile:" + isTmpExitFile.getAbsolutePath());
                    mIsExistImageSet.add(downLoadName);
                } else if (!mIsExistImageSet.contains(downLoadName)) {
                    // 不存在此文件，就下载，不计入需要等待的下载数量
                    mIsExistImageSet.add(downLoadName);
                    AppLogger.i(TAG, "start download : " + downLoadName + ",url:" + url + ",filepath:" + filePath);
                    FileDownloader.downloadTaggedFile(TAG, url, filePath, downLoadName, new FileDownloader.FileDownloaderCallback() {
                        @Override
                        public void onFinished(Context innerContext, String fileUrl, String name, boolean isSuccess, File targetFile) {
                            // Uses the captured request url, not the callback's fileUrl, when
                            // deciding whether to resize and where to read the size from.
                            if (isSuccess && targetFile != null && targetFile.exists() && url.contains("?w")) {
                                dealDownloadImage(url, targetFile.getAbsolutePath());
                            }
                        }
                    });
                    hasDownloadTask = true;
                }
            }
        }

        return hasDownloadTask;
    }

    /**
     * Returns null for a null context or an empty name. Otherwise it returns the asset content as
     * read by FileUtil.getAssetsFileContent.
     */
    private static String getTemplateWithFileName(Context context, String fileName) {
        if (context == null || TextUtils.isEmpty(fileName)) {
            return null;
        }
        return FileUtil.getAssetsFileContent(context, fileName);
    }

    /**
     * 根据url中的宽高参数，修改下载后图片的大小
     * @param picPath String
     * @param newPicPath String
     */
    static boolean dealDownloadImage(String picPath, String newPicPath) {
        // picPath is the source URL and is only used to read its ?w= and &h= values. newPicPath is
        // the local file, which is decoded to a thumbnail of that size and overwritten. Returns
        // false when the values are missing or no bitmap is produced.
        boolean result = false;
        if (TextUtils.isEmpty(picPath) || TextUtils.isEmpty(newPicPath)) {
            return result;
        }
        int[] widthAndHeight = null;
        try {
            // getParamsInUrl returns null rather than throwing when the size values cannot be
            // parsed; the catch handles any other exception from it.
            widthAndHeight = getParamsInUrl(picPath);
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }
        if (widthAndHeight == null || widthAndHeight == null || widthAndHeight.length != 2) {
            return result;
        }

        // A URL ending in ?w=1080&h=710 requests a 1080 × 710 thumbnail of the downloaded file.
        Bitmap bitmap = FileUtil.getImageThumbnail(newPicPath, widthAndHeight[0], widthAndHeight[1]);
        if (bitmap != null) {
            result = FileUtil.saveBitmapIntoFile(newPicPath, bitmap);
            // The bitmap is recycled after saving, whether or not saving succeeded, to release its
            // pixel memory.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return result;
    }

    /**
     * Builds the size query that getParamsInUrl reads back. On a 1080 × 1920 screen the height is
     * (int)(1920 × 0.37F) = 710, giving url?w=1080&h=710.
     */
    private static String getImageUrlWithScreenWidthAndHeight(Context context, String url) {
        int width = Tools.getScreenWidth(context);
        int height = (int) (Tools.getScreenHeight(context) * 0.37F);
        return url + "?w=" + width + "&h=" + height;
    }

    /**
     * Derives a flat local file name from the URL so images from different paths with the same
     * base name get different names. An empty URL or an empty base name gives null.
     */
    private static String getDownloadFileNameWithUrl(String url) {
        String fileName = null;
        if (!TextUtils.isEmpty(url)) {
            String suffix = FileUtil.getCertainFileNameWithSuffixFromUrl(url);
            String baseName = FileUtil.getCertainFileNameWithOutSuffixFromUrl(url);
            if (!TextUtils.isEmpty(baseName)) {
                if (!TextUtils.isEmpty(suffix)) {
                    // String.replace removes every occurrence of the suffix text, not only the
                    // trailing one.
                    url = url.replace(suffix, "");
                }

                if (TextUtils.isEmpty(url)) {
                    fileName = baseName;
                } else {
                    fileName = url.replaceAll("http://", "").replaceAll("/","").replaceAll(":", "") + baseName;
                }
            }
        }

        return fileName;
    }

    /**
     * 从url的?w=和&h=参数中解析出宽和高
     * @param url String
     * @return int[]
     */
    private static int[] getParamsInUrl(String url) {
        int[] params = null;
        if (!TextUtils.isEmpty(url)) {
            String prefix = "?w=";
            int indexW = url.lastIndexOf(prefix);
            // An index of 0 is rejected as well as -1, so a string that starts with "?w=" yields
            // null.
            if (indexW > 0) {
                String startStr = url.substring(indexW, url.length());
                if (!TextUtils.isEmpty(startStr)) {
                    int indexH = startStr.lastIndexOf("&h=");
                    // Rejects a string holding only "?w=" or one without an "&h=" after it. "&h="
                    // right after "?w=" gives an empty width, which parseInt then rejects.
                    if (startStr.length() <= 3 || indexH <= 0 || indexH + 3 > startStr.length()) {
                        return params;
                    }
                    String widthStr = startStr.substring(3, indexH);
                    String heightStr = startStr.substring(indexH + 3, startStr.length()) ;

                    // Non-numeric or empty parts throw NumberFormatException, which is swallowed,
                    // so the caller gets null and skips resizing.
                    try {
                        int width = Integer.parseInt(widthStr);
                        int height = Integer.parseInt(heightStr);
                        params = new int[]{width, height};
                    } catch (NumberFormatException e) {

                    }
                }
            }
        }

        return params;
    }

    /**
     * 保存文件
     *
     * @param dir                 皮肤文件目录
     * @param skinType            皮肤类型
     * @param craftedSkinJsonFile 皮肤数据
     */
    private static void saveTemplate(Context context, String dir, String skinType, String theme, JSONObject craftedSkinJsonFile) {

        // An empty skin type or a null template skips saving, and so does an empty dir below. The
        // context argument is not read.
        if (TextUtils.isEmpty(skinType) || craftedSkinJsonFile == null) {
            return;
        }

        if (!TextUtils.isEmpty(dir)) {
            File targetDir = new File(dir);
            if (!targetDir.exists()) {
                // Creates the temp directory tree, which was deleted at the start of the run.
                targetDir.mkdirs();
            }

            // The name comes from SkinManager.getSkinFileName(entry type, theme), so saving the
            // same entry and theme again overwrites the earlier file.
            final String path = dir + File.separator + SkinManager.getSkinFileName(skinType, theme);
            File file = FileUtil.getFileFromBytes(craftedSkinJsonFile.toString().getBytes(), path);
            // The outcome is only logged. It changes neither the error flag nor the later
            // promotion.
            if (file != null && file.exists()) {
                AppLogger.i(TAG, "saveOneCategoryWithData--->save inner " + skinType + " success -->" + craftedSkinJsonFile.toString());
            } else {
                AppLogger.i(TAG, "saveOneCategoryWithData--->save inner " + skinType + " failed");
            }
        }
    }

    /**
     * 标题文案
     *
     * @param textJsonObject JSONObject
     * @param innerViewUI    InnerViewUI
     * @param isNightSkin    boolean
     */
    private static void saveTitleView(JSONObject textJsonObject, ResBean.InnerViewUI innerViewUI, boolean isNightSkin) {
        // Title texts go into both themes. Colors for waiting, guide words, listening (including
        // Cantonese) and error guide go into the default theme only. The wake-up guide and error
        // wake-up titles get no color key here.
        if (innerViewUI == null || textJsonObject == null) {
            return;
        }
        if (textJsonObject != null) {
            putValueIntoJsonObject(textJsonObject, "setTitleTextToWaiting", innerViewUI.beforeInitContent);

            putValueIntoJsonObject(textJsonObject, "setTitleTextListening", innerViewUI.afterInitTextContent);
            putValueIntoJsonObject(textJsonObject, "setTitleTextListeningCantonese", innerViewUI.afterInitTextContentCanton);
            putValueIntoJsonObject(textJsonObject, "setTitleTextGuideWords", innerViewUI.speechGuideTitle);
            putValueIntoJsonObject(textJsonObject, "setTitleTextGuideWakeUpWords", innerViewUI.speechGuideWakeUpTitle);


            putValueIntoJsonObject(textJsonObject, "setTitleTextGuideErrorWords", innerViewUI.speechErrorGuide);
            putValueIntoJsonObject(textJsonObject, "getTitleTextGuideErrorWakeUpWordsContent", innerViewUI.speechErrorGuideWakeUpTitle);

            // 颜色更新
            if (!isNightSkin) {
                putValueIntoJsonObject(textJsonObject, "setTitleTextToWaitingColor", innerViewUI.beforeInitContentColor);
                putValueIntoJsonObject(textJsonObject, "setTitleTextGuideWordsColor", innerViewUI.speechGuideTitleColor);
                putValueIntoJsonObject(textJsonObject, "setTitleTextListeningColor", innerViewUI.afterInitTextColor);
                putValueIntoJsonObject(textJsonObject, "setTitleTextListeningCantoneseColor", innerViewUI.afterInitTextContentCantonColor);

                putValueIntoJsonObject(textJsonObject, "setTitleTextGuideErrorWordsColor", innerViewUI.speechErrorGuideColor);
            }
        }
    }



    /**
     * A null context skips the write, leaving the previously stored inner flag.
     */
    public static void setInnerTemplateUpdateState(Context context, boolean success) {
        if (context != null) {
            SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_INNER_TEMPLATE_UPDATE_SUCCESS, success);
        }
    }

    public static void setOuterTemplateUpdateState(boolean success) {
        DefaultPrefs.getInstance().putBoolean(KEY_OUTER_TEMPLATE_UPDATE_SUCCESS, success);
    }

    /**
     * Reads false until a run has finished in either branch of doAfterDownloadAndTemplateCreated.
     */
    public static boolean isOuterTemplateUpdatedSuccess() {
        return DefaultPrefs.getInstance().getBoolean(KEY_OUTER_TEMPLATE_UPDATE_SUCCESS, false);
    }

    /**
     * A null context reads as false.
     */
    public static boolean isInnerTemplateUpdatedSuccess(Context context) {
        if (context != null) {
            return SharedPreferenceUtil.getDataFromSharedPreference(context, KEY_INNER_TEMPLATE_UPDATE_SUCCESS, false);
        }
        return false;
    }

    /**
     * Called once by saveRootTemplateWithResBean and by every counted download callback. It acts
     * only after mHasTemplateCreated is true: on error it fails, with counted downloads still open
     * it waits, and otherwise it promotes.
     */
    static void doAfterDownloadAndTemplateCreated(Context context) {
        if (mHasTemplateCreated) {
            // The failure path reports through UpdateInterfaceUtils but still sets both update
            // flags true and clears mHasStartCreating, so a new run may start. Temp files are not
            // moved and the sign is not stored, so the same sign rebuilds next time.
            if (mHasDownloadErrorHappened) {
                UpdateInterfaceUtils.setUpdateFail(context);

                setOuterTemplateUpdateState(true);
                setInnerTemplateUpdateState(context, true);
                AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated,下载时发生过异常,mHasDownloadErrorHappened = " + mHasDownloadErrorHappened);
                mHasStartCreating = false;
            } else if (!isDownloadFinish()) {
                AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated,下载尚未结束，需要下载：" + mToBeDownloadImageCounts + ", 已经下载：" + mHasDownloadImageCounts);
            } else {
                //移动图片
                String targetPath = SkinManager.getSkinImagePath(context);
                String tempPath = SkinManager.getSkinImageTempPath(context);
                // Images move first, then inner templates, then middleware templates. The sign is
                // stored only after all three moves.
                FileUtil.moveFiles(tempPath, targetPath);
                AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated,移动图片完成。tempPath = " + tempPath + " , targetPath = " + targetPath);

                //移动生成的模板

                String skinPath = SkinManager.getSkinPath(context);
                String skinTempPath = SkinManager.getSkinTempPath(context);
                FileUtil.moveFiles(skinTempPath, skinPath);
                AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated,移动生成的模板。skinPath = " + skinPath + " , skinTempPath = " + skinTempPath);

                //移动中间件生成的模板
                String middleWareSkinPath = SkinManager.getMiddleWareSkinPath(context);
                String middleWareSkinTempPath = SkinManager.getMiddleWareSkinTempPath(context);
                FileUtil.moveFiles(middleWareSkinTempPath, middleWareSkinPath);
                AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated,移动生成的中间件的模板。middleWareSkinPath = " + middleWareSkinPath + " , middleWareTempPath = " + middleWareSkinTempPath);

                //保存sign
                long sign = newSign;
                AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated---> sign:" + sign);
                // Persisting the sign here is what makes the next identical configuration skip
                // rebuilding.
                SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_SIGN_NEW_UI, sign);
                long skinStartTimeLong = 0;
                // Missing times are stored as 0. Otherwise Tools.getTimeByString converts the
                // config string.
                if (!TextUtils.isEmpty(skinStartTime)) {
                    AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated---> skinStartTime:" + skinStartTime);
                    skinStartTimeLong = Tools.getTimeByString(skinStartTime);
                }
                SkinManager.setSkinStartTime(skinStartTimeLong);
                long skinEndTimeLong = 0;
                if (!TextUtils.isEmpty(skinEndTime)) {
                    AppLogger.i(TAG, "doAfterDownloadAndTemplateCreated---> skinEndTime:" + skinEndTime);
                    skinEndTimeLong = Tools.getTimeByString(skinEndTime);
                }
                SkinManager.setSkinEndTime(skinEndTimeLong);


                // Flags and mHasStartCreating are updated before listeners are notified, so a
                // listener reacting to the notification sees a finished run.
                setOuterTemplateUpdateState(true);
                setInnerTemplateUpdateState(context, true);
                mHasStartCreating = false;

                UpdateInterfaceUtils.setUpdateSucceeded(context);
                UpdateInterfaceUtils.setDoNotNeedUpdateRes(context);
                // Sent only in this success path, never after a download error.
                notifySkinChanged();
            }
        }
    }

    /**
     * Unlike a new run, this also deletes the skin image directory and resets the stored sign and
     * both validity times to 0. The static run state and the update flags stay as they are.
     */
    public static void clearAllSkin(Context context) {
        AppLogger.v(TAG, "clearAllSkin");
        if (context != null) {

            FileUtil.deleteFilePath(new File(SkinManager.getTempPath(context)));
            FileUtil.deleteFilePath(new File(SkinManager.getSkinPath(context)));
            FileUtil.deleteFilePath(new File(SkinManager.getMiddleWareSkinPath(context)));
            FileUtil.deleteFilePath(new File(SkinManager.getSkinImagePath(context)));
            SharedPreferenceUtil.saveDataToSharedPreference(context, KEY_SIGN_NEW_UI, 0L);
            SkinManager.setSkinStartTime(0);
            SkinManager.setSkinEndTime(0);
        }
    }

    public static void clearRedundantImages (Context context) {
        // Only acts after a run has built its templates. The set then holds every image and gif
        // name the current templates reference, including files already on disk.
        if (mHasTemplateCreated && mIsExistImageSet != null && context != null) {
            String imagePath = SkinManager.getSkinImagePath(context);
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                if (file.exists() && file.isDirectory()) {
                    // Files in the image directory whose names are not in the set are deleted, so
                    // only images that no current template references are removed.
                    for (File imageFile : file.listFiles()) {
                        if (!mIsExistImageSet.contains(imageFile.getName())) {
                            AppLogger.i(TAG, "clearRedundantImages--->image deleted! file:" + imageFile.getName());
                            imageFile.delete();
                        } else {
                            AppLogger.i(TAG, "clearRedundantImages--->image not delete! file:" + imageFile.getName());
                        }
                    }
                }
            }
        }
    }

    /**
     * Example: 3 to download and 3 done returns true. With nothing to download, 0 == 0 finishes at
     * once.
     */
    private static boolean isDownloadFinish() {
        return !mHasDownloadErrorHappened &&  mHasDownloadImageCounts == mToBeDownloadImageCounts;
    }

    /**
     * Posts a Message with only its what code set through NotificationCenter's default center,
     * once for each successful promotion.
     */
    private static void notifySkinChanged() {
        Message message = Message.obtain();
        message.what = 1543;
        NotificationCenter.defaultCenter().postNotification(message);
    }

}
