/*
 * Runs the home screen's bottom tab bar: it builds one tab per item from HomeTabUtils and pairs
 * each with an activity state chosen by its tag. Tabs are built once, when setFragmentContext
 * first supplies a context. Each tab view is stored by tag in mTabViewList, which later badge
 * changes, theme restyling and the home tab's view switcher use. Each indicator sends clicks
 * through TabWidgetClickHandler, and each tab change reports a "show" event and clears the
 * fragment back stack. onResume applies a tab selection that was deferred while paused and
 * registers the new-tip observers, which onPause removes again.
 */
package com.baidu.searchbox.home;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.baidu.android.app.account.AccountManager;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.performance.PerformanceMonitor;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.NoProGuard;
import com.baidu.searchbox.R;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.AppRuntime;
import com.baidu.searchbox.feed.event.ModeHolder;
import com.baidu.searchbox.follow.FollowManager;
import com.baidu.searchbox.home.tab.HomeTabItem;
import com.baidu.searchbox.home.tab.HomeTabUtils;
import com.baidu.searchbox.home.feed.HomeFeedState;
import com.baidu.searchbox.home.feed.widget.HomeFeedView;
import com.baidu.searchbox.home.fragment.HomeFragmentSwitcher;
import com.baidu.browser.search.SearchStateController;
import com.baidu.searchbox.main.TabHostState;
import com.baidu.searchbox.observer.FollowObserver;
import com.baidu.searchbox.personalcenter.PersonalCenterState;
import com.baidu.searchbox.personalcenter.newtips.PersonalNewTips;
import com.baidu.searchbox.personalcenter.newtips.PersonalNewTipsImpl;
import com.baidu.searchbox.personalcenter.newtips.PersonalNewTipsListener;
import com.baidu.searchbox.theme.ThemeApplyListener;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.theme.ThemeManager;
import com.baidu.searchbox.ui.state.ActivityContext;
import com.baidu.searchbox.ui.state.ActivityState;
import com.baidu.searchbox.ui.state.ActivityStateTabHost;
import com.baidu.ubc.UbcAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The indicator and the tab widget use the deprecated setBackgroundDrawable call, and this
 * annotation silences those warnings.
 */
@SuppressWarnings("deprecation")
public class HomeTabHostView extends
		ActivityStateTabHost implements NoProGuard, ThemeApplyListener {

	public static final String TAG = "HomeTabHostView";

	public static final boolean DEBUG = AppConfig.DEBUG;

    public static final String MORE_TAB_TAG = "HomeTab_More";

	private View mMenuButton;

	public interface OnTabWidgetClickListener {
		public void onTabWidgetClick(View tabView, String tabTag, String currentTabTag);
	}

	/**
	 * Keyed by tab tag, so each tag holds at most one listener and registering again replaces the
	 * earlier one. onTabChanged looks up the listener for the tab being entered.
	 */
	private HashMap<String, OnTabChangeListener> mOnTabChangedListener = new HashMap<String, OnTabChangeListener>();

	/**
	 * Consulted by TabWidgetClickHandler before the host's own click handling, with the same
	 * one-listener-per-tag rule.
	 */
	private HashMap<String, OnTabWidgetClickListener> mOnTabWidgetClickListener = new HashMap<String, OnTabWidgetClickListener>();

	/**
	 * Makes sure initTabs runs only on the first setFragmentContext call, so tabs are never added
	 * twice.
	 */
	private boolean mHasInitTabs = false;

	private List<View> mActionItems = new ArrayList<View>(4);

    public static final String EXTRA_TARGET_TAB = "extra_target_tab";

	/**
	 * A tag requested by setNextSelectedTab while the view is not resumed. onResume applies it and
	 * then clears it.
	 */
	private String mNextSelectedTabTag;

	private MainContext mFragmentContext;

	private HomeFragmentSwitcher mMainFragment;

	private int mSearchFrameHeight = -1;

	/**
	 * A package-visible state value for the home tab's switcher. onTabChanged acts on it only when
	 * it is 2, the value that shows the switcher's second child.
	 */
	int mHomeTabState = 0;

	public HomeTabHostView(Context context) {
		super(context);
		init();
	}

	public HomeTabHostView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * mTabViewList has no initializer, so it must be created here before any tab view is added.
	 * The theme registration routes theme changes to onThemeChanged.
	 */
	private void init() {
		mTabViewList = new HashMap<Object, View>();
        ThemeManager manager = ThemeManager.getInstance();
        manager.register(this, false);
	}

    /**
     * setup must run before addTab. createTabState returns null for a tag that matches no known
     * kind, and such a tab is added with a null state. onDestroy unregisters the bus listener that
     * is registered here.
     */
    private void initTabs() {
        setup(getContext(), R.id.home_tab_content);
        List<HomeTabItem> items = HomeTabUtils.getTabItems(getContext());
        for(HomeTabItem item : items) {
            addTab(createTabState(item.getTag()), item, null);
        }
        RxBus.register(this, ModeHolder.class, new FeedEventListener(this));
    }

    /**
     * Expects the home tab view to hold the ViewSwitcher that addHomeTabItemView(HomeTabItem)
     * builds. A value of 2 brings child 1 up from the bottom, 1 brings child 0 down from the top,
     * and any other value shows child 0 with the animations cleared, so the switch is instant.
     * Nothing happens when the wanted child is already shown. For example, 0 while child 1 is
     * shown gives an unanimated jump to child 0.
     */
    final void switchHomeTabView(int tabState) {
        View homeTabView = getTabViewByTag(HomeTabUtils.getHomeTabTag());
        if (null != homeTabView) {
            ViewSwitcher switcher = (ViewSwitcher) homeTabView.findViewById(R.id.home_tab_view_switcher);
            if (tabState == 2) {
                if (switcher.getDisplayedChild() != 1) {
                    Context context = getContext();
                    switcher.setInAnimation(context, R.anim.slide_in_from_bottom);
                    switcher.setOutAnimation(context, R.anim.slide_out_to_top);
                    switcher.setDisplayedChild(1);
                }
            } else {
                if (switcher.getDisplayedChild() != 0) {
                    if (tabState == 1) {
                        switcher.setInAnimation(getContext(), R.anim.slide_in_from_top);
                        switcher.setOutAnimation(getContext(), R.anim.slide_out_to_bottom);
                    } else {
                        switcher.setInAnimation(null);
                        switcher.setOutAnimation(null);
                    }
                    switcher.setDisplayedChild(0);
                }
            }
        }
    }

    /**
     * The tag checks run in this order, and the first match picks the state class. The state keeps
     * whatever mFragmentContext holds at this moment, which is why setFragmentContext assigns the
     * field before calling initTabs.
     */
    private ActivityState createTabState(String tag) {
        TabHostState state = null;
        if (HomeTabUtils.isHomeTag(tag)) {
            state = new HomeFeedState(mFragmentContext);
        } else if (HomeTabUtils.isAttentionTag(tag)) {
            state = new AttentionState(mFragmentContext);
        } else if (HomeTabUtils.isPersonalCenterTag(tag)) {
            state = new PersonalCenterState(mFragmentContext);
        } else if (HomeTabUtils.isChannelTag(tag)) {
            state = new ChannelState(mFragmentContext);
        }
        return state;
    }

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	/**
	 * 添加一个由图标资源和文字资源构成的tab标签
	 */
	View addTab(String tag, ActivityState content, int imageId, int textId) {
		TabSpec tab = newTabSpec(tag);
		View tabView = addHomeTabItemView(imageId, textId, tag);
		tab.setIndicator(tabView);
		addTab(tab, content, null, null);

		return tabView;
	}

	/**
	 * The variant initTabs uses: the indicator is built from the item, and the click listener is
	 * handed on to the base addTab.
	 */
	View addTab(ActivityState content, HomeTabItem tabItem, OnTabClickedListener listener) {
		TabSpec tab = newTabSpec(tabItem.getTag());
		View tabView = addHomeTabItemView(tabItem);
		tab.setIndicator(tabView);
		addTab(tab, content, null, listener);
		return tabView;
	}

	/**
	 * Only tabs already built are restyled. A tag with no stored view is skipped silently.
	 */
	void updateTab(HomeTabItem tabItem) {
		String tag = tabItem.getTag();
		View tabView = mTabViewList.get((Object) tag);
		if (tabView != null) {
			((ImageView) tabView.findViewById(R.id.home_tab_item_imageview)).setImageDrawable(tabItem.getImageDrawable());
			((TextView) tabView.findViewById(R.id.home_tab_item_textview)).setText(tabItem.getText());
			((TextView) tabView.findViewById(R.id.home_tab_item_textview)).setTextColor(tabItem.getTextColor());
		}
	}

	public void registerTabChangedListener(String tag, OnTabChangeListener listener) {
		mOnTabChangedListener.put(tag, listener);
	}

	public void unregisterTabChangedListener(String tag) {
		mOnTabChangedListener.remove(tag);
	}

	public void registerOnTabWidgetClickListener(String tag, OnTabWidgetClickListener listener) {
		mOnTabWidgetClickListener.put(tag, listener);
	}

	public void unregisterOnTabWidgetClickListener(String tag) {
		mOnTabWidgetClickListener.remove(tag);
	}

	public void setFragmentContext(MainContext fragmentContext) {
		if (fragmentContext instanceof HomeFragmentSwitcher) {
			mMainFragment = (HomeFragmentSwitcher) fragmentContext;
		}
        mFragmentContext = fragmentContext;
        // Tabs and their states are built only once, from the first fragment context. Later calls
        // update the fields, but the existing tab states keep the first context. A context that is
        // not a HomeFragmentSwitcher leaves an earlier mMainFragment in place.
        if(!mHasInitTabs) {
            initTabs();
            mHasInitTabs = true;
            // Runs after initTabs so the tab widget already exists when its background is set.
            setTabWidgetBackground(HomeTabUtils.getTabWidgetBackground());
        }
	}

	/**
	 * Supplies the search controller singleton as the activity context. That may be null, and the
	 * null is only logged, in debug builds.
	 */
	@Override
	protected ActivityContext getHomeViewActivityContext() {
		SearchStateController controller = SearchStateController.getInstance();
		if (controller == null && DEBUG) {
			Log.d(TAG, "HomeTabHostView#getHomeViewActivityContext() =====" +
					" StateController.getInstance() == NULL");
		}
		return controller;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (DEBUG) {
			Log.d(TAG, "HomeTabHostView#onResume() ===== ");
		}
		String currentTag = getCurrentTabTag();
		// The deferred tag is cleared even when it is already the current tab, so an old request
		// is never applied on a later resume.
		if (mNextSelectedTabTag != null && !TextUtils.equals(currentTag, mNextSelectedTabTag)) {
			setCurrentTabByTag(mNextSelectedTabTag);
		}
		mNextSelectedTabTag = null;
        // Observers are added on each resume and removed in onPause, so badge updates arrive only
        // while the host is resumed.
        registerNewTipsObservers();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (DEBUG) {
			Log.d (TAG, "HomeTabHostView#onPause() ===== ");
		}
        unregisterNewTipsObservers();
	}
	
	public void gotoHomeTab() {
		if (isHomeTab()) {
			return;
		}
		setCurrentTabByTag(HomeTabUtils.getHomeTabTag());
	}

    /**
     * On the home tab this scrolls the feed to the top, animated or not, and empties the fragment
     * back stack. From any other tab it only switches to home and does not scroll.
     */
    public void gotoHomeTabTop(boolean useAnimation) {
        if (isHomeTab()) {
            if(AppRuntime.hasFeedView()) {
                // The cast assumes that the runtime's feed view is a HomeFeedView.
                HomeFeedView view = (HomeFeedView) AppRuntime.getFeedView();
                if (useAnimation) {
                    view.scrollFeedToTop();
                } else {
                    view.scrollToTop();
                }
            }
            if (null != mMainFragment) {
                mMainFragment.clearBackStackImmediate();
            }
            return;
        }
        setCurrentTabByTag(HomeTabUtils.getHomeTabTag());
    }

    public boolean isHomeTab() {
        return TextUtils.equals(getCurrentTabTag(), HomeTabUtils.getHomeTabTag());
    }

    public boolean isTabSelected(String tag) {
        return TextUtils.equals(getCurrentTabTag(), tag);
    }

    public void selectTab(String tag) {
        if (isTabSelected(tag)) {
            return;
        } else {
            setCurrentTabByTag(tag);
        }
    }

	@Override
	public void requestChildFocus(View child, View focused) {
		// When the host is INVISIBLE or GONE, focus requests from children are dropped, so a
		// hidden bar never takes focus.
		int vsbl = getVisibility();
		if (vsbl == View.VISIBLE) {
			super.requestChildFocus(child, focused);
		}
	}

	/**
	 * When the host is resumed the tab switches now. Otherwise the tag waits in
	 * mNextSelectedTabTag until onResume.
	 */
	public void setNextSelectedTab(String tag) {
		if(isResumed()){
			selectTab(tag);
			mNextSelectedTabTag = null;
		}else{
			mNextSelectedTabTag = tag;
		}
	}

	@Override
	public void onTabChanged(String tabId) {
		if (DEBUG) {
			Log.d(TAG, "onTabChanged: " + tabId);
		}

		if (HomeTabUtils.isPersonalCenterTag(tabId)) {
			// 点击个人中心Tab，取消该tab页上新tip的显示
           alterHomeTabItemView(HomeTabUtils.getPersonalTabTag(), false, 0);
		   mPersonalEntryNewTip.clearTip();
		} else if (HomeTabUtils.isAttentionTag(tabId)) {
            // 点击关注Tab，取消该tab页上新tip的显示
            FollowManager.getInstance().clearNewTip();
            FollowManager.getInstance().onAttentionTabShown();
        }
        // Runs before super.onTabChanged, so the show event is reported even if the per-tag
        // listener below fails.
        sendUBCEvent("show", tabTagToUBCValue(tabId));
		super.onTabChanged(tabId);

		OnTabChangeListener listener = mOnTabChangedListener.get(tabId);
		if (listener != null) {
			listener.onTabChanged(tabId);
		}
		//clear fragment stack
		if (null != mMainFragment) {
			mMainFragment.clearBackStackImmediate();
		}
		// Only state 2 needs a fix-up. Entering home shows the switcher's child 1; entering any
		// other tab passes 0, which puts home back on child 0 without animation.
		if (mHomeTabState == 2) {
			if (HomeTabUtils.isHomeTag(tabId)) {
				switchHomeTabView(mHomeTabState);
			} else {
				switchHomeTabView(0);
			}
		}
        getTabWidget();
        // Makes the newly current tab view not focusable after each change.
        View nextTabView = getCurrentTabView();
        if (null != nextTabView) {
            nextTabView.setFocusable(false);
        }
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Wraps the whole measure pass in the performance monitor's begin and end calls so its
		// time is recorded.
		PerformanceMonitor.getInstance().beginMeasure();
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		PerformanceMonitor.getInstance().endMeasure();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mOnTabChangedListener != null) {
			mOnTabChangedListener.clear();
		}
		if(mOnTabWidgetClickListener != null){
			mOnTabWidgetClickListener.clear();
		}
        RxBus.unregister(this);
	}
	private FrameLayout mBottomBarContainer;

	/**
	 * Because inflate attaches to the indicator, the returned view is the indicator itself. A
	 * width of 0 with weight 1 makes all tabs share the bar's width equally.
	 */
	private View addHomeTabItemView(int iconId, int labelId, String tag) {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		HomeTabHostView.Indicator indicator = new HomeTabHostView.Indicator(getContext());
		indicator.bindTab(this, tag);
		indicator.setGravity(Gravity.CENTER);
		View view = inflater.inflate(R.layout.home_tab_item_layout, indicator, true);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1.0f);
		view.setLayoutParams(params);
        ((ImageView)view.findViewById(R.id.home_tab_item_imageview)).setImageResource(iconId);
		((TextView) view.findViewById(R.id.home_tab_item_textview)).setText(labelId);
		// The view is stored and tagged by the tab tag, which getTabViewByTag and
		// alterHomeTabItemView later look up.
		view.setTag(tag);
		mTabViewList.put(tag, view);
		return view;
	}

    private View addHomeTabItemView(HomeTabItem item) {
        String tag = item.getTag();
        HomeTabHostView.Indicator indicator = new HomeTabHostView.Indicator(getContext());
        View view = indicator;
        indicator.bindTab(this, tag);
        indicator.setBackgroundDrawable(item.getBackgroundDrawable());
        indicator.setGravity(Gravity.CENTER);
        // A two-face switcher is built only when the item has both a selected image and non-empty
        // selected text. Child 0 is the normal face and child 1 the selected face, matching the
        // indices switchHomeTabView uses.
        if(!(item.getSelectedImage() == null || TextUtils.isEmpty(item.getSelectedText()))) {
            ViewSwitcher switcher = new ViewSwitcher(getContext());
            switcher.setId(R.id.home_tab_view_switcher);
            RelativeLayout layout = new RelativeLayout(getContext());
            layout.setGravity(Gravity.CENTER);
            switcher.addView(createTabItem(layout, item ,false), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            layout = new RelativeLayout(getContext());
            layout.setGravity(Gravity.CENTER);
            switcher.addView(createTabItem(layout, item, true), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            indicator.addView(switcher, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // createTabItem attaches to the indicator and returns it, so in both branches the
            // stored view is the indicator.
            view = createTabItem(indicator, item, false);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT, 1.0f);
        view.setLayoutParams(params);
        view.setTag(tag);
        mTabViewList.put(tag, view);
        return view;
    }

    /**
     * With attachToRoot true, the returned view is the container, and the lookups below search all
     * of it. Both faces use the same text color.
     */
    private View createTabItem(ViewGroup container, HomeTabItem item, boolean selected) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.home_tab_item_layout, container, true);
        ((ImageView)view.findViewById(R.id.home_tab_item_imageview)).setImageDrawable(selected ? item.getSelectedImage() : item.getImageDrawable());
        ((TextView) view.findViewById(R.id.home_tab_item_textview)).setText(selected ? item.getSelectedText() : item.getText());
        ((TextView)view.findViewById(R.id.home_tab_item_textview)).setTextColor(item.getTextColor());
        return view;
    }

	private HashMap<Object, View> mTabViewList;

	/**
	 * A null tag or a tag with no stored view does nothing except write a debug log. isNew toggles
	 * the "new" marker, and a bubbleNumber of 3 shows "3" while 0 or a negative number hides the
	 * bubble. INVISIBLE keeps the layout space, so the label does not shift.
	 */
	public void alterHomeTabItemView(Object tag, boolean isNew, int bubbleNumber) {
		if (tag == null) {
			if (DEBUG) {
				Log.d(TAG, "alterHomeTabItemView(null == tag)");
			}
			return;
		}
		View tabView = mTabViewList.get(tag);
		if (tabView == null) {
			if (DEBUG) {
				Log.d(TAG, "alterHomeTabItemView(null == tabView)");
			}
			return;
		}
		View newStatusView = tabView.findViewById(R.id.home_tab_item_new);
		TextView bubbleView = (TextView) tabView.findViewById(R.id.home_tab_item_bubble);
		if (isNew) {
			newStatusView.setVisibility(View.VISIBLE);
		} else {
			newStatusView.setVisibility(View.INVISIBLE);
		}
		if (bubbleNumber > 0) {
			bubbleView.setText(String.valueOf(bubbleNumber));
			bubbleView.setVisibility(View.VISIBLE);
		} else {
			bubbleView.setVisibility(View.INVISIBLE);
		}
	}

	public View getTabViewByTag(String tag) {
	    return mTabViewList.get(tag);
	}

	// 是否已通知Home页面初始化UI结束
	private boolean mHasNotifiedInitialUIReady = false;
	
	public void setHasNotifiedInitialUIReady(boolean has) {
	    mHasNotifiedInitialUIReady = has;
	}

    /**
     * The per-tag widget listener is called first and is given the tab tag that was current before
     * the click. The listener set on the indicator runs only when onTabClicked returns false or no
     * host is bound, and only if that listener is set.
     */
    private static class TabWidgetClickHandler implements OnClickListener {

        @Override
        public void onClick(View view) {
            if(tabTag != null && mHomeTabHostView != null) {
                OnTabWidgetClickListener listener = mHomeTabHostView.mOnTabWidgetClickListener.get(tabTag);
                if(listener != null) {
                    listener.onTabWidgetClick(view, tabTag, mHomeTabHostView.getCurrentTabTag());
                }
            }
            if((mHomeTabHostView != null && mHomeTabHostView.onTabClicked(tabTag)) || originalClickListener == null) {
                return;
            } else {
                originalClickListener.onClick(view);
                return;
            }
        }

        OnClickListener originalClickListener;
        String tabTag;
        HomeTabHostView mHomeTabHostView;
    }

    /**
     * A tab indicator whose click handler cannot be replaced: setOnClickListener only stores the
     * listener as the handler's fallback.
     */
    static class Indicator extends RelativeLayout {

        public Indicator(Context context, AttributeSet attrset, int i) {
            super(context, attrset, i);
            init(context);
        }

        public Indicator(Context context, AttributeSet attrset) {
            super(context, attrset);
            init(context);
        }

        public Indicator(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            clickHandler = new TabWidgetClickHandler();
            // Calls the superclass method directly, so the overridden setOnClickListener cannot
            // turn the handler into its own fallback.
            super.setOnClickListener(clickHandler);
        }

        /**
         * Must be called before the first click. Without a host and tag, only the fallback
         * listener can run.
         */
        public void bindTab(HomeTabHostView homeTabHostView, String tag) {
            clickHandler.mHomeTabHostView = homeTabHostView;
            clickHandler.tabTag = tag;
        }

        @Override
        public void setOnClickListener(OnClickListener listener) {
            clickHandler.originalClickListener = listener;
        }

        TabWidgetClickHandler clickHandler;

    }
    private PersonalNewTips mPersonalEntryNewTip = new PersonalNewTipsImpl();
    private PersonalNewTipsListener mIPersonalEntryNewTipListener = new PersonalEntryNewTipListener(this);

    /**
     * The personal-entry listener is added only after the initial UI is marked ready, while the
     * follow observer is created once and added on each call. updateFollowNewTips then brings the
     * follow badge up to date at once instead of waiting for the next notification.
     */
    public void registerNewTipsObservers() {
        if (mHasNotifiedInitialUIReady) {
            // Personal Entry
            mPersonalEntryNewTip.addListener(mIPersonalEntryNewTipListener);
            if (DEBUG) {
                Log.d(TAG, "HomeTabHostView#registerNewTipsObservers(), register HomeTabHostView new tip observers.");
            }
        }
        if (mFollowObserver == null) {
            mFollowObserver = new HomeFollowObserver(this);
        }

        FollowManager.getInstance().getObservable().addObserver(mFollowObserver);
        updateFollowNewTips();
    }

    /**
     * On the follow tab, the marker is hidden and the new tip is cleared. On any other tab, the
     * marker shows exactly when isTipRead returns false, even though the local variable is named
     * hasNewFeeds.
     */
    final void updateFollowNewTips() {
        if (TextUtils.equals(getCurrentTabTag(), HomeTabUtils.getFollowTabTag())) {
            alterHomeTabItemView(HomeTabUtils.getFollowTabTag(), false, 0);
            FollowManager.getInstance().clearNewTip();
        } else {
            boolean hasNewFeeds = FollowManager.getInstance().isTipRead();
            alterHomeTabItemView(HomeTabUtils.getFollowTabTag(), !hasNewFeeds, 0);
        }
    }
    private FollowObserver mFollowObserver;

    /**
     * The personal-entry listener is removed even if registerNewTipsObservers never added it,
     * because the ready flag was false.
     */
    public void unregisterNewTipsObservers() {
        // Personal Entry
        mPersonalEntryNewTip.removeListener(mIPersonalEntryNewTipListener);
        if(DEBUG) {
            Log.d(TAG, "HomeTabHostView#unregisterNewTipsObservers(), unregister HomeTabHostView new tip observers.");
        }
        if (mFollowObserver != null) {
            FollowManager.getInstance().getObservable().deleteObserver(mFollowObserver);
        }
    }

    @Override
    public void onThemeChanged(ThemeDataManager themeDataManager) {
        // Only tabs that already exist are restyled, by tag. Items for new tags get no tab here.
        List<HomeTabItem> items = HomeTabUtils.getTabItems(getContext());
        for(int i = 0; i < items.size(); i++) {
            updateTab(items.get(i));
        }
        setTabWidgetBackground(HomeTabUtils.getTabWidgetBackground());
    }

    public void setTabWidgetBackground(Drawable drawable) {
        TabWidget tabWidget = getTabWidget();
        if (tabWidget != null) {
            tabWidget.setBackgroundDrawable(drawable);
            // Padding is reset after the background is set, because a drawable background can
            // apply its own padding to the view.
            tabWidget.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * The payload records 1 for a logged-in account and 0 otherwise. For example, a logged-in
     * click on the personal tab gives source 1, type "clk" and value "mine". A JSONException is
     * only printed, and the event is still sent with the fields added before the failure.
     */
    private void sendUBCEvent(String type, String value) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("source", AccountManager.getInstance(getContext()).isLogin() ? 1 : 0);
            obj.put("from", "home_page");
            obj.put("page", "home");
            obj.put("type", type);
            obj.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UbcAgent.onEvent("456", obj.toString());
    }

    /**
     * A tag that matches none of the known kinds is passed through unchanged as the reported
     * value.
     */
    private String tabTagToUBCValue(String tag) {
        if (HomeTabUtils.isPersonalCenterTag(tag)) {
            return "mine";
        } else if (HomeTabUtils.isAttentionTag(tag)) {
            return "attention";
        } else if (HomeTabUtils.isHomeTag(tag)) {
            return "home";
        } else if (HomeTabUtils.isChannelTag(tag)) {
            return "channel";
        } else {
            return tag;
        }
    }

    @Override
    protected boolean onTabClicked(String tag) {
        sendUBCEvent("clk", tabTagToUBCValue(tag));
        return super.onTabClicked(tag);
    }
}
