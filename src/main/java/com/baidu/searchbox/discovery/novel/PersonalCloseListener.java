/*
 * Close callback given to the scheme-dispatch close module; when a close is requested, it
 * delegates to the personal activity's doCloseWindow and keeps no state of its own.
 */
package com.baidu.searchbox.discovery.novel;

import com.baidu.titan.runtime.Interceptable;
import com.baidu.searchbox.schemedispatch.united.module.close.OnCloseListener;

public class PersonalCloseListener implements OnCloseListener {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalCloseListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48194, this) != null) {
            return;
        }
        this.activity.doCloseWindow();
    }
}
