/*
 * Receives the result of a cloud save and, only on success, hands a SaveFileRunnable to the
 * executor, passing itself so the runnable can reach the stored listener.
 */
package com.baidu.appsearch.lite;

import com.baidu.searchbox.common.executor.ExecutorUtils;
import com.baidu.searchbox.util.CloudSaveUtils;
import com.baidu.titan.runtime.Interceptable;

public class CloudSaveCallback implements CloudSaveUtils.Callback {
    public static Interceptable $ic;

    public final SaveToNetDiskListener host;
    
    public CloudSaveCallback(SaveToNetDiskListener host) {
        this.host = host;
    }
    
    @Override
    public void onResult(boolean isSaved) {
        Interceptable interceptable = $ic;
        // A non-null interceptor result replaces the whole method body.
        if (interceptable != null && interceptable.invokeZ(6603, this, isSaved) != null) {
            return;
        }
        if (!isSaved) {
            return;
        }
        ExecutorUtils.execute(new SaveFileRunnable(this), "B_SAVE_FILE_TO_BAIDU_YUN");
    }
}
