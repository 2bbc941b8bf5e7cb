/*
 * A Runnable that pushes the presenter's current member list into the grid adapter. setData copies
 * the list and calls notifyDataSetChanged, which Android requires to happen on the UI thread.
 */
package com.baidu.searchbox.push.set;

import com.baidu.titan.runtime.Interceptable;

public class RefreshMemberListTask implements Runnable {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public RefreshMemberListTask(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37707, this) == null) {
            this.mPresenter.memberAdapter.setData(GroupSettingPage.getMemberList(this.mPresenter));
        }
    }
}
