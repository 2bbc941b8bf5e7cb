/*
 * Tab state for the home feed. It supplies the home view, which AppContextHolder holds as one
 * shared instance, and forwards the tab's resume, pause, destroy and key events to it.
 * onCreateView either builds a fresh view or takes the preloaded one and records it in
 * mCurHomeView. The lifecycle methods later compare that record with the current shared view to
 * decide which view to act on. It also shows one-time introduction bubbles whose shown state is
 * kept in preferences.
 */
package com.baidu.searchbox.home.feed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.android.app.event.RxBus;
import com.baidu.performance.SpeedStats;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.introduction.view.BackToHomeBubbleMenu;
import com.baidu.searchbox.introduction.view.BackToHomeBubblePrefs;
import com.baidu.searchbox.introduction.view.IntroductionBubblePrefs;
import com.baidu.searchbox.introduction.view.TabBubbleMenu;
import com.baidu.searchbox.main.TabHostState;
import com.baidu.searchbox.ui.HomeView;

public class HomeFeedState extends TabHostState {

  public static final String TAG = "HomeFeedState";
  public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

  /**
   * Handed to the home view when it is created, resumed or paused, so the shared view points back
   * at this tab's main context.
   */
  public MainContext mFragmentContext;
  /**
   * The view this state last returned from onCreateView; it can differ from AppContextHolder's
   * current view once that instance is released and replaced.
   */
  public HomeView mCurHomeView;
  public TabBubbleMenu mBubbleView;
  public BackToHomeBubbleMenu mBackToHomeBubbleView;

  public HomeFeedState(MainContext currentFragment) {
    this.mFragmentContext = currentFragment;

  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    SpeedStats.getInstance().recordHomeFeedCreateViewStart();
    final Context context = getContext();
    final HomeFeedView containerView;
    // Without a preloaded view, the old shared instance is released before a new one is inflated.
    // Only a view created here gets the back-to-home bubble listener; a preloaded view is used as
    // is.
    if (!AppContextHolder.isPreloaded()) {
      AppContextHolder.releaseInstance();
      containerView = (HomeFeedView) AppContextHolder.createHomeView(context, R.layout.home_feed_view);
      containerView.setOnToggleBubbleListener(new BackToHomeBubbleListener(this));
    } else {
      containerView = (HomeFeedView) AppContextHolder.getHomeView();
    }
    containerView.setMainFragment(mFragmentContext);
    mCurHomeView = containerView;
    // A preloaded view may still sit in an earlier parent, and Android rejects adding a view that
    // already has one, so it is detached before being returned.
    ViewGroup parent = (ViewGroup) containerView.getParent();
    if (parent != null) {
      parent.removeView(containerView);
    }
    toggleBubble();
    SpeedStats.getInstance().recordHomeFeedCreateViewEnd();
    return containerView;
  }

  /**
   * Shows the introduction bubble only when the preference asks for it, then clears that flag so
   * later calls skip it.
   */
  protected void toggleBubble() {
    if (DEBUG) {
      Log.d(TAG, "toggleBubble");
    }
    if (isNeedShowBubble()) {
      if (initBubbleView()) {
        showBubbleView();
        closeBubbleShow();
      }
    }
  }

  protected void toggleBackToHomeBubble() {
    if (DEBUG) {
      Log.d(TAG, "toggleBubble");
    }
    // The flag is cleared even when no logo anchor was found and no bubble was created, so the
    // bubble gets one chance per enabled flag.
    if (isNeedShowBackToHomeBubble()) {
      initBackToHomeBubbleView();
      showBackToHomeBubbleView();
      closeBackToHomeBubbleShow();
    }
  }


  private boolean isNeedShowBubble() {
    Context context = getContext();
    // With no context the preference cannot be read, so no bubble is shown.
    return (null != context) ? IntroductionBubblePrefs.isNeedShow(context) : false;
  }

  private boolean isNeedShowBackToHomeBubble() {
    Context context = getContext();
    return null != context ? BackToHomeBubblePrefs.isShowEnabled(context) : false;
  }

  private void showBubbleView() {
    if (null != mBubbleView) {
      mBubbleView.showDelayed();
    }
  }

  private void showBackToHomeBubbleView() {
    if (null != mBackToHomeBubbleView) {
      mBackToHomeBubbleView.showDelayed();
    }
  }

  private boolean initBubbleView() {
    return false;
  }

  private void initBackToHomeBubbleView() {
    // The bubble is built once and needs the logo view as its anchor; if the home view or logo is
    // missing, the field stays null and showing is skipped.
    if (mBackToHomeBubbleView == null && null != mCurHomeView) {
      View anchor = mCurHomeView.findViewById(R.id.baidu_logo);
      if (null != anchor) {
        mBackToHomeBubbleView = new BackToHomeBubbleMenu(anchor);
      }
    }
  }

  private void closeBubbleShow() {
    Context context = getContext();
    if (null != context) {
      IntroductionBubblePrefs.setNeedShow(context, false);
    }
  }

  private void closeBackToHomeBubbleShow() {
    Context context = getContext();
    if (null != context) {
      BackToHomeBubblePrefs.setShowEnabled(context, false);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Nothing is forwarded until AppContextHolder holds a view.
    if (AppContextHolder.hasInstance()) {
      HomeView containerView = AppContextHolder.getHomeView();
      containerView.setMainFragment(mFragmentContext);
      containerView.onResume();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (AppContextHolder.hasInstance()) {
      HomeView containerView = AppContextHolder.getHomeView();
      // If the shared view is still ours, it is relinked to this tab and paused; otherwise the
      // older view this tab created is paused instead.
      if (mCurHomeView == containerView) {
        containerView.setMainFragment(mFragmentContext);
        containerView.onPause();
      } else if (mCurHomeView != null) {
        mCurHomeView.onPause();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    RxBus.unregister(this);
    if (AppContextHolder.hasInstance()) {
      HomeView containerView = AppContextHolder.getHomeView();
      // Only a view this tab still shares is destroyed; a replaced one is just dropped from the
      // field.
      if (mCurHomeView == containerView) {
        containerView.onDestroy();
      } else {
        mCurHomeView = null;
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (AppContextHolder.hasInstance()) {
      HomeView containerView = AppContextHolder.getHomeView();
      // Keys go to the home feed view first and its result is returned; super runs only when no
      // such view is held.
      if (containerView instanceof HomeFeedView) {
        return ((HomeFeedView) containerView).keyDown(keyCode, event);
      }
    }
    return super.onKeyDown(keyCode, event);
  }


}
