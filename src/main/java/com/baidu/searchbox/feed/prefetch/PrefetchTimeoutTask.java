/*
 * Fired by PrefetchTask's timer after the delay, it cancels the watched task with interruption
 * unless that task's finished flag is already set.
 */
package com.baidu.searchbox.feed.prefetch;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.TimerTask;

public class PrefetchTimeoutTask extends TimerTask {

    public static Interceptable $ic;
	public final PrefetchTask prefetchTask;

    public PrefetchTimeoutTask(PrefetchTask prefetchTask) {
        this.prefetchTask = prefetchTask;
    }

    @Override
    public void run() {
    	Interceptable interceptable = $ic;
    	if(interceptable!=null)
    	{
    		InterceptResult result = interceptable.invokeV(10401, this);
    		if(result!=null)
    		{
    			return;
    		}
    	}
        // Calling cancel on an AsyncTask that has already completed returns false and changes
        // nothing.
        if (!PrefetchTask.isFinished(prefetchTask)) {
           prefetchTask.cancel(true);
        }
    }
}
