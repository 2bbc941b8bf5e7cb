/*
 * Sends a like count for a live room as fire-and-forget work on whatever thread runs it. The room
 * id and count are put into a JSON object under "data", and that JSON is sent as the single form
 * field "data". Nothing is returned to the caller. The response body is read only when the
 * repository's DEBUG flag is on and the status is 200, and then only to log it.
 */
package com.baidu.searchbox.liveshow.im;

import android.util.Log;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.net.SearchBoxCookieManager;
import com.baidu.searchbox.util.UrlProcessor;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LikeRoomRunnable implements Runnable {

    public final LiveStarRepositoryImpl repository;
    public final String roomId;
    /**
     * Kept as a string and put into the JSON as a string value, not as a number.
     */
    public final String count;

    public LikeRoomRunnable(LiveStarRepositoryImpl repository,
                            String roomId,
                            String count) {
        this.repository = repository;
        this.roomId = roomId;
        this.count = count;
    }

    @Override
    public void run() {
        Response response;

        JSONObject data = new JSONObject();
        try {
            JSONObject item = new JSONObject();
            item.put("roomid", roomId);
            item.put("count", count);
            data.put("data", item);
        } catch (JSONException e1) {
            // If building the JSON fails, the trace is printed and the request is still sent with
            // whatever had been added so far.
            e1.printStackTrace();
        }

        String url = AppConfig.LiveShow.getLikeUrl();
        url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(url);
        try {
            response = HttpManager.getDefault(AppRuntime.getAppContext()).postFormRequest()
                    .url(url).addParam("data", data.toString())
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .build().executeSync();

            if (response != null && response.code() == 200) {
                if (LiveStarRepositoryImpl.DEBUG) {
                    Log.d("LiveStarRepositoryImpl", "like response " + response.body().string());
                }
            }
            // Closing after the optional read frees the connection for every status. In debug
            // runs, string() has already consumed the body by this point.
            if (response != null) {
                response.close();
            }
        } catch (IOException e1) {
            e1.printStackTrace();
        }
    }
}
