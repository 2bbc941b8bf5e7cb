/*
 * Singleton that runs a continuous speech-recognition loop over DcsSdkManager and turns the SDK's
 * string events into VoiceRecognitionCallback calls. startListening registers the long-audio
 * listener and starts a request. Results come back through LongAudioResultListener into
 * onVoiceResult, which updates state, parses JSON payloads and notifies the callback. A finish
 * event whose error code is neither 0 nor 8, or any JSON parse failure, cancels the request and
 * starts a new one. The handler, the long-audio listener and the request adapter each hold a
 * back-reference to this instance, and each can call startListening again.
 */
package com.baidu.searchbox.echoshow.f;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.api.ILongAudioListener;
import com.baidu.duer.dcs.api.IVoiceRequestListener;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.echoshow.DcsSdkManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceRecognitionManager {

    public static final String TAG = VoiceRecognitionManager.class.getSimpleName();
    /**
     * Logging happens only when the app-wide debug flag is set.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    /**
     * Set to 1 on an asr.ready event and reset to 0 by an asr.cancel event or by stopListening.
     */
    public int state = 0;
    public VoiceRecognitionCallback callback;
    /**
     * Bound to the main looper, so any message it handles runs startListening on the main thread.
     */
    public Handler mHandler = new VoiceHandler(this, Looper.getMainLooper());
    public ILongAudioListener mLongAudioListener = new LongAudioResultListener(this);
    public IVoiceRequestListener requestListener = new VoiceRequestAdapter(this);

    private VoiceRecognitionManager() {

    }

    /**
     * Holder idiom: INSTANCE is created when InstanceHolder is first loaded, on the first
     * getInstance call, and JVM class initialization makes that creation happen exactly once.
     */
    private static class InstanceHolder {
        public static final VoiceRecognitionManager INSTANCE = new VoiceRecognitionManager();
        public static VoiceRecognitionManager getInstance() {
            return INSTANCE;
        }
    }

    public static VoiceRecognitionManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setCallback(VoiceRecognitionCallback callback) {
        this.callback = callback;
    }



    /**
     * 开始语音识别
     */
    public void startListening() {
        // The listener is registered before the request starts; stopListening undoes both steps in
        // the same order.
        DcsSdkManager.getInstance().setLongVoiceResultListener(mLongAudioListener);
        DcsSdkManager.getInstance().startVoiceRequest();
    }

    /**
     * 停止语音识别
     */
    public void stopListening() {
        if (DEBUG) {
            Log.d(TAG,"[stopVoiceRecognition]");
        }
        // Clears the listener registration, ends the request and then resets state to 0.
        DcsSdkManager.getInstance().setLongVoiceResultListener(null);
        DcsSdkManager.getInstance().endVoiceRequest(null);
        state = 0;
    }

    /**
     * 取消当前识别并重新开始
     */
    public void cancelAndRestart() {
        if (DEBUG) {
            Log.d(TAG, "======================[cancelAndStartVoiceRecognition]======================");
        }
        // Cancels the current request and starts a new one right away; onVoiceResult calls this
        // after a finish error other than 0 or 8 and after a JSON parse failure.
        DcsSdkManager.getInstance().unregisterListeners();
        DcsSdkManager.getInstance().cancelVoiceRequest(null);
        startListening();
    }

    /**
     * 语音识别回调事件分发
     */
    private void onVoiceResult(String event, String result) {
        // Nothing happens without a callback: with a null callback, every event is ignored,
        // including cancel and finish, so state never changes and no restart occurs.
        try {
            if (null != callback) {
                if ("asr.ready".equals(event)) {
                    if (DEBUG) {
                        Log.d(TAG, "[dueros voiceresult] : " + event + ",result = " + result);
                    }
                    state = 1;
                    callback.onReady("");
                } else if ("asr.begin".equals(event)) {
                    callback.onBegin("");
                } else if ("asr.partial".equals(event)) {
                    if (!TextUtils.isEmpty(result)) {
                        // Example: {"result_type":"final_result","results_recognition":["hi"]}
                        // calls onPartialResult("hi") and then onFinalResult("hi"); any other
                        // result_type is dropped, and so is an empty payload.
                        JSONObject jsonObject = new JSONObject(result);
                        String result_type = jsonObject.optString("result_type");
                        if (TextUtils.equals("partial_result", result_type)
                                || TextUtils.equals("final_result", result_type)) {
                            JSONArray jsonArray = jsonObject.optJSONArray("results_recognition");
                            callback.onPartialResult(jsonArray.optString(0));
                            if (TextUtils.equals("final_result", result_type)) {
                                callback.onFinalResult(jsonArray.optString(0));
                            }
                        }
                    }
                } else if ("asr.volume".equals(event)) {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // optString gives an empty string when volume is absent, so the callback
                        // can receive "".
                        callback.onVolume(jsonObject.optString("volume"));
                    }
                } else if ("asr.end".equals(event)) {
                    callback.onEnd("");
                } else if ("asr.cancel".equals(event)) {
                    if (DEBUG) {
                        Log.d(TAG, "[dueros voiceresult] : " + event + ",result = " + result);
                    }
                    // A cancel event unregisters the listeners and resets state but does not
                    // notify the callback and does not restart.
                    DcsSdkManager.getInstance().unregisterListeners();
                    state = 0;
                } else if ("asr.finish".equals(event)) {
                    if (DEBUG) {
                        Log.d(TAG, "[dueros voiceresult] : " + event + ",result = " + result);
                    }
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        // Example: {"error":3} triggers a restart; if the error field is missing,
                        // optInt reads it as 0, so no restart. An empty payload skips the check
                        // entirely.
                        final int error = jsonObject.optInt("error");
                        // 错误码为 0 或 8 时不重新开始识别
                        if (8 != error && 0 != error) {
                            cancelAndRestart();
                        }
                    }
                }
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            // JSON parsing happens only inside the callback-present branch, so callback was set
            // when the exception arose; after the error is reported, the request is cancelled and
            // restarted.
            callback.onError2(e.getMessage());
            cancelAndRestart();
        }


    }

    // 供监听器类分发识别结果
    public static void dispatchResult(VoiceRecognitionManager manager, String event, String result) {
        // Runs on whichever thread the listener is called on; no thread switch happens here.
        manager.onVoiceResult(event, result);
    }

    // 供监听器类取得 Handler
    public static Handler getHandler(VoiceRecognitionManager manager) {
        // VoiceRequestAdapter uses this handler to clear pending messages before it restarts
        // directly.
        return manager.mHandler;
    }
}
