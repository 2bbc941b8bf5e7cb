/*
 * Records the status code, and for string results the text, of an ObjectInvokeCallback result,
 * then forwards the same call to an optional delegate.
 */
package com.baidu.searchbox.music.model;

import com.baidu.searchbox.plugin.api.ObjectInvokeCallback;

public class ResultCallback extends ObjectInvokeCallback {
    public ObjectInvokeCallback delegate;
    public int mStatusCode = 0;
    public String resultString;

    public ResultCallback() {
    }

    @Override
    public void onResult(int i, String str) {
        this.mStatusCode = i;
        this.resultString = str;
        if (this.delegate != null) {
            this.delegate.onResult(i, str);
        }
    }

    @Override
    public void onResult(int i, Object[] objArr) {
        // The array variant updates only the status code, so resultString keeps whatever an
        // earlier string result stored.
        this.mStatusCode = i;
        if (this.delegate != null) {
            this.delegate.onResult(i, objArr);
        }
    }
}
