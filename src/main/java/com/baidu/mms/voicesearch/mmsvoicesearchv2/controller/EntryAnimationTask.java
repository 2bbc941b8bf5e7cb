/*
 * When run, starts the fragment's entry animation for the fragment's current entry type, then sets
 * the fragment's entry task to null and reports success.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.controller;

import com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils.NormalTask;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * 按当前入口类型执行入场动画，并清除已挂起的任务
 */
public class EntryAnimationTask extends NormalTask {
    // Titan 热修复拦截器，非空且返回结果时替换原逻辑
    public static Interceptable $ic;
    public final SmallUpScreenFragment fragment;

    public EntryAnimationTask(SmallUpScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean doTask() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(28015, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The entry type is read from the fragment when the task runs, not when it is built, so a
        // type changed in between is the one used.
        SmallUpScreenFragment.startEntryAnimation(fragment, SmallUpScreenFragment.getEntryType(fragment));
        // This step runs only after the animation call has returned, so a throw there leaves the
        // entry task still set.
        SmallUpScreenFragment.setEntryTask(fragment, (NormalTask) null);
        return true;
    }

}
