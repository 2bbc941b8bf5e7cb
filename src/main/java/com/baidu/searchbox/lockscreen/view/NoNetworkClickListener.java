package com.baidu.searchbox.lockscreen.view;

import android.view.View;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.lockscreen.template.AnimationHolder;
import com.baidu.searchbox.lockscreen.template.LockScreenNoNetworkView;
import com.baidu.searchbox.lockscreen.template.listener.ChildViewClickListener;

/**
 * Retry for the "nonet" placeholder. It does nothing until the network is connected, then shows
 * loading if the template supports it and asks the listener to reload through requestCards.
 */
public class NoNetworkClickListener implements ChildViewClickListener {

    public final LockScreenPagerAdapter adapter;
    public final AnimationHolder template;

    public NoNetworkClickListener(LockScreenPagerAdapter adapter, AnimationHolder template) {
        this.adapter = adapter;
        this.template = template;
    }

    /**
     * 如果从无网络变有网络了，则重新请求下数据
     */
    @Override
    public void onClick(View view) {
        // With no listener a tap does nothing.
        if (adapter.listener != null
                && NetworkUtils.isNetworkConnected(view.getContext())) {
            if (template instanceof LockScreenNoNetworkView) {
                ((LockScreenNoNetworkView) template).showLoading();
            }
            adapter.listener.requestCards();
        }
    }
}
