/*
 * Holds the tuning values TtsImpl hands to the speech engine, with int constants that TtsImpl maps
 * one to one onto the engine's bitrate and mix-mode constants. The constructor reassigns every
 * tuning field after the initializers run, so the constructor values are the effective defaults.
 */
package com.baidu.duer.dcs.tts;

import android.media.AudioManager;

public class TtsParam {
    public static final int AUDIO_BITRATE_BV_16K = 0;
    public static final int AUDIO_BITRATE_AMR_6K6 = 1;
    public static final int AUDIO_BITRATE_AMR_8K85 = 2;
    public static final int AUDIO_BITRATE_AMR_12K65 = 3;
    public static final int AUDIO_BITRATE_AMR_14K25 = 4;
    public static final int AUDIO_BITRATE_AMR_15K85 = 5;
    public static final int AUDIO_BITRATE_AMR_18K25 = 6;
    public static final int AUDIO_BITRATE_AMR_19K85 = 7;
    public static final int AUDIO_BITRATE_AMR_23K05 = 8;
    public static final int AUDIO_BITRATE_AMR_23K85 = 9;
    /**
     * The numbering skips 10, so audioRate 10 selects no bitrate in TtsImpl.
     */
    public static final int AUDIO_BITRATE_OPUS_8K = 11;
    public static final int AUDIO_BITRATE_OPUS_16K = 12;
    public static final int AUDIO_BITRATE_OPUS_18K = 13;
    public static final int AUDIO_BITRATE_OPUS_20K = 14;
    public static final int AUDIO_BITRATE_OPUS_24K = 15;
    public static final int AUDIO_BITRATE_OPUS_32K = 16;
    public static final int MIX_MODE_DEFAULT = 0;
    public static final int MIX_MODE_HIGH_SPEED_NETWORK = 1;
    public static final int MIX_MODE_HIGH_SPEED_SYNTHESIZE = 2;
    public static final int MIX_MODE_HIGH_SPEED_SYNTHESIZE_WIFI = 3;

    /**
     * The constructor overwrites this with 0, so a fresh TtsParam has volume 0.
     */
    public int volume = 5;
    public int speed = 5;
    public int pitch = 5;
    public int speaker = 0;
    /**
     * Default 5 equals AUDIO_BITRATE_AMR_15K85.
     */
    public int audioRate = 5;
    public int mixmode = 0;
    /**
     * Passed to the engine's setAudioStreamType to pick the playback stream.
     */
    public int audioStreamType = AudioManager.STREAM_MUSIC;//默认原值AudioManager.STREAM_MUSIC = 3;
    public String appId = "YOUR_APP_ID";
    /**
     * Sent with key as the engine's product id and key parameters.
     */
    public String pid = "YOUR_PID"; //accesskey/pid
    public String key = "YOUR_KEY"; //accesssecret/key , 与pid对应生成鉴权参数
    public String apikey = "";
    public String secretkey = "";

    public TtsParam() {
        // 合成中音量
        volume = 0;
        // 合成中语速
        speed = 5;
        // 合成中语调
        pitch = 5;
        // 发声人
        speaker = 0;
        //audioRate：音频码率，取值对应AUDIO_BITRATE_*常量
        audioRate = 5;
        //mixmode: 合成策略，取值对应MIX_MODE_*常量
        mixmode = 0;
        audioStreamType = AudioManager.STREAM_MUSIC;
    }
}
