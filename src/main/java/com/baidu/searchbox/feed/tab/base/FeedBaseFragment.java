/*
 * An abstract Android Fragment that hosts a FeedFlowView built by a subclass through
 * createPageViewImpl. The FeedFlowView sits inside a reused FrameLayout root, and a shimmer
 * loading view fills the root until restoreState removes it. The page view is created lazily, the
 * first time setUserVisibleHint reports the fragment visible. After that, the Fragment lifecycle
 * callbacks are forwarded to it as onViewStart/Resume/Pause/Stop/Destroy. Setters such as
 * setPageConfig, setExtraData and setFlowActionListener keep their values in fields, so
 * initPageViewImpl can replay them onto a page view created later. RxBus and night-mode
 * subscriptions start in onCreate and end in onDestroy.
 */
package com.baidu.searchbox.feed.tab.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.common.event.AppEvent;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.event.ItemIdHolder;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.tab.callback.TabStateCallback;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tab.model.VideoTabTracker;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowCallback;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.skin.listener.NightModeListener;
import com.baidu.searchbox.ui.ShimmerFrameLayout;
import com.baidu.searchbox.util.DrawableResourceUtils;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public abstract class FeedBaseFragment extends Fragment implements TabStateCallback, NightModeListener {

    /**
     * ANDing with true leaves FeedState.GLOBAL_DEBUG unchanged; when it is false, all logging is
     * skipped and so are the exceptions that createPageView throws.
     */
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG & true;
    /**
     * Under DEBUG, setChannelId appends "_" plus the channel id once; the default tag has no
     * underscore, so the first append succeeds.
     */
    public String mTag = "MT-FeedBaseFragment";

    /**
     * Starts empty so that setChannelId accepts the first non-empty id and ignores the rest.
     */
    public String mChannelId = "";
    public String channelTitle = "";

    /**
     * Set from getActivity() in onCreateView; while it is null, createLoadingView and
     * inflatePageView build no views.
     */
    public Activity mContext;
    /**
     * Built once and reused by later onCreateView calls; it holds the loading view and the page
     * view.
     */
    public FrameLayout rootLayout;
    public Object extraData;
    /**
     * -1 means no flags; putTtsState treats 1 or 2 as TTS on.
     */
    public int loadFlags = -1;

    public TabListUpdater flowActionListener;
    public boolean needsRefresh = false;
    public String[] filterTags;
    public boolean mIsResumed = false;
    /**
     * The view returned by pageViewImpl.createHeaderView; hasPageView needs both this and
     * pageViewImpl.
     */
    public View pageView;
    public FeedFlowView pageViewImpl;
    /**
     * Null again after restoreState, which makes updateLoadingOffset leave the offset alone.
     */
    public ShimmerFrameLayout loadingView;
    /**
     * Page mode: 1 leads to onPullStart, 2 to onPullEnd and the full-screen loading offset, and
     * any other value to the half-screen offset.
     */
    public int mod;
    /**
     * Both margins are read in onCreateView and used negated as the loading view's translationY.
     */
    public int halfScreenLoadingMarginTop;
    public int fullScreenLoadingMarginTop;
    public FeedFlowView secondaryPageViewImpl;
    public int scrollOffset;

    /**
     * Chooses the tracker branch in trackPageIn: "video", "mini_video", or anything else through
     * TabController.
     */
    public String tabType = "feed";

    /**
     * Key for the night-mode subscription; onDestroy unsubscribes with the same object.
     */
    public final Object lock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DEBUG) {
            Log.i(mTag, "fragment : onCreate. this=" + Integer.toHexString(hashCode()));
        }
        // Both sticky subscriptions are keyed on this fragment, the same key onDestroy passes to
        // RxBus.unregister.
        RxBus.subscribeStickyDefault(
                this,
                AppEvent.class,
                new EventForwarder(this));

        NightModeHelper.subscribe(lock, this);
        RxBus.subscribeStickyMain(
                this,
                ItemIdHolder.class,
                new FeedEventHandler(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container the fragment has no UI, and mContext stays unset.
        if (container == null) {
            return null;
        }
        mContext = getActivity();
        if (DEBUG) {
            Log.i(mTag, "call back : onCreateView. this=" + Integer.toHexString(hashCode()));
            if (pageViewImpl != null) {
                Log.i(mTag, "-add PageView");
            } else {
                Log.i(mTag, "-add BlankView");
            }
        }

        // Created only on the first call, so a recreated view hierarchy reuses the same root.
        if (rootLayout == null) {
            rootLayout = new FrameLayout(mContext);
            FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            rootLayout.setLayoutParams(rootLayoutParams);
        }

        halfScreenLoadingMarginTop = (int) mContext.getResources().getDimension(
                FeedResources.DimenRes.feed_half_screen_loading_view_margin_top);
        fullScreenLoadingMarginTop = (int) mContext.getResources().getDimension(
                FeedResources.DimenRes.feed_full_screen_loading_view_margin_top);

        // The loading view is added, clearing the root, only while no page view exists yet.
        if (pageView == null) {
            addToRootView(createLoadingView(), true);
        }

        // When the impl already exists, for example because the fragment became visible before
        // this view was built, its page view is built or reused here instead of waiting for
        // visibility.
        if (pageViewImpl != null) {
            if (pageView == null) {
                pageView = createPageView(false);
            }
            // The root is cleared only when the impl has no "uiready" argument; initPageViewImpl
            // stores this fragment under that key.
            boolean clear = pageViewImpl.getArg("uiready") == null;
            addToRootView(pageView, clear);
        }
        return rootLayout;
    }

    /**
     * Dispatches only on a change; mod starts at 0, so setPageMode(0) on a fresh fragment does
     * nothing.
     */
    public void setPageMode(int mod) {
        if (this.mod != mod) {
            this.mod = mod;
            dispatchPageMode();
        }
    }

    /**
     * Also called from initPageViewImpl, so a mode set before the impl existed is applied when it
     * is created.
     */
    private void dispatchPageMode() {
        if (pageViewImpl != null) {
            pageViewImpl.setPullStyle(mod);
            switch (mod) {
                case 1:
                    pageViewImpl.onPullStart();
                    break;
                case 2:
                    pageViewImpl.onPullEnd();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The tracking event is sent only on becoming visible; hiding only updates the page view.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (DEBUG) {
            Log.i(mTag, "setUserVisibleHint:" + isVisibleToUser + ". this=" + Integer.toHexString(hashCode()));
        }
        dispatchUserVisible(isVisibleToUser);
        if (isVisibleToUser) {
            trackPageIn();
        }
    }

    /**
     * A first visible call inflates the page view, and later ones call resumePageView; being
     * hidden never inflates. For example, hidden then visible gives setRefreshEnabled(false) and
     * then true once the page view exists.
     */
    public void dispatchUserVisible(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (loadingView != null) {
                loadingView.startShimmerAnimation();
            }
            if (!hasPageView()) {
                inflatePageView(false);
            } else {
                resumePageView();
            }
        }
        if (hasPageView()) {
            pageViewImpl.setRefreshEnabled(isVisibleToUser);
        }
    }

    /**
     * With no stored action, the video tabs report "clkin" with fixed defaults. For other tabs, an
     * empty action is only stored as "slidein" and not reported, so the next entry reports it. A
     * pending update-tab id reports "editin" only for the matching channel and suppresses the
     * report for every other channel.
     */
    protected void trackPageIn() {
        if ("video".equals(tabType)) {
            String pageSelectedAction = VideoTabTracker.INSTANCE.getPageSelectedAction();
            int currentPosition = VideoTabTracker.INSTANCE.getCurrentPosition();
            if (TextUtils.isEmpty(pageSelectedAction)) {
                VideoTabTracker.INSTANCE.ubcPageIn("clkin", false, 0, "recommend", "video");
            } else {
                VideoTabTracker.INSTANCE.ubcPageIn(pageSelectedAction, isFeedSelected(), currentPosition, getChannelId(), tabType);
            }
        } else if ("mini_video".equals(tabType)) {
            String pageSelectedAction = VideoTabTracker.INSTANCE.getPageSelectedAction();
            int currentPosition = VideoTabTracker.INSTANCE.getCurrentPosition();
            if (TextUtils.isEmpty(pageSelectedAction)) {
                VideoTabTracker.INSTANCE.ubcPageIn("clkin", false, 0, "faxian", "mini_video");
            } else {
                VideoTabTracker.INSTANCE.ubcPageIn(pageSelectedAction, isFeedSelected(), currentPosition, getChannelId(), tabType);
            }
        } else {
            String pageSelectedAction = TabController.INSTANCE.getPageSelectedAction();
            int currentPosition = TabController.INSTANCE.getCurrentPosition();
            String updateTabId = TabController.INSTANCE.getUpdateTabId();
            if (TextUtils.isEmpty(pageSelectedAction)) {
                TabController.INSTANCE.setPageSelectedAction("slidein");
            } else if (!TextUtils.isEmpty(updateTabId)) {
                if (TextUtils.equals(updateTabId, getChannelId())) {
                    TabController.INSTANCE.ubcPageIn("editin", isFeedSelected(), currentPosition, getChannelId(), tabType);
                }
            } else {
                TabController.INSTANCE.ubcPageIn(pageSelectedAction, isFeedSelected(), currentPosition, getChannelId(), tabType);
            }
        }
    }

    public void resumePageView() {
        if (pageViewImpl != null) {
            pageViewImpl.showLoading();
        }
    }

    protected void setTabType(String type) {
        this.tabType = type;
    }

    /**
     * The view is removed from its current parent first, because ViewGroup.addView throws if the
     * child already has a parent; a null view or null root adds nothing.
     */
    private void addToRootView(View view, boolean clear) {
        if (DEBUG) {
            Log.i(mTag, "addToRootView->" + view);
        }

        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }

        if (rootLayout != null && view != null) {
            // Clearing also drops the loading view, leaving only the new view.
            if (clear) {
                rootLayout.removeAllViews();
            }
            rootLayout.addView(view);
        }
    }

    private boolean hasPageView() {
        return pageViewImpl != null && pageView != null;
    }

    /**
     * The impl is created even before onCreateView has run, but the page view needs mContext. In
     * that case hasPageView stays false, so the next visible call comes back here and reruns
     * initPageViewImpl's configuration on the existing impl.
     */
    private void inflatePageView(boolean attachToParent) {
        if (DEBUG) {
            Log.i(mTag, "inflatePageView ");
        }
        initPageViewImpl();

        if (mContext != null) {
            pageView = createPageView(attachToParent);
            boolean clear = pageViewImpl.getArg("uiready") == null;
            addToRootView(pageView, clear);
            // If onStart and onResume already ran before the impl existed, replay their callbacks
            // (onViewStart, onViewResume) so the late impl is in the same state.
            if (isResumed()){
                pageViewImpl.onViewStart();
                pageViewImpl.onViewResume();
            }
        }
    }

    /**
     * An existing loadingView is reused; otherwise a new one is inflated only when mContext is
     * set, and null is returned when neither holds, which addToRootView ignores.
     */
    private View createLoadingView() {
        ShimmerFrameLayout shimmerLayout = loadingView;
        if (mContext != null) {
            if (shimmerLayout == null) {
                shimmerLayout = (ShimmerFrameLayout) LayoutInflater.from(mContext).inflate(
                        FeedResources.LayoutRes.feed_tab_blank_page, null);
                Drawable shimmerDrawable = DrawableResourceUtils.getDrawable(
                        FeedResources.DrawableIds.white_shimmer_loading);
                // Falls back to this fragment's own resources when DrawableResourceUtils has no drawable.
                if (shimmerDrawable == null) {
                    shimmerDrawable = getResources().getDrawable(
                            FeedResources.DrawableIds.white_shimmer_loading);
                }
                ImageView imageView = (ImageView) shimmerLayout.findViewById(
                        FeedResources.IdRes.shimmer_content);
                imageView.setImageDrawable(shimmerDrawable);
                shimmerLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);

                // With mod 2 the view is shifted up by the full-screen margin, otherwise by the
                // half-screen margin; updateLoadingOffset swaps between the two later.
                if (mod == 2) {
                    shimmerLayout.setTranslationY(-fullScreenLoadingMarginTop);
                } else {
                    shimmerLayout.setTranslationY(-halfScreenLoadingMarginTop);
                }

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                shimmerLayout.setLayoutParams(layoutParams);
                loadingView = shimmerLayout;
            }

            // Shimmer runs only while the fragment is visible to the user; dispatchUserVisible
            // starts it later otherwise.
            if (getUserVisibleHint()) {
                shimmerLayout.startShimmerAnimation();
            }
        }
        return shimmerLayout;
    }

    /**
     * The impl is created only while the field is null. The configuration block below runs on
     * every call, so stored channel, extras, flags and listener are pushed again each time.
     */
    private void initPageViewImpl() {
        if (pageViewImpl == null) {
            // When fragment arguments exist, that same bundle is passed on, and putTtsState writes
            // its keys into it.
            Bundle bundle = getArguments();
            if (bundle == null) {
                bundle = new Bundle();
                bundle.putString("channelId", mChannelId);
                bundle.putString("CHANNEL_TITLE", channelTitle);
            }
            putTtsState(bundle);
            this.pageViewImpl = createPageViewImpl(bundle);

            if (DEBUG) {
                Log.i(mTag, "newPagerViewImpl:" + this.pageViewImpl);

                // just for debugging
                Bundle bundleDebug = getArguments();
                Log.i(mTag, "# dump bundle:" + (bundleDebug == null ? "" : bundleDebug.toString()));
            }
        }

        // 若通过fragment创建，channelId相关在此处设置
        if (pageViewImpl != null) {
            pageViewImpl.setChannelId(mChannelId);
            pageViewImpl.setSource(channelTitle);
            pageViewImpl.setExtra(extraData);
            // Replays setPageConfig's flags and tags, always with true in place of that method's
            // boolean.
            pageViewImpl.onLoadFinished(true, loadFlags, filterTags);
            pageViewImpl.onViewCreate();
            pageViewImpl.setRefreshEnabled(getUserVisibleHint());
            pageViewImpl.putArg("flowaction", flowActionListener);
            pageViewImpl.putArg("uiready", this);
            dispatchPageMode();

            if (DEBUG) {
                Log.i(mTag, "call back : onViewCreate");
            }
        }
    }

    /**
     * isTtsOn is false for the default -1. Example: loadFlags 2, mChannelId "x", controller feed
     * id "x" and a non-null model put the model id and the TTS status string; a different feed id
     * puts only is_tts_on=true.
     */
    private void putTtsState(Bundle bundle) {
        boolean isTtsOn = loadFlags == 1
                || loadFlags == 2;

        bundle.putBoolean("is_tts_on", isTtsOn);
        if (isTtsOn) {
            FeedFlowCallback callback = FeedState.getFeedContext().getFeedController();
            if (isTtsOn && callback != null) {
                String feedId = callback.getFeedId();
                if (TextUtils.equals(mChannelId, feedId)) {
                    FeedBaseModel model = callback.getFeedModel();
                    if (model != null) {
                        bundle.putString("tts_playing_id", model.id);
                        bundle.putString("tts_playing_status", String.valueOf(FeedState.getFeedContext().getTtsStatus()));
                    }
                }
            }
        }
    }

    /**
     * In debug builds a null impl or null header view throws IllegalArgumentException; otherwise
     * null is returned and addToRootView adds nothing. Both callers in this class pass false, so
     * no "load" key is set.
     */
    private View createPageView(boolean attachToParent) {
        View view = null;
        if (pageViewImpl == null) {
            if (DEBUG) {
                Log.e(mTag, "mIPageViewImpl is NULL");
                throw new IllegalArgumentException("mIPageViewImpl is Null when onCreateView");
            }
        } else {
            Bundle b = new Bundle();
            if (attachToParent) {
                b.putInt("load", 1);
            }
            view = pageViewImpl.createHeaderView(mContext, b);
            if (view == null) {
                if (DEBUG) {
                    Log.e(mTag, "onCreateView return NULL");
                    throw new IllegalArgumentException("onCreateView method of " +
                            "IPageViewImpl returns Null");
                }
            }
        }
        return view;
    }

    /**
     * Called when the page view's UI is ready; removes the loading view.
     *
     * @param savedInstanceState
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Clearing loadingView makes a later createLoadingView inflate a fresh one and makes
        // updateLoadingOffset skip its offset change.
        if (rootLayout != null && loadingView != null) {
            rootLayout.removeView(loadingView);
            loadingView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (DEBUG) {
            Log.i(mTag, "onViewStart:PageImpl=" + pageViewImpl);
        }
        if (pageViewImpl != null) {
            // Unlike resume and pause, start and stop are forwarded on every call.
            pageViewImpl.onViewStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The mIsResumed guard makes onViewResume and onViewPause alternate, so a repeated onResume
        // or onPause is not forwarded twice.
        if (!mIsResumed) {
            mIsResumed = true;
            if (DEBUG) {
                Log.i(mTag, "onViewResume:PageImpl=" + pageViewImpl);
            }
            if (pageViewImpl != null) {
                pageViewImpl.onViewResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mIsResumed) {
            mIsResumed = false;
            if (DEBUG) {
                Log.i(mTag, "onViewPause:PageImpl=" + pageViewImpl);
            }
            if (pageViewImpl != null) {
                pageViewImpl.onViewPause();
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();

        if (DEBUG) {
            Log.i(mTag, "onViewStop:PageImpl=" + pageViewImpl);
        }
        // Forwarded unconditionally even if onPause found nothing to pause.
        if (pageViewImpl != null) {
            pageViewImpl.onViewStop();
        }
    }

    @Override
    public void onDestroy() {
        // Night mode is unsubscribed before super.onDestroy, and the impl is told last;
        // pageViewImpl itself is not cleared.
        NightModeHelper.unsubscribe(lock);
        super.onDestroy();

        if (DEBUG) {
            Log.i(mTag, "onViewDestroy:PageImpl=" + pageViewImpl);
        }
        RxBus.unregister(this);

        if (pageViewImpl != null) {
            pageViewImpl.onViewDestroy();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Because setChannelId and setChannelTitle keep the first non-empty value, restored values
        // apply only when none was set earlier; an id set by the host before this call wins over
        // the saved one.
        if (savedInstanceState != null) {
            setChannelId(savedInstanceState.getString("chan_id"));
            setChannelTitle(savedInstanceState.getString("chan_title"));
        }
        if (DEBUG) {
            Log.d(mTag, "call back : onActivityCreated. this=" + Integer.toHexString(hashCode()));

            // just for debugging
            Bundle bundle = getArguments();
            Log.i(mTag, "# dump bundle:" + (bundle == null ? "" : bundle.toString()));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (DEBUG) {
            Log.d(mTag, "call back : onSaveInstanceState. this=" + Integer.toHexString(hashCode()));

            // just for debugging
            Bundle bundle = getArguments();
            Log.i(mTag, "# dump bundle:" + (bundle == null ? "" : bundle.toString()));
        }
        if (outState != null) {
            // Read back in onActivityCreated under the same keys.
            outState.putString("chan_id", mChannelId);
            outState.putString("chan_title", channelTitle);
        }
    }

    /**
     * Sets the channel id once; later non-empty ids are ignored.
     *
     * @param id Channel id
     */
    public void setChannelId(String id) {
        if (!TextUtils.isEmpty(id)) {
            if (TextUtils.isEmpty(mChannelId)) {
                mChannelId = id;
            }
            // Once mTag contains "_" it is not extended again; if an id was already set, the tag
            // uses that stored id, not the argument.
            if (DEBUG) {
                if (!mTag.contains("_")) {
                    mTag += ("_" + mChannelId);
                }
            }
        }
    }

    /**
     * Sets the channel title once; later non-empty titles are ignored.
     *
     * @param title Channel title
     */
    public void setChannelTitle(String title) {
        if (!TextUtils.isEmpty(title) && TextUtils.isEmpty(channelTitle)) {
            channelTitle = title;
        }
    }

    /**
     * @return Current channel id
     */
    public String getChannelId() {
        return mChannelId;
    }

    /**
     * 判断该频道对应的数据是否已加载
     *
     * @return
     */
    public boolean isDataLoaded() {
        // With an impl present, the answer is its isTtsEnabled(). Without one, the read-state map
        // is looked up by TabController's current channel id, not this fragment's, and a missing
        // key gives false.
        if (pageViewImpl != null) {
            return pageViewImpl.isTtsEnabled();
        }

        Map<String, Boolean> load = FeedState.getFeedContext().getReadStates();
        String channelId = TabController.INSTANCE.getCurrentChannelId();
        return load.containsKey(channelId) ? load.get(channelId).booleanValue() : false;
    }

    public void setPageConfig(boolean val, int loadFlags, String... tags) {
        // Stored so that initPageViewImpl can replay them onto a page view created later.
        this.loadFlags = loadFlags;
        this.filterTags = tags;
        if (pageViewImpl != null) {
            pageViewImpl.onLoadFinished(val, loadFlags, tags);
        }
    }

    public void onEvent(AppEvent event) {
        // Only type 1 is handled, after a 100 ms delay, with ChannelChangeHandler observed on the
        // main thread.
        if (event.type == 1) {
            Observable.timer(100L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ChannelChangeHandler(FeedBaseFragment.this));
        }
    }

    public void onRefreshEvent(ItemIdHolder holder) {
        // Reloads only when the page is visible and the holder id is 2, passing this fragment's
        // channel and "1".
        if (getUserVisibleHint() && holder != null && holder.id == 2 && pageViewImpl != null) {
            onTabDataChanged(mChannelId, "1");
        }
    }

    /** The tab's data changed: its page view reloads it. */
    public void onTabDataChanged(String tabId, String tabType) {
        if (pageViewImpl != null) {
            pageViewImpl.onTabDataChanged(tabId, tabType);
        }
    }

    public void onScrollChanged(int offset) {
        if (pageViewImpl != null) {
            // Same forwarding as setScrollOffset, but the offset is not stored.
            pageViewImpl.onTabSelected(offset);
        }
    }

    @Override
    public void onNightModeChanged(boolean isDayMode) {
        if (DEBUG) {
            Log.d(mTag, "onNightModeChanged: " + isDayMode + " BaseFragment: " + this);
        }
        if (pageViewImpl != null) {
            // Page views restyle their rows on rebinding, which onTabSelected starts.
            pageViewImpl.onTabSelected(isDayMode ? 1 : 0);
        }
    }

    public boolean onBackPressed() {
        if (DEBUG) {
            Log.d(mTag, "onBackPressed");
            if (pageViewImpl == null) {
                Log.w(mTag, " mIPageViewImpl == null");
            }
        }
        // isFeedSelected is false in this class, so the base always returns false without asking
        // the page view; subclasses that override it let the page view handle back.
        return pageViewImpl != null && isFeedSelected() ? pageViewImpl.onBackPressed() : false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Sets the support Fragment's private mChildFragmentManager field to null by
            // reflection; every exception, including a missing field, is printed and ignored so
            // onDetach never throws from here.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets extra data that is passed on to the page view.
     *
     * @param data Extra data object
     */
    public void setExtraData(final Object data) {
        // Stored so that initPageViewImpl can pass it to a page view created later.
        this.extraData = data;
        if (pageViewImpl != null) {
            pageViewImpl.setExtra(data);
        }
    }

    public void updateLoadingOffset(final String text) {
        if (pageViewImpl != null) {
            pageViewImpl.setEmptyText(text);
        }

        // Only a visible loading view sitting exactly at the other mode's offset moves. Example:
        // mod 2 with translationY equal to -halfScreenLoadingMarginTop becomes
        // -fullScreenLoadingMarginTop. The float comparison matches because both values come from
        // the same int.
        if (mod == 2 && loadingView != null
                && loadingView.getVisibility() == View.VISIBLE
                && loadingView.getTranslationY() == -halfScreenLoadingMarginTop) {
            loadingView.setTranslationY(-fullScreenLoadingMarginTop);
        } else if (mod == 1 && loadingView != null
                && loadingView.getVisibility() == View.VISIBLE
                && loadingView.getTranslationY() == -fullScreenLoadingMarginTop){
            loadingView.setTranslationY(-halfScreenLoadingMarginTop);
        }
    }

    /**
     * 给 FlowView 设置一个偏移量
     *
     * @param offset 设置的偏移长度
     */
    public void setScrollOffset(int offset){
        // Stored, though initPageViewImpl does not replay it.
        scrollOffset = offset;
        if (pageViewImpl != null){
            pageViewImpl.onTabSelected(offset);
        }
    }

    /**
     * Default: key not consumed.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Base answer; onBackPressed and trackPageIn depend on subclasses overriding it.
     */
    public boolean isFeedSelected() {
        return false;
    }

    /**
     * The pager's scroll state (0 idle, 1 dragging, 2 settling): pull to refresh is held while the
     * pages move.
     */
    public void onPageScrollStateChanged(int state) {
        if (pageViewImpl != null) {
            // Example: state 1 disables refresh even while visible; state 0 restores it only if
            // the fragment is visible to the user.
            pageViewImpl.setRefreshEnabled(state == 0 && getUserVisibleHint());
        }
    }

    /** The channel now selected in the tab bar; a page that is not it stops refreshing. */
    public void onChannelSelected(String channelId) {
        // Only disables refresh; re-enabling comes from dispatchUserVisible or
        // onPageScrollStateChanged.
        if (pageViewImpl != null && !TextUtils.equals(channelId, mChannelId)) {
            pageViewImpl.setRefreshEnabled(false);
        }
    }

    /**
     * Empty hooks in this class, left for subclasses to override.
     */
    public void onModeTop() {

    }

    public void onModeBottom() {

    }

    public void onDataEvent(int eventId, String payload) {

    }

    public void reportChannelEvent(String source, String action) {

    }

    public void setFilterTags(final String... tags) {
        // Forwarded only when the page view exists; unlike setPageConfig, the tags are not kept
        // for later replay.
        if (pageViewImpl != null) {
            pageViewImpl.trackEvents(tags);
        }
    }

    /**
     * 设定频道页的消息通知接口
     *
     * @param l
     */
    public void setFlowActionListener(TabListUpdater l) {
        flowActionListener = l;
        // Also stored, so initPageViewImpl puts it under "flowaction" on a page view created
        // later.
        if (pageViewImpl != null) {
            pageViewImpl.putArg("flowaction", flowActionListener);
        }
    }

    /**
     * 创建频道页的 FeedFlowView
     *
     * @return
     */
    protected abstract FeedFlowView createPageViewImpl(Bundle bundle);

    public void appendFilterTags(String... tags) {
        // Forwarded only when the page view exists; the tags are not kept.
        if (pageViewImpl != null) {
            pageViewImpl.reportStats(tags);
        }
    }
}
