/*
 * Runs one speech-recognition session through the speech SDK's "asr" event manager and sends the
 * result to a bound callback, a host search, a third-party callback or a preloaded page. Public
 * entry points expect the main thread. They post mic setup, start and stop work to
 * asyncWorkThread, while timers go to the main looper through TaskDispatcher. SDK events arrive in
 * onEvent and are handled on the main thread, either directly or through a task posted there.
 * useV2Server is chosen per session in initRecognitionConfig. It selects the JSON shape of results
 * and whether payload chunks are gathered in ResultBuffers for finishVoiceSearch to act on.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.voice;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.mms.voicesearch.api.IVoiceSearchCallback;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.mms.voicesearch.invoke.voicerecognition.SpeechDataInputStream;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.controller.SmallUpScreenFragment;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.settings.SettingsManager;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.ThirdPartyCallbackHolder;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.jsvoice.ThirdPartyRegistry;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.AsyncWorkThread;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.TaskDispatcher;
import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.vglog.VgLogManager;
import com.baidu.mms.voicesearch.voice.bean.SearchCompletedParam;
import com.baidu.mms.voicesearch.voice.bean.dao.InputMethodDialogDao;
import com.baidu.mms.voicesearch.voice.common.AppLogger;
import com.baidu.mms.voicesearch.voice.common.QAConfig;
import com.baidu.mms.voicesearch.voice.common.SharedPreferenceUtil;
import com.baidu.mms.voicesearch.voice.common.Tools;
import com.baidu.mms.voicesearch.voice.requests.RequestConfig;
import com.baidu.mms.voicesearch.voice.utils.ISControlManager;
import com.baidu.mms.voicesearch.voice.utils.SoundPlayer;
import com.baidu.mms.voicesearch.voice.utils.StatisticProcessor;
import com.baidu.mms.voicesearch.voice.utils.TakeSampleUtil;
import com.baidu.mms.voicesearch.voice.utils.VoicePreferences;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchSession;
import com.baidu.mms.voicesearch.voice.utils.VoiceSearchUtils;
import com.baidu.resources.VoiceResources;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.baidu.speech.MicrophoneInputStream;
import com.baidu.speech.utils.LogUtil;
import com.baidu.util.Base64Encoder;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装语音 SDK 的识别流程：麦克风初始化、识别事件处理与结果分发
 */
public class VoiceRecognitionManager implements EventListener {

    public final String TAG = "VoiceRecognitionManager";

    /**
     * Pending mic-initialisation request. While it is non-null, asyncInitMicrophone ignores new
     * requests; in this class only stopInputRecognition clears it.
     */
    public MicInitTask micInitTask;
    /**
     * PrepareRecognitionTask posted with a delay by startVoiceRecognition; stopInputRecognition
     * cancels it if it has not run yet.
     */
    public NormalTask startTask;
    public NormalTask stopInputTask;
    public NormalTask startListeningTask;
    /**
     * Cancelled together with autoStopTask in cancelTimeoutTasks, which also handles a null value
     * by passing it straight to cancelTask.
     */
    public NormalTask silenceTask;
    /**
     * Auto-mode stop timer on the main looper, restarted by every asr.partial through
     * scheduleAutoStop.
     */
    public NormalTask autoStopTask;
    /**
     * Posted on asyncWorkThread rather than the main looper, so cancelSwitchToAuto cancels it
     * there.
     */
    public NormalTask switchAutoTask;
    /**
     * Main-looper timer set after each asr.end in long-speech mode; only one is kept, since
     * scheduling a new one cancels the old one.
     */
    public NormalTask changeToConfirmTask;

    public Context context;
    public EventManager eventManager;
    /**
     * Rebuilt from scratch by initRecognitionConfig on every start and sent as the asr.start
     * parameters.
     */
    public JSONObject recognitionConfig;
    /**
     * Last parsed asr.partial payload. It is null when that payload failed to parse, and
     * loadVoiceConfig resets it to null.
     */
    public JSONObject partialResult;
    /**
     * Per-session options from startVoiceRecognition, read through getParam. They must be assigned
     * before any getParam call in a session or the previous session's values are read.
     */
    public Map<String, Object> extraParams;
    /**
     * Written by MicInitTask and read from other code, so it is only touched through the
     * synchronized getter and setter.
     */
    public MicrophoneInputStream micInputStream;
    /**
     * Weak reference so this singleton does not keep a UI callback alive; currentCallback
     * substitutes a default when it is cleared.
     */
    public WeakReference<VoiceRecognitionCallback> callbackRef;
    /**
     * Lazily created by getInstance; the constructor is private.
     */
    public static VoiceRecognitionManager instance;
    /**
     * Default value, overwritten on every start by initRecognitionConfig according to the
     * callback's entry type.
     */
    public int voicePid = 792;
    public String voiceUrl = "https://vse.example/echo.fcgi";
    /**
     * Updated through setStatus, which tells the callback only about the three in-progress states.
     */
    public RecognitionStatus status = RecognitionStatus.IDLE;
    /**
     * Single worker that runs mic initialisation, start, stop and auto-listen switch tasks in
     * posting order.
     */
    public AsyncWorkThread asyncWorkThread = new AsyncWorkThread("语音sdk异步工作线程");
    /**
     * Main-looper task armed at asr.end by scheduleTimeout and cancelled at asr.finish or when the
     * callback changes.
     */
    public NormalTask timeoutTask;
    /**
     * Last non-blank partial text used for a pre-search. Repeats of it are skipped, and a later
     * "cancel" pre-search replays it.
     */
    public String lastPartialText = "";
    /**
     * True once a partial pre-search text is stored and not yet replayed or superseded by a final
     * search.
     */
    public boolean hasPendingPartial = false;
    /**
     * Loaded from ISControlManager per session and forced true once a final result is seen. It
     * also switches the sa key used in doWiseSearch.
     */
    public boolean confirmAllEnabled = false;
    public boolean beforePressUpEnabled = true;
    /**
     * Counter for partial pre-searches. It starts at 1 per session and stops them once it reaches
     * preSearchMax.
     */
    public int preSearchCount = 1;
    public int preSearchMax = 20;
    public boolean finalResultReceived = false;
    /**
     * When true at asr.finish, that result is dropped and the flag cleared; scheduleTimeout resets
     * it at each asr.end.
     */
    public boolean resultFiltered = false;
    /**
     * Set by requestCancelOnFinish; the next final-result handler consumes it and skips all result
     * handling.
     */
    public boolean cancelWhenFinished = false;
    /**
     * Chooses the auto-mode delays in scheduleChangeToConfirm, scheduleTimeout and
     * scheduleAutoStop. startRecognition resets it to false.
     */
    public boolean autoRecordMode = false;
    /**
     * Timestamp of the previous volume event; 0 means no event yet this session, so the first
     * event only primes the pair.
     */
    public long lastVolumeTime = 0L;
    public double lastVolume = 0;
    /**
     * SharedPreferences key where the command's "sids" value is stored and later sent back in
     * every request.
     */
    public final String sidsKey = "sids";
    /**
     * Chosen per session by TakeSampleUtil in initRecognitionConfig. It picks the V2 URL, decoder
     * type and result handlers.
     */
    public boolean useV2Server = false;
    /**
     * Per-session V2 payload accumulators, filled from third_result chunks by tag. They are null
     * outside a V2 session, and appends are then dropped.
     */
    public ResultBuffer aeBuffer;
    public ResultBuffer baseUrlBuffer;
    public ResultBuffer cookieBuffer;
    public ResultBuffer resultBuffer;
    /**
     * Word list from the latest V2 final result; read by handleFinalResult and finishVoiceSearch
     * and cleared with the buffers.
     */
    public JSONArray wordArray;

    /**
     * Session states. setStatus forwards READY, SPEAKING and RECOGNITION to the callback, while
     * IDLE and EXCEPTION are only stored.
     */
    public enum RecognitionStatus {
        IDLE,
        READY,
        SPEAKING,
        RECOGNITION,
        EXCEPTION;
    }

    /**
     * Takes the application context and immediately queues a VoiceRecognitionTask on the worker
     * thread, so that task runs once per created instance.
     */
    private VoiceRecognitionManager() {
        this.context = VoiceSearchManager.getApplicationContext();
        VoiceRecognitionTask task = new  VoiceRecognitionTask(this);
        asyncWorkThread.postTask(task);
    }

    /**
     * Replaces any pending confirm timer with a new ChangeToConfirmTask on the main looper. The
     * delay is the VAD-mode time in auto mode, otherwise the touch-mode time, both from
     * ISControlManager.
     */
    private void scheduleChangeToConfirm() {
        AppLogger.v(TAG, "changeIsToConfirm");
        if (changeToConfirmTask != null) {
            cancelChangeToConfirm();
        }
        changeToConfirmTask = new  ChangeToConfirmTask(this);
        int delay = autoRecordMode ? ISControlManager.INSTANCE.getVadModeTime() : ISControlManager.INSTANCE.getTouchModeTime();
        TaskDispatcher.getSharedInstance().addToMainLooper(changeToConfirmTask, delay);
    }

    /**
     * Cancels through TaskDispatcher because the task was posted on the main looper, then clears
     * the field so a second call is a no-op.
     */
    private void cancelChangeToConfirm() {
        AppLogger.v(TAG, "cancelChangeIsToConfirm");
        if (changeToConfirmTask != null && asyncWorkThread != null) {
            TaskDispatcher.getSharedInstance().cancelTask(changeToConfirmTask);
            changeToConfirmTask = null;
        }
    }

    /**
     * Reads the V2 result shape, where origin_result is a JSON string rather than an object, and
     * returns result.word[0] plus any uncertain word. Parse errors are logged and return whatever
     * was built so far, possibly "".
     */
    private String extractResultText(JSONObject resultJson, boolean isFinal) {
        String result = "";
        try {
            String originResult = resultJson.optString("origin_result");
            JSONObject originObj = new JSONObject(originResult);
            JSONObject resultObj = originObj.optJSONObject("result");
            JSONArray wordArr = resultObj.optJSONArray("word");
            JSONArray uncertainArr = resultObj.optJSONArray("uncertain_word");

            if (isFinal) {
                // Only final results overwrite wordArray, so a partial arriving afterwards cannot
                // replace the words handleFinalResult acts on.
                wordArray = wordArr;
            }

            // A missing word array is not a JSONException, so it escapes this method; handleEvent
            // wraps handleIntermediateResult in a catch for Exception.
            if (!wordArr.isNull(0) && !TextUtils.isEmpty(wordArr.get(0).toString())) {
                result = wordArr.get(0).toString();
            }

            // Appends the marker and uncertain text, for example word ["hello"] with uncertain
            // ["world"] gives "helloSEPARATOR_UNCERTAIN_ITEMworld"; showPopText strips the marker
            // again.
            if (uncertainArr != null && !uncertainArr.isNull(0)) {
                String uncertainText = uncertainArr.get(0).toString();
                if (!TextUtils.isEmpty(uncertainText)) {
                    result += "SEPARATOR_UNCERTAIN_ITEM" + uncertainText;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Central error path. It flushes a pending pre-search, moves to EXCEPTION, maps the code to a
     * message, logs selected codes and reports the message to the callback. errorJson may be null,
     * in which case only errorCode is used.
     */
    private void handleError(final int errorCode, String errorJson) {
        // The code is printed in hex, so 16 is logged as "10".
        AppLogger.d(TAG, " VoiceRecognition Exception !  " + String.format("onError [code: %x]", errorCode));

        // A "cancel" pre-search replays the last partial text if one is still pending, before the
        // error ends the session.
        preRenderSearch(null, "cancel");
        setStatus(RecognitionStatus.EXCEPTION);

        String subError = getSubError(errorJson);
        String sourceStr;
        String logStr;

        // A sub_error from the SDK JSON takes priority over the numeric code for both the message
        // lookup and the log line.
        if (!TextUtils.isEmpty(subError)) {
            sourceStr = ErrorCodeMapping.getInstance(context).getErrorMessage(subError);
            logStr = sourceStr + "&reasonCode=" + subError;
        } else {
            sourceStr = ErrorCodeMapping.getInstance(context).getErrorMessage(String.valueOf(errorCode));
            logStr = sourceStr;
        }

        // Code 16 is logged with the fixed value "0608" instead of the mapped message, though the
        // user still sees the mapped message.
        if (16 == errorCode) {
            logStr = "0608";
        }

        // Only codes 1 to 9 and 16 produce the two log entries; other codes are reported to the
        // callback without them.
        if ((errorCode >= 1 && errorCode <= 9) || 16 == errorCode) {
            VgLogManager.getInstance().addLog("0008", "error", getCommonParams());
            VgLogManager.getInstance().addLog("0005", logStr, getCommonParams());
        }

        currentCallback().onVoiceRecogError(sourceStr);
        VoiceSearchSession.getInstance().setPageIndex(1);
    }

    /**
     * Package-private so tasks in this package can move the state. IDLE and EXCEPTION change the
     * field without any callback, so listeners see only the in-progress transitions.
     */
    void setStatus(RecognitionStatus newStatus) {
        status = newStatus;
        switch (status) {
            case READY:
            case SPEAKING:
            case RECOGNITION:
                currentCallback().onRecognationStatusChanged(status);
                break;
        }

    }

    /**
     * Mode 2 searches the first recognised item through the host, mode 1 hands off to the DuMi
     * plugin, and any other mode does nothing.
     */
    private void handleSearchCompleted(SearchCompletedParam param) {
        if (param.mode == 2) {
            JSONObject jsonCommand = param.jsonCommand;
            if (jsonCommand != null) {
                AppLogger.d(TAG, "VoiceRecognitionManager itemSearch json !null new command:" + jsonCommand.toString());
            }
            try {
                // In the search URL, broadcast needed maps to "0" and not needed to "1", the
                // reverse of the mms_needBroadcast value sent in initRecognitionConfig.
                String isNeedBroadcast = SettingsManager.getInstance().isNeedBroadcast(context) ? "0" : "1";
                if (jsonCommand == null) {
                    jsonCommand = new JSONObject(String.format("{\"mode\": \"2\",\"url\": \"search://%s?csrc=app_mainbox_voice&ts=%d&mmsuse=apoff@%s&sa=%s\",\"append\": \"0\"}",
                            param.voiceItems.get(0), System.currentTimeMillis() % 10000000, isNeedBroadcast, ISControlManager.INSTANCE.getIvcKey2()));
                }
                // Marks the search as the final word state before handing it to the host.
                VoiceSearchUtils.appendParamToUrl(jsonCommand, "word_state", "final");
                invokeHostSearch(param.result, param.voiceItems, param.corpusNo, jsonCommand);
                // Clears the pending partial so a later "cancel" pre-search does not replay stale
                // text after the final search.
                hasPendingPartial = false;
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else if (param.mode == 1) {
            currentCallback().setIsVoiceCallDuMi(true);
            Tools.invokePluginDuMi(context, "3");
        }
    }

    /**
     * Logs the displayed text with the uncertainty marker removed, for example
     * "helloSEPARATOR_UNCERTAIN_ITEMworld" becomes "helloworld". Empty or null text is ignored.
     */
    private void showPopText(String recordText) {
        if (!TextUtils.isEmpty(recordText)) {
            if (recordText.contains("SEPARATOR_UNCERTAIN_ITEM")) {
                recordText = recordText.replaceAll("SEPARATOR_UNCERTAIN_ITEM", "");
            }
            if(!TextUtils.isEmpty(recordText)) {
                StatisticProcessor.addPendingLog("popText", recordText);
            }

        }
    }

    private void doWiseSearch(String voice, String wordState) {
        final List<String> result = new ArrayList<String>();
        result.add(voice);
        JSONObject jsonCommand = null;
        try {
            String sa = ISControlManager.INSTANCE.getIvcKey2();
            // Once confirm-all is on, the CM key replaces the default sa value.
            if (confirmAllEnabled) {
                sa = ISControlManager.INSTANCE.getIvcCMKey();
            }
            String isNeedBroadcast = SettingsManager.getInstance().isNeedBroadcast(context) ? "0" : "1";
            jsonCommand = new JSONObject(String.format("{\"mode\": \"2\",\"url\": \"search://%s?csrc=app_mainbox_voice&ts=%d&mmsuse=apoff@%s&sa=%s\",\"append\": \"0\"}",
                    voice, System.currentTimeMillis() % 10000000, isNeedBroadcast, sa));
            VoiceSearchUtils.appendParamToUrl(jsonCommand, "word_state", wordState);
            // Replaces the default csrc in the URL with one derived from the entry's type and btn.
            replaceCsrc(jsonCommand);
            AppLogger.d(TAG, "   jsonCommand--->" + jsonCommand.toString());
            VoiceSearchManager.getInstance().getVoiceSearchCallback().executeWiseSearch(currentCallback().getActivityContextForRecogManager(), result, jsonCommand, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setCookies(String baseUrl, String cookies, boolean onlySid) {
        VoiceSearchManager.getInstance().getVoiceSearchCallback().setWebviewCookies(context, baseUrl, cookies);
    }

    /**
     * Dispatches one SDK event by name. Package-private so the main-looper task from onEvent can
     * deliver it. asr.audio is the only event not logged.
     */
    void handleEvent(String name, String json, byte[] data, int offset, int length) {
        if(!"asr.audio".equals(name)){
            AppLogger.i(TAG, "onEvent-->name:" + name + ",params:" + json);
        }
        if ("asr.sn".equals(name)) {
            saveSn(json);
        } else if ("asr.log".equals(name)) {
            VgLogManager.getInstance().addLog("0037", json, getCommonParams());
        } else if ("asr.ready".equals(name)) {
            /**
             *录音准备就绪，可以开始说话
             */
            recognizing = true;
            AppLogger.i(TAG, "start");
            VgLogManager.getInstance().addLog("0016", "asr_ready", getCommonParams());
            // V2 sessions start with fresh buffers so chunks from an earlier session cannot be
            // mixed into this one.
            if (useV2Server) {
                initResultBuffers();
            }
            setStatus(RecognitionStatus.READY);
        } else if ("asr.begin".equals(name)) {
            /**
             * 检测到用户开始说话
             */
            AppLogger.i(TAG, "speaking");
            VgLogManager.getInstance().addLog("0016", "asr_begin", getCommonParams());
            setStatus(RecognitionStatus.SPEAKING);
        } else if ("asr.end".equals(name)) {
            /**
             * 检测到用户说话结束
             */
            if (getParam("boolean_is_long_speech", false)) {
                cancelTimeoutTasks();
                cancelSwitchToAuto();
                scheduleChangeToConfirm();
            }
            VoiceSearchSession.getInstance().setPageIndex(3);
            // In auto mode the end of speech also counts as the button-up point for the speed
            // statistics.
            if (autoRecordMode) {
                StatisticProcessor.recordSpeedPoint("btnUp");
                StatisticProcessor.prepareEntry(53);
            }
            StatisticProcessor.recordSpeedPoint("recEnd");
            VgLogManager.getInstance().addLog("0016", "recEnd", getCommonParams());
            setStatus(RecognitionStatus.RECOGNITION);
            // Moves to RECOGNITION and starts the timeout; asr.finish must arrive before it fires
            // or resultFiltered can drop the result.
            scheduleTimeout();
        } else if ("asr.finish".equals(name)) {
            /**
             *最终识别结果，流程结束，并释放音频资源，包括错误消息
             */
            if (!getParam("boolean_is_long_speech", false)) {
                recognizing = false;
                unregisterEventListener();
            }
            cancelTimeoutTasks();
            cancelSwitchToAuto();
            AppLogger.d(TAG, "返回了asr.finish");
            // Cancels the timeout armed at asr.end so it cannot fire after the result is handled.
            if (timeoutTask != null) {
                TaskDispatcher.getSharedInstance().cancelTask(timeoutTask);
                timeoutTask = null;
                AppLogger.d(TAG, "取消了超时任务");
            }
            // A result that arrives after the timeout marked it filtered is discarded, and the
            // flag is reset for the next session.
            if (resultFiltered) {
                resultFiltered = false;
                AppLogger.d(TAG, "返回的搜索结果因超时而被过滤掉了");
            } else {
                StatisticProcessor.recordSpeedPoint("recogEnd");
                StatisticProcessor.prepareEntry(54);
                // The protocol chosen at start decides the parser: V2 builds from buffered chunks
                // and wordArray, V1 from the finish JSON itself.
                if (useV2Server) {
                    handleFinalResult(json);
                } else {
                    handleRecognitionResult(json);
                }
                // Clears the serial number so the next session's save-if-missing helpers can
                // record a new one.
                VoiceSearchSession.getInstance().setSn("");
                // Single-utterance sessions stop listening here. Long-speech V2 sessions instead
                // reset the buffers for the next utterance.
                if (!getParam("boolean_is_long_speech", false)) {
                    finishRecognition();
                } else if (useV2Server) {
                    initResultBuffers();
                }
            }
        } else if ("asr.partial".equals(name)) {
            /**
             *临时识别结果
             */
            JSONObject jsonResult = null;
            // A malformed payload leaves jsonResult null. The auto-stop timer still restarts, and
            // the pre-search and result handlers receive null.
            try {
                jsonResult = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            partialResult = jsonResult;
            // Every partial restarts the auto-stop timer, so auto mode stops only after a quiet
            // gap with no new partials.
            scheduleAutoStop();

            // Pre-search runs before the text is shown. A final_result arriving as a partial also
            // triggers the final pre-search from here.
            preRenderSearch(jsonResult, "partial");
            if (useV2Server) {
                try {
                    // Any exception from V2 parsing is logged and ignored so one bad chunk does
                    // not abort the session.
                    handleIntermediateResult(jsonResult, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                handlePartialResult(jsonResult);
            }
        } else if ("asr.volume".equals(name)) {
            handleVolume(json);
        } else if("asr.cancel".equals(name)) {
            /**
             *回调没有参数
             */
            if (recognizing) {
                // Releases the listener only if a session was running, so a cancel sent before any
                // asr.ready does not drop a newly registered listener.
                recognizing = false;
                unregisterEventListener();
            }
            AppLogger.i(TAG, "asr.cancel");
        } else if (name.equals("asr.audio")) {
            // Raw audio is forwarded with its length only; the offset is not passed on.
            currentCallback().onVoiceRecordData(data, length);
        } else if(name.equals("asr.long-speech.finish")){
            /**
             *长语音模式下，当一次识别的session结束时的回调。
             */
            recognizing = false;
            // End of a long-speech session. The listener is always released, but the UI is closed
            // and listening stopped only when the session was in long-speech mode.
            unregisterEventListener();
            if (getParam("boolean_is_long_speech", false)) {
                currentCallback().onFinishSelf();
                finishRecognition();
            }
        }
    }

    /**
     * V1 result handling. The first list element is the content JSON from getOriginItems; its
     * "item" array holds the recognised texts and "json_res" holds the server command.
     */
    private void handleResults(List<String> resultsList) {
        if (resultsList != null && !resultsList.isEmpty()) {
            JSONArray itemArray = null;
            // An empty content string reports the search as finished with no items.
            if (TextUtils.isEmpty(resultsList.get(0))) {
                currentCallback().onVoiceSearchFinished(itemArray);
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(resultsList.get(0));
                    JSONArray jsonArray = jsonObject.optJSONArray("item");
                    // No recognised text is treated as error 16.
                    if (jsonArray == null || TextUtils.isEmpty(jsonArray.optString(0))) {
                        handleError(16, null);
                    } else {
                        VgLogManager.getInstance().addLog("0008", "success", getCommonParams());
                        boolean isThirdPluginCallBackNull = VoiceSearchSession.getInstance().getThirdPartCallback() == null;
                        AppLogger.i(TAG, "call baike-->isThirdPluginCallBackNull1:" +isThirdPluginCallBackNull);
                        // Entry types 7 and 8 with a session third-party callback bypass the host
                        // search and receive the recognised text directly.
                        if ((7 == currentCallback().getEntryTypeForRecogManager() || 8 == currentCallback().getEntryTypeForRecogManager()) && !isThirdPluginCallBackNull) {
                            // For text "abc", resultJson becomes
                            // {"status_code":0,"data":"success=1&isFinished=1&result=abc"}.
                            String src = "success=1&isFinished=1&result=" + jsonArray.optString(0);
                            String resultJson = "{\"status_code\":" + 0 + ",\"data\":\"" + src + "\"}";
                            List<String> result = new ArrayList<String>();
                            if (jsonArray != null) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    result.add(jsonArray.optString(i));
                                }
                            }
                            AppLogger.i(TAG, "call baike-->isFromThirdPlugin back :" +resultJson);
                            preRenderSearch(null, "cancel");
                            VoiceSearchSession.getInstance().getThirdPartCallback().executeThirdSearch(this.context, result, resultJson);
                            // The success sound plays only when both the hint switch and the
                            // stored sound setting equal 1.
                            if (VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getVoiceHintSwitch() == 1) {
                                if (SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), SmallUpScreenFragment.soundSuccessNotifyKey, 0) == 1) {
                                    SoundPlayer.playSound(VoiceSearchManager.getApplicationContext(), VoiceResources.RawIds.mms_voice_voice_success);
                                }
                            }
                            currentCallback().onFinishSelf();
                        } else {
                            currentCallback().onVoiceSearchFinished(jsonArray);
                            // Other entries report the items to the UI, then let doSearch act on
                            // the server command.
                            this.doSearch(resultsList, jsonObject, getCorpusNo());
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sends the recognised items and command to the host's wise search with a bundle of corpus
     * number and timing data. On success it closes the UI and may play the success sound; on
     * failure it reports onErrorByJumpBaiduBox.
     */
    private void invokeHostSearch(List<String> results, List<String> voiceItems, String corpusNo, JSONObject jsonCommand) {
        AppLogger.d(TAG, "VoiceRecognitionManager itemSearch invokeHost :" +jsonCommand);
        StatisticProcessor.recordSpeedPoint("cmdInvoke");
        StatisticProcessor.prepareEntry(55);
        Bundle bundle = new Bundle();
        bundle.putString("extra_corpus_no", corpusNo);
        bundle.putStringArray("time_info_from_home", StatisticProcessor.collectEntryStrings());
        // csrc is rewritten here as well, since the command may come from the server rather than
        // from doWiseSearch.
        replaceCsrc(jsonCommand);
        AppLogger.d(TAG, "itemSearchInvokeHost voice--->" + voiceItems.get(0) +"   jsonCommand--->"+ jsonCommand.toString() );
        if (VoiceSearchManager.getInstance().getVoiceSearchCallback().executeWiseSearch(currentCallback().getActivityContextForRecogManager(), voiceItems, jsonCommand, bundle)) {
            currentCallback().onFinishSelf();
            if (VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getVoiceHintSwitch() == 1) {
                if (SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), SmallUpScreenFragment.soundSuccessNotifyKey, 0) == 1) {
                    SoundPlayer.playSound(VoiceSearchManager.getApplicationContext(), VoiceResources.RawIds.mms_voice_voice_success);
                }
            }
        } else {
            currentCallback().onErrorByJumpBaiduBox();
        }
    }

    /**
     * Turns a V1 server response into an action: a preloaded page, a direct command, a host search
     * or an item search. Any exception ends in an item search over the recognised items.
     */
    private void doSearch(List<String> result, JSONObject resultJson, String corpusNo) {
        JSONArray jsonArray;
        List<String> voiceItems = new ArrayList<String>();
        try {
            if (result == null || resultJson == null) {
                currentCallback().onVoiceSearchFinished(null);
            } else {
                jsonArray = resultJson.optJSONArray("item");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        voiceItems.add(jsonArray.optString(i));
                    }
                }
                // json_res is itself a JSON string; a missing value gives "" and the JSONObject
                // constructor throws, which leads to the item-search fallback.
                String resultStr = resultJson.optString("json_res");
                JSONObject dataRes = new JSONObject(resultStr);

                String resultBodyString = dataRes.optString("resultBody");
                // A resultBody means the server returned a ready page. Its Base64 decoding becomes
                // the page data, and the separate baseUrl string is used as its base URL.
                if (!TextUtils.isEmpty(resultBodyString)){
                    String baseUrlString = dataRes.optString("baseUrl");
                    byte[] baseUrlBaidu;
                    baseUrlBaidu = Base64.decode(resultBodyString, Base64.DEFAULT);
                    String baseUrl = new String(baseUrlBaidu);
                    String cookies = dataRes.optString("Set-Cookie");
                    if(!TextUtils.isEmpty(baseUrl)) {
                        if (!TextUtils.isEmpty(cookies)) {
                            setCookies(baseUrlString, cookies, false);
                        }
                        AppLogger.e(TAG, "VoiceRecognitionManager doSearch 二合一调用callback前");
                        loadBaseUrlData(baseUrl, baseUrlString);
                    }
                } else {
                    String data = dataRes.optString("data");
                    JSONObject item = null;
                    if (data != null) {
                        // The "data" field is Base64-encoded JSON describing a status and a
                        // command.
                        String jsDataRes = new String(Base64Encoder.B64Decode(data.getBytes()));
                        item = new JSONObject(jsDataRes);
                        AppLogger.i(TAG, "String decodedData:" + jsDataRes);
                    }
                    // A missing item gives status -1, so the response falls back to an item
                    // search.
                    int status = item != null ? item.optInt("status") : -1;
                    if (status == 0) {
                        JSONObject jsonCommand = item.optJSONObject("command");
                        String sids = item.optString("sids");
                        // If "command" is absent, optInt on null throws and the outer catch turns
                        // this into an item search.
                        int mode = jsonCommand.optInt("mode");
                        String url = jsonCommand.optString("url");
                        String urlIntent = jsonCommand.optString("intent");
                        if (!TextUtils.isEmpty(sids)) {
                            SharedPreferenceUtil.saveDataToSharedPreference(context, sidsKey, sids);
                        }
                        if (2 == mode) {
                            StatisticProcessor.addPendingLog("searchCmd", url);
                            // URLs starting with that scheme prefix go to the mode 1 hand-off
                            // instead of a search.
                            if (url.indexOf("baiduboxapp://xiaodu") == 0) {
                                handleSearchCompleted(new SearchCompletedParam(1));
                                return;
                            }
                            if (url.startsWith("search://")) {
                                // The stored command gets a ts parameter, while the voice text
                                // below is taken from the URL as it was before this change.
                                jsonCommand.put("url", url + "&ts="+System.currentTimeMillis() % 10000000);
                                String newurl = Uri.decode(url);
                                int end = newurl.indexOf("?");
                                AppLogger.e(TAG, "VoiceRecognitionManager end = " + end + " newurl = " + newurl);
                                if(newurl.length() > end) {
                                    String voice = newurl.substring(9, end);
                                    // Only when the server's query matches the first recognised
                                    // item is it run as a host search; otherwise the command is
                                    // executed directly below.
                                    if (!TextUtils.isEmpty(voice) && voice.equals(voiceItems.get(0))) {
                                        SearchCompletedParam scp = new SearchCompletedParam(2, voiceItems, result, corpusNo);
                                        scp.jsonCommand = jsonCommand;
                                        handleSearchCompleted(scp);
                                        return;
                                    }
                                }
                            }
                        }
                        // do DuMi
                        if(Tools.isDuMiResult(urlIntent)) {
                            String newDuMIParams = Tools.getNewDuMiResultParams(urlIntent);
                            if (!TextUtils.isEmpty(newDuMIParams)) {
                                jsonCommand.put("intent", newDuMIParams);
                            }
                        }
                        // Mode 0 here only carries data to invokeCommand; handleSearchCompleted is
                        // not involved.
                        SearchCompletedParam scp = new SearchCompletedParam(0);
                        scp.result = result;
                        scp.corpusNo = corpusNo;
                        scp.jsonCommand = jsonCommand;
                        invokeCommand(scp);
                    } else {
                        AppLogger.d(TAG, "VoiceRecognitionManager doSearch itemSearch items=" + voiceItems);
                        handleSearchCompleted(new SearchCompletedParam(2, voiceItems, result, corpusNo));
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AppLogger.d(TAG, "VoiceRecognitionManager doSearch exception items=" + voiceItems);
            handleSearchCompleted(new SearchCompletedParam(2, voiceItems, result, corpusNo));
        }
    }

    /**
     * Adds an "extra" object to the request params. It holds three common params, the network code
     * and, when non-zero, the IME strategy version; a null target is ignored.
     */
    private void putExtraValues(JSONObject extraValues) {
        JSONObject extraJsonObject;
        if (extraValues != null) {
            try {
                extraJsonObject = new JSONObject();
                HashMap commonParams = getCommonParams();
                if (commonParams != null) {
                    String ty = (String) commonParams.get("type");
                    String btn = (String) commonParams.get("btn");
                    String qid = (String) commonParams.get("qid");
                    extraJsonObject.put("ty", ty);
                    extraJsonObject.put("btn", btn);
                    extraJsonObject.put("qid", qid);
                    AppLogger.e(TAG, "extraJsonObject:" + extraJsonObject.toString());
                }
                extraJsonObject.put("abtest", StatisticProcessor.getNetworkCode());
                long touchDownVersion = InputMethodDialogDao.getTouchDownVersion(context);
                AppLogger.i(TAG, "VoiceRecognitionManagerputExtraValuesIntoRecognitionConfigJson : " + touchDownVersion);
                if (touchDownVersion != 0) {
                    extraJsonObject.put("ime_strategy_version", "" + touchDownVersion);
                }
                extraValues.putOpt("extra", extraJsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accumulates the text of tagged V2 payload chunks in arrival order.
     */
    private class ResultBuffer {
        public StringBuffer text = new StringBuffer();

        public String getText() {
            return text.toString();
        }

        // 跳过 12 字节的包头后追加数据
        public void append(byte[] data) {
            if (data != null) {
                // The first 12 bytes are a header, so a 20-byte chunk adds 8 bytes of text and a
                // chunk of 12 bytes or fewer adds nothing.
                int len = data.length - 12;
                if (len > 0) {
                    String str = new String(data, 12, len);
                    text.append(str);
                }
            }
        }
    }

    /**
     * V2 partial handler. partial_result and final_result update the displayed text and serial
     * number; only final_result stores wordArray. third_result chunks are routed to buffers by the
     * tag in their header.
     */
    private void handleIntermediateResult(JSONObject resultJson, byte[] userData) {
        if (resultJson != null) {
            String resultType = resultJson.optString("result_type");
            if ("partial_result".equals(resultType)) {
                String itemText = extractResultText(resultJson, false);
                currentCallback().onIntermediateResultChanged(itemText);
                showPopText(itemText);
                saveSnFromOrigin(resultJson);
            } else if ("final_result".equals(resultType)) {
                String itemText = extractResultText(resultJson, true);
                currentCallback().onIntermediateResultChanged(itemText);
                showPopText(itemText);
                saveSnFromOrigin(resultJson);
            } else if ("third_result".equals(resultType)) {
                int len = userData != null ? userData.length - 12 : 0;
                // Bytes 4 to 11 of the header are read as an 8-character tag naming the target
                // buffer.
                String type = new String(userData, 4, 8);

                if (len != 0) {
                    // Tags are matched with contains and the checks are not exclusive, so a tag
                    // containing more than one name feeds each matching buffer.
                    if (type.contains("ae") && aeBuffer != null) {
                        aeBuffer.append(userData);
                    }
                    if (type.contains("baseurl") && baseUrlBuffer != null) {
                        baseUrlBuffer.append(userData);
                    }
                    if (type.contains("cookie") && cookieBuffer != null) {
                        cookieBuffer.append(userData);
                    }
                    if (type.contains("result") && resultBuffer != null) {
                        resultBuffer.append(userData);
                    }
                }
            }
        }
    }

    /**
     * 从扩展参数中取值，类型不匹配时返回默认值
     *
     * @param key          参数名，如果没有设置返回默认值
     * @param defaultValue 默认值
     */
    <T> T getParam(String key, T defaultValue) {
        // The stored value replaces the default only when both have the same boxed type. For
        // example, a stored Long 100L for "start_recognition_delay_time" read with default 0 (an
        // Integer) returns 0. A null default always returns null.
        T t = defaultValue;
        if (!TextUtils.isEmpty(key)) {
            if (extraParams != null && extraParams.containsKey(key)) {
                Object tempObject = extraParams.get(key);
                if (tempObject != null) {
                    if (t instanceof Boolean && tempObject instanceof Boolean) {
                        t = (T) tempObject;
                    } else if (t instanceof String && tempObject instanceof String) {
                        t = (T) tempObject;
                    } else if (t instanceof Integer && tempObject instanceof Integer) {
                        t = (T) tempObject;
                    } else if (t instanceof Float && tempObject instanceof Float) {
                        t = (T) tempObject;
                    } else if (t instanceof Double && tempObject instanceof Double) {
                        t = (T) tempObject;
                    } else if (t instanceof Long && tempObject instanceof Long) {
                        t = (T) tempObject;
                    }
                }
            }
        }
        return t;
    }

    /**
     * Returns the "sub_error" string from the SDK error JSON, or "" when the JSON is empty,
     * unparseable or lacks the field.
     */
    private String getSubError(String errorJson) {
        String subError = "";
        if (!TextUtils.isEmpty(errorJson)) {
            try {
                JSONObject jsonObject = new JSONObject(errorJson);
                subError = jsonObject.optString("sub_error");
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return subError;
    }

    /**
     * Swaps the weak callback when a different callback is given. Comparing with currentCallback
     * means a cleared reference never equals the new callback.
     */
    private void bindCallback(VoiceRecognitionCallback callback) {
        assert Looper.myLooper() == Looper.getMainLooper() : "断言失败，请在主线程里面执行";
        if (callback != currentCallback()) {
            // A pending timeout belongs to the previous callback's session, so it is cancelled
            // before the new callback is bound.
            if (timeoutTask != null) {
                TaskDispatcher.getSharedInstance().cancelTask(timeoutTask);
                timeoutTask = null;
            }
            if (callbackRef != null) {
                AppLogger.d(TAG, "切换了一次回掉");
            }
            callbackRef = new WeakReference<VoiceRecognitionCallback>(callback);
        }
    }

    /**
     * Executes a server command directly through the host. It first flushes any pending
     * pre-search, and on success closes the UI and may play the success sound; on failure the UI
     * is left open.
     */
    private void invokeCommand(SearchCompletedParam schParam) {
        AppLogger.d(TAG, "VoiceRecognitionManager doSearch invokeCommand command=" + schParam.jsonCommand);
        preRenderSearch(null, "cancel");
        AppLogger.d(TAG, "begin invokeHostCommand");
        boolean invokeStatus = VoiceSearchManager.getInstance().getVoiceSearchCallback().executeDirectSearch(context, schParam.jsonCommand);

        AppLogger.d(TAG, "end invokeHostCommand");
        if (invokeStatus) {
            if (VoicePreferences.getInstance(VoiceSearchManager.getApplicationContext()).getVoiceHintSwitch() == 1) {
                if (SharedPreferenceUtil.getDataFromSharedPreference(VoiceSearchManager.getApplicationContext(), SmallUpScreenFragment.soundSuccessNotifyKey, 0) == 1) {
                    SoundPlayer.playSound(VoiceSearchManager.getApplicationContext(), VoiceResources.RawIds.mms_voice_voice_success);
                }
            }
            currentCallback().onFinishSelf();
        }
    }

    /**
     * The first argument is the page data and the second the base URL. The base URL is also passed
     * as the history URL, and the UI is closed right after the host call.
     */
    private void loadBaseUrlData(String baseUrlBaidu, String baseUrl) {
        AppLogger.e(TAG, "VoiceRecognitionManager onLoadDataWithBaseUrl = " + baseUrl);
        StatisticProcessor.recordSpeedPoint("cmdInvoke");
        StatisticProcessor.prepareEntry(55);
        StatisticProcessor.addPendingLog("searchCmd", baseUrl);
        AppLogger.d(TAG, "begin loadDataWithBaseUrl");
        VoiceSearchManager.getInstance().getVoiceSearchCallback().loadDataWithBaseUrl(context,baseUrl,baseUrlBaidu,baseUrl);
        AppLogger.d(TAG, "end loadDataWithBaseUrl");
        currentCallback().onFinishSelf();
    }

    /**
     * Chooses csrc from the entry's type and btn, for example type "half" with btn "land" gives
     * app_serchresult_voice. Unknown types keep app_mainbox_voice, and getCommonParams never
     * returns null, so the command is always updated.
     */
    private void replaceCsrc(JSONObject command) {
        HashMap commonParams = getCommonParams();
        String csrcValue = "app_mainbox_voice";
        if (commonParams != null) {
            String type = (String) commonParams.get("type");
            String btn = (String) commonParams.get("btn");
            if ("ime".equals(type)) {
                csrcValue = "app_keyboard_voice";
            } else if ("input".equals(type)) {
                if ("home_icon".equals(btn)) {
                    csrcValue = "app_bdboxhome_voice";
                } else if ("feed_icon".equals(btn)) {
                    csrcValue = "app_feedtop_voice";
                } else if ("result_icon".equals(btn) || "landing_icon".equals(btn)) {
                    csrcValue = "app_serchresult_voice";
                } else {
                    csrcValue = "app_mainbox_voice";
                }
            } else if ("half".equals(type)) {
                if ("home".equals(btn)) {
                    csrcValue = "app_bdboxhome_voice";
                } else if ("feed".equals(btn)) {
                    csrcValue = "app_feedtop_voice";
                } else if ("searchResult".equals(btn) || "land".equals(btn)) {
                    csrcValue = "app_serchresult_voice";
                } else {
                    csrcValue = "app_mainbox_voice";
                }

            } else if ("wake".equals(type)) {
                if ("home".equals(btn)) {
                    csrcValue = "app_bdboxhome_voice";
                } else if ("feed".equals(btn)) {
                    csrcValue = "app_feedtop_voice";
                } else if ("searchResult".equals(btn) || "land".equals(btn)) {
                    csrcValue = "app_serchresult_voice";
                } else {
                    csrcValue = "app_mainbox_voice";
                }
            }
            VoiceSearchUtils.setCsrc(command, csrcValue);
        }
        AppLogger.d(TAG, "VoiceRecognitionManager replaceCsrcInCommandByEntry  command:" + command);
    }

    /**
     * Reports the previous volume together with the time since it arrived. Events at 1000 ms with
     * 20 and 1100 ms with 35 produce onVolumeChange(20, 100) on the second event. Unparseable JSON
     * is ignored.
     */
    private void handleVolume(String params) {
        try {
            JSONObject volumeJson = new JSONObject(params);
            double newVolume = volumeJson.optDouble("volume-percent", 0);
            long currentTime = System.currentTimeMillis();
            if (lastVolumeTime > 0) {
                long duration = currentTime - lastVolumeTime;
                currentCallback().onVolumeChange(lastVolume, duration);
            }
            lastVolume = newVolume;
            lastVolumeTime = currentTime;
        } catch (JSONException ex) {
            ex.printStackTrace();
            return;
        }
    }

    /**
     * Wraps the deliver log in a map and returns Map.toString output, for example
     * "{realtime-data={"duomo-realtime-log":"stop=none&"}}" for input 1.
     */
    String buildRealtimeParam(int realtimeParam) {
        Map<String,String> params = new HashMap<String,String>();
        HashMap deliverMap = buildDeliverLog(realtimeParam);
        params.put("realtime-data", new JSONObject(deliverMap).toString());
        return params.toString();
    }


    /**
     * V1 partial handler: shows the content text and records the serial number if none is stored
     * yet. A null payload is ignored.
     */
    private void handlePartialResult(JSONObject jsonResult) {
        if (jsonResult != null) {
            String pieceResult = getContentText(jsonResult);
            currentCallback().onIntermediateResultChanged(pieceResult);
            showPopText(pieceResult);
            saveSnIfMissing(jsonResult);
        }
    }

    /**
     * V1 final handler. It honours a pending cancel, reports unparseable JSON as error 16 and
     * sends error-free results to handleResults before moving to IDLE.
     */
    private void handleRecognitionResult(String json) {

        if (cancelWhenFinished) {
            cancelWhenFinished = false;
            preRenderSearch(null, "cancel");
            AppLogger.i(TAG, "cancel when finished");
            return;
        }
        JSONObject jsonResult = null;

        try {
            jsonResult = new JSONObject(json);
            if (jsonResult == null) { //增加一个保护异常的保护位
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            VoiceSearchSession.getInstance().setSn("");
            handleError(16, null);
            return;
        }

        saveSnIfMissing(jsonResult);
        // A non-zero "error" is passed to handleError together with the full JSON so its sub_error
        // can be used.
        int error = jsonResult.optInt("error", 0);
        if (error == 0) {
            ArrayList voiceItems = getOriginItems(jsonResult);
            if (voiceItems == null) {
                setStatus(RecognitionStatus.EXCEPTION);
            } else {
                handleResults(voiceItems);
                setStatus(RecognitionStatus.IDLE);
            }
        } else {
            handleError(error, json);
        }
    }

    // 构造实时统计日志参数 duomo-realtime-log
    private HashMap buildDeliverLog(int realtimeParam) {
        HashMap sliceMap = new HashMap();
        String deliverLog = "";
        // Case 0 builds the start log from common params, case 1 a stop marker, case 2 a cancel
        // marker with the session token, and any other value an empty log.
        switch (realtimeParam) {
            case 0:
                HashMap commnParams = getCommonParams();
                String ty = (String) commnParams.get("type");
                String btn_cn = (String) commnParams.get("btn");
                String qid = (String) commnParams.get("qid");
                deliverLog = "ty=" + ty + "&btn=" + btn_cn + "&qid=" + qid + "&cuid=" + RequestConfig.appKey
                        + "&av=10.0.9.0&plv=10.0.9.0&";
                break;
            case 1:
                deliverLog = "stop=none&";
                break;
            case 2:
                // Case 2 consumes the session token, so the same token is reported at most once.
                String lastTime = VoiceSearchSession.getInstance().getToken();
                VoiceSearchSession.getInstance().setToken("");
                deliverLog = "cancel=" + lastTime + "&";
                break;
            default:
                deliverLog = "";
                break;
        }
        AppLogger.i(TAG, "deliverlog:" + deliverLog);
        sliceMap.put("duomo-realtime-log", deliverLog);
        return sliceMap;
    }

    /**
     * Returns false only when the single character after "&mms_voice_nosense=" is "1". For example
     * "...?q=a&mms_voice_nosense=1" gives false. A match at index 0 is ignored, and any exception
     * counts as true.
     */
    private boolean isVoiceSense(String url) {
        try {
            String text = "&mms_voice_nosense=";
            int pos = url.indexOf(text);
            if (pos > 0) {
                String valueVoiceNosense = url.substring(text.length() + pos, pos + text.length() + 1);
                AppLogger.d(TAG, text+valueVoiceNosense);
                if ("1".equals(valueVoiceNosense)) {
                    AppLogger.e(TAG, "ERROR_VOICE_NO_SENSE");
                    return false;
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "isVoiceSense Exception");
        }
        return true;
    }

    /**
     * Stores the serial number from an asr.sn event; a missing "sn" or bad JSON stores "" instead.
     */
    private void saveSn(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String sn = jsonObject.getString("sn");
            VoiceSearchSession.getInstance().setSn(sn);
        } catch (JSONException e) {
            e.printStackTrace();
            VoiceSearchSession.getInstance().setSn("");
        }
    }

    /**
     * V1 text extractor. origin_result is an object here, and content.item[0] plus any uncertain
     * item is returned, with "" when absent.
     */
    private String getContentText(JSONObject jsonResult) {
        String pieceResult = "";
        if (jsonResult != null) {
            JSONObject originResult = jsonResult.optJSONObject("origin_result");
            if (originResult != null) {
                JSONObject content = originResult.optJSONObject("content");
                if (content != null) {
                    JSONArray param = content.optJSONArray("item");
                    JSONArray paramUncertain = content.optJSONArray("uncertain_item");
                    try {
                        if (param != null && !param.isNull(0) && !TextUtils.isEmpty(param.get(0).toString())) {
                            pieceResult = param.get(0).toString();
                        }
                        if (paramUncertain != null && !paramUncertain.isNull(0)) {
                            String uncertainItem = paramUncertain.get(0).toString();
                            if (!TextUtils.isEmpty(uncertainItem)) {
                                pieceResult += "SEPARATOR_UNCERTAIN_ITEM" + uncertainItem;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return pieceResult;
    }

    /**
     * V2 final handler. After the cancel check and error handling, it routes wordArray to a
     * registered takeover callback, a session third-party callback, a headless or page callback,
     * or the UI followed by finishVoiceSearch.
     */
    private void handleFinalResult(String json) {
        if (cancelWhenFinished) {
            cancelWhenFinished = false;
            AppLogger.i(TAG, "cancel when finished");
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            saveSnFromOrigin(jsonObject);
            int error = jsonObject.optInt("error", 0);
            if (error == 0) {
                // wordArray comes only from an earlier final_result chunk, so a finish with no
                // such chunk is reported as error 16.
                if (wordArray == null || TextUtils.isEmpty(wordArray.optString(0))) {
                    handleError(16, null);
                } else {
                    VgLogManager.getInstance().addLog("0008", "success", getCommonParams());
                    boolean isThirdPluginCallBackNull = VoiceSearchSession.getInstance().getThirdPartCallback() == null;
                    AppLogger.i(TAG, "call isThirdPluginCallBackNull Chunk:" +isThirdPluginCallBackNull);
                    // A callback registered for the current language takes over the result when
                    // its flag is "1".
                    ThirdPartyCallbackHolder holder = ThirdPartyRegistry.INSTANCE.getJsMappingBean(RequestConfig.language);
                    if (holder != null && "1".equals(holder.getShouldTakeOverVoiceRecognitionResult()) && holder.getCallback() != null) {
                        IVoiceSearchCallback.IThirdPartSearchCallBack mThirdPartCallback = holder.getCallback();
                        String dataJson = "{'action': 'end' , 'text': '" + wordArray.optString(0) +"'}";
                        String resultJson = "{'status':" + 0 + ",'data':" + dataJson + "}";
                        List<String> result = new ArrayList<String>();
                        if (wordArray != null) {
                            for (int i = 0; i < wordArray.length(); i++) {
                                result.add(wordArray.optString(i));
                            }
                        }
                        preRenderSearch(null, "cancel");
                        AppLogger.i(TAG, "主动执行js方法 resultJs--->" +resultJson);
                        mThirdPartCallback.executeThirdSearch(this.context, result, resultJson);
                        // Long-speech sessions keep the UI open so the next utterance can be
                        // recognised.
                        if (!getParam("boolean_is_long_speech", false)) {
                            currentCallback().onFinishSelf();
                        }
                    } else if ((7 == currentCallback().getEntryTypeForRecogManager() || 8 == currentCallback().getEntryTypeForRecogManager()) && !isThirdPluginCallBackNull) {
                        String src = "success=1&isFinished=1&result=" + wordArray.optString(0);
                        String resultJson = "{\"status_code\":" + 0 + ",\"data\":\"" + src + "\"}";
                        List<String> result = new ArrayList<String>();
                        if (wordArray != null) {
                            for (int i = 0; i < wordArray.length(); i++) {
                                result.add(wordArray.optString(i));
                            }
                        }
                        AppLogger.i(TAG, "call baike-->isFromThirdPlugin back Chunk :" +resultJson);
                        preRenderSearch(null, "cancel");
                        VoiceSearchSession.getInstance().getThirdPartCallback().executeThirdSearch(this.context, result, resultJson);
                        currentCallback().onFinishSelf();
                    } else {
                        // Entry types 12 and 15 receive the first word wrapped as
                        // {"status_code":0,"data":"<word>"} through onVoiceRecognitionFinished.
                        if ((12 == currentCallback().getEntryTypeForRecogManager() || 15 == currentCallback().getEntryTypeForRecogManager())) {
                            String data = "{\"status_code\":" + 0 + ",\"data\":\"" + wordArray.optString(0) + "\"}";
                            AppLogger.i(TAG, "call headless -->back Chunk :" +data);
                            preRenderSearch(null, "cancel");
                            currentCallback().onVoiceRecognitionFinished(data);
                            if (!getParam("boolean_is_long_speech", false)) {
                                currentCallback().onFinishSelf();
                            }
                        } else if (13 == currentCallback().getEntryTypeForRecogManager()) {
                            String dataJson = "{'action': 'end' , 'text': '" + wordArray.optString(0) +"'}";
                            String resultJson = "{'status':" + 0 + ",'data':" + dataJson + "}";
                            AppLogger.i(TAG, "ENTRY_PAGE_RECOGNITION Chunk :" +resultJson);
                            preRenderSearch(null, "cancel");
                            VoiceSearchSession.getInstance().getThirdPartCallback().executeThirdSearch(this.context, null, resultJson);
                            if (!getParam("boolean_is_long_speech", false)) {
                                currentCallback().onFinishSelf();
                            }
                        }else {
                            // All other entries show the words and then act on the buffered page,
                            // cookies or command.
                            currentCallback().onVoiceSearchFinished(wordArray);
                            finishVoiceSearch();
                        }
                    }
                }
            } else {
                handleError(error, json);
                preRenderSearch(null, "cancel");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            handleError(16, null);
        }
    }

    /**
     * Starts search pages early from recognition text, only when pre-search is enabled and the
     * entry type is "ime" or "half". endType is "partial" from asr.partial and "cancel" when a
     * session ends early. The search receives endType as its word_state.
     */
    void preRenderSearch(JSONObject jsonResult, String endType) {
        if (ISControlManager.INSTANCE.isEnablePreSearch()) {
            HashMap commonParams = getCommonParams();
            if (commonParams != null) {
                String type = (String) commonParams.get("type");
                if ("ime".equals(type) || "half".equals(type)) {
                    String recognition = "";
                    if (jsonResult != null) {
                        if (useV2Server) {
                            recognition = getBestResult(jsonResult);
                        } else {
                            recognition = getFirstRecognition(jsonResult);
                        }
                    }
                    // A final_result payload forces confirm-all on and runs an immediate search
                    // with the unencoded text. The partial path below then still runs.
                    boolean isFinalResult = isFinalResult(jsonResult);
                    AppLogger.v(TAG, "isFinalResult = " + isFinalResult);
                    if (isFinalResult) {
                        confirmAllEnabled = true;
                        finalResultReceived = true;
                        doWiseSearch(recognition, endType);
                    }
                    if (confirmAllEnabled || beforePressUpEnabled) {
                        if ("partial".equals(endType)) {
                            // Blank text or a repeat of the last partial is skipped, so identical
                            // consecutive partials cause one search.
                            if (recognition == null || recognition.trim().isEmpty()) {
                                return;
                            } else if (lastPartialText.equals(recognition)) {
                                return;
                            } else {
                                lastPartialText = recognition;
                                hasPendingPartial = true;
                            }
                            // With preSearchCount starting at 1 and a max of 20, searches run
                            // while the count is 1 through 19, so 19 in total. The text is stored
                            // before this check, so a later cancel can still replay it.
                            if (preSearchCount >= preSearchMax) {
                                return;
                            }
                            preSearchCount += 1;
                        } else if ("cancel".equals(endType)) {
                            if (!hasPendingPartial) {
                                return;
                            }
                            recognition = lastPartialText;
                            hasPendingPartial = false;
                        }
                        AppLogger.d(TAG, "PreRenderSearchResult voice--->" +recognition);
                        try {
                            recognition = URLEncoder.encode(recognition, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            AppLogger.e(TAG, "UnsupportedEncodingException");
                            e.printStackTrace();
                        }
                        doWiseSearch(recognition, endType);
                    }
                }
            }
        }
    }

    /**
     * V1 pre-search text: first element of results_recognition, or "" when absent.
     */
    private String getFirstRecognition(JSONObject jsonResult) {
        String recognition = "";
        if (jsonResult != null) {
            JSONArray paramBest = jsonResult.optJSONArray("results_recognition");
            if (paramBest != null) {

                try {
                    if (!paramBest.isNull(0)) {
                        recognition = paramBest.get(0).toString();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return recognition;
    }

    /**
     * V2 pre-search text: the best_result field, or "" when absent.
     */
    private String getBestResult(JSONObject jsonResult) {
        String recognition = "";
        if (jsonResult != null) {
            recognition = jsonResult.optString("best_result");
        }
        return recognition;
    }

    private boolean isFinalResult(JSONObject jsonResult) {
        boolean result = false;
        if (jsonResult != null) {
            result = "final_result".equals(jsonResult.optString("result_type"));
        }
        return result;
    }

    /**
     * Wraps origin_result.content as a one-element list of its JSON text. It returns an empty
     * list, never null, when content is missing.
     */
    private ArrayList<String> getOriginItems(JSONObject jsonResult) {
        ArrayList<String> voiceItems = new ArrayList<String>();
        JSONObject originResult = jsonResult.optJSONObject("origin_result");
        if (originResult != null) {
            JSONObject explainObj = originResult.optJSONObject("content");
            if (explainObj != null) {
                voiceItems.add(explainObj.toString());
            }
        }
        return voiceItems;
    }

    /**
     * Refreshes the context and creates the "asr" event manager and registers this listener only
     * if none exists, so calling it again within a session has no effect.
     */
    void initEventManager() {
        this.context = VoiceSearchManager.getApplicationContext();
        if (this.eventManager == null) {
            if (this.context != null) {
                this.eventManager = EventManagerFactory.create(this.context, "asr");
                if (this.eventManager != null) {
                    this.eventManager.registerListener(this);
                }
            } else {
                assert false : "断言失败，mContext 这么能为空呢？";
            }
        }
    }

    /**
     * V1 serial number: origin_result.result.sn, null if any level is missing.
     */
    private String extractSn(JSONObject jsonResult) {
        String sn = null;
        if (jsonResult != null) {
            JSONObject originResult = jsonResult.optJSONObject("origin_result");
            if (originResult != null) {
                JSONObject result = originResult.optJSONObject("result");
                if (result != null) {
                    sn = result.optString("sn");
                }
            }
        }
        return sn;
    }

    /**
     * Also clears eventManager, so the next initEventManager creates and registers a new one.
     */
    void unregisterEventListener() {
        if (eventManager != null) {
            eventManager.unregisterListener(this);
            eventManager = null;
        }
    }

    /**
     * True between asr.ready and the end of a session. asr.cancel uses it to decide whether to
     * release the listener.
     */
    public boolean recognizing = false;

    /**
     * Closes the current stream, clears it and stops Bluetooth SCO. The finally block posts
     * MicReleasedTask to the main looper even if close throws, but then the stream field and SCO
     * are left unchanged.
     */
    void closeMicInput() {
        MicrophoneInputStream inputStream = getMicInputStream();
        if (inputStream != null) {
            try {
                inputStream.close();
                setMicInputStream((MicrophoneInputStream) null);
                BluetoothScoConnectionManager.INSTANCE.stopSco();
                AppLogger.i(TAG, "关闭了麦克风资源" + ",线程:" + Thread.currentThread().getName());
            } catch (IOException ex) {
                ex.printStackTrace();
                AppLogger.i(TAG, "关闭麦克风资源过程异常" + ",线程:" + Thread.currentThread().getName());
            } finally {
                TaskDispatcher.getSharedInstance().addToMainLooper(new MicReleasedTask(this));
            }
        }
    }

    /**
     * Fills the session serial number from a V1 result only when none is stored, so the first
     * value in a session wins.
     */
    private void saveSnIfMissing(JSONObject jsonResult) {
        if (TextUtils.isEmpty(VoiceSearchSession.getInstance().getSn()) && jsonResult != null) {
            String sn = extractSn(jsonResult);
            VoiceSearchSession.getInstance().setSn(sn);
        }
    }

    /**
     * Drops the V2 buffers, then queues StopListeningTask behind any pending worker tasks.
     */
    private void finishRecognition() {
        clearResultBuffers();
        asyncWorkThread.postTask(new StopListeningTask(this));
    }

    /**
     * V2 serial number: origin_result is parsed as a JSON string and its top-level sn is stored if
     * none is set yet. A parse error stores "".
     */
    private void saveSnFromOrigin(JSONObject jsonResult) {
        try {
            if (TextUtils.isEmpty(VoiceSearchSession.getInstance().getSn()) && jsonResult != null) {
                JSONObject originResult = new JSONObject(jsonResult.optString("origin_result"));
                String sn = originResult.optString("sn");
                VoiceSearchSession.getInstance().setSn(sn);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            VoiceSearchSession.getInstance().setSn("");
        }
    }

    /**
     * Sends asr.start with a freshly built config. It needs a mic stream or an external stream, a
     * live event manager and a context; otherwise it only logs.
     */
    void startRecognition() {
        AppLogger.d(TAG, " startRecognition !");
        if ((this.getMicInputStream() != null || getParam("is_recognition_from_mic_input_stream", false)) && this.eventManager != null && this.context != null) {
            this.initRecognitionConfig();
            lastVolume = 0.0;
            lastVolumeTime = 0;
            cancelWhenFinished = false;
            autoRecordMode = false;
            VoicePreferences.getInstance(context).setHasUsedVoiceRecog(true);
            // Cancelling first ends any session still running in the SDK before the new start.
            this.eventManager.send("asr.cancel", (String) null, (byte[]) null, 0, 0);
            AppLogger.e(this.TAG, "startRecognition send cancel");
            eventManager.send("asr.start", recognitionConfig.toString(), null,  0, 0);
            StatisticProcessor.recordSpeedPoint("recogStart");
            VoiceSearchSession.getInstance().setPageIndex(2);
            AppLogger.i(TAG, "顺利的向语音sdk 方发送了 asr.start 消息");
            // 启动时切换为长按 VAD
            if (eventManager != null) {
                JSONObject params = new JSONObject();
                try {
                    // After starting, the session is switched to long-press VAD through an
                    // asr.config message.
                    params.put("vad_enable_long_press.bool", true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    params = null;
                }
                if (params != null) {
                    eventManager.send("asr.config", params.toString(), null, 0, 0);
                    AppLogger.i(TAG, "asr.start 时 执行了切换为长按的task");
                }
            } else {
                AppLogger.w(TAG, "asr.start 时 切换长按vad时,检测到麦克风未初始化");
            }
        } else {
            AppLogger.i(TAG, "启动开始听音任务失败了，参数没正常初始化");
        }
    }

    /**
     * Shared mic-failure path inside createMicInitResult. It closes any stream, sets EXCEPTION and
     * returns -1 as the error code.
     */
    private int handleMicFailure() {
        closeMicInput();
        setStatus(RecognitionStatus.EXCEPTION);
        return -1;
    }

    /**
     * Builds the asr.start JSON: product ids, audio and VAD options, server URL, and the request
     * params in decoder-server.pam. Any exception is logged and leaves the config partly built.
     */
    private void initRecognitionConfig() {
        try {
            recognitionConfig = new JSONObject();
            // Product id by entry type: 7, 12 and 13 give 795, 15 gives 7922, 8 and 9 give 796,
            // and anything else 792.
            if (7 == currentCallback().getEntryTypeForRecogManager()) {
                voicePid = 795;
            } else if (13 == currentCallback().getEntryTypeForRecogManager()) {
                voicePid = 795;
            } else if (12 == currentCallback().getEntryTypeForRecogManager()) {
                voicePid = 795;
            } else if (15 == currentCallback().getEntryTypeForRecogManager()) {
                voicePid = 7922;
            } else if (8 == currentCallback().getEntryTypeForRecogManager() || 9 == currentCallback().getEntryTypeForRecogManager()) {
                voicePid = 796;
            } else {
                voicePid = 792;
            }

            recognitionConfig.put("language", "cmn-Hans-CN");
            // Long speech disables the endpoint timeout and sets the end frame to 700.
            if (getParam("boolean_is_long_speech", false)) {
                recognitionConfig.put("vad.endpoint-timeout", 0);
                recognitionConfig.put("vad.end-frame", 700);
            }
            recognitionConfig.put("audio.source", 7);
            // One-shot wake-up passes the wake word and backtrack length. It uses the caller's
            // audio start time when given, otherwise the current time.
            if(getParam("boolean_wake_up_oneshot", false)) {
                String wakeUpText = getParam("string_wake_up_word", "小度小度");
                int wakeupFrameLen = getParam("int_wake_up_frame_len", 0);
                recognitionConfig.put("wakeup-words", wakeUpText);
                recognitionConfig.put("isoneshot", 1);
                recognitionConfig.put("backtrack-time", wakeupFrameLen);
                long audioMills = getParam("long_audio_mills", 0L);
                if(audioMills <= 0) {
                    // The audio start is the current time minus early_decode_time (50 by default),
                    // so 1000000 ms gives 999950. The option must be stored as an Integer to
                    // apply.
                    recognitionConfig.put("audio.mills", System.currentTimeMillis() - getParam("early_decode_time", 50));
                } else {
                    recognitionConfig.put("audio.mills", audioMills);
                }
                AppLogger.v(TAG, "initRecognitionConfig oneShot = true ; frameLen = " + wakeupFrameLen +" wakeUpWord = " + wakeUpText + " ; audioMills = " + audioMills);
            } else {
                recognitionConfig.put("audio.mills", System.currentTimeMillis() - getParam("early_decode_time", 50));
            }
            // The key is chosen by pid; only 7922 among the values set above selects a non-default
            // key.
            if (voicePid == 798) {
                recognitionConfig.put("key", "com.baidu.searchbox.ar");
            } else if (voicePid == 7922) {
                recognitionConfig.put("key", "com.baidu.searchbox.bwc");
            } else {
                recognitionConfig.put("key", "com.baidu.searchbox");
            }

            if (getParam("need_record_data_stream", false)) {
                recognitionConfig.put("accept-audio-data", true); // 设置为true回调audioData
            }
            recognitionConfig.put("vad", "dnn");
            recognitionConfig.put("decoder", 0);
            recognitionConfig.put("audio.mills-end-delay", 0);

            recognitionConfig.put("auth", false);
            recognitionConfig.put("decoder-server.pdt", voicePid);
            recognitionConfig.put("pid", voicePid);
            recognitionConfig.put("feedback-log", true);

            // Sampled per session; true selects the V2 URL and decoder type 1.
            useV2Server = TakeSampleUtil.isChunkHitted(context);
            int type = 0;
            if (useV2Server) {
                voiceUrl = "https://vse.example/v2";
                type = 1;
            } else {
                voiceUrl = "https://vse.example/echo.fcgi";
            }

            recognitionConfig.put("url", voiceUrl);
            recognitionConfig.put("dec-type", type);

            boolean isMicInputSteram = false;
            String micInputStreamName = "";
            isMicInputSteram = getParam("is_recognition_from_mic_input_stream", isMicInputSteram);
            // Audio from an external stream is supplied through SpeechDataInputStream under the
            // given name instead of the microphone.
            if (isMicInputSteram) {
                micInputStreamName = getParam("string_mic_input_stream", micInputStreamName);
                SpeechDataInputStream.setReflectMicStream(micInputStreamName);
                recognitionConfig.put("infile", SpeechDataInputStream.getSpeechDataInputStreamReflect());
                AppLogger.v(TAG, "recognition from MicInputStream = " + micInputStreamName);
            }

            HashMap commonParams = getCommonParams();
            // For non-IME entries with timeout retry enabled, audio is either replayed from or
            // recorded to the same PCM file, depending on from_in_file.
            if (!isMicInputSteram && commonParams != null) {
                String entryType = (String) commonParams.get("type");
                if (!"ime".equals(entryType)) {
                    boolean isWeak = "weak".equals(entryType);
                    boolean isTimeoutRetryEnabled = TakeSampleUtil.isTimeOutRetryEnabled(context, isWeak);
                    if (isTimeoutRetryEnabled) {
                        boolean fromInFile = getParam("from_in_file", false);
                        if (fromInFile) {
                            recognitionConfig.put("infile", context.getFilesDir().getAbsolutePath() + File.separator + "mms/micro_phone_infile.pcm");
                        } else {
                            recognitionConfig.put("outfile", context.getFilesDir().getAbsolutePath() + File.separator + "mms/micro_phone_infile.pcm");
                            recognitionConfig.put("accept-audio-data", true);
                        }
                    }
                }
            }
            recognitionConfig.put("decoder-server.app", "com.baidu.searchbox");
            if (QAConfig.DEBUG) {
                recognitionConfig.put("log_level", 6);
                LogUtil.setLogLevel(0);

            }
            //realtime-data
            HashMap mapParams = buildDeliverLog(0);
            // The start deliver log is embedded as realtime-data.
            recognitionConfig.put("realtime-data", new JSONObject(mapParams).toString());
            AppLogger.v(TAG, "voiceUrl: " + voiceUrl + "---voicePid : " + voicePid + "---type: " + 0 + " mVoiceIntent = " + recognitionConfig.toString());
            String sourceApp = VoiceSearchSession.getInstance().getQuery();
            if (7 == currentCallback().getEntryTypeForRecogManager() || 13 == currentCallback().getEntryTypeForRecogManager()) {
                sourceApp += " weak|10.0.9.0";
            } else {
                if (commonParams != null) {
                    sourceApp += "|10.0.9.0 " + (String) commonParams.get("type") + "|10.0.9.0";
                }
            }
            AppLogger.e(TAG, "sourceAppStr:" + sourceApp);
            AppLogger.d(TAG, "begin getWiseUrl");
            String queryString = VoiceSearchManager.getInstance().getVoiceSearchCallback().getWiseUrl(context, "http://m.example/s?tn=zbios&pu=csrc%40app_mainbox_voice");
            AppLogger.d(TAG, "end getWiseUrl");
            JSONObject jsonReq = new JSONObject();
            // Caller-supplied server params are copied key by key, each value as a string, before
            // the fixed fields are added.
            String serverJsonParam = getParam("string_box_server_params", "");
            if (!TextUtils.isEmpty(serverJsonParam)) {
                JSONObject param = new JSONObject(serverJsonParam);
                Iterator<String> my_iterator = param.keys();
                while (my_iterator.hasNext()) {
                    String k = my_iterator.next();
                    jsonReq.put(k, param.getString(k));
                }
            }
            // Stored sids have their quotes stripped before parsing. The default "[]" gives an
            // empty array, and org.json's lenient parser reads the stripped [a,b] as two strings.
            String mSidStr = SharedPreferenceUtil.getDataFromSharedPreference(context, sidsKey, "[]");
            JSONArray jSids;
            if (!TextUtils.isEmpty(mSidStr)) {
                mSidStr = mSidStr.replace("\"", "");
                jSids = new JSONArray(mSidStr);
            } else {
                jSids = new JSONArray();
            }
            // Here broadcast needed maps to "1", unlike the "0" used in the search URLs.
            String isNeedBroadcast = SettingsManager.getInstance().isNeedBroadcast(context) ? "1" : "0";
            jsonReq.put("mms_needBroadcast", isNeedBroadcast);
            String swanJsExtraParam = getParam("string_swan_server_params", "");
            if (!TextUtils.isEmpty(swanJsExtraParam)){
                jsonReq.put("js_extra_params", swanJsExtraParam);
            }
            jsonReq.put("sids", jSids);
            jsonReq.put("Content-Type", "application/json");
            jsonReq.put("CUID", RequestConfig.appKey);
            jsonReq.put("source_app", sourceApp);
            jsonReq.put("Cookie", RequestConfig.appSecret);
            putExtraValues(jsonReq);
            jsonReq.put("User-Agent", Tools.adornUserAgent());
            jsonReq.put("Referer", Tools.adornReferer());
            jsonReq.put("network", Tools.netState(context));
            jsonReq.put("ftime", String.valueOf(RequestConfig.expireTime));
            jsonReq.put("Query-String", queryString);
            // 日志中不输出 Cookie
            JSONObject loggedReq = new JSONObject(jsonReq.toString());
            loggedReq.remove("Cookie");
            AppLogger.e(TAG, "VoiceRecognitionManager initRecognitionConfig = " + voiceUrl + " voicePid = " + voicePid + " jsonReq = " + loggedReq.toString());
            recognitionConfig.put("decoder-server.pam", jsonReq.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cancels the pending auto-listen switch on the worker thread, where it was posted.
     */
    private void cancelSwitchToAuto() {
        if (switchAutoTask != null) {
            asyncWorkThread.cancelTask(switchAutoTask);
            switchAutoTask = null;
        }
    }

    /**
     * Cancels both silence and auto-stop timers on the main looper and clears the fields.
     */
    private void cancelTimeoutTasks() {
        TaskDispatcher.getSharedInstance().cancelTask(silenceTask);
        silenceTask = null;
        TaskDispatcher.getSharedInstance().cancelTask(autoStopTask);
        autoStopTask = null;
    }

    /**
     * Restarts the auto-stop timer only in auto mode, with vad_end_wait_time from preferences
     * (5000 ms by default). In touch mode it only cancels.
     */
    private void scheduleAutoStop() {
        cancelTimeoutTasks();
        if (autoRecordMode) {
            autoStopTask = new AutoModeStop5sTask(this);
            long delay = SharedPreferenceUtil.getDataFromSharedPreference(context, "vad_end_wait_time", 5000);
            TaskDispatcher.getSharedInstance().addToMainLooper(autoStopTask, delay);
        }
    }

    /**
     * Double-checked lazy creation of the shared instance, locked on the class.
     */
    public static VoiceRecognitionManager getInstance() {
        if (instance == null) {
            synchronized (VoiceRecognitionManager.class) {
                if (instance == null) {
                    instance = new VoiceRecognitionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Arms a timeout on the main looper and clears resultFiltered. The delay is the auto-record or
     * press-to-speak preference, 8500 ms by default for both.
     */
    private void scheduleTimeout() {
        if (timeoutTask != null) {
            TaskDispatcher.getSharedInstance().cancelTask(timeoutTask);
            timeoutTask = null;
            AppLogger.d(TAG, "怎么出现了上次的超时任务还没结束？");
        }
        resultFiltered = false;
        timeoutTask = new RecognizeTimeoutTask(this);
        long delay = autoRecordMode ? SharedPreferenceUtil.getDataFromSharedPreference(context, "time_out_auto_record_time", 8500) : SharedPreferenceUtil.getDataFromSharedPreference(context, "time_out_press_speak_time", 8500);
        TaskDispatcher.getSharedInstance().addToMainLooper(timeoutTask, delay);
        AppLogger.d(TAG, "启动了超时监控任务");
    }

    /**
     * Opens the microphone, starting Bluetooth SCO first when available. Error codes: 0 for
     * success, -2 when the IOException text mentions permission, -1 from handleMicFailure for
     * other failures.
     */
    private MicInitResult createMicInitResult() {
        int errorCode = 0;
        boolean scoStarted = false;
        // Starts with the session flag off; it is turned on only when SCO starts.
        VoiceSearchSession.getInstance().setEnabled(false);
        if (BluetoothScoConnectionManager.INSTANCE.isScoAvailable()) {
            StatisticProcessor.recordSpeedPoint("blueStart");
            boolean success = BluetoothScoConnectionManager.INSTANCE.startSco();
            StatisticProcessor.recordSpeedPoint("blueEnd");
            if (success) {
                scoStarted = true;
                VoiceSearchSession.getInstance().setEnabled(true);
            } else {
                VoiceSearchSession.getInstance().setEnabled(false);
                VgLogManager.getInstance().addLog("0005", "0609", getCommonParams());
            }
        }
        MicInitResult result = new MicInitResult();
        MicrophoneInputStream inputStream = null;
        try {
            inputStream = new MicrophoneInputStream(7,16000);
            if(inputStream==null){
                errorCode = -3;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
            String errorMessage = ex.toString();
            if(!TextUtils.isEmpty(errorMessage) && errorMessage.contains("permission")){
                errorCode = -2;
                AppLogger.i(TAG, "麦克风初始化失败的原因：用户没有打开麦克风权限");
            }else{
                errorCode = handleMicFailure();
            }
            inputStream = null;
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
            errorCode = handleMicFailure();
            inputStream = null;
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
            errorCode = handleMicFailure();
            inputStream = null;
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
            errorCode = handleMicFailure();
            inputStream = null;
        } catch (Exception ex) {
            ex.printStackTrace();
            errorCode = handleMicFailure();
            inputStream = null;
        }
        // If SCO was started but the microphone failed, SCO is stopped again so it is not left
        // running.
        if (inputStream == null && scoStarted) {
            BluetoothScoConnectionManager.INSTANCE.stopSco();
        }
        result.setErrorCode(errorCode);
        result.setStream(inputStream);
        return result;
    }

    /**
     * Never returns null; a missing map from the callback becomes an empty one, so callers can
     * read keys directly.
     */
    HashMap<String, String> getCommonParams() {
        HashMap<String, String> result = currentCallback().getCommonParamsForRecogManager();
        return result != null ? result : new HashMap<String, String>();
    }

    /**
     * Fresh, empty buffers and word list for a V2 utterance.
     */
    private void initResultBuffers() {
        aeBuffer = new ResultBuffer();
        baseUrlBuffer = new ResultBuffer();
        cookieBuffer = new ResultBuffer();
        resultBuffer = new ResultBuffer();
        wordArray = new JSONArray();
    }

    /**
     * Nulls the buffers, so V2 chunks arriving afterwards are dropped by handleIntermediateResult.
     */
    private void clearResultBuffers() {
        aeBuffer = null;
        baseUrlBuffer = null;
        cookieBuffer = null;
        resultBuffer = null;
        wordArray = null;
    }

    /**
     * Acts on the V2 buffers. A base URL plus page data loads that page, setting cookies first.
     * Otherwise the "ae" buffer's Base64 command is decoded and handled much like doSearch. Any
     * exception ends in an item search over the words.
     */
    private void finishVoiceSearch() {
        List<String> result = new ArrayList<String>();
        try {
            if (wordArray != null) {
                for (int i = 0; i < wordArray.length(); i++) {
                    result.add(wordArray.optString(i));
                }
            }
            String baseUrl = "";
            String cookies = "";
            String data = "";
            if (baseUrlBuffer != null) {
                baseUrl = baseUrlBuffer.getText();
            }
            if (cookieBuffer != null) {
                cookies = cookieBuffer.getText();
            }
            if (resultBuffer != null) {
                data = resultBuffer.getText();
            }

            if (!TextUtils.isEmpty(baseUrl) && !TextUtils.isEmpty(data)) {
                if (!TextUtils.isEmpty(cookies)) {
                    setCookies(baseUrl, cookies, false);
                }
                loadBaseUrlData(data, baseUrl);
            } else {
                // The ae buffer holds JSON whose "data" field is Base64-encoded command JSON.
                JSONObject aeObject = aeBuffer != null ? new JSONObject(aeBuffer.getText()) : null;
                String encodedCommand = aeObject != null ? aeObject.optString("data") : null;
                JSONObject item = null;
                if (encodedCommand != null) {
                    String decodedData = new String(Base64Encoder.B64Decode(encodedCommand.getBytes()));
                    item = new JSONObject(decodedData);
                }
                // Entry type 14 gets only the command's actions, as
                // {"status_code":0,"data":actions,"type":"command"}, with an empty string when
                // absent.
                if (14 == currentCallback().getEntryTypeForRecogManager()) {
                    String  actions = "";
                    if (item != null) {
                        JSONObject command = item.optJSONObject("command");
                        if (command != null) {
                            JSONObject actionsObject = command.optJSONObject("actions");
                            if (actionsObject != null) {
                                actions = actionsObject.toString();
                            }
                        }
                    }
                    JSONObject commandResult = new JSONObject();
                    commandResult.put("status_code", 0);
                    commandResult.put("data", actions);
                    commandResult.put("type", "command");
                    currentCallback().onVoiceRecognitionFinished(commandResult.toString());
                    if (!getParam("boolean_is_long_speech", false)) {
                        currentCallback().onFinishSelf();
                    }
                } else {
                    int status = item != null ? item.optInt("status") : -1;
                    if (status == 0) {
                        JSONArray asids = item.optJSONArray("sids");
                        JSONObject jsonCommand = item.optJSONObject("command");
                        String sids = item.optString("sids");
                        int mode = jsonCommand.optInt("mode");
                        String url = jsonCommand.optString("url");
                        // A URL flagged with mms_voice_nosense=1 is reported as error "0611"
                        // instead of being executed.
                        if (!isVoiceSense(url)) {
                            currentCallback().onVoiceRecogError("0611");
                        } else {
                            String urlIntent = jsonCommand.optString("intent");
                            if (!TextUtils.isEmpty(sids)) {
                                SharedPreferenceUtil.saveDataToSharedPreference(context, sidsKey, sids);
                            }
                            if (2 == mode) {
                                StatisticProcessor.addPendingLog("searchCmd", url);
                                if (url.indexOf("baiduboxapp://xiaodu") == 0) {
                                    handleSearchCompleted(new SearchCompletedParam(1));
                                    return;
                                }
                                if (url.startsWith("search://")) {
                                    // Unlike the V1 path, the stored URL also gets the CM sa key.
                                    jsonCommand.put("url", url + "&ts="+System.currentTimeMillis() % 10000000 + "&sa="+ISControlManager.INSTANCE.getIvcCMKey());
                                    String newurl = Uri.decode(url);
                                    int end = newurl.indexOf("?");
                                    AppLogger.e(TAG, "VoiceRecognitionManager end = " + end + " newurl = " + newurl);
                                    if(newurl.length() > end) {
                                        String voice = newurl.substring(9, end);
                                        if (!TextUtils.isEmpty(voice) && voice.equals(result.get(0))) {
                                            SearchCompletedParam scp = new SearchCompletedParam(2, result, null, null);
                                            scp.jsonCommand = jsonCommand;
                                            handleSearchCompleted(scp);
                                            return;
                                        }
                                    }
                                }
                            }
                            // do DuMi
                            if(Tools.isDuMiResult(urlIntent)) {
                                String newDuMIParams = Tools.getNewDuMiResultParams(urlIntent);
                                if (!TextUtils.isEmpty(newDuMIParams)) {
                                    jsonCommand.put("intent", newDuMIParams);
                                }
                            }
                            // V2 commands go to invokeCommand with mode 2 and no corpus number;
                            // invokeCommand does not read the mode.
                            SearchCompletedParam scp = new SearchCompletedParam(2, result, null, null);
                            scp.jsonCommand = jsonCommand;
                            invokeCommand(scp);
                        }
                    } else {
                        AppLogger.d(TAG, "VoiceRecognitionManager doSearch itemSearch items=" + result);
                        handleSearchCompleted(new SearchCompletedParam(2, result, null, null));
                    }
                }

            }
        } catch (Exception ex) {
            AppLogger.d(TAG, "VoiceRecognitionManager doSearch exception items=" + result);
            ex.printStackTrace();
            handleSearchCompleted(new SearchCompletedParam(2, result, null, null));
        }
    }

    /**
     * Resets the per-session pre-search state from ISControlManager; startVoiceRecognition calls
     * it once extraParams is set.
     */
    private void loadVoiceConfig() {
        preSearchMax = ISControlManager.INSTANCE.isCount();
        preSearchCount = 1;
        finalResultReceived = false;
        partialResult = null;
        if (ISControlManager.INSTANCE.isEnableISConfirmAll() ) {
            confirmAllEnabled = true;
        } else {
            confirmAllEnabled = false;
        }
        beforePressUpEnabled = ISControlManager.INSTANCE.isEnableISBeforePressUp();
    }

    /**
     * Public entry that reports an error code without SDK JSON, so no sub_error lookup happens.
     */
    public void onRecognitionError(int errorCode) {
        handleError(errorCode, null);
    }

    /**
     * 异步初始化麦克风资源
     */
    public void asyncInitMicrophone(VoiceRecognitionCallback callback) {
        // Requires the main thread and a non-null callback. The callback is bound before the
        // duplicate check, so a repeated request still updates it.
        AppLogger.i(TAG, "调用了一次：asyncInitMicrophoneInputStream");
        if(Looper.myLooper() != Looper.getMainLooper()){
            assert false : "断言失败，请在主线程里面执行";
            AppLogger.d(TAG, "应该在主线程发起asyncInitMicrophoneInputStream");
            return;
        }
        if(callback == null){
            AppLogger.d(TAG, "异步初始化开始前需要一个有效的回调代理");
            return;
        }
        bindCallback(callback);
        // A request already in flight makes this call a no-op apart from the binding.
        if(micInitTask != null){
            AppLogger.i(TAG, "上层频繁的发起了麦克初始化工作");
            return;
        }
        micInitTask = new MicInitTask();
        asyncWorkThread.postTask(micInitTask);
        AppLogger.i(TAG, "话筒初始化任务请求发起成功了");
        currentCallback().onMicInitializingBegin();
    }

    /**
     * 听音起始函数
     */
    public void startVoiceRecognition(VoiceRecognitionCallback callback, Map<String, Object> extraParams) {
        // Session start. The order matters: extraParams is stored before loadVoiceConfig and
        // getParam run, and the mic init is posted before the delayed PrepareRecognitionTask on
        // the same worker.
        setStatus(RecognitionStatus.IDLE);
        AppLogger.i(TAG, "上层调用了一次：startVoiceRecognition");
        if(Looper.myLooper() != Looper.getMainLooper()){
            assert false : "断言失败，请在主线程里面执行";
            AppLogger.d(TAG, "应该在主线程发起startVoiceRecognition");
        }
        if (callback == null) {
            return;
        }
        // Queues an IdleStopTask on the main looper 20 ms after every start request, including one
        // with a null callback.
        TaskDispatcher.getSharedInstance().addToMainLooper(new IdleStopTask(this), 20);
        bindCallback(callback);
        initEventManager();
        this.extraParams = extraParams;
        loadVoiceConfig();
        // With an external stream no microphone is opened; startRecognition accepts the flag in
        // place of a stream.
        if(!getParam("is_recognition_from_mic_input_stream", false)){
            asyncInitMicrophone(callback);
        }
        startTask = new PrepareRecognitionTask(this);
        int startRecognitionDelayTime = getParam("start_recognition_delay_time", 0);
        // The start delay must be stored as an Integer to take effect; otherwise it is 0.
        asyncWorkThread.postTaskDelayed(startTask, startRecognitionDelayTime);
        AppLogger.i(TAG, "startVoiceRecognition加入到异步任务队列" + ",delayTime =" + startRecognitionDelayTime);
    }

    public void setMicInputStream(MicrophoneInputStream inputStream) {
        synchronized (this) {
            this.micInputStream = inputStream;
        }
    }

    /**
     * Stops the current session. It cancels pending mic and start tasks and the local timers,
     * replays a pending pre-search when cancelling, and queues StartListeningTask on the worker
     * thread.
     */
    public void stopInputRecognition(boolean cancel) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            assert false : "断言失败，请在主线程里面执行";
            AppLogger.d(TAG, "应该在主线程发起stopInputRecognition");
        }
        AppLogger.i(TAG, "stopInputRecognition:" +cancel);
        asyncWorkThread.cancelTask(micInitTask);
        micInitTask = null;
        asyncWorkThread.cancelTask(startTask);
        startTask = null;
        cancelTimeoutTasks();
        cancelSwitchToAuto();
        if (cancel) {
            // Only a cancel flushes the pending pre-search; a normal stop leaves it for the final
            // result.
            preRenderSearch(null, "cancel");
        }
        stopInputTask = new StopInputRecognitionTask(this, cancel);
        startListeningTask = new StartListeningTask(this);
        asyncWorkThread.postTask(startListeningTask);
    }

    /**
     * Clears the binding only if the given callback is the bound one, so an outdated caller cannot
     * unbind a newer one.
     */
    public void unbindCallback(VoiceRecognitionCallback callback) {
        if (currentCallback() == callback) {
            callbackRef = null;
        }
    }

    /**
     * Marks the next final result to be ignored; both final-result handlers consume the flag.
     */
    public void requestCancelOnFinish() {
        assert Looper.myLooper() == Looper.getMainLooper() : "断言失败，请在主线程里面执行";
        cancelWhenFinished = true;
    }

    /**
     * Switches to auto listening: resets the page count unless it is 3 or 4, stops local timers
     * and posts SwitchToAutoListenTask with the start delay.
     */
    public void switchToAutoListen() {
        int oldTaskStatus = VoiceSearchSession.getInstance().getPageCount();
        if (oldTaskStatus != 3 && oldTaskStatus != 4) {
            VoiceSearchSession.getInstance().setPageCount(1);
        }
        cancelTimeoutTasks();
        cancelSwitchToAuto();
        switchAutoTask = new SwitchToAutoListenTask(this);
        int startRecognitionDelayTime = getParam("start_recognition_delay_time", 0);
        asyncWorkThread.postTaskDelayed(switchAutoTask, startRecognitionDelayTime);
    }

    /**
     * Always returns an empty corpus number.
     */
    public String getCorpusNo() {
        return "";
    }

    /**
     * Returns a new empty map when no params are set, so changes to that map are not kept.
     */
    public Map<String, Object> getExtraParams() {
        return extraParams != null ? extraParams : new HashMap<String, Object>();
    }

    /**
     * SDK callback. Events from other threads are wrapped in an AudioSendTask on the main looper;
     * events already on the main thread go straight to handleEvent.
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskDispatcher.getSharedInstance().addToMainLooper(new AudioSendTask(this, name, params, data, offset, length));
        } else {
            handleEvent(name, params, data, offset, length);
        }
    }

    /**
     * Never returns null. A missing or collected callback yields a new DefaultRecognitionCallback
     * on each call, so calls made with no UI bound land on that default.
     */
    public VoiceRecognitionCallback currentCallback() {
        VoiceRecognitionCallback callback = null;
        return callbackRef != null && (callback = this.callbackRef.get()) != null ? callback : new DefaultRecognitionCallback(this);
    }

    public MicrophoneInputStream getMicInputStream() {
        synchronized (this) {
            return this.micInputStream;
        }
    }

    public RecognitionStatus getStatus() {
        return this.status;
    }

    /**
     * Worker-thread task that opens the microphone if none is open and posts the stream and error
     * code to the main looper in a MicInitCallbackTask.
     */
    class MicInitTask extends NormalTask {

        @Override
        public boolean doTask() {
            // Starts at -3 and is replaced only when a new stream is created, so an existing
            // stream is reported with -3.
            Integer errorCode = -3;
            if(getMicInputStream() == null){
                AppLogger.i(TAG, "话筒初始化任务在异步线程里面开始了，线程："+Thread.currentThread().getName());
                MicInitResult result = createMicInitResult();
                MicrophoneInputStream input = result.getStream();
                errorCode = result.getErrorCode();

                // If another stream was set while this one was being created, that one is closed
                // and then replaced by the new stream.
                if(getMicInputStream() != null){
                    closeMicInput();
                    AppLogger.i(TAG, "尚不清楚什么情况下会出现这个情况，线程："+Thread.currentThread().getName());
                }

                if(input!=null){
                    setMicInputStream(input);

                    StatisticProcessor.recordSpeedPoint("recStart");
                    AppLogger.i("speedTest", "话筒初始化成功结束了");
                }else{
                    AppLogger.i(TAG, "话筒初始化任务失败了");
                }
                AppLogger.i(TAG, "话筒初始化任务在异步线程里面完成了，线程："+Thread.currentThread().getName());
            }else{
                AppLogger.i(TAG, "话筒是有效的无需再次初始化");
            }

            // The posted stream is read back through the getter, so it is whatever is current at
            // this point, possibly null.
            HashMap params = new HashMap();
            params.put("inputStream", getMicInputStream());
            params.put("errorCode", errorCode);
            MicInitCallbackTask task = new MicInitCallbackTask(this,params);
            TaskDispatcher.getSharedInstance().addToMainLooper(task);
            return true;
        }
    }

    /**
     * Holds the outcome of createMicInitResult: the opened stream or null, and its error code.
     */
    private class MicInitResult{
        public MicrophoneInputStream stream;
        public int errorCode;

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setStream(MicrophoneInputStream stream) {
            this.stream = stream;
        }

        public int getErrorCode() {
            return errorCode;
        }

        public MicrophoneInputStream getStream() {
            return stream;
        }
    }

}
