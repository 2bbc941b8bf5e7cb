package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.titan.runtime.Interceptable;

/**
 * 插件调用结果回调
 */

public class InvokeResultCallback implements InvokeCallback {
    public static Interceptable $ic;
    public final UnitedSchemeUserDispatcher dispatcher;
    public final CallbackHandler handler;
    public final ActivityParams entity;

    public InvokeResultCallback(UnitedSchemeUserDispatcher dispatcher, CallbackHandler handler, ActivityParams entity) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void onResult(int result, String msg) {
        Interceptable interceptable = $ic;
        // msg is ignored. Only the result code reaches replyStatus, so no text from the plugin
        // is passed to the caller.
        if (interceptable == null || interceptable.invokeIL(42168, this, result, msg) == null) {
            dispatcher.replyStatus(result, handler, entity);
        }
    }
}
