/*
 * AsyncTask base that, on completion, hands the success flag, its tag and its result object to the
 * listener unless cancelled is set.
 */
package com.baidu.searchbox.ugc.util;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask {
    public boolean cancelled = false;
    public ResultCallback listener = null;
    public Object result = null;
    public String tag = "";

    @Override
    protected void onPostExecute(Object result) {
        // Subclasses must return a Boolean from doInBackground, or this cast throws.
        dispatchResult((Boolean) result);
    }

    protected void dispatchResult(Boolean result) {
        if (!this.cancelled && this.listener != null) {
            this.listener.onResult(result.booleanValue(), this.tag, this.result);
        }
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }
}
