package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

/**
 * 可以被TaskDispatcher调度执行的普通任务, 子类在doTask中写自己的逻辑
 */
public class NormalTask implements Cancelable {

    private volatile boolean canceled;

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
