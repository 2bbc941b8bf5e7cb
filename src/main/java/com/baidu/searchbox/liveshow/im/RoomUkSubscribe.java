/*
 * Sends a live room id together with an encrypted user key and reports only whether the exchange
 * succeeded, running on the subscribing thread. The raw uid is never sent. It is turned into a uk
 * value by the social encryption helper with a fixed prefix, and that value goes with the room id,
 * as "liveroom_id", inside the JSON form field "data". Success needs HTTP 200, an envelope error
 * code of 0, and a data object under key "150" that holds an "error_code" string. No value from
 * the reply is passed on.
 */
package com.baidu.searchbox.liveshow.im;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.account.AccountUtils;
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
 * Posts the room id and the uid, encrypted with the "baiduuid_" prefix. It emits one ApiResult
 * with errCode 0 or 2, then onCompleted.
 */
public class RoomUkSubscribe implements rx.Observable.OnSubscribe<ApiResult> {

    public final LiveStarRepositoryImpl repository;
    public final String uid;
    public final String roomId;

    public RoomUkSubscribe(LiveStarRepositoryImpl repository,
                           String uid,
                           String roomId) {
        this.repository = repository;
        this.uid = uid;
        this.roomId = roomId;
    }

    @Override
    public void call(rx.Subscriber<? super ApiResult> o) {
        Response response;

        ApiResult result = new ApiResult();
        result.errCode = 2;
        
        JSONObject postBody = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            // The uk comes from the uid and the fixed prefix. The JSON payload contains only this
            // uk and never the plain uid.
            String uk = AccountUtils.SocialCrypto.getSocialEncryption(uid, "baiduuid_");
            data.put("liveroom_id", roomId);
            data.put("uk", uk);

            postBody.put("data", data);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        String url = AppConfig.LiveShow.getRoomUkUrl();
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
                            // If the "150" object or its "error_code" string is missing, the
                            // JSONException is caught here. A malformed reply therefore becomes
                            // errCode 2 rather than an onError.
                            JSONObject item = json.getJSONObject("150");
                            item.getString("error_code");
                            result.errCode = 0;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }  else {
                // The body is never read on this path, so it is checked for null and then closed
                // here.
                if (response != null && response.body() != null) {
                    response.body().close();
                }
                result.errCode = 2;
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            // An IOException is printed and becomes errCode 2, so the emission below still takes
            // place.
            result.errCode = 2;
        }

        o.onNext(result);
        o.onCompleted();
    }
}
