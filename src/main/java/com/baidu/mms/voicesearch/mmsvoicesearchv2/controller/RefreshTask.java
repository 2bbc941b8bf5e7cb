/*
 * Queued NormalTask that tells the SmallUpScreenFragment to refresh its request state and then
 * reports success, unless the static interceptor returns a result first.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class RefreshTask extends NormalTask {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    public final SmallUpScreenFragment fragment;

    public RefreshTask(SmallUpScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean doTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(28019, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        fragment.refreshRequestState();
        // On the normal path this always returns true, so only the interceptor can make the task
        // report false.
        return true;
    }
}
