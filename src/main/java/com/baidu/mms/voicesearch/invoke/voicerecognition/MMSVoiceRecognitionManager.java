/*
 * Singleton that adapts a caller's IVoiceRecognitionCallback to the shared
 * VoiceRecognitionManager, acting as that manager's VoiceRecognitionCallback and as the mic
 * dialog's MicDialogCallback. startVoiceRecognition parses the caller's JSON into a Bundle, fills
 * the static RequestConfig fields, rebuilds mCommonParams and mRregConfig, and then either starts
 * recognition or runs the record-audio permission flow. Recognition events come back through the
 * interface methods and are forwarded to mRecognitionCallback while it is non-null. mRregConfig is
 * reused by pressSystemMicAllow to start recognition after a runtime grant, and mCommonParams goes
 * with every VgLogManager entry. onFinishSelf closes a session by restoring wake-up if needed,
 * dropping the context and fragment, and uploading logs.
 */
package com.baidu.mms.voicesearch.invoke.voicerecognition;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.android.common.util.CommonParam;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.EmptyActivity;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.VoicePermissionUtils;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceRecognitionCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpMiddleWareManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.view.inputdialogview.PermissionFragment;
import com.baidu.resources.VoiceResources;

import java.util.HashMap;

import org.json.JSONArray;

public class MMSVoiceRecognitionManager implements VoiceRecognitionCallback, MicDialogCallback {
    public static String TAG = "MMSVoiceRecognitionManager";
    /**
     * Eagerly created, so every caller shares one instance and every field below carries over from
     * one session to the next unless startVoiceRecognition resets it.
     */
    public static MMSVoiceRecognitionManager mInstance = new MMSVoiceRecognitionManager();
    public Context mContext;
    public HashMap<String, String> mCommonParams = new HashMap<>();
    /**
     * Defaults to 12, the value initCommonParams assigns for "ar" and "js"; it keeps its last
     * value when a later voiceFrom matches none of the known strings.
     */
    public int mEntryType = 12;
    public String mEntryTypeStr = "ar";
    public boolean mHasCheckPermissionOnM;
    /**
     * Recomputed on each start: true unless the caller passes isShowMicPermissionDialog as exactly
     * "false".
     */
    public boolean mIsShowMicPermissionDialog = false;
    /**
     * Set when wake-up was already started as recognition began, so onFinishSelf knows to call
     * startWakeUp again.
     */
    public boolean mNeedRecoverWakeUp = false;
    public PermissionFragment mPermissionFragment;
    public IVoiceRecognitionCallback mRecognitionCallback;
    /**
     * Options handed to VoiceRecognitionManager.startVoiceRecognition; only keys the caller
     * enabled are present.
     */
    public HashMap<String, Object> mRregConfig = new HashMap<>();

    /**
     * Returns null unless mContext is an Activity, and also when the fragment transaction throws.
     * commitAllowingStateLoss lets the add go through even after the Activity has saved its state.
     * The fragment goes into the container with the permission fragment view id, so that view must
     * exist in the Activity's layout.
     */
    private PermissionFragment createPermissionFragmentAndAddToWindow() {
        try {
            if (this.mContext instanceof Activity) {
                FragmentManager fm = ((Activity) this.mContext).getFragmentManager();
                PermissionFragment fragment = new PermissionFragment();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(VoiceResources.ViewIds.mms_voice_id_input_dialog_fragment_permission, fragment);
                fragmentTransaction.commitAllowingStateLoss();
                return fragment;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static MMSVoiceRecognitionManager getInstance() {
        return mInstance;
    }

    /**
     * Clears the map instead of replacing it, because getCommonParamsForRecogManager hands out
     * this same instance. With a null Bundle the map stays empty and the entry type keeps its
     * previous value. For example, voiceFrom "SWAN" gives mEntryType 14 and btn "SWAN", and a
     * missing voiceFrom falls back to "ar", which gives 12.
     */
    private void initCommonParams(Bundle params) {
        if (this.mCommonParams != null) {
            this.mCommonParams.clear();
        } else {
            this.mCommonParams = new HashMap<>();
        }
        if (params != null) {
            this.mEntryTypeStr = params.getString("voiceFrom", "ar");
            if ("ar".equals(this.mEntryTypeStr) || "js".equals(this.mEntryTypeStr)) {
                this.mEntryType = 12;
            } else if ("SWAN".equals(this.mEntryTypeStr)) {
                this.mEntryType = 14;
            } else if ("BaiduBoxTTS".equals(this.mEntryTypeStr)) {
                this.mEntryType = 15;
            }
            this.mCommonParams.put("btn", this.mEntryTypeStr);
            this.mCommonParams.put("ty", "invisi");
        }
    }

    public void startVoiceRecognition(Context activityContext, String jsonParams, IVoiceRecognitionCallback callback) {
        AppLogger.v(TAG, "startVoiceRecognition jsonParams = " + jsonParams);
        // The expression reduces to: activityContext is non-null and no application context has
        // been set yet. In that case activityContext is registered with VoiceSearchManager. It is
        // never replaced once set.
        if (!(activityContext == null || VoiceSearchManager.getApplicationContext() != null || activityContext == null)) {
            VoiceSearchManager.setContext(activityContext);
        }
        this.mContext = activityContext;
        Bundle bundle = Tools.revertJsonStrToBundle(new Bundle(), jsonParams);
        // Request globals must be filled before recognition starts, and initCommonParams must run
        // before the log calls below that read mCommonParams.
        initRequestParam(activityContext);
        initCommonParams(bundle);
        this.mRecognitionCallback = callback;
        // Cleared so that keys from the previous session, such as the one-shot wake-up values, are
        // not sent again.
        if (this.mRregConfig != null) {
            this.mRregConfig.clear();
        } else {
            this.mRregConfig = new HashMap<>();
        }
        String boxServerParams = bundle.getString("string_box_server_params", "");
        if (!TextUtils.isEmpty(boxServerParams)) {
            this.mRregConfig.put("string_box_server_params", boxServerParams);
        }
        String swanServerParams = bundle.getString("string_swan_server_params", "");
        if (!TextUtils.isEmpty(swanServerParams)) {
            this.mRregConfig.put("string_swan_server_params", swanServerParams);
        }
        if ("true".equals(bundle.getString("boolean_is_long_speech", "false"))) {
            this.mRregConfig.put("boolean_is_long_speech", true);
        }
        if (bundle.getString("needRecordData", "false").equals("true")) {
            this.mRregConfig.put("need_record_data_stream", true);
        }
        // The stream flags are added only when a non-empty micInputStreamName comes with the
        // request; otherwise the request is silently treated as normal mic input.
        if (bundle.getString("isRecognizeFromMicInputStream", "false").equals("true")) {
            String streamName = bundle.getString("micInputStreamName", "");
            if (!TextUtils.isEmpty(streamName)) {
                this.mRregConfig.put("is_recognition_from_mic_input_stream", true);
                this.mRregConfig.put("string_mic_input_stream", streamName);
            }
        }
        // Consumes a pending wake-up. In one-shot mode the audio start is placed ten units per
        // frame before the last data time: for example, getFrameLen 50 and getLastDataTime 10000
        // give long_audio_mills 9500. The product is computed as an int before it is subtracted
        // from the long.
        if (VoiceWakeUpManager.getInstance().isWakeUpTriggered()) {
            if (VoiceWakeUpManager.getInstance().isOneShot()) {
                int wakeUpFrameLen = VoiceWakeUpManager.getInstance().getFrameLen();
                long audioMills = VoiceWakeUpManager.getInstance().getLastDataTime() - wakeUpFrameLen * 10;
                this.mRregConfig.put("int_wake_up_frame_len", Integer.valueOf(VoiceWakeUpManager.getInstance().getFrameLen()));
                this.mRregConfig.put("string_wake_up_word", VoiceWakeUpManager.getInstance().getWakeUpWord());
                this.mRregConfig.put("boolean_wake_up_oneshot", true);
                this.mRregConfig.put("long_audio_mills", Long.valueOf(audioMills));
            }
            // Reset even when not one-shot, so a later start that did not come from wake-up does
            // not reuse these values.
            VoiceWakeUpManager.getInstance().setWakeUpTriggered(false);
        }
        String showDialog = bundle.getString("isShowMicPermissionDialog", "true");
        if (showDialog.equals("false")) {
            this.mIsShowMicPermissionDialog = false;
        } else {
            this.mIsShowMicPermissionDialog = true;
        }
        // Lets the caller report the result of a system permission prompt it showed itself. Both
        // "allow" and "deny" log the click together with a sys_mic_show entry, and any other value
        // logs nothing.
        String systemMicPermissionClick = bundle.getString("systemMicPermissionClick", "");
        if (!TextUtils.isEmpty(systemMicPermissionClick)) {
            if ("allow".equals(systemMicPermissionClick)) {
                VgLogManager.getInstance().addLog("0701", "sys_mic_allow", this.mCommonParams);
                VgLogManager.getInstance().addLog("0702", "sys_mic_show", this.mCommonParams);
            } else if ("deny".equals(systemMicPermissionClick)) {
                VgLogManager.getInstance().addLog("0701", "sys_mic_refuse", this.mCommonParams);
                VgLogManager.getInstance().addLog("0702", "sys_mic_show", this.mCommonParams);
            }
        }
        // Reset on every start, so each session may launch at most one runtime permission request.
        this.mHasCheckPermissionOnM = false;
        // When VoicePermissionUtils reports 0, a runtime request is tried. If no request could be
        // launched, the caller gets "0604" and the custom mic dialog is shown. Any other result
        // starts recognition directly and records whether wake-up has to be restored afterwards.
        if (VoicePermissionUtils.checkRecordAudioPermission(this.mContext) == 0) {
            if (!checkAudioPermissionToInit()) {
                onVoiceRecogError("0604");
                showMicPermissionDialog();
            }
        } else {
            if (VoiceWakeUpManager.getInstance().isWakeUpStarted()) {
                this.mNeedRecoverWakeUp = true;
                AppLogger.v(TAG, "startVoiceRecognition mNeedRecoverWakeUp = true");
            }
            VoiceRecognitionManager.getInstance().startVoiceRecognition(this, this.mRregConfig);
        }
    }

    /**
     * Needs a non-null getVoiceSearchCallback on VoiceSearchManager. With a null context, or when
     * the host params do not convert to a Bundle, the RequestConfig statics keep the values from
     * the last call. Each option is read under the key shown, and defaults are applied after the
     * device suffix is added.
     */
    private static void initRequestParam(Context context) {
        String expandableString = VoiceSearchManager.getInstance().getVoiceSearchCallback().getCommonParams();
        Bundle mOption = Tools.revertJsonStrToBundle(new Bundle(), expandableString);
        if (mOption != null && context != null) {
            String language = mOption.getString("referer");
            RequestConfig.language = TextUtils.isEmpty(language) ? "" : language;
            RequestConfig.voiceUrl = mOption.getString("source_app");
            RequestConfig.userId = mOption.getString("source_business");
            RequestConfig.token = mOption.getString("User-Agent");
            RequestConfig.appSecret = mOption.getString("COOKIE");
            RequestConfig.appKey = mOption.getString("CUID");
            RequestConfig.expireTime = VoicePreferences.getInstance(context).getFirstTimeInVoice();
            if (!TextUtils.isEmpty(RequestConfig.token)) {
                RequestConfig.token += " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " " + Build.VERSION.INCREMENTAL + ") " + "(MobileModels " + Build.MODEL + ")";
            }
            // The lowercase "referer" key takes priority, and the capitalised "Referer" key is
            // used only when the first one is empty.
            if (TextUtils.isEmpty(RequestConfig.language)) {
                RequestConfig.language = TextUtils.isEmpty(mOption.getString("Referer")) ? "" : mOption.getString("Referer");
            }
            AppLogger.e(TAG, TAG + " RequestUtil.referer = " + RequestConfig.language);
            if (TextUtils.isEmpty(RequestConfig.voiceUrl)) {
                RequestConfig.voiceUrl = "baiduboxapp";
            }
            if (TextUtils.isEmpty(RequestConfig.token)) {
                RequestConfig.token = "baiduboxapp/10.0.9.0 voiceplugin/10.0.9.0";
            } else {
                RequestConfig.token += " voiceplugin/10.0.9.0";
            }
            if (TextUtils.isEmpty(RequestConfig.appSecret)) {
                RequestConfig.appSecret = "";
            }
            // With no CUID in the host params, the value comes from CommonParam.getCUID for this
            // context.
            if (TextUtils.isEmpty(RequestConfig.appKey)) {
                RequestConfig.appKey = CommonParam.getCUID(context);
            }
        }
    }

    /**
     * Returns true only when a runtime request was actually launched. It returns false before API
     * 23, after a request was already made this session, with a null context, when RECORD_AUDIO is
     * already granted (checkSelfPermission returns PERMISSION_GRANTED, 0), or when no fragment
     * could be attached. The flag is set before requesting, so a second call in the same session
     * cannot request again.
     */
    @TargetApi(23)
    public boolean checkAudioPermissionToInit() {
        if (!VoicePermissionUtils.isMarshmallowOrLater() || this.mHasCheckPermissionOnM) {
            return false;
        }
        if (this.mContext == null || this.mContext.checkSelfPermission("android.permission.RECORD_AUDIO") == 0) {
            return false;
        }
        getPermissionFragment();
        if (this.mPermissionFragment != null) {
            // Request code 1001 ties the result to this callback. On allow, recognition is started
            // with the saved mRregConfig. On deny, "0604" is reported and the custom dialog may
            // follow.
            this.mPermissionFragment.setPermissionCallback(1001, new PermissionFragment.PermissionCallback() {
                @Override
                public void onPermissionAllow(int requestCode) {
                    pressSystemMicAllow();
                }

                @Override
                public void onPermissionDeny(int requestCode) {
                    pressSystemMicDeny();
                    showMicPermissionDialog();
                }
            });
            this.mHasCheckPermissionOnM = true;
            this.mPermissionFragment.requestRecordAudioPermission();
            VgLogManager.getInstance().addLog("0702", "sys_mic_show", this.mCommonParams);
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the caller turned the dialog off. EmptyActivity is launched from mContext
     * with the permission extra, so mContext must still be set, which is not the case after
     * onFinishSelf.
     */
    final void showMicPermissionDialog() {
        AppLogger.v(TAG, "showMicPermissionDialog");
        if (this.mIsShowMicPermissionDialog) {
            Intent intent = new Intent(this.mContext, EmptyActivity.class);
            intent.putExtra("emptyActivity_get_permission", true);
            intent.addFlags(268435456);
            this.mContext.startActivity(intent);
            VgLogManager.getInstance().addLog("0702", "custom_mic_show", this.mCommonParams);
        }
    }

    public void getPermissionFragment() {
        this.mPermissionFragment = createPermissionFragmentAndAddToWindow();
    }

    /**
     * The true flag goes to stopInputRecognition. Because the callback is dropped, events arriving
     * later are not delivered to the old caller.
     */
    public void cancelVoiceRecognition() {
        AppLogger.v(TAG, "call cancelVoiceRecognition");
        VoiceRecognitionManager.getInstance().stopInputRecognition(true);
        this.mRecognitionCallback = null;
    }

    /**
     * Installs the given callback before stopping with false, so results produced while finishing
     * reach this callback.
     */
    public void finishVoiceRecognition(IVoiceRecognitionCallback callback) {
        AppLogger.v(TAG, "call finishVoiceRecognition");
        this.mRecognitionCallback = callback;
        VoiceRecognitionManager.getInstance().stopInputRecognition(false);
    }

    @Override
    public void onMicInitializingBegin() {
    }

    @Override
    public void onMicInitializeFailed(int code) {
        // Any mic initialization failure is reported under the same "0604" code that the
        // permission paths use.
        onVoiceRecogError("0604");
    }

    @Override
    public void onMicInitializeSuccess() {
    }

    /**
     * Every status name is forwarded first. READY also reports that recording started and switches
     * the manager to auto listen, and RECOGNITION reports that recognition started. No status is
     * delivered if the caller has cancelled.
     */
    @Override
    public void onRecognationStatusChanged(VoiceRecognitionManager.RecognitionStatus stat) {
        AppLogger.v(TAG, "onRecognationStatusChanged stat = " + stat);
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onRecognitionStatusChanged(stat.name());
            switch (stat) {
                case READY:
                    if (this.mRecognitionCallback != null) {
                        this.mRecognitionCallback.onVoiceRecordStarted();
                    }
                    VoiceRecognitionManager.getInstance().switchToAutoListen();
                    return;
                case RECOGNITION:
                    if (this.mRecognitionCallback != null) {
                        this.mRecognitionCallback.onVoiceRecognitionStarted();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onVoiceRecordData(byte[] data, int length) {
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onVoiceRecordData(data, length);
        }
    }

    /**
     * The text before SEPARATOR_UNCERTAIN_ITEM is the certain part, and the text after it is the
     * uncertain part. For example, "hello SEPARATOR_UNCERTAIN_ITEM wor" gives "hello " and " wor".
     * The second part is used only when the split gives exactly two pieces, and otherwise it stays
     * empty. Empty input is ignored and does not reach the callback.
     */
    @Override
    public void onIntermediateResultChanged(String results) {
        if (!TextUtils.isEmpty(results)) {
            String momentResult = "";
            String finalResult = "";
            String[] resultArray = results.split("SEPARATOR_UNCERTAIN_ITEM");
            if (!TextUtils.isEmpty(resultArray[0])) {
                momentResult = resultArray[0];
            }
            if (2 == resultArray.length && !TextUtils.isEmpty(resultArray[1])) {
                finalResult = resultArray[1];
            }
            if (this.mRecognitionCallback != null) {
                this.mRecognitionCallback.onIntermediateResultChange(momentResult, finalResult);
            }
            AppLogger.v(TAG, "onIntermediateResultChanged certainResult= " + momentResult + " ; unCertainResult = " + finalResult);
        }
    }

    @Override
    public void onVolumeChange(double volumePercent, long vad) {
        // The vad value is not passed on; the caller only sees the volume percentage.
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onVolumeChange(volumePercent);
        }
    }

    @Override
    public void onVadToInputChanged(boolean isVadToInput) {
    }

    @Override
    public void onVoiceRecognitionFinished(String json) {
        if (!TextUtils.isEmpty(json)) {
            AppLogger.v(TAG, "onVoiceRecognitionFinished json = " + json.toString());
        }
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onRecognitionSuccess(json);
        }
    }

    /**
     * Always forwards the error when a callback is set. For "0103" it also shows the custom mic
     * dialog, subject to mIsShowMicPermissionDialog.
     */
    @Override
    public void onVoiceRecogError(String errNO) {
        AppLogger.v(TAG, "onVoiceRecogError errorCode = " + errNO);
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onRecognitionFail(errNO);
        }
        if (!TextUtils.isEmpty(errNO) && "0103".equals(errNO)) {
            showMicPermissionDialog();
        }
    }

    @Override
    public void onMicReleased() {
        AppLogger.v(TAG, "onMicReleased");
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onMicRelease();
        }
    }

    @Override
    public void onVoiceSearchFinished(JSONArray jsonResultArray) {
    }

    @Override
    public Context getActivityContextForRecogManager() {
        return VoiceSearchManager.getApplicationContext();
    }

    @Override
    public HashMap<String, String> getCommonParamsForRecogManager() {
        return this.mCommonParams;
    }

    @Override
    public int getEntryTypeForRecogManager() {
        return this.mEntryType;
    }

    @Override
    public void setIsVoiceCallDuMi(boolean isVoiceCallDuMi) {
    }

    @Override
    public void onErrorByJumpBaiduBox() {
    }

    @Override
    public void pressBtnCancle() {
        AppLogger.v(TAG, "pressBtnCancel");
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onMicNoPermissionButtonClick(4);
        }
        VgLogManager.getInstance().addLog("0701", "custom_mic_cancel", this.mCommonParams);
    }

    @Override
    public void pressBtnIKnown() {
        AppLogger.v(TAG, "pressBtnIKnown");
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onMicNoPermissionButtonClick(3);
        }
        VgLogManager.getInstance().addLog("0701", "mic_know", this.mCommonParams);
    }

    @Override
    public void pressBtnMicSetting() {
        AppLogger.v(TAG, "pressBtnMicSetting");
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onMicNoPermissionButtonClick(5);
        }
        VgLogManager.getInstance().addLog("0701", "custom_mic_setting", this.mCommonParams);
    }

    @Override
    public void jumpToMicAuthorityGuideUrl() {
        VgLogManager.getInstance().addLog("0701", "dialog_btn_mic_howopen", this.mCommonParams);
    }

    @Override
    public void micDialogDismiss() {
    }

    public void pressSystemMicAllow() {
        AppLogger.v(TAG, "pressSystemMicAllow");
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onMicNoPermissionButtonClick(2);
        }
        VgLogManager.getInstance().addLog("0701", "sys_mic_allow", this.mCommonParams);
        // Reuses the mRregConfig built by the startVoiceRecognition call that triggered the
        // prompt. Unlike the direct start path, this path does not set mNeedRecoverWakeUp.
        VoiceRecognitionManager.getInstance().startVoiceRecognition(this, this.mRregConfig);
    }

    public void pressSystemMicDeny() {
        AppLogger.v(TAG, "pressSystemMicDeny");
        if (this.mRecognitionCallback != null) {
            this.mRecognitionCallback.onMicNoPermissionButtonClick(1);
        }
        // Reported as a failure before the log entry, and the caller of the permission flow then
        // shows the custom dialog.
        onVoiceRecogError("0604");
        VgLogManager.getInstance().addLog("0701", "sys_mic_refuse", this.mCommonParams);
    }

    /**
     * The wake-up flag is cleared before wake-up restarts, so a repeated finish does not start it
     * twice. Dropping mContext and mPermissionFragment releases the caller's Activity between
     * sessions.
     */
    @Override
    public void onFinishSelf() {
        AppLogger.v(TAG, "onFinishSelf ");
        if (this.mNeedRecoverWakeUp) {
            this.mNeedRecoverWakeUp = false;
            AppLogger.v(TAG, "onFinishSelf startWakeUp");
            VoiceWakeUpMiddleWareManager.getInstance().startWakeUp();
        }
        this.mContext = null;
        this.mPermissionFragment = null;
        VgLogManager.getInstance().uploadAsync();
    }
}
