/*
 * A Runnable that refreshes the grid's control cells: the add cell is always on, and the delete
 * cell follows isDeleteEnabled, read at the moment the task runs.
 */
package com.baidu.searchbox.push.set;

import com.baidu.titan.runtime.Interceptable;

public class RefreshSwitchTask implements Runnable {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public RefreshSwitchTask(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37714, this) == null) {
            this.mPresenter.memberAdapter.setExtraItems(true, GroupSettingPage.isDeleteEnabled(this.mPresenter));
        }
    }
}
