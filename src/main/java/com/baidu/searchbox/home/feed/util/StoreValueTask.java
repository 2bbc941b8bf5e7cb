/*
 * Runnable that stores one value in the landing cache with LandingCacheUtil.addFile, using the
 * interface context and the key from CallbackTarget.getKey.
 */
package com.baidu.searchbox.home.feed.util;

import com.baidu.searchbox.feed.hybrid.download.LandingCacheUtil;
import com.baidu.titan.runtime.Interceptable;

/**
 * 缓存数据任务
 */
public class StoreValueTask implements Runnable {

    public static Interceptable $ic;

    public final FeedDetailCommonJavaScriptInterface.CallbackTarget target;

    public final String value;

    public StoreValueTask(FeedDetailCommonJavaScriptInterface.CallbackTarget target, String value){

        this.target = target;
        this.value = value;
    }

    @Override
    public void run(){
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(19766, this) != null) {
            return;
        }

        // The key is fetched from the target when the task runs, not when it is created.
        LandingCacheUtil.addFile(target.javaScriptInterface.mContext
                , FeedDetailCommonJavaScriptInterface.CallbackTarget.getKey(target), value);
    }
}
