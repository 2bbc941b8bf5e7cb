/*
 * Bridges an RxJava Action1 callback to MessageStreamState: call casts each emitted object to
 * ChatSessionEvent and passes it to onSiteChanged, unless the patch hook intercepts. An emission
 * of any other type fails the cast with ClassCastException.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ChatSessionEventSubscriber implements Action1 {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;

    public ChatSessionEventSubscriber(MessageStreamState messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public void call(Object obj) {
        handleChatSessionEvent((ChatSessionEvent) obj);
    }

    public void handleChatSessionEvent(ChatSessionEvent result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36781, this, result) != null) {
            return;
        }
        this.messageStream.onSiteChanged(result);
    }
}
