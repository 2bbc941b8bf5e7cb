/*
 * Wraps the Baidu SpeechSynthesizer as a process-wide singleton that both plays text aloud and
 * synthesizes raw audio for callers. The constructor reads volume, speed, pitch and speaker from
 * an optional JSON config into a TtsParam, then init pushes those and the license, model, mix-mode
 * and bitrate settings into the engine before calling initTts. speak and tts tag each request with
 * a random UUID and remember the caller's listener under it. The engine's callbacks on this object
 * use that id to route start, data, finish and error events back, removing the entry once the
 * request ends.
 */
package com.baidu.duer.dcs.tts;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.duer.dcs.util.util.LogUtil;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class TtsImpl implements ITts, SpeechSynthesizerListener {
    public static final String LICENSE_TTS = "liblicense_tts.so";
    public static final String TEXT_MODEL_NAME = "libbd_etts_text.dat.so";
    public static final String SPEECH_FEMALE_MODEL_NAME = "libbd_etts_speech_female.dat.so"; // 基础包女声
    public static final String SPEECH_MALE_MODEL_NAME = "libbd_etts_speech_male.dat.so"; // 基础包男声
    public static final String TAG = "TtsImpl";
    public TtsParam ttsParam = null;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance; release resets it to null.
     */
    public static volatile TtsImpl mInstance;
    public SpeechSynthesizer mSpeechSynthesizer;
    public String nativeLibraryDir;
    /**
     * Both maps are keyed by the UUID utterance id that speak or tts passed to the engine; entries
     * are added per request and removed on finish or error.
     */
    public Map<String, TtsListener> mListernerMap = new HashMap<String, TtsListener>();
    public Map<String, TtsSynthesizeListener> mTtsSynthesizeListenerMap = new HashMap<String, TtsSynthesizeListener>();

    /**
     * Only the first call, or the first after release, uses context and jsonObject; later calls
     * return the existing instance and ignore both arguments.
     */
    public static TtsImpl getInstance(Context context, JSONObject jsonObject) {
        if (mInstance == null) {
            synchronized (TtsImpl.class) {
                if (mInstance == null) {
                    mInstance = new TtsImpl(context, jsonObject);
                }
            }
        }
        return mInstance;
    }

    /**
     * A null config keeps every TtsParam default; each key below is copied only when it is within
     * its range.
     */
    private TtsImpl(Context context, JSONObject jsonConfig) {
        ttsParam = new TtsParam();
        if (null != jsonConfig) {
        /* 音量取值0-9 */
            int volume = jsonConfig.optInt("volume", -1);
            // optInt falls back to -1 when the key is missing or not numeric, which fails the
            // range check, so {"volume": 7} sets 7 while {"volume": 12} or no key keeps the
            // default 0.
            if (volume >= 0 && volume <= 9) {
                ttsParam.volume = volume;
            }
            /* 语速取值0-9，默认为5 */
            int speed = jsonConfig.optInt("speed", -1);
            if (speed >= 0 && speed <= 9) {
                ttsParam.speed = speed;
            }
            /* 语调取值0-9，默认为5 */
            int pitch = jsonConfig.optInt("pitch", -1);
            if (pitch >= 0 && pitch <= 9) {
                ttsParam.pitch = pitch;
            }

            /* 发声人选择，取值0-4 */
            int speaker = jsonConfig.optInt("speaker", -1);
            // Speaker accepts 0 to 4 only; a value such as 5 leaves the default 0.
            if (speaker >= 0 && speaker <= 4) {
                ttsParam.speaker = speaker;
            }
        }
        Log.i("TtsImpl", "ttsParam.volume:" + ttsParam.volume + "  ttsParam.speed:" +
                ttsParam.speed + " ttsParam.pitch" + ttsParam.pitch +
                "ttsParam.speaker" + ttsParam.speaker);
        // Runs once per instance, so these values are fixed until release and a new getInstance.
        init(context, ttsParam);
    }


    private void init(Context context, TtsParam param) {
        // Must be resolved first because both model file paths below are built from it.
        nativeLibraryDir = getNativeLibraryDir(context);

        mSpeechSynthesizer = SpeechSynthesizer.getInstance();

        // 设置context
        mSpeechSynthesizer.setContext(context);
        // 设置listener
        mSpeechSynthesizer.setSpeechSynthesizerListener(this);

        // 设置产品ID和key
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PRODUCT_ID, param.pid);
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_KEY, param.key);

        // 设置授权文件
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_LICENCE_FILE, LICENSE_TTS);

        // Paths are joined with a slash, so a library dir "D" gives "D/libbd_etts_text.dat.so";
        // the speech model always uses the female file.
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, String.format(
                "%s/%s", nativeLibraryDir, TEXT_MODEL_NAME));
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, String.format(
                "%s/%s", nativeLibraryDir, SPEECH_FEMALE_MODEL_NAME));

        //设置发声人
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, String.valueOf(param.speaker));

        //设置音调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, String.valueOf(param.pitch));

        //设置语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, String.valueOf(param.speed));

        // 设置音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, String.valueOf(param.volume));

        // 设置播放器音频流类型
        mSpeechSynthesizer.setAudioStreamType(param.audioStreamType);
        // 设置合成策略
        setTTSEngineMixMode();
        // 设置音频码率
        setTTSEngineAudioRate();
        // 初始化tts
        initTts();
    }

    /**
     * 根据ttsParam.mixmode设置合成策略，未知取值按MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI处理
     */
    private void setTTSEngineMixMode() {
        // Literal 0 is the same value as TtsParam.MIX_MODE_DEFAULT.
        if (ttsParam.mixmode == 0) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_DEFAULT);
        } else if (TtsParam.MIX_MODE_HIGH_SPEED_NETWORK == ttsParam.mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_NETWORK);

        } else if (TtsParam.MIX_MODE_HIGH_SPEED_SYNTHESIZE == ttsParam.mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        } else if (TtsParam.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI == ttsParam.mixmode) {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        } else {
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE,
                    SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI);
        }
    }

    private void setTTSEngineAudioRate() {
        // Values with no case, such as 10 or anything above 16, hit default and set no audio rate
        // at all; the TtsParam default 5 selects AMR 15.85k.
        switch (ttsParam.audioRate) {
            case TtsParam.AUDIO_BITRATE_BV_16K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_BV_16K);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_12K65:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_12K65);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_14K25:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_14K25);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_15K85:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_15K85);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_18K25:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_18K25);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_19K85:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_19K85);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_23K05:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_23K05);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_23K85:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_23K85);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_6K6:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_6K6);
                break;
            case TtsParam.AUDIO_BITRATE_AMR_8K85:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_AMR_8K85);
                break;
            case TtsParam.AUDIO_BITRATE_OPUS_8K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_OPUS_8K);
                break;
            case TtsParam.AUDIO_BITRATE_OPUS_16K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_OPUS_16K);
                break;
            case TtsParam.AUDIO_BITRATE_OPUS_18K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_OPUS_18K);
                break;
            case TtsParam.AUDIO_BITRATE_OPUS_20K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_OPUS_20K);
                break;
            case TtsParam.AUDIO_BITRATE_OPUS_24K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_OPUS_24K);
                break;
            case TtsParam.AUDIO_BITRATE_OPUS_32K:
                mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_AUDIO_RATE,
                        SpeechSynthesizer.AUDIO_BITRATE_OPUS_32K);
                break;
            default:
                break;
        }
    }

    private void initTts() {
        // TtsMode.MIX is always used; online versus offline preference comes from the mix mode set
        // earlier.
        mSpeechSynthesizer.initTts(TtsMode.MIX);
    }

    @Override
    public void speak(String text, TtsListener ttsListener) {
        // Empty or null text is dropped without any callback.
        if (!TextUtils.isEmpty(text)) {
            if (ttsListener != null) {
                String UtteranceId = UUID.randomUUID().toString();
                mListernerMap.put(UtteranceId, ttsListener);
                mSpeechSynthesizer.speak(text, UtteranceId);
            } else {
                // Spoken without an utterance id, so no callback can be routed to a listener for
                // this request.
                mSpeechSynthesizer.speak(text);
            }
        }
    }

    /**
     * tts 合成
     * @param text
     * @param ttsSynthesizeListener
     */
    public void tts(String text, TtsSynthesizeListener ttsSynthesizeListener) {
        // Requires both text and a listener; otherwise nothing is synthesized and the listener is
        // never called.
        if (!TextUtils.isEmpty(text) && ttsSynthesizeListener != null) {
            String UtteranceId = UUID.randomUUID().toString();
            mTtsSynthesizeListenerMap.put(UtteranceId, ttsSynthesizeListener);
            mSpeechSynthesizer.synthesize(text, UtteranceId);
        }
    }

    @Override
    public void stop() {
        mSpeechSynthesizer.stop();
    }

    @Override
    public void pause() {
        mSpeechSynthesizer.pause();
    }

    @Override
    public void resume() {
        mSpeechSynthesizer.resume();
    }

    @Override
    public void setVolume(float volume) {
        // Applies the same level to left and right channels.
        mSpeechSynthesizer.setStereoVolume(volume, volume);
    }

    @Override
    public void release() {
        // Stops current playback before freeing the engine.
        mSpeechSynthesizer.stop();
        mSpeechSynthesizer.release();
        // Clearing the singleton makes the next getInstance build and initialize a fresh engine.
        mInstance = null;
    }


    @Override
    public void onSynthesizeStart(String UtteranceId) {
        Log.i(TAG, "onSynthesizeStart() ttsId = " + UtteranceId);
    }

    @Override
    public void onSynthesizeFinish(String UtteranceId) {
        LogUtil.ic(TAG,"onSynthesizeFinish() ttsId = " + UtteranceId);
        // Only synthesize requests registered by tts are looked up here; the entry is removed
        // after onSynthesizeFinish is delivered.
        TtsSynthesizeListener ttsSynthesizeListener = mTtsSynthesizeListenerMap.get(UtteranceId);
        if (ttsSynthesizeListener != null) {
            ttsSynthesizeListener.onSynthesizeFinish();
            mTtsSynthesizeListenerMap.remove(UtteranceId);
        }
    }

    @Override
    public void onSynthesizeDataArrived(String UtteranceId, byte[] audioData, int audioDatalength) {
        LogUtil.ic(TAG, "onSynthesizeDataArrived() ttsId = " + UtteranceId);
        // The entry stays in the map so later chunks for the same id keep reaching the listener.
        TtsSynthesizeListener ttsSynthesizeListener = mTtsSynthesizeListenerMap.get(UtteranceId);
        if (ttsSynthesizeListener != null) {
            ttsSynthesizeListener.onSynthesizeDataArrived(audioData, audioDatalength);
        }
    }

    @Override
    public void onSpeechStart(String UtteranceId) {
        LogUtil.ic(TAG, "onSpeechStart() ttsId = " + UtteranceId);
        // The entry is not removed here because onSpeechFinish or onError still needs it.
        TtsListener ttsListener = mListernerMap.get(UtteranceId);
        if (ttsListener != null) {
            ttsListener.onTtsStart();
        }

    }

    @Override
    public void onSpeechProgressChanged(String UtteranceId, int progress) {
        // Progress is only logged and never forwarded to listeners.
        LogUtil.ic(TAG, "onSpeechProgressChanged() ttsId = " + UtteranceId);

    }

    @Override
    public void onSpeechFinish(String UtteranceId) {
        LogUtil.ic(TAG,"onSpeechFinish() ttsId = " + UtteranceId);
        TtsListener ttsListener = mListernerMap.get(UtteranceId);
        if (ttsListener != null) {
            ttsListener.onTtsFinish();
            mListernerMap.remove(UtteranceId);
        }
    }

    @Override
    public void onError(String UtteranceId, SpeechError speechError) {
        LogUtil.ic(TAG, "onError() ttsId = " + UtteranceId + " speechError = " + speechError.toString());
        // The id may belong to either a speak or a tts request, so both maps are checked, and each
        // matching listener gets the error text and is removed.
        TtsListener ttsListener = mListernerMap.get(UtteranceId);
        if (ttsListener != null) {
            ttsListener.onTtsError(speechError.toString());
            mListernerMap.remove(UtteranceId);
        }
        TtsSynthesizeListener ttsSynthesizeListener = mTtsSynthesizeListenerMap.get(UtteranceId);
        if (ttsSynthesizeListener != null) {
            ttsSynthesizeListener.onTtsError(speechError.toString());
            mTtsSynthesizeListenerMap.remove(UtteranceId);
        }

    }

    private String getNativeLibraryDir(Context context) {
        // 获取设备的so库目录，系统应用使用/system/lib
        ApplicationInfo info = context.getApplicationInfo();
        String libDir = info.nativeLibraryDir;
        // System apps, including updated ones, take /system/lib instead of the app's own native
        // library directory.
        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0
                || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
            libDir = "/system/lib";
        }
        return libDir;
    }
}
