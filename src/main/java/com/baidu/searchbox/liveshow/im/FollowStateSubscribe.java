/*
 * Sends a follow or unfollow action for a third-party id to the configured follow URL and reports
 * the outcome as an ApiResult. errCode starts at 2 and becomes 0 only when three things hold: the
 * server answers 200, the parsed envelope has error code 0, and its data part is non-null. Every
 * other path leaves it at 2, so a subscriber only has to compare against 0.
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

/**
 * Posts a follow or unfollow request synchronously on the subscribing thread. It emits exactly one
 * ApiResult, then onCompleted; an IOException never reaches onError.
 */
public class FollowStateSubscribe implements rx.Observable.OnSubscribe<ApiResult> {
    public final LiveStarRepositoryImpl repository;
    public final String followType;
    public final boolean isFollow;
    public final String thirdId;

    public FollowStateSubscribe(LiveStarRepositoryImpl repository,
                                String followType, boolean isFollow, String thirdId) {
        this.repository = repository;
        this.followType = followType;
        this.isFollow = isFollow;
        this.thirdId = thirdId;
    }

    @Override
    public void call(rx.Subscriber<? super ApiResult> o) {
        Response response;

        ApiResult result = new ApiResult();
        // 2 is the failure default, and only the fully successful branch below overwrites it.
        result.errCode = 2;

        String url = AppConfig.LiveShow.getFollowUrl();
        url = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processUrl(url);
        try {
            response = HttpManager.getDefault(AppRuntime.getAppContext()).postFormRequest()
                    .url(url).addParam("type", followType)
                    .addParam("op_type", isFollow ? "add" : "cancel")
                    .addParam("third_id", thirdId)
                    .addParam("sfrom", "star")
                    .addParam("source", "star_live_float_android")
                    .addParam("store", "uid_cuid")
                    .cookieManager(new SearchBoxCookieManager(false, false))
                    .build().executeSync();

            if (response != null && response.code() == 200) {
                // string() reads the whole body and closes it, so this branch needs no explicit
                // close. A null parse result counts as failure in the check that follows.
                ApiResponse res = ApiResponse.parse(response.body().string());

                if (res != null && res.getErrorCode() == 0 && res.getData() != null) {
                    result.errCode = 0;
                } 
            }  else {
                // The body is never read on this path, so the response is closed here to release
                // it.
                result.errCode = 2;
                if (response != null) {
                    response.close();
                }
            }
        } catch (IOException e1) {
            e1.printStackTrace();
            result.errCode = 2;
        }

        o.onNext(result);
        o.onCompleted();
    }
}
