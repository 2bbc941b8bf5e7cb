/*
 * An event type for playback control, whose static parseAction maps command strings to integer
 * action codes.
 */
package com.baidu.searchbox.reactnative.views.feed;

import com.baidu.searchbox.event.base.BaseEvent;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class PlaybackCommand extends BaseEvent {
    public static Interceptable $ic;
    public int type;
    public Object object;

    public PlaybackCommand(int type) {
        super(type);
    }

    public static int parseAction(String event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // parseAction is static, so null stands where other interceptor calls pass this.
            InterceptResult result = interceptable.invokeL(41225, null, event);
            if (result != null) {
                return result.intValue;
            }
        }
        // play gives 1, next 3, prev 5 and destroy 17, and any other string keeps -1. Matching is
        // case-sensitive, so "Play" gives -1, and a null event throws NullPointerException when
        // the switch reads it.
        int action = -1;
        switch (event) {
            case "play":
                action = 1;
                break;
            case "destroy":
                action = 17;
                break;
            case "next":
                action = 3;
                break;
            case "prev":
                action = 5;
                break;
        }
        return action;
    }
}
