/*
 * Holds the online speech synthesis settings as strings: volume, speed, pitch, speaker, audio
 * format, rate and an XML form. Values can be set through the full constructor, the setters or the
 * public fields directly. Constants give the string codes for audio formats and for bitrates
 * within each format.
 */
package com.baidu.duer.dcs.framework;

/**
 * 在线tts各参数的实体类
 */
public class TtsOnlineInfo {
    /**
     * 音量。
     */
    public String volume;
    /**
     * 语速。
     */
    public String speed;
    /**
     * 音调。
     */
    public String pitch;
    /**
     * 发音人。
     */
    public String speaker;
    /**
     * 音频格式。
     */
    public String aue;
    /**
     * 采样率。
     */
    public String rate;


    /**
     * xml tts格式合成。
     */
    public String xml;

    /**
     * Leaves every field null until it is set.
     */
    public TtsOnlineInfo() {
    }


    /**
     * Arguments are taken in order volume, speed, pitch, speaker, aue, rate, xml and stored
     * unchecked; any of them may be null.
     */
    public TtsOnlineInfo(String volume, String speed, String pitch, String speaker, String aue, String rate, String xml) {
        this.volume = volume;
        this.speed = speed;
        this.pitch = pitch;
        this.speaker = speaker;
        this.aue = aue;
        this.rate = rate;
        this.xml = xml;
    }

    /**
     * Getters and setters only read and write the public fields, with no checks, so direct field
     * access has the same effect.
     */
    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public String getSpeaker() {
        return speaker;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public String getAue() {
        return aue;
    }

    public void setAue(String aue) {
        this.aue = aue;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getXml() {
        return xml;
    }

    public void setXml(String xml) {
        this.xml = xml;
    }

    /**
     * Format codes are the strings 0 to 3, one per format.
     */
    public static final String AUDIO_FORMAT_BV = "0";  // BV 格式
    public static final String AUDIO_FORMAT_AMR = "1";   // amr 格式
    public static final String AUDIO_FORMAT_OPUS = "2";  // opus 格式
    public static final String AUDIO_FORMAT_MP3 = "3";  // mp3格式
    /**
     * AUDIO_BITRATE_BV_16K : 16K
     */
    public static final String AUDIO_BITRATE_BV_16K = "0";

    /**
     * AMR has nine codes, 0 through 8, rising with bitrate.
     */
    public static final String AUDIO_BITRATE_AMR_6K6 = "0";
    public static final String AUDIO_BITRATE_AMR_8K85 = "1";
    public static final String AUDIO_BITRATE_AMR_12K65 = "2";
    public static final String AUDIO_BITRATE_AMR_14K25 = "3";
    public static final String AUDIO_BITRATE_AMR_15K85 = "4";
    public static final String AUDIO_BITRATE_AMR_18K25 = "5";
    public static final String AUDIO_BITRATE_AMR_19K85 = "6";
    public static final String AUDIO_BITRATE_AMR_23K05 = "7";
    public static final String AUDIO_BITRATE_AMR_23K85 = "8";

    /**
     * OPUS has six codes, 0 through 5.
     */
    public static final String AUDIO_BITRATE_OPUS_8K = "0";
    public static final String AUDIO_BITRATE_OPUS_16K = "1";
    public static final String AUDIO_BITRATE_OPUS_18K = "2";
    public static final String AUDIO_BITRATE_OPUS_20K = "3";
    public static final String AUDIO_BITRATE_OPUS_24K = "4";
    public static final String AUDIO_BITRATE_OPUS_32K = "5";

    /**
     * MP3 has five codes, 0 through 4.
     */
    public static final String AUDIO_BITRATE_MP3_8K = "0";
    public static final String AUDIO_BITRATE_MP3_11K = "1";
    public static final String AUDIO_BITRATE_MP3_16K = "2";
    public static final String AUDIO_BITRATE_MP3_24K = "3";
    public static final String AUDIO_BITRATE_MP3_32K = "4";
}
