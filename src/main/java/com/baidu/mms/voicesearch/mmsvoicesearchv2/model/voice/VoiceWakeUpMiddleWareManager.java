/*
 * Connects the wake-up engine to the app's voice search and counts the callers that want wake-up
 * active. The paths that start or stop wake-up each register this instance as VoiceWakeUpManager's
 * callback and post a task to the main looper with a 30 ms delay. dv and dx raise and lower a
 * shared count, and a stop is scheduled only when the count is at or below zero and the caller's
 * module is enabled. Engine callbacks become NotificationCenter messages or voice-search launches,
 * and a permission error also turns off the wake-up switch.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;
import android.os.Message;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.notification.NotificationCenter;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceWakeUpMiddleWareManager implements WakeUpCallback, VoiceRecognitionCallback {
    public static String TAG = "VoiceWakeUpMiddleWareManager";
    /**
     * Created eagerly; the private constructor does nothing.
     */
    public static VoiceWakeUpMiddleWareManager sInstance = new VoiceWakeUpMiddleWareManager();

    /**
     * Passed on when wake-up fires over the settings screen; dv, dw and startWakeUp reset it to
     * false, and only prepareWakeUp sets it from its argument.
     */
    public boolean fromExitSetting = false;

    /**
     * Static and changed only under mLock; it can fall below zero because dx decrements without a
     * check.
     */
    public static int wakeUpCount = 0;
    public Object mLock = new Object();

    private VoiceWakeUpMiddleWareManager() {
    }

    public static VoiceWakeUpMiddleWareManager getInstance() {
        return sInstance;
    }


    public void prepareWakeUp(boolean fromExitSetting) {
        this.fromExitSetting = fromExitSetting;
        // Unlike startWakeUp, this keeps the fromExitSetting value just given and posts
        // StartWakeupDelayedTask.
        VoiceWakeUpManager.getInstance().setCallback(this);
        TaskDispatcher.getSharedInstance()
                .addToMainLooper(new StartWakeupDelayedTask(this), 30L);
    }

    @Override
    public void onWakeUpTriggered(String keyword) {
        // Over the settings screen, search starts only when settings allow it; elsewhere it always
        // starts.
        if(VoiceSearchUtils.isSettingActivityTop()){
            if(TakeSampleUtil.isSettingEnabled(VoiceSearchManager.getApplicationContext())){
                VoiceSearchManager.getInstance().startWakeUpEntryVoiceSearchFromExitSetting(fromExitSetting);
            }
        }else{
            VoiceSearchManager.getInstance().startWakeUpEntryVoiceSearch();
        }
    }

    @Override
    public void onWakeUpError(String param) {
        AppLogger.i(TAG, "wakeUpError param = " + param);
        // Posted for every error, before the params are parsed.
        Message msg = Message.obtain();
        msg.what = 1573;
        NotificationCenter.defaultCenter().postNotification(msg);

        try {
            JSONObject object = new JSONObject(param);
            // getString throws when sub_error is missing; the catch below then skips the switch
            // change.
            String errorCode = object.getString("sub_error");
            if (errorCode.equals("3001") || errorCode.equals("9001")) {//没有权限
                AppLogger.i(TAG, "唤醒没有权限，同步关闭唤醒开关 ");
                TakeSampleUtil.setWakeupSwitch(false);
                Message msg2 = Message.obtain();
                msg2.what = 1559;
                NotificationCenter.defaultCenter().postNotification(msg2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWakeUpReady() {
        // Also posted when startWakeup replays ready for an engine that is already running.
        Message msg = Message.obtain();
        msg.what = 1571;
        NotificationCenter.defaultCenter().postNotification(msg);
    }

    @Override
    public void onWakeUpExit() {

    }

    /**
     * 计数加一，并在来源允许时开启唤醒
     */
    public void dv(String from) {
        fromExitSetting = false;
        // The count rises even when the module is disabled, so each dv needs a matching dx. For
        // example, dv("a") and dv("b") give 2; dx("a") gives 1 and no stop; dx("b") gives 0 and
        // schedules a stop if "b" is enabled.
        incrementWakeUpCount();
        boolean isEnable = TakeSampleUtil.isModuleEnabled(VoiceSearchManager.getApplicationContext(), from);
        AppLogger.v(TAG, "startWakeUpWithCount count = " + wakeUpCount + " ; voiceFrom = " + from + "; isEnable = " + isEnable);
        if (isEnable) {
            startWakeUp();
        }
    }

    /**
     * 不改变计数，在来源允许时开启唤醒
     */
    public void dw(String from) {
        // Same as dv but leaves the count unchanged.
        fromExitSetting = false;
        boolean isEnable = TakeSampleUtil.isModuleEnabled(VoiceSearchManager.getApplicationContext(), from);
        AppLogger.v(TAG, "startWakeUpWithCount count = " + wakeUpCount + " ; voiceFrom = " + from + "; isEnable = " + isEnable);
        if (isEnable) {
            startWakeUp();
        }
    }

    public void dx(String from) {
        // Decrements before the check, so the caller that brings the count to zero is the one that
        // schedules the stop.
        decrementWakeUpCount();
        boolean isEnable = TakeSampleUtil.isModuleEnabled(VoiceSearchManager.getApplicationContext(), from);
        AppLogger.v(TAG, "stopWakeUpWithCount count = " + wakeUpCount + " ; voiceFrom = " + from + "; isEnable = " + isEnable);
        if (getWakeUpCount() <= 0 && isEnable) {
            scheduleStopWakeUp();
        }
    }

    public void dy(String from) {
        // Checks the count without changing it.
        boolean isEnable = TakeSampleUtil.isModuleEnabled(VoiceSearchManager.getApplicationContext(), from);
        AppLogger.v(TAG, "stopWakeUpWithCount count = " + wakeUpCount + " ; voiceFrom = " + from + "; isEnable = " + isEnable);
        if (getWakeUpCount() <= 0 && isEnable) {
            scheduleStopWakeUp();
        }
    }

    public void startWakeUp() {
        fromExitSetting = false;
        VoiceWakeUpManager.getInstance().setCallback(this);
        // Posts StartWakeupTask after 30 ms on the main looper.
        TaskDispatcher.getSharedInstance().addToMainLooper(new StartWakeupTask(this), 30L);
    }

    @Override
    public HashMap<String, String> getCommonParamsForRecogManager() {
        // Returns null instead of a parameter map; callers must handle that.
        return null;
    }

    @Override
    public int getEntryTypeForRecogManager() {
        return 0;
    }

    @Override
    public Context getActivityContextForRecogManager() {
        // Gives the application context even though an activity context is requested.
        return VoiceSearchManager.getApplicationContext();
    }

    @Override
    public void setIsVoiceCallDuMi(boolean isVoiceCallDuMi) {

    }

    @Override
    public void onRecognationStatusChanged(VoiceRecognitionManager.RecognitionStatus status) {

    }

    @Override
    public void onVadToInputChanged(boolean isVadToInput) {

    }

    @Override
    public void onVoiceSearchFinished(JSONArray arr) {

    }

    @Override
    public void onVoiceRecogError(String errorInfo) {

    }

    @Override
    public void onVoiceRecordData(byte[] data, int length) {

    }

    @Override
    public void onVolumeChange(double volume, long bolumePercent) {

    }

    @Override
    public void onMicInitializeSuccess() {

    }

    @Override
    public void onMicInitializingBegin() {

    }

    @Override
    public void onMicInitializeFailed(int status) {

    }

    @Override
    public void onMicReleased() {

    }

    @Override
    public void onIntermediateResultChanged(String data) {

    }

    @Override
    public void onFinishSelf() {

    }

    @Override
    public void onErrorByJumpBaiduBox() {

    }

    @Override
    public void onVoiceRecognitionFinished(String result) {

    }


    public void incrementWakeUpCount() {
        // The reads and writes that go through these helpers share mLock.
        synchronized (mLock) {
            wakeUpCount++;
        }
    }

    public void decrementWakeUpCount() {
        synchronized (mLock) {
            wakeUpCount--;
        }
    }

    public int getWakeUpCount() {
        synchronized (mLock) {
            return wakeUpCount;
        }
    }

    public void scheduleStopWakeUp() {
        // Registers again before stopping, so the exit or error events that follow reach this
        // instance.
        VoiceWakeUpManager.getInstance().setCallback(this);
        TaskDispatcher.getSharedInstance().addToMainLooper(new StopWakeupTask(this), 30L);
    }

    public void reattachListener() {
        // Replaces whatever callback VoiceWakeUpManager currently holds.
        VoiceWakeUpManager.getInstance().setCallback(this);
    }
}
