/*
 * Holds a dispatcher, a CallbackHandler and ActivityParams from construction until the plugin
 * reports an int result, then passes all four to the dispatcher's replyStatus.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.plugins.helper.ImPluginInvoker;
import com.baidu.titan.runtime.Interceptable;

/**
 * 插件结果回调
 */

public class StartChatResultCallback implements ImPluginInvoker.PluginInvokeCallback {
    public static Interceptable $ic;
    /**
     * All three are final and set once in the constructor, so every result this instance receives
     * is replied for the same handler and entity.
     */
    public final UnitedSchemeUserDispatcher dispatcher;
    public final CallbackHandler handler;
    public final ActivityParams entity;

    public StartChatResultCallback(UnitedSchemeUserDispatcher dispatcher, CallbackHandler handler, ActivityParams entity) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.entity = entity;
    }

    @Override
    public void onResult(int result) {
        Interceptable interceptable = $ic;
        // When $ic is set and invokeI returns non-null, no status is replied at all.
        if (interceptable == null || interceptable.invokeI(42166, this, result) == null) {
            // The int result goes unchanged to replyStatus, which decides the status sent to
            // handler for entity.
            dispatcher.replyStatus(result, handler, entity);
        }
    }
}
