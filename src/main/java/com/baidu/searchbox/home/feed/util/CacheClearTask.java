/*
 * Removes the two cache entries derived from one key, named with the "_landing" and "_prefetch"
 * suffixes. It then looks each name up again and reports the outcome through the interface's
 * requestCallBack under the stored callback id.
 */
package com.baidu.searchbox.home.feed.util;

import android.text.TextUtils;

import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.titan.runtime.Interceptable;

/**
 * 删除缓存任务
 */
public class CacheClearTask implements Runnable{

    /**
     * When an interceptor is set, run first offers the call to it, and a non-null answer skips the
     * task entirely.
     */
    public static Interceptable $ic;

    public final FeedDetailCommonJavaScriptInterface javaScriptInterface;

    public final String key;

    public final String callbackId;

    public CacheClearTask(FeedDetailCommonJavaScriptInterface javaScriptInterface
                    , String key, String callbackId){
        this.javaScriptInterface = javaScriptInterface;
        this.key = key;
        this.callbackId = callbackId;
    }

    @Override
    public void run(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19764, this) != null) {
            return;
        }
        LandingCacheUtil.removeLanding(javaScriptInterface.mContext, key + "_landing");
        LandingCacheUtil.removeLanding(javaScriptInterface.mContext, key + "_prefetch");

        // Status stays "0" unless both lookups come back empty, so either entry still having a
        // landing id reports failure; with key "abc" the names checked are "abc_landing" and
        // "abc_prefetch".
        String status = "0";
        String msg = "delete failed";
        if(TextUtils.isEmpty(LandingCacheUtil.getLandingId(javaScriptInterface.mContext, key + "_landing"))
            && TextUtils.isEmpty(LandingCacheUtil.getLandingId(javaScriptInterface.mContext, key + "_prefetch"))){
            status = "1";
            msg = "delete success";
        }
        javaScriptInterface.requestCallBack(status, msg, "", callbackId);
    }
}
