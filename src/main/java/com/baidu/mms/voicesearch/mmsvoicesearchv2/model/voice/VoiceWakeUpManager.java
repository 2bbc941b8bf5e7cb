/*
 * Drives the speech SDK's wake-up engine through an EventManager created for "wp" events and turns
 * its events into state flags and calls on one WakeUpCallback, which each setCallback call
 * replaces. startWakeup sends "wp.start" with a JSON parameter set and stopWakeup sends "wp.stop".
 * The engine answers later through onEvent with wp.ready, wp.exit, wp.error, wp.data and
 * wp.oneshot. The flags wakeUpStarted, wakeUpReady, wakeUpAllowed and pendingRestart tie these
 * together, so that a start asked for while the previous session is still closing is deferred and
 * replayed when wp.exit arrives.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton that drives the wake-up engine through one EventManager and forwards its events to a
 * single WakeUpCallback, which a new setCallback call replaces.
 */
public class VoiceWakeUpManager implements EventListener {
    public static String TAG = "VoiceWakeUpManager";
    /**
     * Created eagerly when the class loads, so the constructor reads the application context and
     * builds the engine at that moment.
     */
    public static VoiceWakeUpManager sInstance = new VoiceWakeUpManager();

    public EventManager eventManager;
    public static boolean sInitialized = false;

    public HashMap<String, String> mCommonParams = new HashMap<>();
    public HashMap<String, String> oneShotParams = new HashMap<>();
    // 是否正在唤醒
    public boolean wakeUpStarted = false;
    // 是否唤醒已加载
    public boolean wakeUpReady = false;
    public boolean wakeUpPending = false;
    /**
     * Set to true only by a wp.oneshot event that arrives while a callback is registered;
     * afterwards only setWakeUpTriggered changes it.
     */
    public boolean wakeUpTriggered = false;
    public boolean oneShot = false;
    /**
     * Static and -1 until the first wp.data event with non-empty params.
     */
    public static long lastDataTime = -1;

    public int frameLen = 0;
    /**
     * Overwritten by each wp.data event; optString gives "" when "word" is missing, so the word
     * can become empty. startWakeup does not read this field.
     */
    public String wakeUpWord = "小度小度";

    /**
     * Set when startWakeup is refused because the previous session has not closed. wp.exit
     * consumes it, and stopWakeup cancels it.
     */
    public boolean pendingRestart = false;
    /**
     * False from the moment wp.stop is sent until wp.exit or wp.error arrives; while false,
     * startWakeup only defers.
     */
    public boolean wakeUpAllowed = true;

    public WakeUpCallback callback;

    private VoiceWakeUpManager() {
        initEventManager();
    }

    private void setWakeUpReady(boolean ready) {
        // Logs only on a real change; the value is assigned either way.
        if (wakeUpReady != ready) {
            AppLogger.v(TAG, "setCurrentWakeUpReady　mIsWakeUpReady changed");
        }
        this.wakeUpReady = ready;
    }

    private void setWakeUpStarted(boolean started) {
        this.wakeUpStarted = started;
    }

    public static VoiceWakeUpManager getInstance() {
        return sInstance;
    }

    /**
     * 初始化唤醒事件管理器和日志参数
     */
    private void initEventManager() {
        // 注册自己的输出事件类（复写callback方法）
        eventManager = EventManagerFactory.create(VoiceSearchManager.getApplicationContext(), "wp");
        // Every later send checks eventManager for null, so a failed create leaves the class inert
        // instead of throwing.
        if (eventManager != null) {
            eventManager.registerListener(this);
        }

        if (mCommonParams == null) {
            mCommonParams = new HashMap<>();
        }
        // qid is stamped once, at construction, so every error log sent with these params shares
        // one qid for the singleton's lifetime.
        this.mCommonParams.put("type", "half");
        this.mCommonParams.put("btn", "searchResult");
        this.mCommonParams.put("qid", Long.toString(System.currentTimeMillis()));

        if (oneShotParams == null) {
            oneShotParams = new HashMap<>();
        }
        // Sent with the "0016" wake_invoke log on each wp.oneshot event.
        this.oneShotParams.put("type", "wake");
        this.oneShotParams.put("btn", "searchResult");
        this.oneShotParams.put("qid", Long.toString(System.currentTimeMillis()));
    }

    public void setCallback(WakeUpCallback callback) {
        this.callback = callback;
    }

    public void prepareWakeUp(Context ctx, String assetsDatFilePath) {
        // 当前为空实现
    }

    public void setWakeUpTriggered(boolean isTriggered) {
        this.wakeUpTriggered = isTriggered;
    }

    public String getWakeUpWord() {
        return wakeUpWord;
    }

    public boolean isOneShot() {
        return oneShot;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        AppLogger.e(TAG, "唤醒回调 name = " + name + " ; params = " + params);
        // Dispatches on the event name; an empty name or an unlisted name is ignored.
        if (!TextUtils.isEmpty(name)) {
            if (name.equals("wp.ready")) {
                AppLogger.i(TAG, "开启唤醒");
                setWakeUpReady(true);
                if (callback != null) {
                    callback.onWakeUpReady();
                }
            } else if (name.equals("wp.exit")) {
                AppLogger.i(TAG, "关闭唤醒");
                // wakeUpAllowed is restored before the deferred restart, so the startWakeup call
                // below passes its guard instead of deferring again.
                wakeUpAllowed = true;
                setWakeUpReady(false);
                if (callback != null) {
                    callback.onWakeUpExit();
                }
                if (pendingRestart) {
                    startWakeup();
                }
            } else if ("wp.error".equals(name)) {
                AppLogger.i(TAG, "唤醒出错" + params);
                // Resets all three flags, so the next startWakeup sends a fresh wp.start.
                // pendingRestart is not replayed here.
                wakeUpAllowed = true;
                setWakeUpStarted(false);
                setWakeUpReady(false);
                // With empty params there is neither a callback nor a log.
                if (!TextUtils.isEmpty(params)) {
                    if (callback != null) {
                        callback.onWakeUpError(params);
                    }

                    try {
                        JSONObject errorObject = new JSONObject(params);
                        Context context = VoiceSearchManager.getApplicationContext();
                        String errorCode = errorObject.optString("sub_error");
                        String errorDesc = errorObject.optString("errorDesc");
                        AppLogger.i(TAG, " errorCode: " +  errorCode + " errorDesc: " + errorDesc);
                        // optString returns "" when sub_error is missing, and then nothing is
                        // logged. For sub_error "3001" the log text is the mapped message followed
                        // by "&iswake=1&reasonCode=3001".
                        if (!TextUtils.isEmpty(errorCode) && context != null) {
                            String errorMessageMid = ErrorCodeMapping.getInstance(context).getErrorMessage(errorCode);
                            String errorMessage = errorMessageMid + "&iswake=1&reasonCode=" + errorCode;
                            VgLogManager.getInstance().addLog("0005", errorMessage,
                                    this.mCommonParams);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (name.equals("wp.data")) {
                if (!TextUtils.isEmpty(params)) {
                    // The time is stamped before parsing, so even params that fail to parse update
                    // lastDataTime.
                    lastDataTime = System.currentTimeMillis();
                    try {
                        JSONObject obj = new JSONObject(params);
                        wakeUpWord = obj.optString("word");
                        frameLen = obj.optInt("frameLen");
                        AppLogger.i(TAG, "唤醒成功:" + wakeUpWord + " frameLen = " + frameLen);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (name.equals("wp.oneshot")) {
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject obj = new JSONObject(params);
                        int one = obj.optInt("oneshot");
                        AppLogger.i(TAG, "唤醒oneShot = " + one);
                        // Only the value 1 means one-shot; a missing key yields 0 through optInt
                        // and so gives false.
                        oneShot = (one == 1);
                        if (callback != null) {
                            wakeUpTriggered = true;
                            callback.onWakeUpTriggered(wakeUpWord);
                        }
                        // Logged for every parsed oneshot event, whether or not a callback is
                        // registered.
                        VgLogManager.getInstance().addLog("0016", "wake_invoke", oneShotParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
    
    public void startWakeup() {
        // Counted on every call, including calls that end up deferring or only replaying
        // onWakeUpReady.
        StatisticProcessor.onEvent(VoiceSearchManager.getApplicationContext(),
                "none",
                "start_capture");
        AppLogger.v(TAG, "startWakeup mHasWakeUpStarted = " + wakeUpStarted);
        // Three outcomes: an engine that is already running only gets onWakeUpReady again; an
        // engine still closing defers through pendingRestart; otherwise a new wp.start is sent.
        if (wakeUpStarted && !pendingRestart) {
            AppLogger.i(TAG, "已经开启了唤醒");
            if (callback != null) {
                callback.onWakeUpReady();
            }
        } else {
            // wakeUpReady still true means no wp.exit has been seen yet, even when wakeUpStarted
            // was already cleared by stopWakeup.
            if (!wakeUpAllowed || wakeUpReady) {
                AppLogger.i(TAG, "唤醒还没有真正关闭");
                pendingRestart = true;
                return;
            }
            pendingRestart = false;

            // Marked as started before the engine replies, so repeated calls take the first branch
            // even before wp.ready arrives.
            setWakeUpStarted(true);
            HashMap<String, Object> params = new HashMap<>();
            params.put("sample", 16000);
            params.put("audio.source", MediaRecorder.AudioSource.VOICE_RECOGNITION);
            // 唤醒词
            JSONArray words = new JSONArray();
            words.put("小度小度");
            params.put("words", words);
            // assets内 licence文件名
            params.put("license-file-path", "assets:///license_shoubai");

            // 开启静音检测。
            params.put("wp.vad_enable", true);
            if (QAConfig.DEBUG) {
                params.put("log_level", 6);
                LogUtil.setLogLevel(0);
            }
            if (eventManager != null) {
                // JSONObject(Map) serialises the map, for example
                // {"sample":16000,"wp.vad_enable":true,...}, with key order not guaranteed.
                eventManager.send("wp.start", new JSONObject(params).toString(), null, 0, 0);
            }
        }
    }

    public void stopWakeup() {
        AppLogger.v(TAG, "stopWakeup");
        // 关闭唤醒
        if (eventManager != null && wakeUpStarted) {
            eventManager.send("wp.stop", null, null, 0, 0);
            wakeUpAllowed = false;
        }
        // Always clears these, so a stop also cancels a start that was deferred.
        setWakeUpStarted(false);
        pendingRestart = false;
    }

    public void startWakeupIfAllowed() {
        // Starts only when the user's wake-up switch is on.
        if (TakeSampleUtil.isWakeupSwitchOn()) {
            startWakeup();
        }
    }

    public boolean isWakeUpStarted() {
        return wakeUpStarted;
    }

    public boolean isWakeUpTriggered() {
        return wakeUpTriggered;
    }

    public int getFrameLen() {
        return frameLen;
    }

    public long getLastDataTime() {
        return lastDataTime;
    }
}
