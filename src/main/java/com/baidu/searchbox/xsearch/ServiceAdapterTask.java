/*
 * Background step of the service-site list: it asks the BaiduServiceActivity for all of its
 * collected sites and hands them on in slot 0 of the task arguments, the slot ServiceListLoadTask
 * reads. The RunningStatus goes to the Task base class unchanged.
 */
package com.baidu.searchbox.xsearch;

import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.searchbox.util.task.Task;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 百度服务--获取站点列表数据
 */
public class ServiceAdapterTask extends Task {
    public static Interceptable $ic;

    public final BaiduServiceActivity activity;

    public ServiceAdapterTask(final BaiduServiceActivity activity,
                              final RunningStatus runningStatus) {
        super(runningStatus);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result from the installed Interceptable replaces the whole body, and its
            // objValue is returned as the TaskArgs.
            InterceptResult result = interceptable.invokeL(16722, this, args);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        // Replaces any earlier arguments with a one-element array, so the next reader finds the
        // site collection at index 0.
        args.setArgs(new Object[] { activity.collectAllSites() });
        return args;
    }

}
