/*
 * A Runnable that copies the group info held by the presenter onto the settings views: the group
 * name (or a no-name placeholder when empty), the member grid's control cells, the disturb
 * checkbox and the nickname. It reads getGroupInfo, so group info must be stored before it runs.
 */
package com.baidu.searchbox.push.set;

import android.text.TextUtils;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;

public class UpdateNameTask implements Runnable {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public UpdateNameTask(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(37703, this) == null) {
            // An empty or null group name falls back to the no_name string resource.
            String tempgroupName = TextUtils.isEmpty(GroupSettingPage.getGroupInfo(this.mPresenter).getGroupName()) ? this.mPresenter.activity.getResources().getString(R.string.no_name) : GroupSettingPage.getGroupInfo(this.mPresenter).getGroupName();
            this.mPresenter.groupNameText.setText(tempgroupName);
            this.mPresenter.memberAdapter.setExtraItems(true, GroupSettingPage.isDeleteEnabled(this.mPresenter));
            // Only mode 1 checks the box; 0 or any other value leaves it unchecked.
            this.mPresenter.disturbCheckBox.setChecked(GroupSettingPage.getGroupInfo(this.mPresenter).getDisturbMode() == 1);
            // An empty nickname leaves the view untouched, so a default set by
            // NicknameFallbackTask stays in place.
            if (!TextUtils.isEmpty(this.mPresenter.groupNickname)) {
                GroupSettingPage.getNickNameView(this.mPresenter).setText(this.mPresenter.groupNickname);
            }
        }
    }
}
