/*
 * Hosts the wake-up permission flow, mostly invisibly: only when started with the extra
 * emptyActivity_get_permission set to true does it set the guide dialog skin, check the microphone
 * permission and listen for notification 1561. Without that extra, onResume finishes it.
 * Permission handling either asks the system for RECORD_AUDIO with request code 1001 or starts
 * VoiceWakeUpManager with this activity as the callback. A denial, or a wake-up error with
 * sub_error 3001 or 9001, shows the MicPermissionDialog guide, whose buttons log statistics and
 * mostly finish the activity. A successful or otherwise failed wake-up reports "1" or "0" to the
 * third-party search callback and finishes.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.VoicePermissionUtils;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.WakeUpCallback;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice.VoiceWakeUpManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicPermissionDialog;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.resources.VoiceResources;
import com.baidu.titan.runtime.Interceptable;

import org.json.JSONException;
import org.json.JSONObject;

public class EmptyActivity extends Activity implements WakeUpCallback, MicDialogCallback {
    /**
     * When this hook is set, each lifecycle and callback method first passes its call to it with a
     * method number, and a non-null result skips the method's own body.
     */
    public static Interceptable $ic = null;
    public final String guideTagPrefix = "ResultGuideDialog/";
    public final String guideTag = "ResultGuideDialog";
    /**
     * Set to false only briefly in onResume, so the permission check made after returning from mic
     * settings neither prompts nor shows the dialog.
     */
    public boolean canRequestMic = true;
    public boolean pressedMicSetting = false;
    /**
     * Created on the first showGuideDialog call and reused after that.
     */
    public MicPermissionDialog guideDialog;

    public EmptyActivity() {
    }

    @TargetApi(23)
    public void requestRecordPermission() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27670, this) == null) {
            // requestPermissions exists only from API 23, hence the version check. Code 1001 is
            // matched in onRequestPermissionsResult.
            if (this.canRequestMic && VoicePermissionUtils.isMarshmallowOrLater()) {
                requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, 1001);
            }
        }
    }

    private void showGuideDialog() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27671, this) == null) {
            if (this.canRequestMic) {
                // Turns the wake-up switch off while the guide is shown. The later success or
                // error paths set it back to true before reporting to third-party search.
                TakeSampleUtil.setWakeupSwitch(false);
                if (this.guideDialog == null) {
                    this.guideDialog = new MicPermissionDialog(this, "ResultGuideDialog");
                    this.guideDialog.setMicDialogListener(this);
                    // Not cancelable, so the back key cannot close the dialog; only its own
                    // buttons move the flow on.
                    this.guideDialog.setCancelable(false);
                    this.guideDialog.show();
                } else if (!this.guideDialog.isShowing()) {
                    this.guideDialog.show();
                }
                // The skin is applied on every call, including when an existing dialog is only
                // shown again. It uses the same tag under which onCreate stored the skin name.
                this.guideDialog.applySkin("ResultGuideDialog");
            }
        }
    }

    private void checkMicPermission() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27672, this) == null) {
            // A result of 0 from the permission helper leads to a request for RECORD_AUDIO; any
            // other value starts wake-up directly with this activity as the callback.
            if (VoicePermissionUtils.checkRecordAudioPermission(this) == 0) {
                requestRecordPermission();
            } else {
                VoiceWakeUpManager.getInstance().setCallback(this);
                VoiceWakeUpManager.getInstance().startWakeup();
            }
        }
    }

    private void registerNotificationObserver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27673, this) == null) {
            SkinUpdateHandler mSkinUpdateHandler = new SkinUpdateHandler(this);
            // The observer is keyed by this activity, which lets unregisterNotificationObserver
            // remove it later with one call.
            NotificationCenter.defaultCenter().addObserver(this, mSkinUpdateHandler, 1561);
            AppLogger.d("EmptyActivity", "注册了接收消息中心的通知");
        }
    }

    private void unregisterNotificationObserver() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27676, this) == null) {
            NotificationCenter.defaultCenter().removeObserver(this);
        }
    }

    @Override
    public void onWakeUpTriggered(String param) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27674, this, param) == null) {
            VoiceSearchManager.getInstance().startWakeUpEntryVoiceSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27682, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            setContentView(VoiceResources.LayoutIds.mms_voice_activity_empty);
            // The manager needs an application context before its callbacks are used below, so one
            // is supplied from this activity when none is set yet.
            if (VoiceSearchManager.getApplicationContext() == null) {
                VoiceSearchManager.getInstance();
                VoiceSearchManager.setContext(getApplicationContext());
            }
            if (getIntent().getBooleanExtra("emptyActivity_get_permission", false)) {
                String skinNameWithId = SkinManager.getSkinNameWithId(VoiceSearchManager.getInstance()
                        .getVoiceSearchCallback().getSkinId(this));
                // The skin must be stored before checkMicPermission, whose denial path can show
                // the dialog straight away.
                SkinManager.getInstance().setCurrentSkinName(this, "ResultGuideDialog", skinNameWithId);
                checkMicPermission();
                registerNotificationObserver();
            }
        }
    }

    @Override
    protected void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27683, this) == null) {
            super.onDestroy();
            // Runs in every mode, although the observer is registered only in permission mode. Log
            // upload and stopping wake-up stay limited to that mode.
            unregisterNotificationObserver();
            if (getIntent().getBooleanExtra("emptyActivity_get_permission", false)) {
                VgLogManager.getInstance().uploadAsync();
                VoiceWakeUpManager.getInstance().stopWakeup();
            }
        }
    }

    @Override
    public void onWakeUpReady() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(27691, this) == null)) {
            return;
        }
        // The argument "1" marks success here, while the error path passes "0".
        VoiceSearchSession.getInstance().getThirdPartCallback().executeThirdSearch(this, null, "1");
        TakeSampleUtil.setWakeupSwitch(true);
        StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "wake_open_succ");
        VoiceWakeUpManager.getInstance().stopWakeup();
        finish();
    }

    @Override
    public void onWakeUpError(String param) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(27675, this, param) == null) {
            StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "wake_open_fail");
            if (QAConfig.DEBUG) {
                Toast.makeText(this, "wakeUpError", Toast.LENGTH_SHORT).show();
            }
            AppLogger.i("EmptyActivity", "wakeUpError param = " + param);
            try {
                // getString throws JSONException if the text is not JSON or lacks sub_error. The
                // catch then skips both branches and the activity still finishes.
                String string = new JSONObject(param).getString("sub_error");
                // Only these two codes keep the activity open behind the guide dialog, because the
                // return skips finish. For example, sub_error "3001" shows the dialog, while
                // "5000" reports "0" and finishes.
                if (string.equals("3001") || string.equals("9001")) {
                    AppLogger.i("EmptyActivity", "wakeUpError errorCodeStr = " + string);
                    showGuideDialog();
                    return;
                } else {
                    TakeSampleUtil.setWakeupSwitch(true);
                    VoiceSearchSession.getInstance().getThirdPartCallback().executeThirdSearch(this, null, "0");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            finish();
        }
    }

    @Override
    public void onWakeUpExit() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27692, this) == null) {
            return;
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback
    public void pressBtnMicSetting() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27688, this) == null) {
            // onResume reads this flag when the user comes back from the settings screen.
            this.pressedMicSetting = true;
            StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "custom_mic_setting");
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback
    public void pressBtnCancle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27686, this) == null) {
            StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "custom_mic_cancel");
            finish();
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback
    public void jumpToMicAuthorityGuideUrl() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(27680, this) == null)) {
            return;
        }
        // Logs only and does not finish, so the dialog flow continues.
        StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "dialog_btn_mic_howopen");
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback
    public void pressBtnIKnown() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27687, this) == null) {
            StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "mic_know");
            finish();
        }
    }

    @Override // com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.MicDialogCallback
    public void micDialogDismiss() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27681, this) == null) {
            return;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[4];
            args[0] = Integer.valueOf(requestCode);
            args[1] = permissions;
            args[2] = grantResults;
            if (interceptable.invokeCommon(27684, this, args) != null) {
                return;
            }
        }
        AppLogger.i("EmptyActivity", "onRequestPermissionsResult-->back");
        if (requestCode == 1001) {
            // PERMISSION_GRANTED is 0, so a null or empty result array counts as a denial, as does
            // a first entry of -1.
            if (grantResults == null || grantResults.length <= 0 || grantResults[0] != 0) {
                AppLogger.i("EmptyActivity", "onRequestPermissionsResult-->拒绝");
                StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "sys_mic_refuse");
                TakeSampleUtil.setWakeupSwitch(false);
                showGuideDialog();
            } else {
                AppLogger.i("EmptyActivity", "onRequestPermissionsResult-->允许");
                StatisticProcessor.onEvent(getApplicationContext(), "wake_guide_page", "sys_mic_allow");
                VoiceWakeUpManager.getInstance().setCallback(this);
                VoiceWakeUpManager.getInstance().startWakeup();
            }
        } else {
            AppLogger.i("EmptyActivity", "onRequestPermissionsResult-->else");
            // Any code other than 1001 is passed up unhandled.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(27685, this) == null) {
            super.onResume();
            // finish does not return, so the rest of onResume still runs after it.
            if (!getIntent().getBooleanExtra("emptyActivity_get_permission", false)) {
                finish();
            }
            AppLogger.i("EmptyActivity", "isPressBtnMicSetting ---> " + this.pressedMicSetting);
            // Returning from settings rechecks the permission with canRequestMic false. A 0 result
            // then requests nothing, while any other value starts wake-up. finish then leads to
            // onDestroy, which stops wake-up in permission mode.
            if (this.pressedMicSetting) {
                this.canRequestMic = false;
                checkMicPermission();
                this.canRequestMic = true;
                finish();
            }
            // Cleared on every resume, so a single settings visit triggers only one recheck.
            this.pressedMicSetting = false;
        }
    }

    public static MicPermissionDialog getGuideDialog(EmptyActivity activity) {
        return activity.guideDialog;
    }
}
