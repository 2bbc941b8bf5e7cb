/*
 * Observable handed out by PersonalItemObservable.getObservable. Its notifyObservers marks a
 * change and forwards the data to the superclass only when at least one observer is registered.
 */
package com.baidu.searchbox.personalcenter.newtips;

import com.baidu.searchbox.observer.UiObservable;
import com.baidu.titan.runtime.Interceptable;

public class PersonalItemNotifier extends UiObservable {
    public static Interceptable $ic;

    /**
     * The host whose getObservable created this notifier.
     */
    public final PersonalItemObservable observable;

    public PersonalItemNotifier(PersonalItemObservable observable) {
        this.observable = observable;
    }

    @Override
    public void notifyObservers(Object data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(33665, this, data) == null) {
            setChanged();
            if (countObservers() > 0) {
                super.notifyObservers(data);
            }
            return;
        }
    }
}
