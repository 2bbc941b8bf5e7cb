/*
 * Supplies the shared shell for video detail screens: it inflates the layout, finds the player,
 * poster, list and linkage container, and stacks a shimmer loading view and a network error view
 * inside the state container. Subclasses supply the data refresh and tool item handling, and drive
 * the loading and error states through the protected show and hide methods. Theme colors are
 * applied once the views exist and again on every night mode change. The parent browser activity's
 * toolbar and menu hooks get fixed styles and the slog held in mFlowSlog.
 */
package com.baidu.searchbox.home.feed.videodetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.home.feed.widget.VideoDetailNaLinkageContainer;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class VideoDetailBaseActivity extends NativeBottomNavigationActivity {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * The view fields below are filled in initView during onCreate, so they are null before that
     * point.
     */
    public LinearLayout offlineContainer;
    public TextView offlineTextView;
    public BdShimmerView mLoadingView;
    public NetworkErrorView mNetworkErrorView;
    public SimpleDraweeView posterView;
    public FrameLayout stateContainer;
    public RecyclerView recyclerView;
    public VideoDetailNaLinkageContainer linkageContainer;
    public FrameLayout playerContainer;
    public RelativeLayout mRootView;
    /**
     * Returned by getSlog; nothing here assigns it, so it stays null unless a subclass sets it.
     */
    public String mFlowSlog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DEBUG) {
            Log.d("VideoDetailBaNaActivity", "onCreate intent=" + getIntent().toUri(Intent.URI_INTENT_SCHEME));
        }
        // Adjust-pan moves the window contents when the keyboard opens instead of resizing the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        enableDrawDuringWindowsAnimating(true);
        setPendingTransition(R.anim.slide_in_from_right, R.anim.hold, R.anim.hold,
                R.anim.slide_out_to_right);
        // The layout must be set before initView, because initView looks up every view with
        // findViewById.
        setContentView(R.layout.video_detail_na);
        initView();

        Intent intent = getIntent();
        if (intent != null) {
            // The title bar flag is set before the toolbar icons and menu items are read from the
            // intent; without an intent these steps are skipped.
            mShowTitleBar = "0";
            handleToolbarIconsFromIntent(intent);
            handleCommonMenuItemFromIntent(intent);
        }
        showBackTips();
    }

    /**
     * Finds the layout's views, adds the loading and error views to the state container, and sizes
     * the linkage container from the screen.
     */
    private void initView() {
        mRootView = (RelativeLayout) findViewById(R.id.rootview);
        linkageContainer = (VideoDetailNaLinkageContainer) findViewById(R.id.linkage_container);
        stateContainer = (FrameLayout) findViewById(R.id.video_detail_state_view);
        recyclerView = (RecyclerView) findViewById(R.id.video_detail_recyclerview);
        mLoadingView = new BdShimmerView(this);
        mLoadingView.setClickable(true);
        mLoadingView.setType(1);
        FrameLayout.LayoutParams loadingLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingLP.gravity = Gravity.CENTER;

        // The error view is added after the loading view, so in this FrameLayout it is drawn on
        // top of it.
        stateContainer.addView(mLoadingView, loadingLP);
        addNetworkErrorView(stateContainer);

        int displayWidth = Utility.getDisplayWidth(this);
        int displayHeight = Utility.getDisplayHeight(this);
        // The minimum height is a 16:9 frame over the short screen side plus 2 pixels; on a
        // 1080x1920 screen, 1080*9/16 = 607, plus 2 gives 609, and the maximum is 1920*0.7 = 1344.
        int defaultHeight = (Math.min(displayWidth, displayHeight) * 9) / 16 + 2;
        linkageContainer.setLinkageMinHeight(defaultHeight);
        linkageContainer.setLinkageMaxHeight((int) (Math.max(displayWidth, displayHeight) * 0.7f));

        playerContainer = (FrameLayout) findViewById(R.id.video_detail_playerholder);
        posterView = (SimpleDraweeView) findViewById(R.id.video_detail_poster);
        initCommonToolItemClickListener();
        offlineContainer = (LinearLayout) findViewById(R.id.video_detail_offline_view);
        offlineTextView = (TextView) findViewById(R.id.video_detail_offline_text);

        // Runs last because it dereferences the offline views, the root view and the loading view
        // found above.
        applyThemeColors();
    }

    @Override
    public void onNightModeChanged(boolean isNightMode) {
        super.onNightModeChanged(isNightMode);
        applyThemeColors();
    }

    /**
     * Recolors the backgrounds and text from resources; the error view gets day or night styling
     * from NightModeHelper, and its icon and button are reset only when present.
     */
    protected void applyThemeColors() {
        offlineContainer.setBackgroundColor(getResources().getColor(R.color.video_detail_bg));
        mRootView.setBackgroundColor(getResources().getColor(R.color.video_detail_bg));
        offlineTextView.setTextColor(getResources().getColor(R.color.emptyview_title_text_color));
        mLoadingView.setBackgroundColor(getResources().getColor(R.color.video_detail_bg));

        if (mNetworkErrorView != null) {
            if (NightModeHelper.isNightMode()) {
                mNetworkErrorView.updateUI(2);
            } else {
                mNetworkErrorView.updateUI(0);
            }
            if (mNetworkErrorView.mIcon != null)
                mNetworkErrorView.mIcon.setImageDrawable(getResources().getDrawable(R.drawable.empty_icon_network));
            if (mNetworkErrorView.mRefreshTextBtn != null)
                mNetworkErrorView.mRefreshTextBtn.setBackground(getResources().getDrawable(R.drawable.emptyview_btn_bg));
            mNetworkErrorView.setBackgroundColor(getResources().getColor(
                    R.color.account_background_color));
        }
    }

    /**
     * Creates the full-size error view, whose reload click goes to an ActivityClickListener
     * holding this activity; with a null container no error view is created, and the later error
     * methods do nothing.
     */
    private void addNetworkErrorView(FrameLayout rootView) {
        if (rootView != null) {
            mNetworkErrorView = new NetworkErrorView(this);
            mNetworkErrorView.setClickable(true);
            mNetworkErrorView.setReloadClickListener(new ActivityClickListener(this));
            FrameLayout.LayoutParams loadingLP = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLP.gravity = Gravity.CENTER;
            rootView.addView(mNetworkErrorView, loadingLP);

        }
    }

    /**
     * Subclasses reload their data here.
     */
    protected abstract void onRefreshData();


    protected abstract void initCommonToolItemClickListener();

    /**
     * The runnable is posted to the loading view's queue, so it runs on the UI thread after the
     * current frame's work rather than at once.
     */
    protected void showLoading() {
        if (mLoadingView != null) {
            mLoadingView.post(new ShowLoadingRunnable(this));
        }
    }

    protected void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.post(new HideLoadingRunnable(this));
        }
    }

    /**
     * Picks the network icon and text for network errors and the offline icon with the fetch-error
     * text otherwise; the view is shown even when its icon or title is missing.
     */
    protected void showErrorView(boolean isNetworkError) {
        if (mNetworkErrorView != null) {
            if (mNetworkErrorView.mIcon != null && mNetworkErrorView.mTitle != null) {
                if (isNetworkError) {
                    mNetworkErrorView.mIcon.setImageResource(R.drawable.empty_icon_network);
                    mNetworkErrorView.mTitle.setText(R.string.common_emptyview_detail_text);
                }else {
                    mNetworkErrorView.mIcon.setImageResource(R.drawable.video_detail_offline_icon);
                    mNetworkErrorView.mTitle.setText(R.string.video_detail_fetch_error);
                }
            }

            mNetworkErrorView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideErrorView() {
        if (mNetworkErrorView != null) {
            mNetworkErrorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.show();
        }
    }

    @Override
    public void dismissMenu() {
        if (mToolBarMenu != null) {
            mToolBarMenu.dismiss();
        }

    }

    /**
     * Returns no URL, since this screen is native rather than a web page.
     */
    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    protected int getToolBarStyle() {
        return 5;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 2;
    }

    @Override
    protected String getSlog() {
        return mFlowSlog;
    }
}
