/*
 * Toggles a permission entry's selection when its row is tapped, and mirrors the new state onto
 * the row's checkbox.
 */
package com.baidu.searchbox;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

public class AccountItemClickListener implements AdapterView.OnItemClickListener {
    public final HandleSSOActivity activity;

    public AccountItemClickListener(HandleSSOActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View chkItem, int index, long id) {
        // The tapped row position is used directly as the list index, so rows must stay in the
        // same order as the activity's permission list.
        HandleSSOActivity.PermissionItem permissionItem = (HandleSSOActivity.PermissionItem) HandleSSOActivity.accessPermissionList(this.activity).get(index);
        permissionItem.selected = !permissionItem.selected;
        ((CheckBox) chkItem.findViewById(R.id.list_select)).setChecked(permissionItem.selected);
    }
}
