/*
 * Bridges the HTTP library's callback to a FanListCallback. The response body is parsed into a
 * FanListResult in parseResponse, and the library passes that object to onSuccess. Success and
 * failure are each reposted to the UI thread as a task, so the FanListCallback runs there.
 */
package com.baidu.searchbox.follow.fan.data;

import android.util.Log;

import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.util.Utility;

import okhttp3.Response;

public class FanListResponseCallback extends ResponseCallback {

    public final FanListRequest request;
    public final FanListRequest.FanListCallback callback;

    public FanListResponseCallback(FanListRequest request,
                                   FanListRequest.FanListCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public Object parseResponse(Response response, int id) throws Exception {
        return parseFanListResponse(response, id);
    }

    public FanListResult parseFanListResponse(Response response, int id) throws Exception {

        FanListResult data = null;
        // Without a body the result stays null; with one, the parser decides the result and may
        // also return null.
        if (response.body() != null) {
            String result = response.body().string();
            data = new FanListDataParser().parse(result);
        }
        return data;
    }

    @Override
    public void onSuccess(Object response, int id) {
        // The cast holds because parseResponse returns only a FanListResult or null.
        notifySuccess((FanListResult) response, id);
    }

    public void notifySuccess(final FanListResult result, int id) {

        if (FanListRequest.DEBUG) {
            Log.i("FanListRequest", "httpResponse onSuccess");
        }

        if (callback != null) {
            Utility.runOnUiThread(new FanListSuccessTask(FanListResponseCallback.this, result));
        }
    }

    @Override
    public void onFail(Exception e) {

        if (FanListRequest.DEBUG) {
            Log.i("FanListRequest", "httpResponse onFail");
        }

        // With no callback there is nobody to tell, so nothing is posted.
        if (callback != null) {

            Utility.runOnUiThread(new FanListNetworkFailureTask(FanListResponseCallback.this));
        }
    }

}
