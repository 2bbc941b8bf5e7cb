/*
 * A tab state whose content is a recycler view driven by a ChannelPresenter. The root view and the
 * presenter are created on the first onCreateView and reused after that. Resume and pause are
 * forwarded to the presenter, so onResume and onPause need onCreateView to have run first, because
 * only init sets mPresenter.
 */
package com.baidu.searchbox.home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.home.channel.ChannelPresenter;
import com.baidu.searchbox.main.TabHostState;

public class ChannelState extends TabHostState {
    private static final String TAG = "ChannelState";
    private static final boolean DEBUG = AppRuntime.GLOBAL_DEBUG;

    private ChannelPresenter mPresenter;
    private MainContext mFragmentContext;
    private View mRootView;
    private RecyclerView mContentView;

    public ChannelState(MainContext fragmentContext) {
        mFragmentContext = fragmentContext;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init runs only along with the first inflation, so each state gets one presenter bound to
        // one recycler view.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.channel_state_layout, container, false);

            init();
        }
        return mRootView;
    }

    private void init() {
        mContentView = (RecyclerView) mRootView.findViewById(R.id.channel_content);
        mPresenter = new ChannelPresenter(getContext(), mContentView);
        // The presenter is initialised straight after it is built, before any resume is forwarded.
        mPresenter.init();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onPause();
    }
}
