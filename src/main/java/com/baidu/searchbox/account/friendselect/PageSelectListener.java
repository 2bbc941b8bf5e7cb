/*
 * Reacts to tab switches in the friend picker by loading each tab's data the first time it is
 * shown. The follow tab loads directly. The address-book tab first goes through the contacts
 * permission flow: the explanatory dialog, then the system request with code 1, then the load
 * itself.
 */
package com.baidu.searchbox.account.friendselect;

import android.Manifest;

import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;

public class PageSelectListener implements BdPagerTabHost.OnPageChangeListener {

    public final LinkmanListActivity mActivity;

    public PageSelectListener(LinkmanListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                // hasLoadData guards against reloading each time the user swipes back to this tab.
                if (!LinkmanListActivity.getFollowTab(mActivity).hasLoadData()) {
                    LinkmanListActivity.loadTabData(mActivity, 0);
                }
                break;
            case 1:
                if (!LinkmanListActivity.getAddressBookTab(mActivity).hasLoadData()) {
                    // The dialog is checked before the system request, so the explanation is shown
                    // ahead of the permission prompt.
                    if (LinkmanListActivity.shouldShowPermissionDialog(mActivity)) {
                        LinkmanListActivity.showPermissionDialog(mActivity);
                    } else if (LinkmanListActivity.shouldRequestPermission(mActivity)) {
                        mActivity.requestPermission(
                                new String[]{ Manifest.permission.READ_CONTACTS }, 1);
                    } else {
                        LinkmanListActivity.loadTabData(mActivity, 1);
                    }
                }
                // The tab is marked loaded whichever branch ran, so the dialog and the request are
                // offered only on the first visit. Later loading then relies on the permission
                // result handler.
                LinkmanListActivity.getAddressBookTab(mActivity).setHasLoadData(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int result) {
    }
}
