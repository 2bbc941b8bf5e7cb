/*
 * Adapts an RxJava Action1 callback to MessageStreamState: call casts each emitted object to
 * SiteUpdateEvent and forwards it to onSiteUpdated, unless the patch hook intercepts. An emission
 * of any other type fails with ClassCastException.
 */
package com.baidu.searchbox.push;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class SiteUpdateSubscriber implements Action1 {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final MessageStreamState messageStream;

    public SiteUpdateSubscriber(MessageStreamState messageStream) {
        this.messageStream = messageStream;
    }

    @Override
    public void call(Object obj) {
        handleSiteUpdate((SiteUpdateEvent) obj);
    }

    public void handleSiteUpdate(SiteUpdateEvent result) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36784, this, result) != null) {
            return;
        }
        this.messageStream.onSiteUpdated(result);
    }
}
