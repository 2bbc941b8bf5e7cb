/*
 * Runnable that refreshes the news tip for one item key on the tips manager, then tells that
 * manager's listeners that something changed.
 */
package com.baidu.searchbox.personalcenter;

import com.baidu.titan.runtime.Interceptable;

public class PersonalKeyWriteTask implements Runnable {
    public static Interceptable $ic;
    public final PersonalCenterNewTipsManager pageManager;
    public final String key;

    public PersonalKeyWriteTask(PersonalCenterNewTipsManager pageManager2, String key2) {
        this.pageManager = pageManager2;
        this.key = key2;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (!(interceptable == null || interceptable.invokeV(33386, this) == null)) {
            return;
        }
        // The tip is updated before notifyChanged so that notified observers see the new state.
        PersonalCenterNewTipsManager.refreshItemNewsTip(this.pageManager, this.key);
        PersonalCenterNewTipsManager.notifyChanged(this.pageManager);
    }
}
