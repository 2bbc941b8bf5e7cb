/*
 * Base task holding a cancel flag and optional parameters; the base doTask does nothing and
 * reports success, so subclasses override it.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

import java.util.HashMap;

/**
 * 可以被TaskDispatcher调度执行的普通任务, 子类在doTask中写自己的逻辑; 可以带上执行时要用的参数
 */
public class NormalTask implements Cancelable {

    /**
     * volatile so cancel() on one thread is seen by isCanceled() on another.
     */
    private volatile boolean canceled;
    private final HashMap<String, Object> parameters;

    public NormalTask() {
        this(null);
    }

    public NormalTask(HashMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    /**
     * @return 创建任务时带上的参数, 没有时为 null
     */
    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    /**
     * 执行任务
     *
     * @return 是否执行成功
     */
    public boolean doTask() {
        return true;
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }
}
