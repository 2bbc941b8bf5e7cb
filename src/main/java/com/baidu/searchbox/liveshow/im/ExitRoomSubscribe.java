/*
 * Tells the server that the user is leaving a live room, and runs the whole exchange synchronously
 * on whichever thread subscribes. The room id is wrapped in JSON and sent as the single form field
 * "data" to the configured exit URL after UrlProcessor rewrites it. Only the HTTP status decides
 * between the success signal and the error, and the response body is never read.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts {"data":{"roomid":roomId}}. On HTTP 200 it emits "exit" then onCompleted; otherwise it calls
 * onError.
 */
public class ExitRoomSubscribe implements rx.Observable.OnSubscribe<String> {

    public final LiveStarRepositoryImpl repository;
    public final String roomId;

    public ExitRoomSubscribe(LiveStarRepositoryImpl repository, String roomId) {
        this.repository = repository;
        this.roomId = roomId;
    }

    @Override
    public void call(rx.Subscriber<? super String> o) {
        Response response;
        JSONObject postBody = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            data.put("roomid", roomId);
            postBody.put("data", data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String url = AppConfig.LiveShow.getExitRoomUrl();
        url = UrlProcessor.getInstance(AppRuntime.getAppContext()).processUrl(url);
        try {
            response = HttpManager.getDefault(AppRuntime.getAppContext()).postFormRequest()
                    .url(url).addParam("data", postBody.toString())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .build().executeSync();

            // The response is closed before the status check. code() still works afterwards
            // because closing releases only the body, and closing first frees the connection
            // whichever way the check goes.
            if (response != null) {
                response.close();
            }
            if (response != null && response.code() == 200) {
                o.onNext("exit");
                o.onCompleted();
                return;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }

        // Reached for a non-200 status, for a null response or after an IOException. The Throwable
        // has no message, so subscribers cannot tell these cases apart.
        o.onError(new Throwable());
    }
}
