/*
 * Holds the parsed reply to a favorite request: top-level errno, error and fingerprint strings,
 * plus an optional nested block. All values stay strings exactly as read, and data remains null
 * when the reply has no data object.
 */
package com.baidu.searchbox.video.favorite;

public class VideoFavoriteResponse {

    public String errno;
    public String error;
    public String fingerprint;
    public ResponseData data;

    public void setErrno(String errno) {
        this.errno = errno;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
    }


    public ResponseData getData() {
        return data;
    }

    public void setData(ResponseData data) {
        this.data = data;
    }

    /**
     * Nested block holding the success flag and the message, both kept as raw strings.
     */
    public static class ResponseData {
        public String success;
        public String msg;


        public void setSuccess(String success) {
            this.success = success;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }


    }



}
