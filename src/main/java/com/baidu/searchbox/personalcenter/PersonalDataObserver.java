/*
 * Observer that ignores which observable fired and what changed. On any update it asks
 * PersonalCenterNewTipsManager to refresh the item news for its manager.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.observer.UiObserver;
import com.baidu.titan.runtime.Interceptable;

import java.util.Observable;

public class PersonalDataObserver implements UiObserver {
    public static Interceptable $ic;
    public final PersonalCenterNewTipsManager pageManager;

    public PersonalDataObserver(PersonalCenterNewTipsManager pageManager2) {
        this.pageManager = pageManager2;
    }

    @Override
    public void update(Observable observable, Object data) {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeLL(33384, this, observable, data) == null)) {
            return;
        }
        // Both arguments go unused, so every notification triggers the same full refresh.
        PersonalCenterNewTipsManager.refreshItemNews(this.pageManager);
    }
}
