/*
 * Carries one animation state change for a view to JavaScript as the topAnimationChange event,
 * with the animation id and a type string as payload. AnimatedView creates it with its own view
 * id. React's dispatcher later calls dispatch, which builds the map and sends it to that view tag.
 */
package com.baidu.searchbox.reactnative.views.animation;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class AnimationEvent extends Event<AnimationEvent> {
    public static Interceptable $ic;

    public String animId;
    public String mType;

    public AnimationEvent(int viewId, String animId, String type) {
        super(viewId);
        this.animId = animId;
        this.mType = type;
    }

    @Override
    public String getEventName() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(41262, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "topAnimationChange";
    }

    /**
     * Returning false keeps every event. A quick start followed by an end for the same view are
     * both delivered instead of being merged into the latest one.
     */
    @Override
    public boolean canCoalesce() {
        return false;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(41261, this, rctEventEmitter) != null) {
            return;
        }
        WritableMap event = Arguments.createMap();
        event.putString("animId", animId);
        event.putString("type", mType);
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), event);
    }

}
