/*
 * Routes taps on the member grid by the item id from MsgGroupMemberAdapter.getItemId. An id of -2
 * opens the add-member flow and -1 the delete-member flow. Any other id is a member tap, passed on
 * by position.
 */
package com.baidu.searchbox.push.set;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.titan.runtime.Interceptable;

public class GroupItemClickListener implements AdapterView.OnItemClickListener {
    public static Interceptable $ic;
    public final GroupSettingPage mPresenter;

    public GroupItemClickListener(GroupSettingPage presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View arg1, int index, long id) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = adapterView;
            args[1] = arg1;
            args[2] = index;
            args[3] = id;
            // A non-null result from the hook skips the routing below.
            if (interceptable.invokeCommon(37701, this, args) != null) {
                return;
            }
        }
        if (id == -2) {
            GroupSettingPage.onAddMemberClick(this.mPresenter);
        } else if (id == -1) {
            GroupSettingPage.onDeleteMemberClick(this.mPresenter);
        } else {
            // For member cells the adapter returns the position itself as the id, so index and id
            // agree here.
            GroupSettingPage.onMemberItemClick(this.mPresenter, index);
        }
    }
}
