/*
 * Observable whose notifyObservers marks the state changed, then forwards the payload to the
 * parent implementation only when at least one observer is registered; otherwise the payload is
 * dropped, though the changed mark is still set.
 */
package com.baidu.searchbox.push;

import com.baidu.searchbox.observer.UiObservable;
import com.baidu.titan.runtime.Interceptable;

public class MessageObservable extends UiObservable {
    // Patch hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    public final PushMsgCache owner;

    public MessageObservable(PushMsgCache PushMsgCache) {
        this.owner = PushMsgCache;
    }

    @Override
    public void notifyObservers(Object data) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(36850, this, data) != null) {
            return;
        }
        setChanged();
        if (countObservers() > 0) {
            super.notifyObservers(data);
        }
    }
}
