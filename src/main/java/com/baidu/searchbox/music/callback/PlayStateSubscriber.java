/*
 * RxJava Action1 that forwards each received InterruptEvent to MusicExternalHandler.onInterrupt.
 */
package com.baidu.searchbox.music.callback;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

/**
 * 事件分发
 *
 */
public class PlayStateSubscriber implements Action1 {
    public static Interceptable $ic;
    public final MusicExternalHandler externalHandler;


    public PlayStateSubscriber(MusicExternalHandler externalHandler) {
        this.externalHandler = externalHandler;
    }


    @Override
    public void call(Object o) {
        // The cast runs before the $ic hook check in handleEvent, so an object of any other type
        // throws ClassCastException even when the hook is set.
        MusicExternalHandler.InterruptEvent event = (MusicExternalHandler.InterruptEvent) o;
        handleEvent(event);
    }

    public void handleEvent(MusicExternalHandler.InterruptEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(31698, this, event) != null) {
            return;
        }

        externalHandler.onInterrupt(event);
    }

}
