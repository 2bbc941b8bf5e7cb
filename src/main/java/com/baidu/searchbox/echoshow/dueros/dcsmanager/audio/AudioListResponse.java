/*
 * Gson target for the list response, with the same status, code and message envelope as the
 * single-track response but with data holding an AudioList. AudioFetcher.fetchAudioList returns
 * data unchecked, so a response missing data yields null.
 */
package com.baidu.searchbox.echoshow.dueros.dcsmanager.audio;

import com.baidu.searchbox.NoProGuard;

/**
 * @Description 音频列表类
 */
public class AudioListResponse implements NoProGuard {
    public String status;
    public String code;
    public String message;
    /**
     * Null when the JSON has no data key.
     */
    public AudioList data;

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

    public AudioList getData() {
        return data;
    }

    public void setData(AudioList data) {
        this.data = data;
    }
}
