/*
 * Hosts the order center: a three-tab pager (all, pending, finished) where each tab is an
 * OrderListFragment that loads its orders through the shared OrderManager singleton. The activity
 * first makes sure the user is logged in, then builds the tabs and action bar and registers a
 * login-status listener that reloads every tab. A filter string picked on another screen comes
 * back in onActivityResult and is pushed into all three fragments. Each fragment shows cached
 * orders at once if any exist, always asks for fresh data, and switches between list, empty and
 * error views depending on what arrives.
 */
package com.baidu.searchbox.personalcenter.orders.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.ext.widget.LoadingViewUtils;
import com.baidu.android.ext.widget.menu.ActionMenu;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.lightbrowser.NativeBottomNavigationActivity;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.personalcenter.orders.data.OrderCache;
import com.baidu.searchbox.personalcenter.orders.data.OrderFilterManager;
import com.baidu.searchbox.personalcenter.orders.data.OrderManager;
import com.baidu.searchbox.personalcenter.orders.model.FilterCategory;
import com.baidu.searchbox.personalcenter.orders.model.OrderItem;
import com.baidu.searchbox.personalcenter.orders.model.OrderList;
import com.baidu.searchbox.personalcenter.orders.ui.widgets.OrderItemView;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.common.data.NetRequest;
import com.baidu.searchbox.ui.pullrefresh.PullToRefreshListView;
import com.baidu.searchbox.ui.viewpager.BdPagerTabHost;
import com.baidu.searchbox.ui.viewpager.PagerTabItem;
import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.searchbox.util.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCenterActivity extends NativeBottomNavigationActivity {

    /**
     * The three fragment fields start null and are filled only through the static setters further
     * down, so code that touches them checks for null first.
     */
    public BdPagerTabHost pagerTabHost;
    public OrderListFragment allFragment;
    public OrderListFragment pendingFragment;
    public OrderListFragment finishedFragment;
    public ToastBuilder toast;
    public BoxAccountManager.AccountStatusChangedListener accountListener;
    public BdActionBar mActionBar;
    /**
     * The current filter condition shared by the tabs; an empty string means no filter.
     */
    public String filter = "";
    /**
     * Set when the login status changes while the activity is stopped, so that onStart reloads
     * later instead of reloading off screen.
     */
    public boolean needsRefresh = false;
    public boolean mIsStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Category picks the starting tab; anything outside 0..2 falls back to 0, so 5 or the -1
        // default both open the first tab.
        int category = intent.getIntExtra("com.baidu.searchbox.personalcenter.orders.extra.ORDER_CATEGORY", -1);
        if (-1 == category || category < 0 || category > 2) {
            category = 0;
        }
        filter = intent.getStringExtra("com.baidu.searchbox.personalcenter.orders.extra.ORDER_FILTER");
        if (filter == null) {
            filter = "";
        }
        // Browser setup and the shared toast are prepared before the login check, because
        // showOrders can run right away when the user is already logged in.
        BrowserInitializer.getInstance(this.getApplicationContext()).init();
        toast = ToastBuilder.makeText(getApplicationContext(), "");
        checkLoginAndShow(category, filter);
    }

    @Override
    protected int getToolBarStyle() {
        return 3;
    }

    @Override
    protected int getToolBarMenuStyle() {
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carries a new filter. Each list is scrolled to the top before
        // updateFilter, which starts a reload only when the filter really differs from the
        // fragment's current one.
        if (Activity.RESULT_OK == resultCode) {
            filter = data.getStringExtra("com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION");
            OrderListFragment.getListView(allFragment).setSelection(0);
            allFragment.updateFilter(filter);
            OrderListFragment.getListView(pendingFragment).setSelection(0);
            pendingFragment.updateFilter(filter);
            OrderListFragment.getListView(finishedFragment).setSelection(0);
            finishedFragment.updateFilter(filter);
            // The count of chosen conditions decides how the Choose button in the action bar is
            // labelled; a missing extra counts as 0, giving the plain label.
            updateChooseTitle(data.getIntExtra(
                    "com.baidu.searchbox.personalcenter.filters.extra.FILTER_CONDITION_NUMBER", 0));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mIsStarted = true;
        // Consumes the deferred refresh flag once; the reload also needs a logged-in account and
        // all three fragments attached.
        if (needsRefresh) {
            needsRefresh = false;
            BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(
                    getApplicationContext());
            if (accountManager.isLogin() && (null != allFragment)
                    && (null != pendingFragment)
                    && (null != finishedFragment)) {
                reloadAllOrders();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mIsStarted = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the OrderManager singleton for this screen, and unregisters the login listener
        // only if showOrders registered it.
        OrderManager.getInstance().release();
        if (accountListener != null) {
            BoxAccountManagerFactory.getBoxAccountManager(getApplicationContext())
                .removeLoginStatusChangedListener(accountListener);
        }
    }

    /**
     * Clears the filter on the activity and on each fragment by setting the field directly,
     * without calling updateFilter, so no load starts here; the caller issues the loads. It also
     * jumps to the all-orders tab and resets the Choose label.
     */
    private void resetFilters() {
        if ((null != pagerTabHost) && (null != allFragment)
                && (null != pendingFragment)
                && (null != finishedFragment)) {
            pagerTabHost.setCurrentTab(OrderListFragment.getCategory(allFragment));
            updateChooseTitle(0);
            filter = "";
            OrderListFragment.setFilter(allFragment, "");
            OrderListFragment.setFilter(pendingFragment, "");
            OrderListFragment.setFilter(finishedFragment, "");
        }
    }

    /**
     * Resets filters first, so the three loadOrders calls below read empty filters through
     * getFilterOf.
     */
    private void reloadAllOrders() {
        resetFilters();
        if ((null == pagerTabHost) || (null == allFragment)
                || (null == pendingFragment)
                || (null == finishedFragment)) {
            return ;
        }

        // Each tab's list is emptied and redrawn, then all three views are hidden so only the
        // loading indicator shows until onOrdersLoaded or onOrdersLoadFailed brings a view back.
        if (OrderListFragment.getOrderData(allFragment) != null) {
            OrderListFragment.getOrderData(allFragment).getItems().clear();
            OrderListFragment.notifyAdapter(allFragment);
        }
        OrderListFragment.setViewStateOf(allFragment, View.INVISIBLE);

        if (OrderListFragment.getOrderData(pendingFragment) != null) {
            OrderListFragment.getOrderData(pendingFragment).getItems().clear();
            OrderListFragment.notifyAdapter(pendingFragment);
        }
        OrderListFragment.setViewStateOf(pendingFragment, View.INVISIBLE);

        if (OrderListFragment.getOrderData(finishedFragment) != null) {
            OrderListFragment.getOrderData(finishedFragment).getItems().clear();
            OrderListFragment.notifyAdapter(finishedFragment);
        }
        OrderListFragment.setViewStateOf(finishedFragment, View.INVISIBLE);

        LoadingViewUtils.showLoading(this, OrderListFragment.getContainer(allFragment));
        LoadingViewUtils.showLoading(this, OrderListFragment.getContainer(pendingFragment));
        LoadingViewUtils.showLoading(this, OrderListFragment.getContainer(finishedFragment));

        OrderManager.getInstance().loadOrders(null,
                OrderListFragment.getCategory(allFragment),
                OrderListFragment.getFilterOf(allFragment), allFragment);
        OrderManager.getInstance().loadOrders(null,
                OrderListFragment.getCategory(pendingFragment),
                OrderListFragment.getFilterOf(pendingFragment), pendingFragment);
        OrderManager.getInstance().loadOrders(null,
                OrderListFragment.getCategory(finishedFragment),
                OrderListFragment.getFilterOf(finishedFragment), finishedFragment);
    }

    /**
     * Registers one listener at most. When the login state changes, a started activity reloads at
     * once; a stopped one sets needsRefresh and reloads on its next onStart.
     */
    private void registerAccountListener() {
        if (accountListener == null) {
            accountListener = new BoxAccountManager.AccountStatusChangedListener() {
                @Override
                public void onLoginStatusChanged(boolean isLoggedIn, boolean externalStateChanged) {
                    if (isStarted(OrderCenterActivity.this)) {
                        refreshOrders(OrderCenterActivity.this);
                    } else {
                        setNeedsRefresh(OrderCenterActivity.this, true);
                    }
                }
            };
            BoxAccountManagerFactory.getBoxAccountManager(this.getApplicationContext())
                .addLoginStatusChangedListener(accountListener);
        }
    }

    /**
     * A nonzero number is appended in brackets and switches the text colour, for example 2 gives
     * the choose label followed by "(2)"; zero restores the plain label. Nothing happens before
     * setupActionBar has assigned mActionBar.
     */
    private void updateChooseTitle(int number) {
        if (null != mActionBar) {
            if (0 != number) {
                String title = getResources().getString(R.string.new_order_center_actionbar_choose)
                        + "(" + number + ")";
                mActionBar.setRightTxtZone1Text(title);
                mActionBar.setRightTxtZone1TextColorList(getResources().getColorStateList(
                        R.color.order_center_action_bar_operaton_txt_color));
            } else {
                mActionBar.setRightTxtZone1Text(R.string.new_order_center_actionbar_choose);
                mActionBar.setRightTxtZone1TextColorList(getResources().getColorStateList(
                        R.color.action_bar_operation_btn_selector));
            }
        }
    }

    /**
     * Counts how many filter categories in the filter JSON have a real selection: for each
     * category from OrderFilterManager it takes the first entry of the array under that category's
     * id, skips "0", and counts it only if the id is one of that category's items.
     */
    private int countUpdatedOrders(String orderIdsStr) {
        int counter = 0;
        ArrayList<FilterCategory> categories = OrderFilterManager.getInstance()
                .getFilterInfos().getDataList();

        // A category key missing from the JSON makes getJSONArray throw, which ends the loop and
        // returns the count so far; text that isn't a JSON object throws at parse time and the
        // result is 0.
        try {
            JSONObject orderIds = new JSONObject(orderIdsStr);
            for (FilterCategory category : categories) {
                String id = orderIds.getJSONArray(category.categoryId).getString(0);
                List<FilterCategory.FilterItem> items = category.dataList;
                if (!TextUtils.equals("0", id) && containsOrderId(items, id)) {
                    counter++;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return counter;
    }

    /**
     * Returns true if any item's mId equals id; a null list gives false.
     */
    private boolean containsOrderId(List<FilterCategory.FilterItem> items, String id) {
        if (null != items) {
            for (FilterCategory.FilterItem item : items) {
                if (TextUtils.equals(item.mId, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unless already logged in, the UI is built only after a login that returns 0 and leaves an
     * account with a non-empty uid; a failed or cancelled login closes the activity.
     */
    private void checkLoginAndShow(final int category, final String filter) {
        BoxAccountManager accountManager = BoxAccountManagerFactory.getBoxAccountManager(
                getApplicationContext());
        if (!accountManager.isLogin()) {
            accountManager.login(this, new LoginParams.Builder().setLoginSrc(
                    new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN,
                            "native",
                            "order_center")).build(),
                    new BoxAccountManager.OnLoginResultListener() {
                @Override
                public void onResult(int resultCode) {
                    if (0 == resultCode) {
                        BoxAccountManager accountManager = BoxAccountManagerFactory
                                .getBoxAccountManager(AppContextHolder.getAppContext());
                        BoxAccount boxAccount = accountManager.getBoxAccount();
                        if ((null == boxAccount) || TextUtils.isEmpty(boxAccount.uid)) {
                            finish();
                        } else {
                            showOrders(category, filter);
                        }
                    } else {
                        finish();
                    }
                }
            });
        } else {
            showOrders(category, filter);
        }
    }

    /**
     * The order matters: the tab host has to exist before it becomes the content view, and
     * setupActionBar assigns mActionBar before updateChooseTitle reads it. The chosen-count is
     * taken from the filter field, not from the parameter.
     */
    private void showOrders(int category, String filter) {
        createPagerTabs(category, filter);
        setContentView(pagerTabHost);
        setupActionBar();
        updateChooseTitle(countUpdatedOrders(this.filter));
        registerAccountListener();
    }

    private void createPagerTabs(int category, String filter) {
        pagerTabHost = new BdPagerTabHost(this);
        pagerTabHost.addTab(new PagerTabItem().setTitle("全部订单"));
        pagerTabHost.addTab(new PagerTabItem().setTitle("进行中"));
        pagerTabHost.addTab(new PagerTabItem().setTitle("已完成"));
        // The tab to show first is selected here and passed again to setPagerAdapter so the pager
        // opens on the same page.
        pagerTabHost.selectTab(category);

        pagerTabHost.setBackgroundColor(getResources().getColor(R.color.white_background));
        pagerTabHost.setTabTextSize(Utility.dip2px(this, 16));
        pagerTabHost.setTabTextColor(
                getResources().getColorStateList(R.color.new_order_center_tab_item_state));
        pagerTabHost.setPageIndicatorDrawable(R.drawable.new_order_center_indicator);
        pagerTabHost.layoutTabs();

        // The adapter gets the starting filter, which each fragment it creates then uses for its
        // first load.
        OrderPagerAdapter adapter = new OrderPagerAdapter(this, getSupportFragmentManager(), filter);
        pagerTabHost.setPagerAdapter(adapter, category);

        pagerTabHost.setTabChangeListener(new OrderPageChangeListener(this));
    }

    private void setupActionBar() {
        mActionBar = getBdActionBar();
        mActionBar.setLeftFirstViewVisibility(false);
        showActionBar(true);

        // The pay-at-shop preference switches the title and whether a second right-hand text
        // button is shown.
        if (isPayAtShopEnabled()) {
            this.setActionBarTitle(R.string.new_order_center_pay_at_shop_title);
            mActionBar.setRightTxtZone2Visibility(View.VISIBLE);
            mActionBar.setRightTxtZone2Text(R.string.new_order_center_pay_at_shop_text);
            mActionBar.setRightTxtZone2OnClickListener(new CommandClickListener(this));
        } else {
            this.setActionBarTitle(R.string.new_order_center_actionbar_order_title);
            mActionBar.setRightTxtZone2Visibility(View.GONE);
        }

        mActionBar.setRightTxtZone1Visibility(View.VISIBLE);
        mActionBar.setRightTxtZone1Text(R.string.new_order_center_actionbar_choose);
        // The first right-hand button is the Choose button whose label updateChooseTitle changes
        // later.
        mActionBar.setRightTxtZone1OnClickListener(new OpenFilterClickListener(this));
    }

    /**
     * Removes the order from all three tabs at once, since one order can show up in more than one
     * list, then asks OrderManager to delete it, with a listener that keeps the order id.
     */
    void removeOrderFromTabs(OrderItem order) {
        String orderId = order.getOrderId();
        OrderListFragment.removeOrderIdOf(allFragment, orderId);
        OrderListFragment.removeOrderIdOf(pendingFragment, orderId);
        OrderListFragment.removeOrderIdOf(finishedFragment, orderId);
        OrderManager.getInstance().deleteOrders(order, new OrderDeleteListener(this, orderId));
    }

    /**
     * Defaults to true when the preference has never been stored.
     */
    public boolean isPayAtShopEnabled() {
        return PreferenceUtils2.getBoolean("order_payment", true);
    }

    /**
     * Returns a fixed JSON string; nothing in this class varies it. It is read through the static
     * getPayAtShopIntent.
     */
    private String buildPayAtShopIntent() {
        return "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action="
                + "com.baidu.searchbox.plugin.action."
                + "INVOKE;S.package_name=com.baidu.bainuosdk.app"
                + ";S.method_name=url_invoke;S.params="
                + "http://m.shop.example/345/0-0/0-0-0-0-0?n=1&cid=5714&paramJSONStr"
                + "=%7b%22target%22%3a%22PayNowOrderListFragment%22%2c%22ldata%22%3a%22%22%2c%22qi"
                + "d%22%3a%22%22%2c%22resid%22%3a%22%22%2c%22src_channel%22%3a%22kuang_myorder%22%"
                + "7d;S.website_url=http://m.shop.example/345/0-0/0-0-0-0-0?n=1&"
                + "cid=5714&paramJSONStr=%7b%22target%22%3a%22PayNowOrderListFragment%22%2c%"
                + "22ldata%22%3a%22%22%2c%22qid%22%3a%22%22%2c%22resid%22%3a%22%22%2c%"
                + "22src_channel%22%3a%22kuang_myorder%22%7d;"
                + "S.by_user=1;S.appid=YOUR_APP_ID;S.url_frame_code=2;"
                + "S.app_is_vip=1;S.loading=1;end\",\"min_v\":\"16788227\"}";
    }

    /**
     * One tab's list. Its views sit stacked in a FrameLayout container, and setViewState shows at
     * most one of them. Loading is asynchronous: this fragment is the OrderLoadListener for its
     * own requests, so results land in onOrdersLoaded or onOrdersLoadFailed.
     */
    public static class OrderListFragment extends Fragment implements
            OrderManager.OrderLoadListener {

        public View errorView;
        public PullToRefreshListView pullListView;
        public FrameLayout container;
        /**
         * The index into orderData's items of the order whose delete menu is open, already
         * adjusted for the list header.
         */
        public int deletePosition;
        public ActionMenu popupMenu;
        public OrderListAdapter adapter;
        public OrderList orderData;
        public View emptyView;
        public int mCategory;
        public Context mContext;
        public ListView mListView;
        public String filter = "";

        /**
         * Static accessors give other classes in the package access to the fragment's fields and
         * private helpers.
         */
        public static ListView getListView(OrderListFragment fragment) {
            return fragment.mListView;
        }

        public static String setFilter(OrderListFragment fragment, String filter) {
            fragment.filter = filter;
            return filter;
        }

        public static void setViewStateOf(OrderListFragment fragment, int state) {
            fragment.setViewState(state);
        }

        public static int getCategory(OrderListFragment fragment) {
            return fragment.mCategory;
        }

        public static boolean removeOrderIdOf(OrderListFragment fragment, String orderId) {
            return fragment.removeOrderById(orderId);
        }

        public static OrderList getOrderData(OrderListFragment fragment) {
            return fragment.orderData;
        }

        public static void notifyAdapter(OrderListFragment fragment) {
            fragment.notifyDataSetChanged();
        }

        public static FrameLayout getContainer(OrderListFragment fragment) {
            return fragment.container;
        }

        public static String getFilterOf(OrderListFragment fragment) {
            return fragment.filter;
        }

        public static void dismissMenuOf(OrderListFragment fragment) {
            fragment.dismissMenu();
        }

        public static Context getContextOf(OrderListFragment fragment) {
            return fragment.mContext;
        }

        public static int getDeletePosition(OrderListFragment fragment) {
            return fragment.deletePosition;
        }

        /**
         * Stores category and filter in the arguments bundle so onCreate can read them back.
         */
        public static OrderListFragment newInstance(int category, String filter) {
            OrderListFragment fragment = new OrderListFragment();
            Bundle args = new Bundle();
            args.putInt("category", category);
            args.putString("filter", filter);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Without arguments the category stays 0 and the filter stays empty.
                int category = arguments.getInt("category", 0);
                String filter = arguments.getString("filter", "");
                mCategory = category;
                this.filter = filter;
            }
            mContext = getActivity();
        }

        /**
         * Builds the three views and stacks them in a FrameLayout. All start hidden; cached orders
         * for this category are shown right away if there are any, otherwise a loading view. A
         * fresh load is requested either way, and its result replaces the cache data.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
            initViews(inflater);

            initListView();

            this.container = new FrameLayout(getActivity());
            this.container.addView(errorView);
            this.container.addView(emptyView);
            this.container.addView(pullListView);
            setViewState(View.INVISIBLE);

            OrderList orders = OrderCache.getInstance().loadCachedOrders(mCategory);
            if (orders == null) {
                LoadingViewUtils.showLoading(mContext, this.container);
            } else {
                orderData = orders;
                orderData.setPage(mCategory);
                notifyDataSetChanged();
                showLastUpdateTime();
                pullListView.setHasMoreData(orderData.getHasMoreData());
                pullListView.setScrollLoadEnabled(orderData.getHasMoreData());
            }

            OrderManager.getInstance().loadOrders(null, mCategory, filter, this);
            return this.container;
        }

        /**
         * Ignores results once the fragment is detached. A null list keeps any data already shown
         * and falls back to the empty view only when nothing is there. A refresh replaces
         * orderData and records the update time; any other result is a further page, appended to
         * the existing data.
         */
        @Override
        public void onOrdersLoaded(OrderList orderList, boolean fromRefresh) {
            if (!isAdded()) {
                return;
            }
            LoadingViewUtils.hideLoadingView(this.container);
            if (orderList == null) {
                if (orderData == null || orderData.getItems() == null
                        || orderData.getItems().size() == 0) {
                    setViewState(1);
                }
                postHasMoreState(pullListView, false);
                postLoadComplete(pullListView);
            } else {
                if (fromRefresh) {
                    orderData = orderList;
                    saveUpdateTime();
                    postHasMoreState(pullListView, true);
                } else {
                    orderData.append(orderList);
                    postLoadComplete(pullListView);
                }
                notifyDataSetChanged();
                // More-data and scroll-loading follow the result just received, not the combined
                // list.
                pullListView.setHasMoreData(orderList.getHasMoreData());
                pullListView.setScrollLoadEnabled(orderList.getHasMoreData());
            }
        }

        /**
         * When old orders are on screen they stay, and a toast reports the failure; with nothing
         * to show, the error view with its reload button takes over.
         */
        @Override
        public void onOrdersLoadFailed(NetRequest.Status status) {
            if (!isAdded()) {
                return;
            }
            LoadingViewUtils.hideLoadingView(this.container);
            if (orderData != null && orderData.getItems() != null
                    && orderData.getItems().size() > 0) {
                String toastMsg = mContext.getResources().getString(
                        R.string.new_order_center_update_fail);
                ToastBuilder.makeText(AppContextHolder.getAppContext(), toastMsg).show();
                postHasMoreState(pullListView, false);
                postLoadComplete(pullListView);
            } else {
                setViewState(2);
            }
        }

        /**
         * Ignores null filters and filters equal to the current one, so repeating the same choice
         * does not reload. The loading view is hidden before it is shown again.
         */
        public void updateFilter(String filter) {
            if (filter != null && this.filter != null && !filter.equals(this.filter)) {
                LoadingViewUtils.hideLoadingView(this.container);
                LoadingViewUtils.showLoading(mContext, this.container);
                this.filter = filter;
                OrderManager.getInstance().loadOrders(null, mCategory, filter, this);
            }
        }

        /**
         * Requires orderData to be set. Server-supplied message and button text replace the layout
         * defaults only when they are non-empty.
         */
        private void showEmptyView() {
            TextView text = (TextView)emptyView.findViewById(R.id.no_order);
            if (!TextUtils.isEmpty(orderData.getErrMsg())) {
                text.setText(orderData.getErrMsg());
            }

            TextView bottomText = (TextView)emptyView.findViewById(R.id.go_buy);
            bottomText.setTextColor(getResources().getColor(R.color.order_common_blue_btn_text));
            if (!TextUtils.isEmpty(orderData.getErrTitle())) {
                bottomText.setText(orderData.getErrTitle());
            }
            bottomText.setOnClickListener(new OrderCommandClickListener(this));

            text.setTextColor(getResources().getColor(R.color.order_center_list_no_order));
            bottomText.setBackground(getResources().
                    getDrawable(R.drawable.new_order_center_item_confirm_state));
        }

        // 0 shows the list, 1 the empty view, 2 the error view; anything else hides all
        private void setViewState(int state) {
            // Hiding all three views first means at most one is ever visible.
            pullListView.setVisibility(View.INVISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
            errorView.setVisibility(View.INVISIBLE);
            switch (state) {
                case View.VISIBLE:
                    pullListView.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    errorView.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }

        /**
         * Requires a non-null orderData. With no items it shows the empty view and fills it; in
         * both cases the adapter is told to redraw.
         */
        private void notifyDataSetChanged() {
            if (orderData.getItems() != null && orderData.getItems().size() != 0) {
                setViewState(View.VISIBLE);
            } else {
                setViewState(1);
                showEmptyView();
            }
            adapter.notifyDataSetChanged();
        }

        private void bindListeners() {
            mListView.setOnItemLongClickListener(new OrderItemLongClickListener(this));
            pullListView.setOnRefreshListener(new OrderListRefreshListener(this));
        }

        public void onItemLongClick(View v, int position) {
            if (v instanceof OrderItemView) {
                showDeleteMenu(v, position);
                if (AppContextHolder.DEBUG) {
                    Log.v("vvvv", "id---->" + ((OrderItemView)v).getOrderItemData().getOrderId());
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    Log.v("vvvv", "bottom---->" + (location[1] + v.getHeight()));
                }
            }
        }

        /**
         * Both helpers post runnables to the list view's message queue, so they run later on the
         * UI thread and not inside the current call.
         */
        private void postHasMoreState(PullToRefreshListView listView, boolean hasMore) {
            listView.post(new RefreshStateRunnable(this, listView, hasMore));
        }

        private void postLoadComplete(PullToRefreshListView listView) {
            listView.post(new RefreshCompleteRunnable(this, listView));
        }

        /**
         * The view passes a list position that counts the header row at 0, so one is subtracted
         * and the result is clamped into the item range. For example, the item at adapter index 3
         * is bound with position 4, giving deletePosition 3.
         */
        private void showDeleteMenu(View anchor, int visibleItemPosition) {
            Resources resources = mContext.getResources();
            final String toastCantDelete = resources
                    .getString(R.string.new_order_center_order_can_not_delete);
            final String titleC = resources
                    .getString(R.string.new_order_center_delete_dialog_title);
            final String message = resources
                    .getString(R.string.new_order_center_delete_dialog_text);
            final String messageC = resources
                    .getString(R.string.new_order_center_delete_dialog_cancel);
            final String messageO = resources
                    .getString(R.string.new_order_center_delete_dialog_ok);
            deletePosition = visibleItemPosition - 1;
            if (deletePosition < 0) {
                deletePosition = 0;
            }
            if (deletePosition >= orderData.getItems().size()) {
                deletePosition = orderData.getItems().size() - 1;
            }
            popupMenu = new ActionMenu(anchor);
            popupMenu.addItem(
                    0, R.string.delete, R.drawable.menu_delete);
            popupMenu.setItemClickListener(new OrderDeleteMenuListener(
                    this, titleC, message, messageO, messageC));
            // The menu opens only when the order has a delete URL; otherwise a toast explains why,
            // using the order's own text if it has any, or a generic message if not.
            OrderItem order = orderData.getItems().get(deletePosition);
            if (TextUtils.isEmpty(order.getDeleteUrl())) {
                if (TextUtils.isEmpty(order.getDeleteDesc())) {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            toastCantDelete).show();
                } else {
                    ToastBuilder.makeText(AppContextHolder.getAppContext(),
                            order.getDeleteDesc()).show();
                }
            } else {
                popupMenu.show();
            }
        }

        private void dismissMenu() {
            if (popupMenu != null) {
                popupMenu.dismiss();
            }
        }

        private void initListView() {
            pullListView = new PullToRefreshListView(mContext);
            pullListView.setPullRefreshEnabled(true);
            pullListView.setScrollLoadEnabled(true);
            pullListView.setHeaderBackgroundResource(R.color.download_bg_color);
            pullListView.setBackgroundResource(R.color.download_bg_color);

            // The inner ListView is the one that takes the adapter, the header and the item
            // listeners.
            mListView = pullListView.getRefreshableView();
            mListView.setDivider(getResources()
                    .getDrawable(R.drawable.order_center_list_divider));
            mListView.setDividerHeight(Utility.dip2px(mContext, 8));
            mListView.setBackgroundColor(
                    getResources().getColor(R.color.order_center_list_bg));

            View headerView = new View(mContext);
            headerView.setBackgroundColor(
                    getResources().getColor(R.color.order_center_list_list_header_view_bg));
            mListView.setHeaderDividersEnabled(true);
            mListView.setFooterDividersEnabled(false);
            // An unselectable blank header goes on top, so list positions are one ahead of item
            // indices; getView and showDeleteMenu both account for this.
            mListView.addHeaderView(headerView, null, false);

            adapter = new OrderListAdapter();
            mListView.setAdapter(adapter);

            bindListeners();
        }

        /**
         * Shows the time stored by saveUpdateTime, or an empty label if nothing has been stored
         * yet.
         */
        private void showLastUpdateTime() {
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                    AppContextHolder.getAppContext());
            String lastTime = pref.getString("new_order_center_last_update_time", "");
            if (pullListView != null) {
                pullListView.setLastUpdatedLabel(lastTime);
            }
        }

        /**
         * The time is written to default SharedPreferences under the same key showLastUpdateTime
         * reads, so the label survives a restart and is shared by all tabs.
         */
        private void saveUpdateTime() {
            String time = Utility.formatDateTime(System.currentTimeMillis());
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                    AppContextHolder.getAppContext());
            SharedPreferences.Editor editor = pref.edit();
            editor.putString("new_order_center_last_update_time", time);
            editor.commit();
            if (pullListView != null) {
                pullListView.setLastUpdatedLabel(time);
            }
        }

        private void initViews(LayoutInflater inflater) {
            // Views are inflated with no parent; onCreateView adds them to the container.
            emptyView = inflater.inflate(R.layout.new_order_center_no_order, null);
            errorView = inflater.inflate(R.layout.search_box_network_error_view, null);
            errorView.setBackgroundColor(getResources().getColor(R.color.white));
            View reload = errorView.findViewById(R.id.empty_btn_reload);
            reload.setOnClickListener(new OrderEmptyViewClickListener(this));
        }

        /**
         * Removes at most the first order with a matching id and redraws; returns false if none
         * matches or no data is loaded.
         */
        private boolean removeOrderById(String orderId) {
            boolean result = false;
            if (orderData != null && orderData.getItems() != null) {
                for (int i = 0; i < orderData.getItems().size(); i++) {
                    if (TextUtils.equals(orderId, orderData.getItems().get(i).getOrderId())) {
                        orderData.getItems().remove(i);
                        notifyDataSetChanged();
                        result = true;
                        break;
                    }
                }
            }

            return result;
        }

        class OrderListAdapter extends BaseAdapter {

            public OrderListAdapter() {
            }

            /**
             * Reports 0 while no data is loaded, so the list can be attached before the first
             * result arrives.
             */
            @Override
            public int getCount() {
                int size = 0;
                if ((orderData != null) && (orderData.getItems() != null)) {
                    size = orderData.getItems().size();
                }
                return size;
            }

            @Override
            public Object getItem(int position) {
                return null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            /**
             * Reuses a recycled OrderItemView where possible. The long-click listener gets
             * position + 1 so its position lines up with ListView positions, which count the
             * header.
             */
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                OrderItemView orderView;
                if (convertView == null) {
                    orderView = new OrderItemView(mContext);
                } else {
                    orderView = (OrderItemView)convertView;
                }
                OrderItem item = null;
                if (orderData != null && orderData.getItems() != null
                        && orderData.getItems().size() > 0) {
                    item = orderData.getItems().get(position);
                }
                if (item != null) {
                    orderView.bindData(item, new ItemLongClickListener(orderView, position + 1));
                }
                return orderView;
            }
        }

        /**
         * Binds one row's view to the list position it was built for, and always consumes the long
         * click.
         */
        class ItemLongClickListener implements View.OnLongClickListener {

            public View itemView;
            public int mPosition;

            public ItemLongClickListener(View itemView, int position) {
                this.itemView = itemView;
                this.mPosition = position;
            }

            @Override
            public boolean onLongClick(View view) {
                onItemLongClick(itemView, mPosition);
                return true;
            }
        }
    }

    /**
     * Static setters and getters give other classes in the package access to the activity's
     * private state; the fragment fields stay null until these setters are called.
     */
    public static OrderListFragment setAllFragment(OrderCenterActivity activity,
            OrderListFragment fragment) {
        activity.allFragment = fragment;
        return fragment;
    }

    public static void showOrdersOf(OrderCenterActivity activity, int category, String filter) {
        activity.showOrders(category, filter);
    }

    public static void removeOrderFromTabsOf(OrderCenterActivity activity, OrderItem order) {
        activity.removeOrderFromTabs(order);
    }

    public static boolean isStarted(OrderCenterActivity activity) {
        return activity.mIsStarted;
    }

    public static boolean setNeedsRefresh(OrderCenterActivity activity, boolean needsRefresh) {
        activity.needsRefresh = needsRefresh;
        return needsRefresh;
    }

    public static OrderListFragment setPendingFragment(OrderCenterActivity activity,
            OrderListFragment fragment) {
        activity.pendingFragment = fragment;
        return fragment;
    }

    /**
     * Reloads every tab, clearing any filter first.
     */
    public static void refreshOrders(OrderCenterActivity activity) {
        activity.reloadAllOrders();
    }

    public static OrderListFragment setFinishedFragment(OrderCenterActivity activity,
            OrderListFragment fragment) {
        activity.finishedFragment = fragment;
        return fragment;
    }

    public static BdPagerTabHost getPagerTabHost(OrderCenterActivity activity) {
        return activity.pagerTabHost;
    }

    public static OrderListFragment getAllFragment(OrderCenterActivity activity) {
        return activity.allFragment;
    }

    public static OrderListFragment getPendingFragment(OrderCenterActivity activity) {
        return activity.pendingFragment;
    }

    public static OrderListFragment getFinishedFragment(OrderCenterActivity activity) {
        return activity.finishedFragment;
    }

    public static String getPayAtShopIntent(OrderCenterActivity activity) {
        return activity.buildPayAtShopIntent();
    }

    public static String getFilter(OrderCenterActivity activity) {
        return activity.filter;
    }

}
