/*
 * Has a plugin launch performed on the main thread so that a background thread can wait for it.
 * doInBackground only returns its first argument, so the real step is onPostExecute, which
 * AsyncTask runs on the main thread. It calls MegappPluginRegistry.launchNow and then releases the
 * latch. TargetActivator.loadAndGetClassLoader starts it off the main thread and blocks on that
 * latch.
 */
package com.baidu.megapp.api;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.baidu.megapp.MegappPluginRegistry;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.concurrent.CountDownLatch;

public final class LaunchIntentTask extends AsyncTask<String, Void, String> {
    public static Interceptable $ic;
    public final Context context;
    public final Intent intent;
    public final CountDownLatch latch;

    public LaunchIntentTask(Context context, Intent intent, CountDownLatch latch) {
        this.context = context;
        this.intent = intent;
        this.latch = latch;
    }

    @Override
    protected String doInBackground(String... params) {
        Interceptable interceptable = $ic;
        if(interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(24834, this, new Object[]{params, null});
            if(result != null) {
                return (String)result.objValue;
            }
        }

        String packageName = params[0];
        return packageName;
    }

    @Override
    protected void onPostExecute(String result) {
        Interceptable interceptable = $ic;
        if(interceptable == null || interceptable.invokeL(24835, this, (Object)result) == null) {
            try {
                MegappPluginRegistry.launchNow(this.context, this.intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The latch is counted down even when launchNow throws an Exception, so the thread
            // waiting in loadAndGetClassLoader is released whether or not the launch worked.
            this.latch.countDown();
        }
    }
}
