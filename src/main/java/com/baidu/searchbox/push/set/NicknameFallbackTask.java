/*
 * A Runnable that fills the nickname view with a supplied default name, but only when the
 * presenter has no group nickname yet and the default is non-empty. If either check fails, the
 * view keeps its current text.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;

public class NicknameFallbackTask implements Runnable {
    public static Interceptable $ic;
    public final String mDefaultName;
    public final GroupSettingPage mPresenter;

    public NicknameFallbackTask(GroupSettingPage presenter, String defaultName) {
        this.mPresenter = presenter;
        this.mDefaultName = defaultName;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37709, this) == null) {
            // Both checks happen when the task runs, not when it is built, so a nickname set in
            // between takes precedence over the default.
            if (TextUtils.isEmpty(this.mPresenter.groupNickname) && !TextUtils.isEmpty(this.mDefaultName)) {
                GroupSettingPage.getNickNameView(this.mPresenter).setText(this.mDefaultName);
            }
        }
    }
}
