/*
 * Gson target for the single-track response: status, code and message arrive alongside a data
 * object mapped to AudioList.Audio. AudioFetcher.fetchAudioById returns that data as it is and
 * never checks status or code.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.audio;

import com.baidu.searchbox.NoProGuard;

/**
 * @Description 单个音频接口返回
 */
public class AudioItemResponse implements NoProGuard {
    public String status;
    public String code;
    public String message;
    /**
     * Stays null when the JSON has no data key, and the caller passes that null on.
     */
    public AudioList.Audio data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public AudioList.Audio getData() {
        return data;
    }

    public void setData(AudioList.Audio data) {
        this.data = data;
    }
}
