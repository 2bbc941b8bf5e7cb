package com.baidu.searchbox.home.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.R;
import com.baidu.searchbox.home.HomeFeedToolView;
import com.baidu.searchbox.introduction.guide.IntroductionMaskManager;

/**
 * The home bar's "Feed" tab: the home screen (search box, header and the news feed with its tool
 * bar), a HomeFeedToolView that it hands its lifecycle and keys to.
 */
public class FeedFragment extends HomeBaseFragment {
    /** True while this tab is resumed: other pages (the SIM card bind page) wait for it. */
    public static boolean sIsResumed;
    /** True while this tab is resumed and in view: only then may an introduction guide show. */
    public static boolean sIntroductionEnabled;

    public HomeFeedToolView mHomeFeedToolView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mHomeFeedToolView == null) {
            mHomeFeedToolView = (HomeFeedToolView) inflater.inflate(R.layout.home_feed_tool_view, container, false);
            mHomeFeedToolView.setFragmentContext(getMainContext());
        } else if (mHomeFeedToolView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mHomeFeedToolView.getParent()).removeView(mHomeFeedToolView);
        }
        return mHomeFeedToolView;
    }

    @Override
    public void onResume() {
        super.onResume();
        sIsResumed = true;
        sIntroductionEnabled = getUserVisibleHint();
        if (mHomeFeedToolView != null) {
            mHomeFeedToolView.onResume();
        }
        if (sIntroductionEnabled) {
            IntroductionMaskManager.getInstance().scheduleShowIntroduction();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        sIsResumed = false;
        sIntroductionEnabled = false;
        if (mHomeFeedToolView != null) {
            mHomeFeedToolView.onPause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        sIntroductionEnabled = isVisibleToUser && isResumed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHomeFeedToolView != null) {
            mHomeFeedToolView.onDestroy();
            mHomeFeedToolView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mHomeFeedToolView != null && mHomeFeedToolView.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mHomeFeedToolView != null && mHomeFeedToolView.onKeyUp(keyCode, event);
    }

    /** The home screen's state (see HomeFeedView), or -1 before its view exists. */
    public int getHomeState() {
        return mHomeFeedToolView != null ? mHomeFeedToolView.getHomeState() : -1;
    }

    /** Back to the top of the home screen. */
    public void goHome() {
        if (mHomeFeedToolView != null) {
            mHomeFeedToolView.gotoHomeTabTop();
        }
    }
}
