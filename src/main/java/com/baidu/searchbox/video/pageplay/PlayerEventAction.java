/*
 * Forwards each event this RxJava Action1 receives to the player proxy's onEventMainThread, unless
 * the installed interceptor returns a non-null result for the call.
 */
package com.baidu.searchbox.video.pageplay;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class PlayerEventAction implements Action1 {
    // Interceptor installed by the Titan runtime; a non-null result replaces the method body.
    public static Interceptable $ic;

    public final BdVideoPlayerProxy playerProxy;

    public PlayerEventAction(BdVideoPlayerProxy playerProxy) {
        this.playerProxy = playerProxy;
    }

    @Override
    public void call(Object bdPlayerEvent) {
        // The untyped argument is cast to PlayerEvent, so any other object type throws
        // ClassCastException here.
        handlePlayerEvent((BdVideoPlayerProxy.PlayerEvent) bdPlayerEvent);
    }

    public void handlePlayerEvent(BdVideoPlayerProxy.PlayerEvent playerEvent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(12527, this, playerEvent) == null) {
            playerProxy.onEventMainThread(playerEvent);
        }
    }
}
