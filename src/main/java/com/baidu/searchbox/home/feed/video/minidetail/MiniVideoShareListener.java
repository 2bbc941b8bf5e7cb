/*
 * Share-result callback that holds the detail activity. Neither the success nor the failure
 * callback takes any action.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.browser.lightapp.open.WebappAblityContainer;

public class MiniVideoShareListener implements WebappAblityContainer.ShareResultListener {
    public final MiniVideoDetailNaActivity activity;

    public MiniVideoShareListener(MiniVideoDetailNaActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onShareSucc() {
    }

    @Override
    public void onShareFail() {
    }
}
