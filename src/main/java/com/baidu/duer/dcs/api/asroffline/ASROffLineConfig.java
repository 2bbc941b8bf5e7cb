package com.baidu.duer.dcs.api.asroffline;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * offline asr config
 */
public class ASROffLineConfig implements Serializable {
    /**
     * Initial value of sampleRate, in samples per second.
     */
    public static final int DEFAULT_SAMPLE_RATE = 16000;

    /**
     * secret key for asr
     */
    public String asrSecretKey;

    /**
     * app key for asr
     */
    public String asrAppKey;

    /**
     * certificate name for asr
     */
    public String asrCertificate;

    /**
     * app id for asr
     */
    public String asrAppId;

    /**
     * grammar for asr dictionary
     */
    public String grammerPath;

    /**
     * sample rate
     */
    public int sampleRate = DEFAULT_SAMPLE_RATE;

    /**
     * offline asr slots
     */
    public JSONObject offlineAsrSlots;
}
