/*
 * Hosts a live-stream room screen. onCreate inflates a container layout, hides two toolbar items
 * and wires up a loading shimmer and an error panel. It then hands the container and lifecycle to
 * a LiveViewModel, which enters the room described by the launching Intent. The view model drives
 * the screen back through the LiveStateView callbacks, each of which leaves at most one of the two
 * overlays visible. A new Intent makes the same view model switch rooms, and the reload button
 * asks it to retry.
 */
package com.baidu.searchbox.liveshow.view;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.browser.bottombar.CommonToolBar;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.liveshow.framework.FrameworkBaseActivity;
import com.baidu.searchbox.liveshow.presenter.EnterRoomParams;
import com.baidu.searchbox.liveshow.presenter.LiveStateView;
import com.baidu.searchbox.liveshow.presenter.LiveViewModel;
import com.baidu.searchbox.liveshow.utils.ViewResourceHelper;
import com.baidu.searchbox.ui.BdShimmerView;

/**
 * 直播页宿主Activity
 */
public class LiveActivity extends FrameworkBaseActivity implements View.OnClickListener,
        LiveStateView {
    public BdShimmerView mLoadingView;
    public View mErrorView;
    public ViewGroup mContainer;
    public LiveViewModel mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper's context must be set before updateUI below applies colours and drawables
        // through it; onDestroy resets it.
        ViewResourceHelper.setContext(this);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.liveshow_container);
        // If the inherited toolbar is null at this point, setToolBarVisible does nothing.
        setToolBarVisible(false);
        mContainer = (ViewGroup) findViewById(R.id.live_container);
        mLoadingView = (BdShimmerView) findViewById(R.id.liveshow_loading_layout);
        mLoadingView.setType(1);
        mErrorView = findViewById(R.id.liveshow_error_layout);
        mErrorView.findViewById(R.id.empty_btn_reload).setOnClickListener(this);
        // Runs before the presenter exists, so both overlays are styled before any state callback
        // can show them.
        updateUI();
        // enterRoom, switchRoom and retry are all called on this single instance.
        mPresenter = new LiveViewModel(this, this, mContainer, getLifeCycle());
        mPresenter.enterRoom(EnterRoomParams.fromIntent(getIntent()));
        setEnableSliding(false); // 屏蔽右滑返回
    }

    @Override
    public void updateUI() {
        // Each call pairs a view, or a child found by id inside mErrorView, with a colour or
        // drawable resource.
        ViewResourceHelper.setViewBackgroundRes(findViewById(R.id.liveshow_acticity),
                R.color.liveshow_acticity_bg);
        ViewResourceHelper.setBackgroundColor(mErrorView, R.color.liveshow_template_bg);
        ViewResourceHelper.setBackgroundColor(mLoadingView, R.color.liveshow_template_bg);
        ViewResourceHelper.setChildBackgroundRes(mErrorView, R.id.liveshow_icon_no_wifi,
                R.drawable.common_icon_no_wifi);
        ViewResourceHelper.setChildTextColor(mErrorView, R.id.liveshow_no_network_tv,
                R.color.liveshow_no_network_tv);
        ViewResourceHelper.setChildTextColor(mErrorView, R.id.liveshow_check_network_tv,
                R.color.liveshow_check_network_tv);
        ViewResourceHelper.setChildTextColor(mErrorView, R.id.empty_btn_reload,
                R.color.home_empty_view_classic_textcolor);
        ViewResourceHelper.setChildBackgroundRes(mErrorView, R.id.empty_btn_reload,
                R.drawable.common_empty_btn_bg_selector);
    }

    public void setToolBarVisible(boolean visible) {
        if (mToolBar != null) {
            mToolBar.setItemVisible(10, visible);
            mToolBar.setItemVisible(9, visible);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored Intent makes getIntent() on the next line return the new one rather
        // than the Intent that first started the activity.
        setIntent(intent);
        if (mPresenter != null) {
            mPresenter.switchRoom(EnterRoomParams.fromIntent(getIntent()));
        }
    }

    @Override
    public void showLoadingState() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Only onDestroy stops this animation.
        mLoadingView.startShimmerAnimation();
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void hide() {
        mLoadingView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorPage() {
        mErrorView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    protected int getToolBarStyle() {
        return 10;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 5;
    }

    /**
     * Returns the inherited toolbar, which may be null, as the check in setToolBarVisible allows.
     */
    public CommonToolBar getToolBar() {
        return mToolBar;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ViewResourceHelper.resetContext();
        if (AppConfig.isDebug()) Log.d("LiveActivity", "LiveActivity-onDestroy");
        // Guarded because onDestroy can run when onCreate never assigned the loading view.
        if (mLoadingView != null) mLoadingView.stopShimmerAnimation();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_btn_reload: {
                // The reload button inside the error panel is the only view given this listener.
                mPresenter.retry();
                break;
            }
            default:
                break;
        }
    }

}
