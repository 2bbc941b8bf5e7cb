/*
 * An RxJava Action1 that forwards each PlaybackCommand it receives to RNPageView.handleTtsEvent,
 * after first offering it to the static $ic interceptor.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ModelHandler implements Action1 {
    public static Interceptable $ic;
    public final RNPageView presenter;

    public ModelHandler(RNPageView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void call(Object obj) {
        // The cast throws ClassCastException for any value that is not a PlaybackCommand.
        handleModel((PlaybackCommand) obj);
    }

    public void handleModel(PlaybackCommand model) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41212, this, model) != null) {
            return;
        }
        presenter.handleTtsEvent(model);
    }
}
