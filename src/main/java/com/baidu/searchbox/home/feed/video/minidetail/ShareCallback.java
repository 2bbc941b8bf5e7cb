/*
 * Share result listener passed with share requests; it ignores both success and failure.
 */
package com.baidu.searchbox.home.feed.video.minidetail;

import com.baidu.browser.lightapp.open.WebappAblityContainer;

/**
 * Desc: {分享结果回调}
 */
public final class ShareCallback implements WebappAblityContainer.ShareResultListener {
    @Override
    public void onShareFail() {

    }

    @Override
    public void onShareSucc() {

    }
}
