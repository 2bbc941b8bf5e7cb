/*
 * Receives the results of the header requests sent by AdImageLoadListener. The body is never read,
 * since parseResponse returns an empty string, and both success and failure do nothing.
 */
package com.baidu.searchbox.comic.reader;

import com.baidu.searchbox.http.callback.ResponseCallback;

import okhttp3.Response;

public class HeaderResponseCallback extends ResponseCallback<String> {
    public final AdImageLoadListener owner;

    public HeaderResponseCallback(AdImageLoadListener listener2){
        this.owner =   listener2;
    }

    @Override
    public String parseResponse(Response response, int i) throws Exception {
        return "";
    }

    @Override
    public void onSuccess(String response, int statusCode) {
    }

    @Override
    public void onFail(Exception e) {
    }
}
