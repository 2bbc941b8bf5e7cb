/*
 * Files a report against a live room and turns the server's reply into an ApiResult, running
 * synchronously on the subscribing thread. The form field "data" carries JSON with two parts: an
 * "info" object holding the location from UrlProcessor, and a "data" object with the room id, uid
 * and reason. Success needs every layer to pass: HTTP 200, an envelope error code of 0, and a data
 * object under key "119" in which both the "error_code" and "request_id" strings exist. If any
 * layer fails, errCode stays at 2.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.liveshow.model.ApiResult;
import com.baidu.searchbox.net.ApiResponse;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the room id, uid, reason and current location. It emits one ApiResult, 0 on success and 2
 * on failure, followed by onCompleted.
 */
public class ReportRoomSubscribe implements rx.Observable.OnSubscribe<ApiResult> {

    public final LiveStarRepositoryImpl repository;
    public final String roomId;
    public final String uid;
    public final String reason;

    public ReportRoomSubscribe(LiveStarRepositoryImpl repository,
                               String roomId,
                               String uid,
                               String reason) {
        this.repository = repository;
        this.roomId = roomId;
        this.uid = uid;
        this.reason = reason;
    }

    @Override
    public void call(rx.Subscriber<? super ApiResult> o) {
        Response response;

        ApiResult result = new ApiResult();
        result.errCode = 2;

        JSONObject postBody = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            // The location is placed in its own "info" object, kept apart from the report fields
            // that go in "data".
            info.put("location", UrlProcessor.getInstance(AppContextHolder.getAppContext()).getLocation(true));
            data.put("roomid", roomId);
            data.put("uid", uid);
            data.put("reason", reason);

            postBody.put("info", info);
            postBody.put("data", data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String url = AppConfig.LiveShow.getReportUrl();
        url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(url);
        try {
            response = HttpManager.getDefault(AppRuntime.getAppContext()).postFormRequest()
                    .url(url).addParam("data", postBody.toString())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .build().executeSync();

            if (response != null && response.code() == 200) {
                ApiResponse res = ApiResponse.parse(response.body().string());
                if (res != null && res.getErrorCode() == 0) {
                    JSONObject json = res.getData();
                    if (json != null) {
                        try {
                            // These calls only check that the keys are present, and their values
                            // are thrown away. getJSONObject or getString throws JSONException
                            // when a key is missing, which skips setting errCode to 0.
                            JSONObject item = json.getJSONObject("119");
                            item.getString("error_code");
                            item.getString("request_id");
                            result.errCode = 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }  else {
                result.errCode = 2;
                if (response != null) {
                    // On this path the body is never read, so only the body is closed. On the 200
                    // path, string() closes it instead.
                    response.body().close();
                }
            }
        } catch (IOException e1) {
            // A network failure gives the same code 2 as a server-side failure, so callers cannot
            // tell the two apart.
            e1.printStackTrace();
            result.errCode = 2;
        }

        o.onNext(result);
        o.onCompleted();
    }
}
