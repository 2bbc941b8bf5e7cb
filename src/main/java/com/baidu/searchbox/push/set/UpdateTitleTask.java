/*
 * A Runnable that sets the activity title to the presenter's title string followed by the member
 * count in parentheses; a count of 12 gives the title text plus "(12)". It casts the activity to
 * MsgSetActivity, so the presenter's activity must be one.
 */
package com.baidu.searchbox.push.set;

import com.baidu.titan.runtime.Interceptable;

public class UpdateTitleTask implements Runnable {
    public static Interceptable $ic;
    public final int mCount;
    public final GroupSettingPage mPresenter;

    public UpdateTitleTask(GroupSettingPage presenter, int count) {
        this.mPresenter = presenter;
        this.mCount = count;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37705, this) == null) {
            String title = this.mPresenter.activity.getResources().getString(this.mPresenter.getTitleId()) + "(" + this.mCount + ")";
            ((MsgSetActivity) this.mPresenter.activity).setTitle(title);
        }
    }
}
