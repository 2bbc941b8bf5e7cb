/*
 * Passes each event from an rx Action1 subscription to the activity's onModeChanged, so the
 * activity can react to a mode change without implementing the callback itself.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.personalcenter.event.ChangeModeEvent;
import com.baidu.titan.runtime.Interceptable;

import rx.functions.Action1;

public class ChangeModeSubscriber implements Action1 {
    public static Interceptable $ic;
    public final PersonalSecondPageActivity activity;

    public ChangeModeSubscriber(PersonalSecondPageActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void call(Object o) {
        onModeChanged((ChangeModeEvent) o);
    }

    public void onModeChanged(ChangeModeEvent event) {
        Interceptable interceptable = $ic;
        // When the hook is set and returns a result, the event is consumed here and the activity
        // is not called.
        if (!(interceptable == null || interceptable.invokeL(33404, this, event) == null)) {
            return;
        }
        this.activity.onModeChanged(event);
    }
}
