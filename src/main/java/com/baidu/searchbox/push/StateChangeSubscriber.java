/*
 * Adapts an RxJava Action1 callback to MessageStreamState: call casts each emitted object to
 * PushMsgManager.CategoryMessage and forwards it to onMessageChanged, unless the patch hook
 * intercepts. Any other emitted type fails the cast with ClassCastException.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class StateChangeSubscriber implements Action1 {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;

    public StateChangeSubscriber(MessageStreamState messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public void call(Object obj) {
        handleState((PushMsgManager.CategoryMessage) obj);
    }

    public void handleState(PushMsgManager.CategoryMessage event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36772, this, event) != null) {
            return;
        }
        this.messageStream.onMessageChanged(event);
    }
}
