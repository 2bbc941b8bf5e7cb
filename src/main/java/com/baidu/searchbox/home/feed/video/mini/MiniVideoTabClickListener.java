/*
 * Handles a tab click by opening the camera scheme from VideoPlayConfig in "inside" mode, running
 * the account login flow first when the user is not logged in, and then reporting a statistic
 * through the tab UI.
 */
package com.baidu.searchbox.home.feed.video.mini;

import android.content.Context;
import android.view.View;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.searchbox.liveshow.utils.AccountUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.play.VideoPlayConfig;


/**
 * Opens the configured scheme once the user is logged in, then notifies the tab UI.
 */
public class MiniVideoTabClickListener implements View.OnClickListener {
    private final MiniVideoTabUI mTabUI;
    final Context context;

    public MiniVideoTabClickListener(MiniVideoTabUI mTabUI, Context context) {
        this.mTabUI = mTabUI;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        if (!AccountUtils.isLogin()) {
            AccountUtils.login(new BoxAccountManager.OnLoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    // Only a successful login opens the scheme; any other result code leaves the
                    // click with no navigation.
                    if (resultCode == BoxAccountManager.RESULT_SUCCESS) {
                        Utility.invokeSchemeOrCmd(
                                context,
                                VideoPlayConfig.getCameraConfig(),
                                "inside");
                    }
                }
            });
        } else {
            Utility.invokeSchemeOrCmd(
                    context,
                    VideoPlayConfig.getCameraConfig(),
                    "inside");
        }
        // Runs on every click once the login request is made or the scheme is opened, whatever the
        // login result turns out to be.
        mTabUI.doVSearchStatistic();
    }
}
