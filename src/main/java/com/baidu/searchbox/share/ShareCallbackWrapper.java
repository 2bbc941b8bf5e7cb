/*
 * Wraps a ShareCallback so that each final share event (array or object success, cancel, error)
 * stamps a result code on the attached ShareContent, forwards the event, then reports statistics.
 * onStart is only forwarded. Either field may be null, and each step that needs it is then
 * skipped.
 */
package com.baidu.searchbox.share;

import com.baidu.searchbox.share.social.share.ShareContent;
import com.baidu.searchbox.share.social.share.handler.BaiduShareHandler;

import org.json.JSONArray;
import org.json.JSONObject;

// Records the share result on the content ("1" success, "2" cancelled, "0" failed) before forwarding.
public class ShareCallbackWrapper implements ShareCallback {
    /**
     * When null, events are still recorded and reported but not passed on.
     */
    public ShareCallback callback = null;
    public ShareContent shareContent;

    public ShareCallbackWrapper() {
    }

    public ShareCallbackWrapper(ShareCallback callback) {
        this.callback = callback;
    }

    public ShareCallbackWrapper(ShareCallback callback, ShareContent shareContent) {
        this.callback = callback;
        this.shareContent = shareContent;
    }

    @Override
    public void onStart() {
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onArraySuccess(final JSONArray arr) {
        if (this.shareContent != null) {
            this.shareContent.setShareResult("1");
        }
        if (callback != null) {
            callback.onArraySuccess(arr);
        }
        // Runs after forwarding, so the statistics see the result code set above, even without a
        // callback.
        notifyShareFinished();
    }

    @Override
    public void onCancel() {
        if (this.shareContent != null) {
            this.shareContent.setShareResult("2");
        }
        if (callback != null) {
            callback.onCancel();
        }
        notifyShareFinished();
    }

    @Override
    public void onObjectSuccess(JSONObject json) {
        if (this.shareContent != null) {
            this.shareContent.setShareResult("1");
        }
        if (callback != null) {
            callback.onObjectSuccess(json);
        }
        notifyShareFinished();
    }

    @Override
    public void onError(ShareException t) {
        if (this.shareContent != null) {
            this.shareContent.setShareResult("0");
        }
        if (callback != null) {
            callback.onError(t);
        }
        notifyShareFinished();
    }

    /**
     * Must be called before the final event, or no result code is recorded for this share.
     */
    public void setShareContent(ShareContent shareContent) {
        this.shareContent = shareContent;
    }

    private void notifyShareFinished() {
        BaiduShareHandler instance = BaiduShareHandler.peekInstance();
        // Statistics are skipped when peekInstance returns no handler.
        if (instance != null) {
            instance.sendStatistics(this.shareContent);
        }
    }
}
