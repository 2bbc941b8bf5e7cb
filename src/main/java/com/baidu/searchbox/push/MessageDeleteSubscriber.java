/*
 * Rx callback that receives each emitted item as a MessageRef and hands it to the shared
 * MessageStreamState through onMessageDeleted, unless the patch hook handles the call first.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class MessageDeleteSubscriber implements Action1 {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;

    public MessageDeleteSubscriber(MessageStreamState messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any item that is not a MessageRef; a null item is
        // passed on to handleResult unchanged.
        handleResult((MessageRef) obj);
    }

    public void handleResult(MessageRef result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36778, this, result) != null) {
            return;
        }
        this.messageStream.onMessageDeleted(result);
    }
}
