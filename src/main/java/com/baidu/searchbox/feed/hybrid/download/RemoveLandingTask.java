/*
 * Removes one cached landing page, keyed by landingId, with LandingCacheUtil.removeLanding, then
 * in debug builds logs the id, the boolean result and the elapsed milliseconds.
 */
package com.baidu.searchbox.feed.hybrid.download;

import android.content.Context;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;

/**
 * 清除某个落地页的任务
 */
public final class RemoveLandingTask implements Runnable {

    public static Interceptable $ic;

    public final Context context;
    public final String landingId;

    public RemoveLandingTask(Context context, String landingId) {
        this.context = context;
        this.landingId = landingId;
    }

    @Override
    public void run() {
    	Interceptable interceptable = $ic;
    	// A non-null result from the interceptor in $ic replaces the whole removal; with no
    	// interceptor the removal always runs.
    	if(interceptable==null||interceptable.invokeV(10341, this)==null)
    	{
           long startTime = System.currentTimeMillis();
           boolean remove = LandingCacheUtil.removeLanding(context, landingId);
           if (LandingCacheUtil.DEBUG) {
              Log.d(LandingCacheUtil.TAG, "remove landing async: landingId = " + landingId + " ==> remove result: " + remove + ", consume time = " + (System.currentTimeMillis() - startTime));
           }
    	}else{
    		return;
    	}

    }
}
