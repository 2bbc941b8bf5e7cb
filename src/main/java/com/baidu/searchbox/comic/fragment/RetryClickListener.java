/*
 * Click handler that reloads the fragment's page URL only while the network is reported as
 * connected; clicks made offline do nothing.
 */
package com.baidu.searchbox.comic.fragment;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;

public class RetryClickListener implements View.OnClickListener {
    public final ComicWebFragment comicWebFragment;

    public RetryClickListener(ComicWebFragment comicWebFragment) {
        this.comicWebFragment = comicWebFragment;
    }

    @Override
    public void onClick(View v) {
        if (NetworkUtils.isNetworkConnected(comicWebFragment.mContext)) {
            comicWebFragment.loadPageUrl();
        }
    }
}
