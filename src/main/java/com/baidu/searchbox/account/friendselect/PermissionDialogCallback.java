package com.baidu.searchbox.account.friendselect;

import android.Manifest;

/**
 * When the user taps allow in the permission dialog, requests READ_CONTACTS with code 1, the code
 * LinkmanPresenter's onRequestPermissionsResult checks for.
 */
public class PermissionDialogCallback implements PermissionDialogFragment.OnAllowListener {

    public final LinkmanListActivity mActivity;

    public PermissionDialogCallback(LinkmanListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onAllowClicked() {
        mActivity.requestPermission(new String[]{ Manifest.permission.READ_CONTACTS }, 1);
    }
}
