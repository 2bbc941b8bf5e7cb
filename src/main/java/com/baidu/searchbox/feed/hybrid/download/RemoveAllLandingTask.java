/*
 * Clears the whole landing-page cache with LandingCacheUtil.clearCache and, in debug builds, logs
 * how many milliseconds that took. The clear runs only when $ic holds no interceptor or the
 * interceptor returns null.
 */
package com.baidu.searchbox.feed.hybrid.download;

import android.content.Context;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

/**
 * 清除所有落地页的任务
 */
public final class RemoveAllLandingTask implements Runnable {
    public static Interceptable $ic;

    public final Context context;

    public RemoveAllLandingTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    	Interceptable interceptable = $ic;
    	if(interceptable==null||interceptable.invokeV(10343, this)==null)
    	{
           long startTime = System.currentTimeMillis();
           LandingCacheUtil.clearCache(context);
           if (LandingCacheUtil.DEBUG) {
              Log.d(LandingCacheUtil.TAG, "remove all landing async: consume time = " + (System.currentTimeMillis() - startTime));
           }
    	}else{
    		return;
    	}

    }
}
