/*
 * When run, delegates to the controller's preloadViews and returns true, unless the interceptor
 * supplies a result first.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PreloadViewsTask extends NormalTask {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    /**
     * The controller is fixed at construction, so the task always preloads into that one
     * controller.
     */
    public final SmallUpScreenFragmentController controller;

    public PreloadViewsTask(SmallUpScreenFragmentController controller) {
        this.controller = controller;
    }

    @Override
    public boolean doTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(27871, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Success is reported as soon as this call returns; if it throws, doTask ends without
        // returning true.
        controller.preloadViews();
        return true;
    }

}
