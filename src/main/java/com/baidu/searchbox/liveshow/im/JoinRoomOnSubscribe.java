/*
 * Builds a join request for one room, posts it synchronously to the join-room endpoint, and hands
 * the parsed LiveRoom to an RxJava subscriber. All of the work runs inside call, so it happens on
 * whatever scheduler the Observable is subscribed on. A 200 response with a body is parsed by the
 * repository and gives onNext followed by onCompleted. A non-200 status, a missing body, an
 * IOException or a JSONException while parsing all end in onError with a bare Throwable.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.android.common.util.DeviceId;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.liveshow.model.LiveRoom;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

public class JoinRoomOnSubscribe implements Observable.OnSubscribe<LiveRoom> {
    public final String roomId;
    public final LiveStarRepositoryImpl repository;

    public JoinRoomOnSubscribe(LiveStarRepositoryImpl repository, String roomId) {
        this.repository = repository;
        this.roomId = roomId;
    }

    @Override
    public void call(Subscriber<? super LiveRoom> subscriber) {
        // The form parameter "data" carries a JSON object that wraps roomid, source_type 0 and the
        // URL-encoded device id. If building it throws JSONException, the request is still sent
        // with whatever had been put by then.
        JSONObject data = new JSONObject();
        try {
            JSONObject liveObj = new JSONObject();
            liveObj.put("roomid", roomId);
            liveObj.put("source_type", 0);

            // Stays empty when UTF-8 encoding throws, so the request then carries an empty
            // device_id.
            String deviceId = "";
            try {
                deviceId = URLEncoder.encode(DeviceId.getCUID(AppRuntime.getAppContext()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            liveObj.put("device_id", deviceId);

            data.put("data", liveObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = UrlProcessor.getInstance(
                AppRuntime.getAppContext()).processUrl(AppConfig.LiveShow.getJoinRoomUrl());
        try {
            Response response = HttpManager.getDefault(AppRuntime.getAppContext())
                    .postFormRequest()
                    .url(url)
                    .addParam("data", data.toString())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .build()
                    .executeSync();
            // Only a 200 with a non-null body is parsed, and body().string() reads the whole body
            // into one String.
            if (response != null && response.code() == 200 && response.body() != null) {
                String responseObj = response.body().string();
                if (AppContextHolder.GLOBAL_DEBUG) {
                    Log.d("LiveStarRepositoryImpl", "joinLiveShowRoom response: " + (responseObj == null ? "null" : responseObj));
                }
                try {
                    LiveRoom liveRoom = repository.parseRoomJson(roomId, responseObj);
                    subscriber.onNext(liveRoom);
                    subscriber.onCompleted();
                } catch (JSONException e) {
                    e.printStackTrace();
                    subscriber.onError(new Throwable());
                }
            } else {
                // On the failure path the unread body is closed before the error is reported.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
                subscriber.onError(new Throwable());
            }
        } catch (IOException e) {
            e.printStackTrace();
            subscriber.onError(new Throwable());
        }
    }
}
