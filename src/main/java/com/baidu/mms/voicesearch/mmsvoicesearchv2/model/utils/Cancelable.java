/*
 * Contract for tasks that can be marked canceled; the worker's handler checks isCanceled before
 * running a task.
 */
package com.baidu.mms.voicesearch.mmsvoicesearchv2.model.utils;

/**
 * 可以取消的事件接口定义
 */

public interface Cancelable {

    void cancel();

    boolean isCanceled();
}
