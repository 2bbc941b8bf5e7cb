package com.baidu.searchbox.discovery.novel;

import com.baidu.searchbox.schemedispatch.united.module.WindowCloseModule;
import com.baidu.titan.runtime.Interceptable;

/**
 * Forwards a window-close request from the scheme module to the personal page's doCloseWindow,
 * which decides how the page closes.
 */
public class PersonalCloseListener implements WindowCloseModule.CloseCallback {
    // Titan hot-fix interceptor
    public static Interceptable $ic;
    public final DiscoveryNovelPersonalActivity activity;

    public PersonalCloseListener(DiscoveryNovelPersonalActivity activity) {
        this.activity = activity;
    }

    @Override // com.baidu.searchbox.schemedispatch.united.module.WindowCloseModule.CloseCallback
    public void onClose() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(48194, this) != null) {
            return;
        }
        this.activity.doCloseWindow();
    }
}
