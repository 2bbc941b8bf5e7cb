/*
 * Hosts a React Native component as one page of the feed. openPage gets a delegate for the bundle
 * and component, starts or creates the root view and records whether it is ready. createHeaderView
 * then hands the root view, or its container, to the host and subscribes to sticky bus events.
 * Host tab and view callbacks are either forwarded to the delegate or turned into device events
 * such as feed_resume_event and tts_change sent to JavaScript. Speech playback commands from the
 * bus are filtered by channel and applied to the list through a TabListUpdater taken from dataMap
 * or the shared default, using the shared fields homeState, feedIndex and orderPlayFlag.
 */
package com.baidu.searchbox.reactnative.views.feed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.R;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedItemQueue;
import com.baidu.searchbox.feed.data.ReportManager;
import com.baidu.searchbox.feed.event.ChannelHolder;
import com.baidu.searchbox.feed.event.PageInfo;
import com.baidu.searchbox.feed.model.DislikeState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedNidTab;
import com.baidu.searchbox.feed.tab.callback.TabListUpdater;
import com.baidu.searchbox.feed.tab.callback.TabRefreshListener;
import com.baidu.searchbox.feed.tab.model.TabController;
import com.baidu.searchbox.feed.tts.ui.FeedTTSDispatcher;
import com.baidu.searchbox.feed.widget.feedback.PopupHolder;
import com.baidu.searchbox.feed.widget.feedflow.FeedFlowView;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.reactnative.RNDelegateManager;
import com.baidu.searchbox.reactnative.RNSearchBoxDelegate;
import com.baidu.searchbox.reactnative.RNSearchBoxRootContainer;
import com.baidu.searchbox.reactnative.bundles.data.BundleManifest;
import com.baidu.searchbox.reactnative.bundles.model.BundleModelManager;
import com.baidu.searchbox.reactnative.modules.featuresupport.RNSearchBoxFeedModule;
import com.baidu.searchbox.util.Utility;
import com.facebook.react.RNRuntime;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 信息流中承载 RN 页面的视图，负责 RN 根视图的创建、生命周期转发以及语音播报事件的传递。
 */
public class RNPageView implements TabRefreshListener, FeedFlowView {

    /**
     * Mirrors the runtime's global debug flag. It gates logging and, in createHeaderView, whether
     * the root view is wrapped with the delegate's indicator.
     */
    public static final boolean DEBUG = (RNRuntime.GLOBAL_DEBUG);

    /**
     * Fallback updater that resolveFlowAction uses when dataMap holds no "flowaction" entry.
     * Because it is static, every page shares this one instance.
     */
    public static final TabListUpdater defaultFlowAction = new FeedTabListener();

    public Activity mActivity;

    public String bundleId;

    public String componentName;

    /**
     * Set in openPage from RNDelegateManager and null when no delegate could be obtained. Methods
     * that check it do nothing while it is null.
     */
    public RNSearchBoxDelegate reactInstance;

    /**
     * Comes from startComponent, or from createStartedView when degrading is not allowed. It is
     * null before openPage and again after onViewDestroy, and createHeaderView returns null while
     * it is null.
     */
    public ReactRootView mReactRootView;

    /**
     * True when a root view was started, or when one was created because degrading is forbidden.
     * openPage returns this value.
     */
    public boolean rnReady;

    /**
     * Sent to JavaScript as isHomeState. It is "0" while a pull is in progress or when the main
     * context reports home state 0, and "1" otherwise. layoutLoadingViews reads it to choose
     * between half-screen and full-screen offsets.
     */
    public String homeState = "1";

    /**
     * Holds arguments set through putArg. A "flowaction" entry must be a TabListUpdater, because
     * resolveFlowAction casts it.
     */
    public SimpleArrayMap<String, Object> dataMap = new SimpleArrayMap<>(2);

    /**
     * Set only by initRnContainer, and only when the root view's parent is an
     * RNSearchBoxRootContainer.
     */
    public RNSearchBoxRootContainer rnContainer;

    /**
     * These pixel offsets are read from dimension resources at the end of openPage.
     * layoutLoadingViews applies them as negative translationY to lift the loading and error
     * views.
     */
    public int halfLoadingTopMargin;
    public int fullLoadingTopMargin;
    public int halfEmptyTopMargin;
    /**
     * Full-size overlay added to the container for night mode. updateUI sets its color, and it is
     * visible only when the bundle manifest asks for a night mask.
     */
    public FrameLayout maskView;

    /**
     * Taken from the "channelId" open param and null when params is null. Bus events and tts
     * cancel checks are compared against it, so pages of other channels ignore them.
     */
    public String mChannelId;
    /**
     * Read from the "is_tts_support" param; it stays false when openPage received no params.
     */
    public boolean ttsSupported;
    /**
     * Holds the last actionType passed to onLoadFinished. It is used as the list position for
     * insertItems, removeAt and updateItem.
     */
    public int feedIndex;
    public String[] ttsParams;
    /**
     * makeTtsData clears this at the start of every call and sets it for a tts_in_order action. A
     * following NEXT command then routes as PLAY (1) instead of NEXT (3) and clears the flag.
     */
    public boolean orderPlayFlag = false;

    /**
     * Stores the page identity and enriches params in place with fontSize and isHomeState. It then
     * asks the delegate manager for a delegate and starts the component. It returns false when no
     * delegate exists and otherwise returns rnReady.
     */
    @Override
    public boolean openPage(Activity activity, final String bundleId,
                            final String componentName, Bundle params) {
        mActivity = activity;
        this.bundleId = bundleId;
        this.componentName = componentName;

        String tempCanDegradeCode = "1";
        if (params != null) {
            mChannelId = params.getString("channelId");

            // The level is sent one higher, so font level 2 reaches JavaScript as fontSize 3.
            int currentFontSizeType = FeedState.getFontSizeLevel();
            currentFontSizeType++;
            params.putInt("fontSize", currentFontSizeType);
            // mActivity is already assigned above, which this needs because fillHomeState reads
            // it. Only the homeState field is used here; the map it builds is discarded.
            fillHomeState(null);
            params.putString("isHomeState", homeState);
            // The default is "1". Only the exact string "0" forbids degrading, as checked below.
            tempCanDegradeCode = params.getString("CAN_DEGRADE", "1");
            if (DEBUG) Log.e("dff", "RNPageView init canDegradeCode=" + tempCanDegradeCode);
            ttsSupported = params.getBoolean("is_tts_support");
        }
        // This is reached even with null params. In that case the component starts with null
        // params and degrading stays allowed.
        reactInstance = RNDelegateManager.getInstance().getOrCreateDelegate(activity, bundleId, componentName);

        if (reactInstance == null) {
            if (DEBUG) {
                Log.i("RNPageView", "bundle id or component name is null!");
            }
            return false;
        }

        mReactRootView = reactInstance.startComponent(false, this.componentName, params);
        final boolean canDegrade = tempCanDegradeCode.equals("0") ? false : true;
        // Three outcomes. No view with degrading allowed leaves rnReady false, so openPage returns
        // false. No view with degrading forbidden creates a started view but skips
        // initRnContainer, so maskView stays null. A started view gets its container and night
        // mask set up.
        if (mReactRootView == null) {
            // 不允许降级时直接创建 RN 根视图
            if (!canDegrade) {
                rnReady = true;
                mReactRootView = reactInstance.createStartedView(this.bundleId, this.componentName, params);
            } else {
                rnReady = false;
            }
        } else {
            rnReady = true;
            // 换肤
            initRnContainer();
            updateUI();
        }
        if (DEBUG) {
            Log.i("RNPageView", "RN initRNSearchBoxModel status: " + rnReady + ", bundleId: " + bundleId + ", compName: " + this.componentName
                    + ", channelId: " + mChannelId);
        }

        // These are read only after the delegate check, so the margins stay 0 when openPage
        // returned early without a delegate.
        halfLoadingTopMargin = (int) mActivity.getResources().getDimension(R.dimen.feed_half_screen_loading_view_margin_top);
        fullLoadingTopMargin = (int) mActivity.getResources().getDimension(R.dimen.feed_full_screen_loading_view_margin_top);
        halfEmptyTopMargin = (int) mActivity.getResources().getDimension(R.dimen.feed_half_screen_empty_view_margin_top);

        return rnReady;
    }

    /**
     * Only a BackPressListener is accepted, and only once a delegate exists; any other extra is
     * ignored.
     */
    @Override
    public void setExtra(Object extra) {
        if (reactInstance != null && extra instanceof RNSearchBoxDelegate.BackPressListener) {
            reactInstance.setBackPressListener((RNSearchBoxDelegate.BackPressListener) extra);
        }
    }

    /**
     * The text is ignored. The call only repositions the loading and error views for the current
     * homeState.
     */
    @Override
    public void setEmptyText(String text) {
        layoutLoadingViews();
    }

    @Override
    public void setLoadState(int state) {

    }

    @Override
    public void setChannelId(String channelId) {
    }

    @Override
    public void setSource(String source) {
    }

    /**
     * 获取这个page的rootView
     *
     * @return rootView的容器View；或者返回null，表示初始化失败了
     */
    @Override
    public View createHeaderView(Activity activity, Bundle params) {
        if (mReactRootView == null) {
            return null;
        }
        // All three subscriptions are keyed on this page. They are removed together by
        // RxBus.unregister(this) in onViewDestroy.
        RxBus.subscribeStickyDefault(this, PlaybackCommand.class, new ModelHandler(this));
        RxBus.subscribeStickyDefault(this, PageInfo.class, new PageHandler(this));
        RxBus.subscribeStickyMain(this, ChannelHolder.class, new ListHandler(this));
        // Returns the root view's parent, which is the container, when it has one. Otherwise it
        // returns the view wrapped with the delegate's indicator when DEBUG is true, and the bare
        // root view when it is not.
        return (View) (mReactRootView.getParent() != null ? mReactRootView.getParent() :
                DEBUG ?
                reactInstance.wrapWithIndicator(activity, mReactRootView) :
                mReactRootView);
    }

    /**
     * ListHandler calls this for ChannelHolder events delivered through subscribeStickyMain. Only
     * events for this page's channel act, and they insert at feedIndex with a count of 2 and no
     * data.
     */
    void handleLoadMoreRequest(ChannelHolder event) {
        if (DEBUG) Log.i("FeedLoad", "[RNPageView] LoadMoreFeedRequestEvent->request:" + event);
        if (event != null && TextUtils.equals(mChannelId, event.channelId)) {
            final TabListUpdater flowAction = resolveFlowAction();
            if (flowAction != null) {
                flowAction.insertItems(feedIndex, 2, null);
            }
        }
    }

    /**
     * @return {@code false} 表示RN未能处理backPress事件，请外部调用处理, {@code true}为不需要处理backPress事件。
     */
    @Override
    public boolean onBackPressed() {
        if (reactInstance != null) {
            return reactInstance.onBackPressed();
        }

        return false;
    }

    /**
     * Null values and the "uiready" key are dropped, so they never overwrite an earlier entry. A
     * repeated key replaces its previous value.
     */
    @Override
    public void putArg(String key, Object value) {
        if (value != null && !TextUtils.equals(key, "uiready")) {
            dataMap.put(key, value);
        }
    }

    @Override
    public Object getArg(String key) {
        return dataMap.get(key);
    }

    /**
     * 返回当前频道是否开启了语音播报且本页面支持语音播报
     */
    @Override
    public boolean isTtsEnabled() {

        // 获取语音切换状态
        final Map<String, Boolean> needTtsSwitch = FeedState.getFeedContext().getReadStates();
        // This checks the currently selected channel, not mChannelId, so a page reports enabled
        // only while its own switch and the selected channel's switch allow it.
        final String channelId = TabController.INSTANCE.getCurrentChannelId();
        // A channel missing from the read-state map counts as off.
        final boolean ttsOn = needTtsSwitch.containsKey(channelId) ? needTtsSwitch.get(channelId) : false;

        return ttsOn && ttsSupported;
    }

    @Override
    public void onPullStart() {
        // A pull marks the page as not in home state ("0") and tells JavaScript through
        // feed_resume_event. It then moves the loading views to the half-screen offsets.
        homeState = "0";
        emitFeedResume();
        layoutLoadingViews();
    }

    @Override
    public void onPullEnd() {
        // Ending the pull restores "1", which makes layoutLoadingViews use the full-screen loading
        // offset and reset the error view.
        homeState = "1";
        emitFeedResume();
        layoutLoadingViews();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void setPullStyle(int style) {

    }

    @Override
    public void onTabDataChanged(String tabId, String data) {
        // Null or empty tab ids are ignored.
        if (reactInstance != null && !TextUtils.isEmpty(tabId)) {
            reactInstance.notifyRefreshChange(tabId, data);
        }
    }

    @Override
    public void onTabEvent(int type, String data) {
    }

    @Override
    public void onTabSelected(int position) {
        if (reactInstance != null) {
            reactInstance.notifyFontSizeChanged(position);
        }
    }

    /**
     * The refreshing flag is ignored; each call only reapplies the night-mask color.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        // 换肤
        updateUI();
    }

    @Override
    public void onViewCreate() {
    }

    /**
     * The host's view lifecycle callbacks drive the RN lifecycle: onViewStart starts,
     * onViewResume resumes, onViewPause pauses, onViewStop stops and onViewDestroy destroys.
     */
    @Override
    public void onViewStart() {
        reactInstance.onStart(mReactRootView);
    }

    @Override
    public void onViewResume() {
        // emitFeedState runs before the delegate resumes. It attaches feed data only when this
        // page's channel is the currently selected one.
        emitFeedState();
        reactInstance.onResume(mActivity, componentName, mReactRootView);
    }

    @Override
    public void onViewPause() {
        reactInstance.onPause(mActivity, mReactRootView);
        // The feedback popup belongs to the feed native module of the current React context. It is
        // dismissed on pause only when such a context exists.
        if (reactInstance.getCurrentReactContext() != null) {
            PopupHolder popupHolder = reactInstance.getCurrentReactContext()
                                                   .getNativeModule(RNSearchBoxFeedModule.class)
                                                   .getFeedbackPop();
            if (popupHolder != null) {
                popupHolder.dismiss();
            }
        }
    }

    @Override
    public void onViewStop() {
        reactInstance.onStop(mReactRootView);
    }

    @Override
    public void onViewDestroy() {
        reactInstance.onDestroy(mActivity, mReactRootView);
        // Clearing the root view makes any later createHeaderView call return null.
        mReactRootView = null;
        RxBus.unregister(this);
    }

    @Override
    public void setRefreshEnabled(@SuppressWarnings("unused") boolean enabled) {
    }

    /**
     * Reads params as [channel, action, ...]. It returns true only for a tts_cancel action on
     * another channel: ("ch2", "tts_cancel") on page ch1 returns true, and onLoadFinished then
     * emits nothing. It records actionType as feedIndex and keeps params in ttsParams even when it
     * returns true.
     */
    private boolean checkTtsCancel(int actionType, String... params) {
        boolean cancel = false;
        if (params != null && params.length >= 2) {
            String action = params[1];
            String channel = params[0];
            if ("tts_cancel".equals(action) && !TextUtils.equals(mChannelId, channel)) {
                cancel = true;
            }
        }

        feedIndex = actionType;
        ttsParams = params;
        return cancel;
    }

    /**
     * After the cancel check, a three-element params array has its action slot rewritten from
     * actionType. The data is then sent to JavaScript as tts_change. For example, actionType 2
     * with ("ch1", "x", "id9") becomes action tts_pause for tab ch1 and id id9. Arrays of other
     * lengths keep their given action.
     */
    @Override
    public void onLoadFinished(boolean success, int actionType, String... params) {
        if (DEBUG) {
            Log.d("FeedLoad", actionType + "==setFeedTTSState==" + Arrays.toString(params) + ":mChannelId = " + mChannelId);
        }
        if (checkTtsCancel(actionType, params)) {
            return;
        }

        if (params != null) {
            if (params.length == 3) {
                // This writes into the caller's array, so the rewrite is visible to whoever passed
                // params.
                params[1] = ttsStateName(actionType, params);
            }
        }

        WritableMap map = makeTtsData(params);
        if (DEBUG) Log.d("FeedLoad", "==setFeedTTSState==" + map);
        emitEvent("tts_change", map);
    }

    /**
     * Maps 0 to tts_off, 2 to tts_pause, and 1 to tts_on unless the incoming action is already
     * tts_cancel. Any other actionType yields an empty action, which makeTtsData copies through
     * unchanged.
     */
    private String ttsStateName(int actionType, String... params) {
        String action = "";
        switch (actionType) {
            case 0:
                action = "tts_off";
                break;
            case 1:
                action = isTtsCancel(params) ? "tts_cancel" : "tts_on";
                break;
            case 2:
                action = "tts_pause";
                break;
            default:
                break;
        }
        return action;
    }

    private boolean isTtsCancel(String... params) {
        return (params != null && params.length >= 2) ? "tts_cancel".equals(params[1]) : false;
    }

    /**
     * Combines pending states from the "feed" report manager with items drained from the dislike
     * queue into one data array, and sets from to feeddetail. The pro type is sent as like, while
     * comment and favor keep their names. Favor items carry their id under ukey and the others
     * under nid. Each dislike entry is sent with type dislike and its nid only.
     */
    private WritableMap buildFeedData() {
        final WritableMap map = Arguments.createMap();
        final WritableArray dataArray = Arguments.createArray();
        List<DislikeState> data = ReportManager.getInstanceFor("feed").getItems();

        if (data != null && data.size() > 0) {
            for (DislikeState item : data) {
                WritableMap itemMap = Arguments.createMap();
                String type = "";
                String key = "";
                switch (item.type) {
                    case "pro":
                        type = "like";
                        key = "nid";
                        break;
                    case "comment":
                        type = "comment";
                        key = "nid";
                        break;
                    case "favor":
                        type = "favor";
                        key = "ukey";
                        break;
                    default:
                        break;
                }

                itemMap.putString("type", type);
                itemMap.putString(key, item.itemId);
                itemMap.putString("count", item.count);
                itemMap.putString("status", item.status);
                dataArray.pushMap(itemMap);
            }
        }

        ArrayList<FeedNidTab> dislikeItems = FeedItemQueue.getInstance().drainItems();
        if (dislikeItems != null && dislikeItems.size() > 0) {
            for (FeedNidTab item : dislikeItems) {
                WritableMap itemMap = Arguments.createMap();
                itemMap.putString("type", "dislike");
                itemMap.putString("nid", item.nid);
                dataArray.pushMap(itemMap);
            }
        }

        map.putArray("data", dataArray);
        map.putString("from", "feeddetail");
        return map;
    }

    /**
     * Creates a map when given null and refreshes homeState from the main context: 0 gives "0" and
     * any other value gives "1". It then writes homeState as isHomeState. When the activity is not
     * a MainContextProvider, homeState keeps its current value.
     */
    private WritableMap fillHomeState(WritableMap params) {
        if (params == null) {
            params = Arguments.createMap();
        }
        if (mActivity instanceof MainContextProvider) {
            switch (((MainContextProvider) mActivity).getMainContext().getHomeState()) {
                case 0:
                    homeState = "0";
                    break;
                default:
                    homeState = "1";
                    break;
            }
        }
        params.putString("isHomeState", homeState);
        return params;
    }

    /**
     * Sends only isHomeState, unlike emitFeedState, which may add feed data.
     */
    private void emitFeedResume() {
        WritableMap map = Arguments.createMap();
        map.putString("isHomeState", homeState);
        emitEvent("feed_resume_event", map);
    }

    private void emitEvent(final String eventName, final WritableMap map) {
        // The event is dropped without error when there is no delegate or its React context does
        // not exist yet.
        if (reactInstance != null && reactInstance.getCurrentReactContext() != null) {
            reactInstance.getCurrentReactContext().getJSModule(
                    DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                         .emit(eventName, map);
        }
    }

    private void emitFeedState() {
        final WritableMap map;

        // For a page that is not showing the selected channel, map is null, so fillHomeState
        // creates a fresh map and JavaScript receives only isHomeState.
        if (TextUtils.equals(TabController.INSTANCE.getCurrentChannelId(), mChannelId)) {
            map = buildFeedData();
        } else {
            map = null;
        }

        emitEvent("feed_resume_event", fillHomeState(map));
    }

    /**
     * Acts only when the root view sits in an RNSearchBoxRootContainer. Both views get new
     * centered wrap-content params. For example, a half loading margin of 120 px gives
     * translationY -120 while homeState is "0".
     */
    private void layoutLoadingViews() {
        // 根据首页状态调整 loading 与错误页的位置
        final ViewParent parent = mReactRootView.getParent();
        if (parent instanceof RNSearchBoxRootContainer) {
            final View loadingView = ((RNSearchBoxRootContainer) parent).getLoadingView();
            final View errorTipsView = ((RNSearchBoxRootContainer) parent).getErrorView();

            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            final FrameLayout.LayoutParams tipsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            tipsParams.gravity = Gravity.CENTER;
            // In home state "0", both views are lifted by the half-screen margins. Otherwise the
            // loading view is lifted by the full-screen margin and the error view goes back to 0.
            if (homeState.equals("0")) {
                if (loadingView != null) {
                    loadingView.setTranslationY(-halfLoadingTopMargin);
                }
                if (errorTipsView != null) {
                    errorTipsView.setTranslationY(-halfEmptyTopMargin);
                }
            } else {
                lp.gravity = Gravity.CENTER;
                if (loadingView != null) {
                    loadingView.setTranslationY(-fullLoadingTopMargin);
                }
                if (errorTipsView != null) {
                    errorTipsView.setTranslationY(0);
                }
            }
            if (errorTipsView != null) {
                errorTipsView.setLayoutParams(tipsParams);
            }
            if (loadingView != null) {
                loadingView.setLayoutParams(lp);
                loadingView.requestLayout();
            }
        }

    }

    @Override
    public void trackEvents(String... events) {
    }

    /**
     * Treats statsData like onLoadFinished params ([tabId, action, id, optional filter flag]), but
     * without the cancel check or the action rewrite.
     */
    @Override
    public void reportStats(String... statsData) {
        if (DEBUG) Log.d("RNPageView", "onTTSActionCallback: " + Arrays.toString(statsData));
        emitEvent("tts_change", makeTtsData(statsData));
    }

    /**
     * Prefers the updater stored under "flowaction". A stored value of another type would fail the
     * cast.
     */
    TabListUpdater resolveFlowAction() {
        TabListUpdater action = (TabListUpdater) dataMap.get("flowaction");
        if (action == null) {
            action = defaultFlowAction;
        }

        return action;
    }

    private void refreshFeed() { //// 刷新
        // The posted task removes the list item at feedIndex through the resolved flow action.
        Utility.runOnUiThread(new TabSwitchTask(this));
    }

    private void postTtsEvent(int which, FeedBaseModel model) {   // 播放
        // The posted task updates the list item at feedIndex with the given model.
        Utility.runOnUiThread(new ModelUpdateTask(this, which, model));
    }

    /**
     * Handles event types 1 (play), 3 (next), 5 (previous) and 7 (refresh), as the log labels name
     * them, and ignores all others. Play and previous route the payload directly, and refresh
     * posts the removal task.
     */
    void handleTtsEvent(PlaybackCommand event) {
        if (DEBUG) Log.d("RNPageView", "onTTSEvent, mOrderPlayFlag value is:" + orderPlayFlag);
        if (event == null) {
            return;
        }

        switch (event.type) {
            case 1:
                if (DEBUG) Log.d("FeedLoad", "-----EVENT_TTS_PLAY");
                routeTtsEvent(1, event.object);
                break;

            case 3:
                if (DEBUG) Log.d("FeedLoad", "-----EVENT_TTS_NEXT");
                // NEXT is ignored while the dispatcher allows direct play. Otherwise a pending
                // in-order flag turns it into a play route; for example, after a tts_in_order
                // report, NEXT routes as 1. The flag is cleared in both cases.
                if (!FeedTTSDispatcher.getInstance().isDirectPlayEnabled()) {
                    if (orderPlayFlag) {
                        routeTtsEvent(1, event.object);
                    } else {
                        routeTtsEvent(3, event.object);
                    }
                    orderPlayFlag = false;
                }
                break;

            case 5:
                if (DEBUG) Log.d("FeedLoad", "-----EVENT_TTS_PREV");
                routeTtsEvent(5, event.object);
                break;

            case 7:
                if (DEBUG) Log.d("FeedLoad", "-----EVENT_TTS_REFRESH");
                refreshFeed();
                break;

            default:
                break;
        }
    }

    void handleTitleEvent(PageInfo event) {
        if (event == null) {
            return;
        }

        // Only code 0 is handled, by sending a title-click tts_change event.
        switch (event.code) {
            case 0:
                sendTitleClick(event);
                break;
        }
    }

    private void sendTitleClick(PageInfo event) {
        // The event's subtitle becomes the id and its title becomes the tabId.
        final WritableMap map = Arguments.createMap();
        map.putString("action", "tts_titleclick");
        map.putString("id", event.subtitle);
        map.putString("tabId", event.title);
        emitEvent("tts_change", map);
    }

    private void routeTtsEvent(final int which, Object obj) {
        // Only FeedBaseModel payloads from this page's channel go on; everything else is dropped.
        if (obj != null && obj instanceof FeedBaseModel) {
            FeedBaseModel model = (FeedBaseModel) obj;
            if (TextUtils.equals(model.channelId, mChannelId)) {
                postTtsEvent(which, model);
            }
        }
    }

    /**
     * Needs at least three elements, [tabId, action, id], and returns an empty map with fewer.
     * tts_on and tts_off become action tts_switch with is_tts_on set. tts_in_order becomes
     * tts_next and sets orderPlayFlag. Any other action is copied. Because the flag is reset
     * first, any report other than tts_in_order clears it.
     */
    private WritableMap makeTtsData(String... data) {
        orderPlayFlag = false;
        WritableMap map = Arguments.createMap();
        if (data != null && data.length >= 3) {
            map.putString("tabId", data[0]);
            map.putString("id", data[2]);
            String action = data[1];
            if (TextUtils.equals("tts_on", action)) {
                map.putBoolean("is_tts_on", true);
                map.putString("action", "tts_switch");
            } else if (TextUtils.equals("tts_off", action)) {
                map.putBoolean("is_tts_on", false);
                map.putString("action", "tts_switch");
            } else if (TextUtils.equals(action, "tts_in_order")) {
                if (DEBUG) Log.d("RNPageView", "makeTTSData, set mOrderPlayFlag true");
                orderPlayFlag = true;
                map.putString("action", "tts_next");
            } else {
                map.putString("action", data[1]);
            }

            if (data.length >= 4) {
                // A fourth element sets isFilterReaded to true only when it is exactly "true".
                map.putBoolean("isFilterReaded", TextUtils.equals("true", data[3]));
            }
        }

        return map;
    }

    /**
     * The mask is added as the container's last child, so the FrameLayout draws it above the root
     * view. needNightMask is true only when the manifest value equals "1"; a missing manifest
     * means no mask.
     */
    private void initRnContainer() {
        if (mReactRootView.getParent() instanceof RNSearchBoxRootContainer) {
            rnContainer = (RNSearchBoxRootContainer) mReactRootView.getParent();
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            maskView = new FrameLayout(mActivity);
            rnContainer.addView(maskView);
            BundleManifest rnInfo = BundleModelManager.getInstance().getBundleInfo(bundleId);
            boolean needNightMask = rnInfo != null ? TextUtils.equals(rnInfo.needNightMask, "1") : false;
            if (needNightMask) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
        }
    }

    // 换肤
    private void updateUI() {
        // Does nothing until initRnContainer has created the mask, for example when the view came
        // from createStartedView.
        if (maskView != null) {
            maskView.setBackgroundColor(mActivity.getResources().getColor(R.color.rn_night_mode_mask_bg));
        }
    }

    /**
     * Forwards ChannelHolder events to handleLoadMoreRequest on the receiver that the base class
     * passes in.
     */
    private static class ListHandler extends RenderHandler<RNPageView, ChannelHolder> {

        private ListHandler(RNPageView reference) {
            super(reference);
        }

        @Override
        protected void onHandle(RNPageView receiver, ChannelHolder event) {
            receiver.handleLoadMoreRequest(event);
        }
    }

    /**
     * Common base with an empty onHandle; each subclass fixes the page type and the event type.
     */
    private static class RenderHandler<T extends RNPageView, E> extends WeakReceiverAction<T, E> {

        public RenderHandler(T reference) {
            super(reference);
        }

        @Override
        protected void onHandle(T receiver, E event) {
        }
    }

    /**
     * Forwards PlaybackCommand events to handleTtsEvent.
     */
    private static class ModelHandler extends RenderHandler<RNPageView, PlaybackCommand> {

        public ModelHandler(RNPageView reference) {
            super(reference);
        }

        @Override
        protected void onHandle(RNPageView receiver, PlaybackCommand event) {
            receiver.handleTtsEvent(event);
        }
    }

    /**
     * Asks the flow action to refresh this page's list (its pull-refresh).
     */
    private static class TabSwitchTask implements Runnable {

        private final RNPageView mView;

        public TabSwitchTask(RNPageView view) {
            this.mView = view;
        }

        @Override
        public void run() {
            // feedIndex is read when the task runs, not when it was posted, so an onLoadFinished
            // call in between changes the position used.
            TabListUpdater action = mView.resolveFlowAction();
            if (action != null) {
                action.removeAt(mView.feedIndex);
            }
        }
    }

    /**
     * Carries the model that is applied to the list once the task runs on the UI thread.
     */
    private static class ModelUpdateTask implements Runnable {

        private final RNPageView mView;

        private final int mIndex;

        private final FeedBaseModel mModel;

        public ModelUpdateTask(RNPageView view, int index, FeedBaseModel model) {
            this.mView = view;
            this.mIndex = index;
            this.mModel = model;
        }

        @Override
        public void run() {
            TabListUpdater action = mView.resolveFlowAction();
            if (action != null) {
                // Like TabSwitchTask, it uses feedIndex as it stands at run time and passes true
                // as the third argument of updateItem.
                action.updateItem(mView.feedIndex, mModel, true);
            }
        }
    }

    /**
     * Forwards PageInfo events to handleTitleEvent.
     */
    private static class PageHandler extends RenderHandler<RNPageView, PageInfo> {

        public PageHandler(RNPageView reference) {
            super(reference);
        }

        @Override
        protected void onHandle(RNPageView receiver, PageInfo event) {
            receiver.handleTitleEvent(event);
        }
    }
}
