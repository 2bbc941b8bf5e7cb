/*
 * A Runnable that carries a boolean and, when run, passes it to the presenter's showProgress, so
 * the call can be queued and executed later.
 */
package com.baidu.searchbox.push.set;

import com.baidu.titan.runtime.Interceptable;

public class ApplyBooleanTask implements Runnable {
    public static Interceptable $ic;
    public final boolean mEnabled;
    public final GroupSettingPage mPresenter;

    public ApplyBooleanTask(GroupSettingPage presenter, boolean enabled) {
        this.mPresenter = presenter;
        this.mEnabled = enabled;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // When $ic is set and its invokeV returns non-null, the hook has handled the call and
        // showProgress is skipped.
        if (interceptable == null || interceptable.invokeV(37734, this) == null) {
            this.mPresenter.showProgress(this.mEnabled);
        }
    }
}
