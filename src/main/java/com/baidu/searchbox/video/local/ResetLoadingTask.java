/*
 * Task step that calls updateViewState(false) on the activity and forwards its arguments;
 * StartLoadingTask is its counterpart and passes true. A non-null result from the static
 * interceptor is returned in place of this body.
 */
package com.baidu.searchbox.video.local;

import com.baidu.searchbox.util.task.Task;
import com.baidu.searchbox.util.task.TaskArgs;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class ResetLoadingTask extends Task {
    public static Interceptable $ic;

    public final VideoLocalListActivity activity;
    
    public ResetLoadingTask(VideoLocalListActivity activity, RunningStatus status) {
        super(status);
        this.activity = activity;
    }

    @Override
    public TaskArgs onExecute(TaskArgs args) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(12442, this, args);
            if (result != null) {
                return (TaskArgs) result.objValue;
            }
        }
        activity.updateViewState(false);
        return args;
    }

}
