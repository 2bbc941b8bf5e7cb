/*
 * Download task that also carries a DownloadUrlListener and a string token, each exposed through a
 * plain getter and setter with no validation.
 */
package com.baidu.searchbox.video.download;

public class DownloadRequest extends AbstractDownloadTask {
    public DownloadUrlListener mListener;
    public String mToken;

    public DownloadUrlListener getListener() {
        return mListener;
    }

    public void setListener(DownloadUrlListener listener) {
        mListener = listener;
    }

    public void setToken(String token) {
        mToken = token;
    }

    public String getToken() {
        return mToken;
    }
}
