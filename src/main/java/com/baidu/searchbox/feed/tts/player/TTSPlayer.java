/*
 * Wraps a TtsManager engine. The constructor configures the engine and registers a ready listener,
 * and speak builds per-call JSON parameters and dispatches synthesis. pause, resume, stop,
 * stopInternal and release drive the engine and record the result in playState. Two listener lists
 * fan out events: playerListeners hear control events raised by this class, while speechListeners
 * hear synthesis and speech events relayed from the engine by SpeechEngineCallback. After release,
 * speechEngine is null and the methods that check it do nothing.
 */
package com.baidu.searchbox.feed.tts.player;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.tts.SynthesisCallback;
import com.baidu.searchbox.tts.TtsManager;
import com.baidu.searchbox.tts.TtsManager.StateListener;
import com.baidu.searchbox.util.Utility;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Feed TTS 播放器，封装语音引擎并分发播放状态
 */
public class TTSPlayer {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    private static final String TAG = "FeedTTSPlayer";

    /**
     * Is -1 until the first speak and again after onInterrupt; otherwise it holds the voiceType
     * last passed to callSpeak.
     */
    public int currentVoiceType = -1;

    public TtsManager speechEngine;
    public SpeechEngineCallback speechEngineCallback;
    public EngineReadyListener engineReadyListener;

    /**
     * A single instance reused for every request; each callSpeak overwrites its fields, so a retry
     * in onResult uses only the latest request.
     */
    public SpeakMethodCallback speakCallback = new SpeakMethodCallback();


    /**
     * Values of playState, which this class's methods set. STATE_UNKNOWN is the initial value and
     * also what FeedTTSService reports once its player is gone.
     */
    static final int STATE_UNKNOWN = 0;
    static final int STATE_SPEAK = 1;
    static final int STATE_PAUSE = 2;
    static final int STATE_STOP = 3;
    static final int STATE_STOP_INTERNAL = 4;
    static final int STATE_INTERRUPTED = 5;
    static final int STATE_RELEASED = 6;
    static final int STATE_ERROR = 7;
    public int playState = STATE_UNKNOWN;

    /**
     * 其他地方添加的播放器状态监听
     */
    public LinkedList<TtsPlaybackListener> playerListeners;
    /**
     * 语音功能状态监听
     */
    public LinkedList<SpeechCallback> speechListeners;

    public TTSPlayer() {
        // initEngine must run first, because setEngineListener registers nothing while
        // speechEngine is still null.
        initEngine();
        init();
    }

    private void init() {
        speechEngineCallback = new SpeechEngineCallback();
        engineReadyListener = new EngineReadyListener();
        setEngineListener(engineReadyListener);
        playerListeners = new LinkedList<>();
        speechListeners = new LinkedList<>();
    }

    private void initEngine() {
        speechEngine = TtsManager.getInstance("112");
        speechEngine.initTts2("112", "2", null, null, null);
        //混合合成
        speechEngine.setParam2("MIX_MODE", "HIGH_SPEED_SYNTHESIZE", null);
        //音调,设置为5
        speechEngine.setParam2("PITCH", "5", null);
        //语速,设置为5
        speechEngine.setParam2("SPEED", "5", null);
    }

    public int getState() {
        return playState;
    }

    /**
     * 播放器状态监听
     */
    public void addTTSPlayerListener(TtsPlaybackListener playerListener) {
        if (DEBUG) {
            Log.d(TAG, "addTTSPlayerListener() " + (playerListener != null ? playerListener.getClass().getName() : "null"));
        }
        // contains compares with equals, so a listener equal to one already present is not added a
        // second time.
        if (playerListener != null && !playerListeners.contains(playerListener)) {
            playerListeners.add(playerListener);
        }
    }

    public void removeTTSPlayerListener(TtsPlaybackListener playerListener) {
        if (DEBUG) {
            Log.d(TAG, "removeTTSPlayerListener() " + (playerListener != null ? playerListener.getClass().getName() : "null"));
        }
        if (playerListener != null) {
            playerListeners.remove(playerListener);
        }
    }

    /**
     * 语音功能回调监听
     */
    public void addTTSSpeechListener(SpeechCallback speechListener) {
        if (DEBUG) {
            Log.d(TAG, "addTTSSpeechListener() " + (speechListener != null ? speechListener.getClass().getName() : "null"));
        }
        if (speechListener != null && !speechListeners.contains(speechListener)) {
            speechListeners.add(speechListener);
        }
    }

    public void removeTTSSpeechListener(SpeechCallback speechListener) {
        if (DEBUG) {
            Log.d(TAG, "removeTTSSpeechListener() " + (speechListener != null ? speechListener.getClass().getName() : "null"));
        }
        if (speechListener != null) {
            speechListeners.remove(speechListener);
        }
    }

    /**
     * Ignored after release. Otherwise playState becomes STATE_SPEAK and onStart fires as soon as
     * dispatchSpeak returns, whatever result later reaches speakCallback.
     */
    public void speak(String utteranceId, String text, int voiceType) {
        if (DEBUG) {
            Log.d(TAG, "speak() utteranceId: " + utteranceId + " text: " + text + " voiceType: " + voiceType);
        }
        if (speechEngine != null) {
            callSpeak(utteranceId, text, speechEngineCallback, voiceType);
        }
    }

    private void callSpeak(String utteranceId, String text, SynthesisCallback speechCallback, int voiceType) {
        if (DEBUG) {
            Log.d(TAG, "callSpeak() utteranceId: " + utteranceId + " text: " + text + " voiceType: " + voiceType);
        }
        // Stores the request so SpeakMethodCallback.onResult can replay it through initAndSpeak if
        // dispatch reports an error.
        speakCallback.utteranceId = utteranceId;
        speakCallback.text = text;
        speakCallback.speechCallback = speechCallback;
        speakCallback.voiceType = voiceType;
        // Example: voiceType 1 while connected gives speaker 3 and the male model id, and
        // buildNetworkParams then adds type 0 to that same object.
        speechEngine.dispatchSpeak(utteranceId, text, speakCallback, speechCallback, buildNetworkParams(buildSpeakerJson(voiceType)), null);
        currentVoiceType = voiceType;

        playState = STATE_SPEAK;
        for (TtsPlaybackListener playerListener : playerListeners) {
            playerListener.onStart();
        }
    }


    /**
     * Starts from an empty object when params is empty or cannot be parsed, keeps any existing
     * keys, and sets type to 0 when the network is connected or 2 otherwise.
     */
    private String buildNetworkParams(String params) {
        JSONObject reqParamsJSON;
        try{
            if (TextUtils.isEmpty(params)) {
                reqParamsJSON = new JSONObject();
            } else {
                reqParamsJSON = new JSONObject(params);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            reqParamsJSON = new JSONObject();
        }
        try {
            if (NetworkUtils.isNetworkConnected(null)) {
                reqParamsJSON.put("type", 0);
            } else {
                reqParamsJSON.put("type", 2);
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return reqParamsJSON.toString();
    }


    /**
     * speaker is 0 for voiceType 0 and 3 for any other value. speechLibId is added only for 0
     * (female model id) or 1 (male model id), so voiceType 2 yields speaker 3 with no speechLibId.
     */
    private String buildSpeakerJson(int voiceType) {
        JSONObject speakParams = new JSONObject();
        try {
            if (voiceType == 0) {
                speakParams.put("speaker", 0);
            } else {
                speakParams.put("speaker", 3);
            }
            if (voiceType == 0) {
                speakParams.put("speechLibId", TtsManager.getFemaleModelId());
            } else if (voiceType == 1) {
                speakParams.put("speechLibId", TtsManager.getMaleModelId());
            }
        } catch (JSONException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return speakParams.toString();
    }

    /**
     * Receives the result of dispatchSpeak. On a nonzero errorCode it replays the stored request
     * once through initAndSpeak, then reset blanks the id, text and callback; voiceType is not
     * reset.
     */
    private class SpeakMethodCallback implements InvokeCallback {
        public String utteranceId;
        public String text;
        public SynthesisCallback speechCallback;
        public int voiceType;

        public void reset() {
            utteranceId = "";
            text = "";
            speechCallback = null;
        }

        @Override
        public void onResult(int i, String s) {
            if (DEBUG) {
                Log.d(TAG, "SpeakMethodCallback onResult i: " + i + " s: " + s);
            }
            try {
                JSONObject json = new JSONObject(s);
                // Expects s shaped as content.errorCode. Malformed JSON or a missing key lands in
                // the catch, and then nothing is retried.
                int errorCode = json.getJSONObject("content").getInt("errorCode");
                // 错误码非0时重新初始化并播放
                if (errorCode != 0) {
                    // The argument where dispatchSpeak received this callback is null here, so
                    // this callback is not passed for the retry, and playState and listeners stay
                    // unchanged.
                    speechEngine.initAndSpeak(utteranceId, text, null, speechCallback, buildNetworkParams(buildSpeakerJson(voiceType)), null);
                    reset();
                }
            } catch (JSONException e) {
                if (DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 清除语音合成监听
     */
    public void cancelSpeech() {
        // FeedTTSService calls this before release. Unlike the other engine calls it does not
        // check speechEngine for null, so it must run while the engine still exists.
        speechEngine.setSpeechSynthesizerListener(null, new InvokeListener[]{null});
    }

    /**
     * 继续播放
     */
    public void resume() {
        if (DEBUG) {
            Log.d(TAG, "resume()");
        }
        if (speechEngine != null) {
            // The engine resume and onResume are issued whatever the state. Only a paused player
            // moves to STATE_SPEAK, so resuming after stop leaves STATE_STOP in place.
            speechEngine.resume2(null);

            if (playState == STATE_PAUSE) {
                if (DEBUG) {
                    Log.d(TAG, "resume() and set to speak status");
                }
                playState = STATE_SPEAK;
            }

            for (TtsPlaybackListener playerListener : playerListeners) {
                playerListener.onResume();
            }
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (DEBUG) {
            Log.d(TAG, "pause()");
        }
        if (speechEngine != null) {
            // playState becomes STATE_PAUSE whatever the previous state was, even after a stop;
            // FeedTTSService checks for STATE_SPEAK before it pauses for focus.
            speechEngine.pause2(null);

            playState = STATE_PAUSE;

            for (TtsPlaybackListener playerListener : playerListeners) {
                playerListener.onPause();
            }
        }
    }

    /**
     * 停止播放，reason为停止原因
     */
    public void stop(int reason) {
        if (DEBUG) {
            Log.d(TAG, "stop() reason: " + reason);
        }
        if (speechEngine != null) {
            speechEngine.stop2(null);

            playState = STATE_STOP;

            for (TtsPlaybackListener playerListener : playerListeners) {
                // A stop reaches listeners through onStopped, carrying the caller's reason.
                playerListener.onStopped(reason);
            }
        }
    }

    public void stopInternal() {
        if (DEBUG) {
            Log.d(TAG, "stopInternal()");
        }
        if (speechEngine != null) {
            speechEngine.stop2(null);

            // STATE_STOP_INTERNAL keeps this path distinct from stop(), and listeners hear of it
            // through onStoppedInternally instead.
            playState = STATE_STOP_INTERNAL;

            for (TtsPlaybackListener playerListener : playerListeners) {
                playerListener.onStoppedInternally();
            }
        }
    }

    /**
     * Called from SpeechEngineCallback.onError; it only records the state, and listeners are told
     * separately.
     */
    public void onError() {
        playState = STATE_ERROR;
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (DEBUG) {
            Log.d(TAG, "release()");
        }
        // The lists are cleared even when the engine is already gone. A second call only clears
        // the empty lists again and leaves playState unchanged.
        playerListeners.clear();
        speechListeners.clear();
        if (speechEngine != null) {
            speechEngine.release2(null);
            speechEngine = null;

            playState = STATE_RELEASED;
        }
    }

    public void onInterrupt() {
        if (DEBUG) {
            Log.d(TAG, "onInterrupt");
        }

        // Also forgets the voice type, so currentVoiceType reads -1 until the next speak.
        playState = STATE_INTERRUPTED;
        currentVoiceType = -1;
    }

    /**
     * 设置语音引擎状态监听
     */
    public void setEngineListener(StateListener listener) {
        // Does nothing when the engine is null, so it must come after initEngine.
        if (speechEngine != null) {
            speechEngine.setListener(listener);
        }
    }

    /**
     * The synthesis callback passed to dispatchSpeak. It relays each engine event to every
     * speechListener, and synthesis progress arrives there as onSpeechPosition.
     */
    private class SpeechEngineCallback implements SynthesisCallback {

        @Override
        public void onSynthesizeStart(String utteranceId) {
            if (DEBUG) {
                Log.d(TAG, "onSynthesizeStart() utteranceId: " + utteranceId);
            }
            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSynthesizeStart(utteranceId);
            }
        }

        @Override
        public void onSynthesizeProgressChanged(String utteranceId, int progress) {
            if (DEBUG) {
                Log.d(TAG, "onSynthesizeProgressChanged() utteranceId: " + utteranceId + " progress: " + progress);
            }
            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSpeechPosition(utteranceId, progress);
            }
        }

        @Override
        public void onSynthesizeFinish(String utteranceId) {
            if (DEBUG) {
                Log.d(TAG, "onSynthesizeFinish() utteranceId: " + utteranceId);
            }
            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSynthesizeFinish(utteranceId);
            }
        }

        @Override
        public void onSpeechStart(String utteranceId) {
            if (DEBUG) {
                Log.d(TAG, "onSpeechStart() utteranceId: " + utteranceId);
            }
            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSpeechStart(utteranceId);
            }
        }

        @Override
        public void onSpeechProgressChanged(String utteranceId, int progress) {
            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSpeechProgressChanged(utteranceId, progress);
            }
        }

        @Override
        public void onSpeechFinish(String utteranceId) {
            if (DEBUG) {
                Log.d(TAG, "onSpeechFinish() utteranceId: " + utteranceId);
            }
            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSpeechFinish(utteranceId);
            }
        }

        @Override
        public void onError(String utteranceId, int errno, String msg) {
            if (DEBUG) {
                Log.d(TAG, "onError() utteranceId: " + utteranceId + " errno: " + errno + " msg: " + msg);
            }
            // The state changes before listeners are told, so a listener that reads getState
            // already sees STATE_ERROR.
            TTSPlayer.this.onError();

            for (SpeechCallback speechListener : speechListeners) {
                speechListener.onSpeechError(utteranceId, errno, msg);
            }

            // Each engine error is also submitted as a reliability report of type 20 under the
            // "tts" stats, carrying errno as the description and msg as the message.
            ReportEvent reportEvent = new ReportEvent();
            reportEvent.type = 20;
            reportEvent.description = String.valueOf(errno);
            reportEvent.message = msg;
            ReliabilityStatsManager.createStats("tts").addException(reportEvent).submitLastException("333").end();
        }
    }

    /**
     * 语音功能就绪回调
     */
    class EngineReadyListener implements StateListener {
        /** The player whose engine this listener watches. */
        final TTSPlayer player = TTSPlayer.this;

        @Override
        public void onStateChanged(boolean available) {
            // Only an unavailable engine is acted on: an InterruptNotifier built with this
            // listener is posted to the UI thread, and a report that the engine is available is
            // ignored.
            if (!available) {
                Utility.runOnUiThread(new InterruptNotifier(this));
            }
        }
    }
}
