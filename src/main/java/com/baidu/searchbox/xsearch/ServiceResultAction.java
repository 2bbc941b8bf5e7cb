/*
 * Carries site subscription updates into the service activity. call casts each incoming event to
 * SiteUpdateEvent, and dispatchResult forwards it to onSubscribeChanged unless an installed
 * Interceptable returns a non-null result first.
 */
package com.baidu.searchbox.xsearch;

import com.baidu.searchbox.push.SiteUpdateEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * 百度服务--执行/服务状态变更处理
 */
public class ServiceResultAction implements
        Action1 {
    public static Interceptable $ic;

    public final BaiduServiceActivity activity;

    public ServiceResultAction(final BaiduServiceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(Object event) {
        // An event that is not a SiteUpdateEvent throws ClassCastException here, before $ic is
        // consulted.
        dispatchResult((SiteUpdateEvent) event);
    }

    /**
     * 分发处理结果
     */
    public void dispatchResult(final SiteUpdateEvent result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(16717, this, result) != null) {
            return;
        }
        // The activity owns the reaction to the change; this class only forwards the event.
        activity.onSubscribeChanged(result);
    }
}
