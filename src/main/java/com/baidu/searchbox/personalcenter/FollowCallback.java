package com.baidu.searchbox.personalcenter;

import com.baidu.searchbox.follow.AddressListInfoManager;
import com.baidu.searchbox.follow.FollowInfo;

/**
 * Simple callback implementation that doesn't do anything on offline/failure
 * and passes the FollowInfo to the header view on success.
 */
public class FollowCallback implements AddressListInfoManager.FollowInfoCallback {

    public final PersonCenterHeaderView headerView;

    /**
     * Sole constructor.
     */
    public FollowCallback(PersonCenterHeaderView view) {
        this.headerView = view;
    }

    /**
     * Offline and failure leave the header untouched; only a successful result reaches the view.
     */
    @Override
    public void onOffline() {
        // Silence is golden.
    }

    @Override
    public void onFailure() {
        // Silence is golden.
    }

    @Override
    public void onSuccess(FollowInfo info) {
        // The info is passed on unchanged.
        PersonCenterHeaderView.updateFollowInfo(headerView, info);
    }

}
