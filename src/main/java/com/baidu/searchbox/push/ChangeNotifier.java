package com.baidu.searchbox.push;

import com.baidu.searchbox.observer.UiObservable;
import com.baidu.titan.runtime.Interceptable;

/**
 * Marks a change and then notifies, but only when at least one observer is registered.
 */
public class ChangeNotifier extends UiObservable {
    public static Interceptable $ic;
    public final PushMessageManager owner;

    public ChangeNotifier(PushMessageManager owner2) {
        this.owner = owner2;
    }

    @Override
    public void notifyObservers(Object message) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(38253, this, message) == null) {
            setChanged();
            if (countObservers() > 0) {
                super.notifyObservers(message);
            }
        }
    }
}
