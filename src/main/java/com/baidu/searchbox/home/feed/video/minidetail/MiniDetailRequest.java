/*
 * Holds the inputs of one video detail request and sends it as an asynchronous form POST. The
 * constructor normalizes vid and sourceParam. fetch builds the URL from RelatedVideoLoader's
 * channel URL plus its common query parameters and posts a single "data" field holding a JSON
 * object. The reply goes to the DetailResponseCallback created with this request, which reports
 * back through DetailListener. Every method other than the constructor first asks the static $ic
 * interceptor, whose non-null result replaces the method's own work.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import android.text.TextUtils;

import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.http.HttpManager;
import com.baidu.searchbox.http.callback.ResponseCallback;
import com.baidu.searchbox.http.cookie.CookieManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiniDetailRequest {
    public static Interceptable $ic;
    public String vid;
    public String sourceParam;
    public DetailListener listener;
    public FeedVideoItem feedItem;

    /**
     * Null or empty vid and sourceParam become empty strings, so the JSON payload never carries a
     * null vid.
     */
    protected MiniDetailRequest(String vid, String sourceParam, FeedVideoItem feedItem, DetailListener listener){
        this.listener = listener;
        this.feedItem = feedItem;
        setVid(vid);
        setSourceParam(sourceParam);
    }

    /**
     * Field initializers run before the constructor body, so this callback is created before vid
     * is set. That works because the callback reads the request's fields only when a result
     * arrives.
     */
    public ResponseCallback<MiniDetailResponse> responseCallback = new DetailResponseCallback(this);

    private void setVid(String vid){
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeL(20936, this, vid) == null){
            if(TextUtils.isEmpty(vid)){
                this.vid = "";
            } else {
                this.vid = vid;
            }
        }
    }

    private void setSourceParam(String sourceParam){
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeL(20937, this, sourceParam) == null){
            if(TextUtils.isEmpty(sourceParam)){
                this.sourceParam = "";
            } else {
                this.sourceParam = sourceParam;
            }
        }
    }

    protected void fetch(){
        Interceptable interceptable = $ic;
        if(interceptable != null && interceptable.invokeV(20931, this) != null){
            return;
        }
        Map<String, String> commParams = RelatedVideoLoader.buildParams();
        Map<String, String> params = buildParams(vid, sourceParam);

        String url = RelatedVideoLoader.buildUrl(RelatedVideoLoader.channelId);
        url = UrlUtils.addParam(url, commParams);
        //网络cookie管理类
        if (url.startsWith("https://")) {
            // Reached only for https URLs: the feed context's cookie manager is attached here,
            // while the plain-http branch sends the same POST without one.
            CookieManager cookieManager = FeedState.getFeedContext().getCookieManager(true, false);
            HttpManager.getDefault(FeedState.getAppContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .cookieManager(cookieManager)
                    .build()
                    .executeAsyncOnUIBack(responseCallback);
        } else {
            HttpManager.getDefault(FeedState.getAppContext())
                    .postFormRequest()
                    .url(url)
                    .params(params)
                    .build()
                    .executeAsyncOnUIBack(responseCallback);
        }
    }

    private Map<String, String> buildParams(String vid, String pd){
        Interceptable interceptable = $ic;
        if(interceptable != null){
            InterceptResult result = interceptable.invokeLL(20933, this, vid, pd);
            if(result != null){
                return (Map) result.objValue;
            }
        }
        // A page index of -1 leaves the "page" key out of the payload.
        return buildParamsWithPage(vid, pd, -1);
    }

    private Map<String, String> buildParamsWithPage(String vid, String pd, int index){
        Interceptable interceptable = $ic;
        if(interceptable != null){
            InterceptResult result = interceptable.invokeLLI(20935, this, vid, pd, index);
            if(result != null){
                return (Map) result.objValue;
            }
        }
        // Returns a one-entry map whose "data" value is a JSON string. For example, vid "123", pd
        // "x" and index 0 give {"vid":"123","pd":"x","imei":…,"page":"0"}. On a JSONException the
        // value is an empty string.
        Map<String, String> params = new HashMap<String, String>();
        try{
            JSONObject jsonData = new JSONObject();
            jsonData.put("vid", vid);

            if(!TextUtils.isEmpty(pd)){
                jsonData.put("pd", pd);
            }

            jsonData.put("imei", RelatedVideoLoader.getIMEI());

            if(index >= 0){
                jsonData.put("page", index + "");
            }

            params.put("data", jsonData.toString());
        }  catch (JSONException e){
            params.put("data", "");
        }
        return params;
    }

    /**
     * Both callbacks receive the request's vid and feedItem, so one listener can match results to
     * the item that asked.
     */
    public interface DetailListener{
        void onSuccess(String vid, FeedVideoItem feedItem, MiniDetailResponse response, int status);
        void onFail(String vid, FeedVideoItem feedItem, Exception e);
    }
}
