// Stand-in for the TTS engine SDK (served by no registry). The engine is not rebuilt and not loaded:
// settings are kept, and every speak or synthesize request ends with an error to the listener.
package com.baidu.tts.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the SDK's synthesizer, this stub loads no engine and makes no sound. setParam only stores
 * the value. The context, stream type, stereo volume, initTts, stop, pause and resume settings do
 * nothing and return 0. Each speak or synthesize call returns 0, then posts onError to the
 * listener on the main thread. With no listener set, or after release, the call reports nothing.
 */
public class SpeechSynthesizer {
    public static final String PARAM_PRODUCT_ID = "product_id";
    public static final String PARAM_KEY = "key";
    public static final String PARAM_TTS_LICENCE_FILE = "licence_file";
    public static final String PARAM_TTS_TEXT_MODEL_FILE = "text_model_file";
    public static final String PARAM_TTS_SPEECH_MODEL_FILE = "speech_model_file";
    public static final String PARAM_SPEAKER = "speaker";
    public static final String PARAM_PITCH = "pitch";
    public static final String PARAM_SPEED = "speed";
    public static final String PARAM_VOLUME = "volume";
    public static final String PARAM_MIX_MODE = "mix_mode";
    public static final String PARAM_AUDIO_RATE = "audio_rate";

    public static final String MIX_MODE_DEFAULT = "default";
    public static final String MIX_MODE_HIGH_SPEED_NETWORK = "high_speed_network";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE = "high_speed_synthesize";
    public static final String MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = "high_speed_synthesize_wifi";

    public static final String AUDIO_BITRATE_BV_16K = "bv_16k";
    public static final String AUDIO_BITRATE_AMR_6K6 = "amr_6k6";
    public static final String AUDIO_BITRATE_AMR_8K85 = "amr_8k85";
    public static final String AUDIO_BITRATE_AMR_12K65 = "amr_12k65";
    public static final String AUDIO_BITRATE_AMR_14K25 = "amr_14k25";
    public static final String AUDIO_BITRATE_AMR_15K85 = "amr_15k85";
    public static final String AUDIO_BITRATE_AMR_18K25 = "amr_18k25";
    public static final String AUDIO_BITRATE_AMR_19K85 = "amr_19k85";
    public static final String AUDIO_BITRATE_AMR_23K05 = "amr_23k05";
    public static final String AUDIO_BITRATE_AMR_23K85 = "amr_23k85";
    public static final String AUDIO_BITRATE_OPUS_8K = "opus_8k";
    public static final String AUDIO_BITRATE_OPUS_16K = "opus_16k";
    public static final String AUDIO_BITRATE_OPUS_18K = "opus_18k";
    public static final String AUDIO_BITRATE_OPUS_20K = "opus_20k";
    public static final String AUDIO_BITRATE_OPUS_24K = "opus_24k";
    public static final String AUDIO_BITRATE_OPUS_32K = "opus_32k";

    private static final SpeechSynthesizer INSTANCE = new SpeechSynthesizer();

    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;

    public static SpeechSynthesizer getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public int setAudioStreamType(int streamType) {
        return 0;
    }

    public int setStereoVolume(float left, float right) {
        return 0;
    }

    public int initTts(TtsMode mode) {
        return 0;
    }

    public int speak(String text) {
        return speak(text, "0");
    }

    public int speak(String text, String utteranceId) {
        fail(utteranceId);
        return 0;
    }

    public int synthesize(String text, String utteranceId) {
        fail(utteranceId);
        return 0;
    }

    private void fail(final String utteranceId) {
        final SpeechSynthesizerListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onError(utteranceId, new SpeechError("TTS engine not loaded"));
            }
        });
    }

    public int stop() {
        return 0;
    }

    public int pause() {
        return 0;
    }

    public int resume() {
        return 0;
    }

    public int release() {
        listener = null;
        return 0;
    }
}
