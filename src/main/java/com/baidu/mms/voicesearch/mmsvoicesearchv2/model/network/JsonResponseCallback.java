/*
 * OkHttp callback for JSON requests. A successful response's body is read as a string, parsed with
 * Gson into a JsonObject and passed on as success; parse errors and non-2xx statuses become
 * response failures, and connection errors become request failures. Each outcome goes through
 * HttpClientManager's static notify methods, which queue a task that later calls the JsonCallback.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.network;

import android.text.TextUtils;

import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求返回结果为JSON格式回调。
 */
public class JsonResponseCallback implements Callback {
    /** 请求*/
    public final Request request;
    /** HttpClientManager*/
    public final HttpClientManager manager;
    /** Json回调*/
    public final JsonCallback callback;

    /**
     * 构造方法
     * @param manager manager
     * @param request 请求
     * @param callback json回调
     */
    public JsonResponseCallback(HttpClientManager manager, Request request, JsonCallback callback) {
        this.manager = manager;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Connection errors and calls cancelled through cancelByTag arrive here as an IOException.
        HttpClientManager.notifyJsonRequestFailure(this.manager, this.request, this.callback, e);
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // This read is outside the try, so an IOException while reading the body is thrown
            // from onResponse instead of being sent to the callback as a failure.
            String result = response.body().string();
            try{
                JsonParser jsonParser = new JsonParser();
                // An empty body yields a null object that is still reported as success; a body
                // such as [1,2] parses, but getAsJsonObject then throws IllegalStateException,
                // which the last catch turns into a response failure.
                JsonObject json = TextUtils.isEmpty(result) ? null : jsonParser.parse(result).getAsJsonObject();
                HttpClientManager.notifyJsonSuccess(this.manager, json, this.callback);
            }catch(JsonIOException e){
                e.printStackTrace();
                HttpClientManager.notifyJsonResponseFailure(this.manager, response, this.callback, e);
            }catch(JsonSyntaxException e) {
                e.printStackTrace();
                HttpClientManager.notifyJsonResponseFailure(this.manager, response, this.callback, e);
            }catch(Exception e) {
                e.printStackTrace();
                HttpClientManager.notifyJsonResponseFailure(this.manager, response, this.callback, e);
            }
        }else{
            // Any status outside 200 to 299 lands here; a 500, for example, is reported with code
            // 500.
            HttpClientManager.notifyJsonResponseFailure(this.manager, response, this.callback, new Exception("response.isSuccessful() = false"));
        }
    }
}
