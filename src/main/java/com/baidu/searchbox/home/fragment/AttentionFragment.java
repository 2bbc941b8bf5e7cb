/*
 * Runs the follow tab's home page: a cached root view with an action bar, a recycler list, empty,
 * error and shimmer loading views, and an optional interest picker. onCreateView builds the view
 * once, starts a background load of cached follow data for the current uid, and registers an
 * account listener that resets and reloads the list on login changes; onDestroy unregisters that
 * listener. onResume either fetches fresh data, when dataPending is set, or just marks the
 * fragment resumed. It also subscribes to tab click events and starts a UBC flow, which onPause
 * closes. Helper listener and task classes reach this fragment's private state and methods through
 * the static accessors.
 */
package com.baidu.searchbox.home.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.event.RxBus;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.menu.ExtMenuItem;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.PageUtility;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.follow.FollowUtils;
import com.baidu.searchbox.follow.followtab.FollowDetailItem;
import com.baidu.searchbox.follow.followtab.FollowInterestItem;
import com.baidu.searchbox.follow.followtab.FollowInterestView;
import com.baidu.searchbox.follow.followtab.FollowTabRecyclerAdapter;
import com.baidu.searchbox.follow.followtab.FollowTabManager;
import com.baidu.searchbox.follow.followtab.MyRecyclerView;
import com.baidu.searchbox.home.tabs.HomeTabController;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.ui.CommonEmptyView;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;
import com.baidu.ubc.Flow;
import com.baidu.ubc.UBC;

import java.util.List;

import org.json.JSONObject;

public class AttentionFragment extends HomeBaseFragment {
    /**
     * When this hook is set and a call on it returns non-null, each hooked method skips its own
     * body. In onCreateView, the hook's object value is returned as the view instead.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    public BdActionBar mActionBar;
    public CommonEmptyView emptyView;
    public NetworkErrorView errorView;
    public FrameLayout contentContainer;
    public View titleDivider;
    public MyRecyclerView recyclerView;
    public BdShimmerView mLoadingView;
    public FollowTabRecyclerAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ActionMenu mWindowPopMenu;
    public View view;
    /**
     * menuItemIds, menuTitleIds and menuIconIds are parallel arrays read at the same index by
     * loadMenu. The loop runs over menuItemIds, so the other two must be at least as long.
     */
    public int[] menuItemIds = {1};
    public int[] menuTitleIds = {R.string.follow_remove_title};
    public int[] menuIconIds = {R.drawable.follow_remove};
    /**
     * Uid the follow data is loaded for. loadCachedData sets it to the session uid, or to "anony"
     * when that is empty.
     */
    public String mUid;
    public Flow mFlow;
    /**
     * True once mWindowPopMenu has been built. initTheme clears both, so the menu is rebuilt on
     * the next showWindowPopMenu, for example after a night mode change.
     */
    public boolean mMenuLoaded;
    /**
     * Set by onResume only when no fetch is pending; it can also be changed through setResumed and
     * read through hasResumed.
     */
    public boolean resumed;
    /**
     * When true, the next onResume calls fetchFollowData instead of only marking resumed. The
     * account listener clears it.
     */
    public boolean dataPending;
    /**
     * selectedPosition and selectedItem are only written and read through the static accessors; no
     * method in this class uses them directly.
     */
    public int selectedPosition;
    public FollowDetailItem selectedItem;
    /**
     * Registered with the account manager in onCreateView when the view is first built, and
     * removed in onDestroy.
     */
    public BoxAccountManager.AccountStatusChangedListener accountStatusListener = new AttentionAccountStatusListener(this);

    // Static accessors used by the listener and task classes of this fragment.
    public static int setSelectedPosition(AttentionFragment fragment, int position) {
        fragment.selectedPosition = position;
        return position;
    }

    public static FollowDetailItem setSelectedItem(AttentionFragment fragment, FollowDetailItem item) {
        fragment.selectedItem = item;
        return item;
    }

    public static void callLaunchFollowBrowser(AttentionFragment fragment) {
        fragment.launchFollowBrowser();
    }

    public static void callUnfollowItem(AttentionFragment fragment, int position, FollowDetailItem item) {
        fragment.unfollowItem(position, item);
    }

    public static void callAdjustItemTopMargin(AttentionFragment fragment, View header) {
        fragment.adjustItemTopMargin(header);
    }

    public static void callHandleFollowTabClick(AttentionFragment fragment, HomeTabController.TabClickData tabClickData) {
        fragment.handleFollowTabClick(tabClickData);
    }

    public static void callShowInterestList(AttentionFragment fragment, List interestList) {
        fragment.showInterestList(interestList);
    }

    /**
     * Like the other setters here, it returns the value it stores.
     */
    public static boolean setDataPending(AttentionFragment fragment, boolean pending) {
        fragment.dataPending = pending;
        return pending;
    }

    public static void callLaunchRecommendBrowser(AttentionFragment fragment) {
        fragment.launchRecommendBrowser();
    }

    public static void callShowToast(AttentionFragment fragment, int resId) {
        fragment.showToast(resId);
    }

    public static void callLaunchLightBrowserWithIds(AttentionFragment fragment, List idList) {
        fragment.launchLightBrowserWithIds(idList);
    }

    public static boolean setResumed(AttentionFragment fragment, boolean resumed) {
        fragment.resumed = resumed;
        return resumed;
    }

    public static void callFetchFollowData(AttentionFragment fragment) {
        fragment.fetchFollowData();
    }

    public static String getUid(AttentionFragment fragment) {
        return fragment.mUid;
    }

    public static void callHideLoading(AttentionFragment fragment) {
        fragment.hideLoading();
    }

    public static NetworkErrorView getErrorView(AttentionFragment fragment) {
        return fragment.errorView;
    }

    public static FollowTabRecyclerAdapter getAdapter(AttentionFragment fragment) {
        return fragment.adapter;
    }

    public static boolean hasResumed(AttentionFragment fragment) {
        return fragment.resumed;
    }

    public static MyRecyclerView getRecyclerView(AttentionFragment fragment) {
        return fragment.recyclerView;
    }

    public static void callHideInterestList(AttentionFragment fragment) {
        fragment.hideInterestList();
    }

    public static void callLoadCachedData(AttentionFragment fragment) {
        fragment.loadCachedData();
    }

    public static FollowDetailItem getSelectedItem(AttentionFragment fragment) {
        return fragment.selectedItem;
    }

    public static int getSelectedPosition(AttentionFragment fragment) {
        return fragment.selectedPosition;
    }

    @Override // com.baidu.searchbox.home.fragment.HomeBaseFragment
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22877, this) == null) {
            super.onResume();
            // A pending flag means the data must be fetched now; otherwise only the resumed flag
            // is recorded.
            if (this.dataPending) {
                fetchFollowData();
            } else {
                this.resumed = true;
            }
            // The subscription lasts until onPause calls RxBus.unregister(this).
            RxBus.subscribeStickyMain(this, HomeTabController.TabClickData.class, new TabEventSubscriber(this));
            // Starts the page flow that onPause closes, adding its extension data first.
            this.mFlow = UBC.beginFlow("506");
            VoiceSearchManager.getInstance().startVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
        }
    }

    private void handleFollowTabClick(HomeTabController.TabClickData tabClickData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22837, this, tabClickData) == null) {
            // Only a repeated tap on the Follow tab, where fromTab and toTab are both "Follow",
            // scrolls the list back to the top. Switching in from another tab does nothing here.
            if (TextUtils.equals(tabClickData.fromTab, tabClickData.toTab) && TextUtils.equals(tabClickData.fromTab, "Follow")) {
                this.recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override // com.baidu.searchbox.home.fragment.HomeBaseFragment
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22876, this) == null) {
            super.onPause();
            RxBus.unregister(this);
            if (this.mFlow != null) {
                JSONObject ext = new JSONObject();
                try {
                    // The extension records source as "login" or "unlogin" from the account state
                    // at pause time. A JSON error is printed, and the partly filled object is
                    // still sent.
                    ext.put("from", "follow");
                    ext.put("page", "home");
                    if (BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).isLogin()) {
                        ext.put("source", "login");
                    } else {
                        ext.put("source", "unlogin");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.mFlow.setValueWithDuration(ext.toString());
                this.mFlow.end();
            }
            // Mirrors the voice wake-up started in onResume, using the same "home" parameters.
            VoiceSearchManager.getInstance().stopVoiceWakeUp(getContext(), VoiceRequestParams.buildVoiceFromParams("home"));
        }
    }

    @Override // com.baidu.searchbox.home.fragment.HomeBaseFragment
    public void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22872, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            if (DEBUG) {
                Log.i("AttentionTab", "onCreate");
            }
        }
    }

    @Override // com.baidu.searchbox.home.fragment.HomeBaseFragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        // A non-null hook result replaces the whole method, and its object value is returned as
        // the view.
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(22873, this, inflater, container, savedInstanceState);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        if (DEBUG) {
            Log.i("AttentionTab", "onCreateView");
        }
        Context context = getContext();
        // Without a context no view can be inflated, so null is returned.
        if (context == null) {
            return null;
        }
        // The root view is built only once and cached. Later calls reuse it together with its
        // adapter, data and listeners, so the login listener is registered once per view build.
        if (this.view == null) {
            this.view = LayoutInflater.from(context).inflate(R.layout.follow_main, container, false);
            // init must run before the adapter setup, because it looks up recyclerView and
            // emptyView from the freshly inflated view.
            init();
            this.adapter = new FollowTabRecyclerAdapter(context);
            this.layoutManager = new LinearLayoutManager(context);
            this.recyclerView.setLayoutManager(this.layoutManager);
            this.recyclerView.setEmptyView(this.emptyView);
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            this.recyclerView.setAdapter(this.adapter);
            // The adapter must already exist here, because loadCachedData calls showLoading, which
            // reads the adapter's footer count when it first creates the loader.
            loadCachedData();
            BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).addLoginStatusChangedListener(this.accountStatusListener);
            this.adapter.setItemRemoveListener(new FollowTabListener(this));
        }
        // A cached view may still be attached to an earlier container, so it is detached before
        // being returned for reattachment.
        ViewGroup parent = (ViewGroup) this.view.getParent();
        if (!(parent == null || parent == null)) {
            parent.removeView(this.view);
        }
        // Logged on every call, including when the cached view is reused.
        FollowUtils.statInterestClick("pageshow_new");
        return this.view;
    }

    /**
     * Finds and configures the child views of the inflated layout; it is called only from
     * onCreateView, right after inflation.
     */
    private void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22865, this) == null) {
            this.mActionBar = (BdActionBar) this.view.findViewById(R.id.common_title_bar);
            this.mActionBar.setTitle(R.string.follow_my_follow);
            this.mActionBar.setLeftFirstViewVisibility(false);
            // 0 is View.VISIBLE. Both right image zones are shown and clickable, each with its own
            // click listener.
            this.mActionBar.setRightImgZone1Visibility(0);
            this.mActionBar.setRightImgZone1Enable(true);
            this.mActionBar.setRightImgZone1ImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.mActionBar.setRightImgZone1OnClickListener(new SearchClickListener(this));
            this.mActionBar.setRightImgZone2Visibility(0);
            this.mActionBar.setRightImgZone2Enable(true);
            this.mActionBar.setRightImgZone2ImageScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.mActionBar.setRightImgZone2OnClickListener(new GuideClickListener(this));
            this.recyclerView = (MyRecyclerView) this.view.findViewById(R.id.root_rv);
            this.titleDivider = this.view.findViewById(R.id.common_title_bar_divide);
            this.contentContainer = (FrameLayout) this.view.findViewById(R.id.content_zones);
            this.emptyView = (CommonEmptyView) this.view.findViewById(R.id.blank);
            this.emptyView.setTitle(R.string.follow_no_content);
            // errorView is looked up after this call, so on the first build initTheme's null check
            // leaves the error view untouched.
            initTheme();
            this.errorView = (NetworkErrorView) this.view.findViewById(R.id.netError);
            this.errorView.setReloadClickListener(new ActionClickListener(this));
        }
    }

    /**
     * Called from init and again from onNightModeChanged, so colors and icons are reapplied each
     * time the mode changes.
     */
    private void initTheme() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22866, this) == null) {
            this.mActionBar.setTitleColor(R.color.black);
            this.mActionBar.setRightImgZone1Src(R.drawable.follow_actionbar_search_selector);
            this.mActionBar.setRightImgZone2Src(R.drawable.follow_actionbar_add_selector);
            this.recyclerView.setBackgroundColor(getResources().getColor(R.color.follow_main_backgroud));
            this.titleDivider.setBackgroundColor(getResources().getColor(R.color.follow_title_bar_divide));
            if (this.emptyView != null) {
                this.emptyView.setIcon(R.drawable.follow_no_content);
                this.emptyView.setPageResources();
            }
            if (this.errorView != null) {
                this.errorView.setPageResources();
            }
            // Drops the built menu, so ensureMenuLoaded rebuilds it on the next showWindowPopMenu.
            this.mMenuLoaded = false;
            this.mWindowPopMenu = null;
        }
    }

    private void loadCachedData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22840, this) == null) {
            // An empty or missing session uid falls back to the literal "anony".
            this.mUid = BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).getSession("BoxAccount_uid");
            if (TextUtils.isEmpty(this.mUid)) {
                this.mUid = "anony";
            }
            showLoading();
            // The load runs off the main thread through TaskExecutor under the name
            // follow_fetch_cacheData, after the shimmer is shown.
            TaskExecutor.getInstance().execute(new FollowDataLoadTask(this), "follow_fetch_cacheData");
        }
    }

    void fetchFollowData() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22839, this) == null) {
            // The shimmer is shown only when the list has neither header nor content, so a refresh
            // over existing data keeps the list visible.
            if (this.adapter.getDataList().isHeaderAndContentEmpty()) {
                showLoading();
            }
            // The network fetch runs through TaskExecutor under the name follow_fetch_data.
            TaskExecutor.getInstance().execute(new FollowFetchTask(this), "follow_fetch_data");
        }
    }

    /**
     * True while the interest view is showing. showInterestList sets it and hideInterestList
     * clears it.
     */
    public boolean interestListShown;
    public FollowInterestView interestView;

    void showInterestList(List<FollowInterestItem> interestList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22849, this, interestList) == null) {
            // Does nothing while the interest list is already shown; hideInterestList must clear
            // the flag before it can be shown again.
            if (!this.interestListShown) {
                Context context = getContext();
                if (context != null) {
                    // Once FollowUtils reports showing is complete, the list is hidden instead. A
                    // null or empty interest list leaves the current state unchanged.
                    if (FollowUtils.isShowComplete(AppContextHolder.getAppContext())) {
                        hideInterestList();
                    } else if (interestList != null && !interestList.isEmpty()) {
                        // The interest view is created and added to contentContainer only once;
                        // later calls reuse it with new data.
                        if (this.interestView == null) {
                            this.interestView = new FollowInterestView(context);
                            this.contentContainer.addView(this.interestView);
                            this.interestView.setInterestPioltListener(new FollowDiscoveryCallback(this));
                        }
                        this.interestView.setData(interestList);
                        this.interestView.setVisibility(View.VISIBLE);
                        this.interestListShown = true;
                        FollowUtils.statInterestClick("pageshow_interest");
                    }
                }
            }
        }
    }

    void hideInterestList() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22841, this) == null) {
            if (this.interestView != null) {
                this.interestView.setVisibility(View.GONE);
            }
            this.interestListShown = false;
        }
    }

    void launchFollowBrowser() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22842, this) == null) {
            // Builds a command JSON whose intent opens LightBrowserActivity at the configured
            // follow URL, then hands it to Utility.invokeCommand.
            Utility.invokeCommand(AppContextHolder.getAppContext(), "{\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=" + PageUtility.AppConfig.getFollowBrowserUrl() + ";end\",\"min_v\":\"1\",\"mode\":\"0\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\"}");
        }
    }

    void launchRecommendBrowser() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22843, this) == null) {
            // Same command shape as launchFollowBrowser, but pointed at the configured recommend
            // URL.
            Utility.invokeCommand(AppContextHolder.getAppContext(), "{\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=" + PageUtility.AppConfig.getRecommendBrowserUrl() + ";end\",\"min_v\":\"1\",\"mode\":\"0\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\"}");
        }
    }

    void launchLightBrowserWithIds(List<String> idList) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22850, this, idList) == null) {
            String url;
            String ids = null;
            // Joins the ids with hyphens: ["12", "34", "56"] becomes "12-34-56", and the query
            // becomes "&ids=12-34-56". A null list, an empty list, or one that joins to empty text
            // adds nothing to the URL.
            if (idList != null) {
                StringBuilder builder = new StringBuilder();
                int size = idList.size();
                for (int i = 0; i < size; i++) {
                    String id = idList.get(i);
                    if (i < size - 1) {
                        builder.append(id).append("-");
                    } else {
                        builder.append(id);
                    }
                }
                ids = builder.toString();
            }
            if (!TextUtils.isEmpty(ids)) {
                url = "&ids=" + ids;
            } else {
                url = "";
            }
            // Opens the recommend list in LightBrowserActivity with showtitlebar=0 and
            // showtoolbar=1 set as intent extras.
            Utility.invokeCommand(AppContextHolder.getAppContext(), "{\"mode\":\"0\",\"intent\":\"intent:#Intent;B.bdsb_append_param=true;S.bdsb_light_start_url=" + PageUtility.AppConfig.getRecommendListUrl() + url + ";S.showtitlebar=0;S.showtoolbar=1;end\",\"class\":\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\",\"min_v\":\"16787968\"}");
        }
    }

    private void showLoading() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22878, this) == null) {
            Context activity = getContext();
            if (activity != null) {
                // The shimmer view is created and added only once. Its top margin is fixed at
                // creation from the footer count at that moment.
                if (this.mLoadingView == null) {
                    this.mLoadingView = new BdShimmerView(activity);
                    this.mLoadingView.setType(1);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    Resources res = getResources();
                    // The top margin is one row (item height plus thick divider height) per footer
                    // in the data list. For example, 2 footers with rows of 60 + 8 px give a
                    // margin of 136 px.
                    params.setMargins(0, (res.getDimensionPixelSize(R.dimen.follow_item_h_without_divide) + res.getDimensionPixelSize(R.dimen.follow_item_thick_divide_h)) * this.adapter.getDataList().getFooterCount(), 0, 0);
                    // 17 is Gravity.CENTER.
                    params.gravity = 17;
                    this.contentContainer.addView(this.mLoadingView, params);
                }
                // Empty and error views are hidden so that only the loader shows.
                if (this.emptyView != null) {
                    this.emptyView.setVisibility(View.GONE);
                }
                if (this.errorView != null) {
                    this.errorView.setVisibility(View.GONE);
                }
                this.mLoadingView.setVisibility(View.VISIBLE);
                this.mLoadingView.startShimmerAnimation();
            }
        }
    }

    @Override // com.baidu.searchbox.home.fragment.HomeBaseFragment
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22874, this) == null) {
            // The listener is removed before the superclass teardown, so later login changes no
            // longer reset and reload this fragment's list.
            BoxAccountManagerFactory.getBoxAccountManager(AppContextHolder.getAppContext()).removeLoginStatusChangedListener(this.accountStatusListener);
            super.onDestroy();
        }
    }

    void hideLoading() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22863, this) == null) {
            // Does nothing if showLoading never created the loader view.
            if (this.mLoadingView != null) {
                this.mLoadingView.setVisibility(View.GONE);
                this.mLoadingView.stopShimmerAnimation();
            }
        }
    }

    void showToast(int resId) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(22855, this, resId) == null) {
            // Any exception from building or showing the toast is caught and logged only in debug
            // builds.
            try {
                ToastBuilder.makeText(getActivity(), resId).showToast();
            } catch (Exception e) {
                if (DEBUG) {
                    Log.i("AttentionTab", "showToast e:" + e);
                }
            }
        }
    }

    private void loadMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22870, this) == null) {
            // The menu is anchored to the root view, with one entry per index of the parallel menu
            // arrays, all sharing mMenuItemListener.
            this.mWindowPopMenu = new ActionMenu(this.view);
            for (int i = 0; i < this.menuItemIds.length; i++) {
                this.mWindowPopMenu.addMenuItem(this.menuItemIds[i], this.menuTitleIds[i], this.menuIconIds[i]);
            }
            this.mWindowPopMenu.setMenuItemClickListener(this.mMenuItemListener);
        }
    }

    /**
     * Field initializers run at construction, so this listener already exists when loadMenu reads
     * it.
     */
    public ExtMenuItem.MenuItemClickListener mMenuItemListener = new MenuItemClickListener(this);

    public void showWindowPopMenu() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22879, this) == null) {
            // Builds the menu lazily, on the first show or after initTheme has reset it.
            ensureMenuLoaded();
            this.mWindowPopMenu.show();
        }
    }

    private void ensureMenuLoaded() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(22856, this) == null) {
            if (!this.mMenuLoaded) {
                loadMenu();
            }
            this.mMenuLoaded = true;
        }
    }

    private void unfollowItem(int position, FollowDetailItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeIL(22851, this, position, item) == null) {
            // Asks FollowTabManager to set the follow state to false for the item's type and third
            // id. FollowRemoveCallback receives the position and item to act on the result.
            FollowTabManager.setFollowState(getContext(), item.getType(), item.getThirdId(), false, new FollowRemoveCallback(this, position, item));
        }
    }

    private void adjustItemTopMargin(View header) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(22848, this, header) == null) {
            ViewGroup.LayoutParams params = header.getLayoutParams();
            // Only margin-capable layout params are changed; any other kind leaves the header as
            // it is. The offset uses the same per-footer row height as showLoading.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                Resources res = getContext().getResources();
                ((ViewGroup.MarginLayoutParams) params).setMargins(0, (res.getDimensionPixelSize(R.dimen.follow_item_h_without_divide) + res.getDimensionPixelSize(R.dimen.follow_item_thick_divide_h)) * this.adapter.getDataList().getFooterCount(), 0, 0);
                // Requests a layout of the root view so that the new margin takes effect.
                this.view.requestLayout();
            }
        }
    }

    @Override // com.baidu.searchbox.home.fragment.HomeBaseFragment
    public void onNightModeChanged(boolean isNightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(22875, this, isNightMode) == null) {
            super.onNightModeChanged(isNightMode);
            // The interest view, if it has been created, gets the mode change. initTheme then
            // resets colors and the menu, and the adapter redraws every row.
            if (this.interestView != null) {
                this.interestView.onNightModeChanged(isNightMode);
            }
            initTheme();
            // adapter is null until onCreateView first builds the view, so a mode change before
            // that only reapplies the theme.
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
        }
    }
}
