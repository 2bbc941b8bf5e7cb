/*
 * Adapts an RxJava Action1 callback to MessageStreamState: call casts each emitted object to
 * MessageBatch and forwards it to onMessageReceived, unless the patch hook intercepts. Any other
 * emitted type fails the cast with ClassCastException.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class QueryResultSubscriber implements Action1 {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;

    public QueryResultSubscriber(MessageStreamState messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public void call(Object obj) {
        handleQuery((MessageBatch) obj);
    }

    public void handleQuery(MessageBatch result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36775, this, result) != null) {
            return;
        }
        this.messageStream.onMessageReceived(result);
    }
}
