package com.baidu.searchbox.lockscreen;

import com.baidu.searchbox.lockscreen.template.base.LockScreenTemplate;
import com.baidu.titan.runtime.Interceptable;

/**
 * Defers adding a template to the activity's adapter until run, so the add can be posted to a
 * handler instead of called inline.
 */
public class AddTemplateRunnable implements Runnable {
    public static Interceptable $ic;
    public final LockScreenActivity activity;
    public final LockScreenTemplate template;

    public AddTemplateRunnable(LockScreenActivity activity, LockScreenTemplate template) {
        this.activity = activity;
        this.template = template;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29518, this) == null) {
            this.activity.pageAdapter.addTemplate(this.template);
        }
    }
}
