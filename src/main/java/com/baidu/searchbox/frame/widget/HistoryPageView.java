/*
 * Shows the search-history page: a swipeable list of past queries with a frequent-tags header.
 * Rows come from one of two routes. When history sync is on, the two history managers are queried
 * and their results arrive on the main thread through the subscriptions made in onCreatePage.
 * Otherwise a HistoryLoadThread reads the database and posts its result back through uiHandler.
 * Results are written to HisNetCacheManager so a later attach can show them before fresh data
 * comes in, and SearchFrame supplies the active suggestion source, the stat parameters and
 * navigation. A privacy popup toggles history, and PrivateModeResult events sent through RxBus
 * report the outcome.
 */
package com.baidu.searchbox.frame.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.FrequentTagWrapperView;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.frame.SearchFrame;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.SearchFlowTracker;
import com.baidu.searchbox.search.SuggestionSource;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.ui.SuggestionActionListener;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.searchbox.ui.SearchSuggestionProvider;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UbcStatistics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * For display the suggestion data.
 */
public class HistoryPageView extends AbsPageView {

    static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Built in initSuggestionList; its getItemPosition supplies the positions used for the sa
     * parameter and the click report.
     */
    protected SuggestionsAdapter adapter;

    SwipeListView suggestionList;
    /**
     * List header holding the frequent tags; it is emptied with updateFrequentTags(null, null)
     * whenever history is cleared or switched off.
     */
    FrequentTagWrapperView frequentTagView;

    /**
     * Both managers are created in init with the application context; clearHistoryCache triggers
     * them with an empty query and onCreatePage subscribes to their output.
     */
    private com.baidu.searchbox.search.HistorySuggestionLoader localHistoryManager;
    private com.baidu.searchbox.search.NetHistoryManager netHistoryManager;

    /**
     * Only the (Context, View) constructor sets this; it is handed to the adapter as the history
     * clear view and stays null for the other constructors.
     */
    private View anchorView;
    Activity activity;

    /**
     * Bound to the looper of the thread that constructs the view; HistoryLoadThread posts its
     * results through it so the adapter is touched only on that thread.
     */
    protected Handler uiHandler = new Handler();

    /**
     * These four ids are applied only when showMoreSettingsPopup first builds the popup; later
     * calls reuse the styled window.
     */
    private int popupBgResId;
    private int popupTextColorResId;
    private int popupItemBgResId;
    private int popupDividerResId;


    private final static String TAG = "HistoryPageView";

    /**
     * One-shot guard so the sync branch of onAttachedContext loads cache and triggers queries only
     * on the first attach.
     */
    private boolean firstResume = true;

    public HistoryPageView(Context context) {
        super(context);
    }

    public HistoryPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HistoryPageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HistoryPageView(Context context, View anchorView) {
        super(context);
        this.anchorView = anchorView;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        if (DEBUG) {
            Log.d(TAG, "init");
        }

        // The cast requires the view to be created with an Activity context, otherwise a
        // ClassCastException is thrown here.
        activity = (Activity) context;

        historyControl = HistoryControl.getInstance(activity);
        searchableType = SearchCategoryControl.SearchableType.getDefault(activity);

        localHistoryManager = new com.baidu.searchbox.search.HistorySuggestionLoader(AppConfig.getAppContext());
        netHistoryManager = new com.baidu.searchbox.search.NetHistoryManager(AppConfig.getAppContext());
    }

    @Override
    public void onCreatePage(Context context) {
        if (DEBUG) {
            Log.d(TAG, "onCreateView");
        }

        // The layout must be inflated before initSuggestionList, which looks up the list by id
        // inside it.
        LayoutInflater.from(context).inflate(R.layout.search_history_view, this);

        initSuggestionList();

        if (DEBUG) {
            Log.i(TAG, "invoke onCreateView");
        }

        // historyEnabled stores the raw isNoHistory result; showMoreSettingsPopup leaves the
        // privacy box unchecked when it is true.
        historyEnabled = PrivateModeControl.isNoHistory(context);

        if (PrivateModeControl.isNoHistory(context)) {
            // PrivateModeControl's flag is the inverse of "nohistory": false keeps history off.
            PrivateModeControl.setPrivateMode(context, false);
        }

        // Both registrations are removed together by RxBus.unregister(this) in
        // onDetachedFromWindow.
        com.baidu.android.app.event.RxBus.register(this, PrivateModeControl.PrivateModeResult.class, new PrivacyChangeAction(this));

        com.baidu.android.app.event.RxBus.register(this, SuggestionSource.class, new SuggestionSourceAction(this));

        // Any earlier subscription is dropped first, so a repeated onCreatePage keeps a single
        // subscriber per stream; items are delivered on the main thread with a buffer of two.
        if (localHistoryManager != null) {
            if (historySubscription != null) {
                historySubscription.unsubscribe();
            }
            historySubscription = localHistoryManager.getSuggestions()
                    .observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer(2)
                    .subscribe(new LocalHistorySubscriber(this));
        }

        if (netHistoryManager != null) {
            if (netSubscription != null) {
                netSubscription.unsubscribe();
            }
            netSubscription = netHistoryManager.getObservable()
                    .observeOn(AndroidSchedulers.mainThread()).onBackpressureBuffer(2)
                    .subscribe(new NetHistorySubscriber(this));
        }
    }

    /**
     * Builds the adapter with its click, delete, long-click and show-more listeners, then wires it
     * and the frequent-tag header into the swipe list.
     */
    private void initSuggestionList() {
        adapter = new SuggestionsAdapter(getContext(), LayoutInflater.from(activity),
                SuggestionsAdapter.SuggestionType.HISTORY);

        adapter.setSuggestionClickListener(suggestionItemListener);
        adapter.setClearClickListener(deleteClickListener);
        adapter.setItemLongClickListener(itemActionListener);
        adapter.setShowMoreClickListener(bottomActionListener);

        adapter.setSuggestionClickListener(new HistorySuggestionListener(this));

        adapter.resetState();
        adapter.setSuggestionProvider(new SearchSuggestionProvider());
        adapter.setSearchableType(searchableType);
        adapter.setHistoryClearView(anchorView);

        // Inflated without a parent because addHeaderView below attaches it; it starts empty until
        // cached or streamed data arrive.
        frequentTagView = (FrequentTagWrapperView) View.inflate(getContext(),
                R.layout.swipe_listview_header, null);
        frequentTagView.setSuggestionClickListener(frequentTagListener);
        frequentTagView.updateFrequentTags(null, null);

        suggestionList = (SwipeListView) findViewById(R.id.search_suggestion_list);

        suggestionList.addHeaderView(frequentTagView);
        suggestionList.setItemsCanFocus(true);
        suggestionList.setDivider(null);
        suggestionList.setSwipeAdapter(adapter);
        suggestionList.setOnScrollListener(new HistoryScrollListener(this));
    }

    /**
     * Runs each time the page is attached. With history off it empties the list and tags;
     * otherwise it loads rows through the sync path (first attach only) or the database path, and
     * reports exposure events.
     */
    @Override
    public void onAttachedContext(Context context) {
        if (DEBUG) {
            Log.i(TAG, "invoke onTabViewResume ");
        }

        historyEnabled = PrivateModeControl.isNoHistory(context);
        if (PrivateModeControl.isNoHistory(context)) {
            adapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());
            if (frequentTagView != null) {
                frequentTagView.updateFrequentTags(null, null);
            }
        } else {
            if (PrivateModeControl.isHistorySyncEnabled()) {
                // Only the first attach shows cached rows and fires fresh queries; later attaches
                // leave the list to the live subscriptions.
                if (firstResume) {
                    refreshHistoryList();
                    clearHistoryCache();
                    firstResume = false;
                }
            } else {
                // Without sync, every attach reloads from the database on a new HistoryLoadThread.
                updateHistory(getQuery(), SearchManager.getCategory(searchableType));
            }
            boolean Logged = com.baidu.android.app.account.AccountSession.getInstance(AppConfig.getAppContext()).isLogin();
            StatisticsHelper.onEvent(context, "010710", Logged ? "1" : "0");

            // Reports the frequent-tag exposure when the header is already visible; setting
            // freqReported keeps updateSuggestions from reporting it again.
            if (frequentTagView != null) {
                if (frequentTagView.isShowing()) {
                    freqReported = true;
                    StatisticsHelper.onEvent(context, "010715", Logged ? "1" : "0");
                }
            }
        }

        if (adapter != null) {
            SuggestionsAdapter.refresh(adapter);
        }
        if (adapter != null) {
            if (com.baidu.searchbox.search.enhancement.EnhancementManager
                    .isEnhancementEnabled(getContext())) {
                adapter.applyEnhancement();
            }
        }
    }

    /**
     * With the FEED source only the cached feed history is shown; any other source shows cached
     * rows first and then asks both managers for fresh data.
     */
    final void refreshHistoryList() {
        SearchFrame searchFrame = getSearchFrame();
        if (searchFrame != null
                && searchFrame.getSuggestionSource() == SuggestionSource.FEED) {
            List<SuggestionItem> list = com.baidu.searchbox.search.HisNetCacheManager
                    .getInstance(getContext())
                    .getFeedHistory();
            adapter.setSuggestions(list, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());
        } else {
            loadHistoryFromCache();
            clearHistoryCache();
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            Utility.hideInputMethod(getContext(), this);
            if (getSearchFrame() != null) {
                getSearchFrame().setXFlag(true);
            }
        }
    }

    /**
     * Always an empty string, so every history query, database read and adapter highlight is done
     * unfiltered.
     */
    final String getQuery() {
        return "";
    }

    /**
     * Does not delete anything: when sync is enabled it marks the flow tracker's start stage and
     * asks both managers for an empty-query load, whose results reach updateSuggestions' side of
     * the flow through the subscriptions.
     */
    private void clearHistoryCache() {
        if (PrivateModeControl.isHistorySyncEnabled()) {
            SearchFlowTracker.getInstance().markStartStage();

            localHistoryManager.query("");
            netHistoryManager.request("");
        }
    }

    /**
     * Fills the list and tag header from HisNetCacheManager and seeds the SearchFrame history
     * flags from the same cached data.
     */
    private void loadHistoryFromCache() {


        List<SuggestionItem> localList = com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity)
                .getHistories();
        String freqTagName = com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity).getPreferredFreqName();
        List<SuggestionItem> freqList = com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity).getFrequentHistories();
        List<SuggestionItem> historyList = com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity).filterThumbWithoutExtra(localList);
        List<SuggestionItem> titleList = com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity).filterThumbWithExtra(localList);

        SearchFrame searchFrame = getSearchFrame();
        if (searchFrame != null) {
            // Each flag is written only if nothing set it before, so whichever of this method or
            // updateSuggestions runs first decides it.
            if (!searchFrame.isHistoryStateSet()) {
                searchFrame.setHasHistory(localList != null && localList.size() > 0);
            }
            if (!searchFrame.isImageStateSet()) {
                searchFrame.setHasImageHistory(historyList != null && historyList.size() > 0);
            }
            if (!searchFrame.isImageTextStateSet()) {
                searchFrame.setHasImageTextHistory(titleList != null && titleList.size() > 0);
            }
            if (!searchFrame.isFrequentStateSet()) {
                searchFrame.setHasFrequentHistory(freqList != null && freqList.size() > 0);
            }
        }

        if (DEBUG) {
            if (localList != null) {
                for (int i = 0, len = localList.size(); i < len; i++) {
                    SuggestionItem item = localList.get(i);
                    if(DEBUG) Log.i(TAG, "Cache History  " + i + " : " + item.getText());
                }
            }
        }

        adapter.setSuggestions(localList, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());

        // The cast requires the cache to return an ArrayList or null; any other List type throws
        // ClassCastException.
        frequentTagView.updateFrequentTags(freqTagName, (ArrayList<SuggestionItem>) freqList);

    }

    /**
     * Loads history items from the database on a worker thread.
     *
     * @param query    subQuery.
     * @param category category of history.
     */
    private void updateHistory(String query, String category) {
        if (DEBUG) {
            Log.d(TAG, "invoke updateHistory");
        }

        // Empties the list at once when history is off; the database load below still runs.
        if (PrivateModeControl.isNoHistory(getContext())) {
            adapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());
        }

        // The previous worker is interrupted and replaced; the new thread sets updateThread back
        // to null itself when its read is done.
        if (updateThread != null) {
            updateThread.interrupt();
        }

        updateThread = new HistoryLoadThread(query, category);
        updateThread.start();
    }

    /**
     * Fills the four resource ids that showMoreSettingsPopup applies while first building the
     * popup.
     */
    private void setMoreSettingsPopNightModeResId(boolean nightMode) {
        popupBgResId = R.drawable.search_sug_more_pop_bg;
        popupTextColorResId = R.color.search_sug_title_text_color;
        popupItemBgResId = R.drawable.history_settings_menu_item_background;
        popupDividerResId = R.drawable.search_sug_more_pop_divider;
    }

    /**
     * Shows the "more settings" popup beside the anchor. The window and its listeners are created
     * once and then reused; each call re-syncs the privacy checkbox and recomputes the position.
     */
    void showMoreSettingsPopup(View anchorview) {
        setMoreSettingsPopNightModeResId(com.baidu.searchbox.skin.NightModeHelper.isNightMode(activity));
        Context context = getContext();
        // Styling and click listeners are set only here, on first creation.
        if (null == moreSettingsPopup) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView = inflater.inflate(R.layout.search_popup_menu, null);
            // 创建PopupWindow对象
            moreSettingsPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            moreSettingsPopup.setBackgroundDrawable(getResources().getDrawable(popupBgResId));
            moreSettingsPopup.setAnimationStyle(R.style.toolbar_menu);
            TextView settingsText = (TextView) contentView.findViewById(R.id.more_settings);
            settingsText.setTextColor(context.getResources().getColor(popupTextColorResId));
            settingsText.setBackgroundResource(popupItemBgResId);
            TextView privateText = (TextView) contentView.findViewById(R.id.search_privacy_text);
            privateText.setTextColor(context.getResources().getColor(popupTextColorResId));

            CheckBox privacycb = (CheckBox) contentView
                    .findViewById(R.id.search_privacy_mode_setting);
            View privatemodeLayout = contentView.findViewById(R.id.private_switch_layout);

            View firstDivider = contentView.findViewById(R.id.first_divider);
            firstDivider.setBackgroundResource(popupDividerResId);

            settingsText.setOnClickListener(new MoreSettingsClickListener(this));
            privatemodeLayout.setOnClickListener(new PrivateSwitchClickListener(this));
        }

        // Runs on every call so the checkbox reflects historyEnabled as it stands now: checked
        // only when historyEnabled is false.
        View contentView = moreSettingsPopup.getContentView();
        CheckBox privacycb =
                (CheckBox) contentView.findViewById(R.id.search_privacy_mode_setting);
        View privatemodeLayout = contentView.findViewById(R.id.private_switch_layout);
        if (historyEnabled) {
            privacycb.setChecked(false);
        } else {
            privacycb.setChecked(true);
        }
        // While a private-mode update is in flight the switch is greyed out so a second toggle
        // cannot start.
        if (PrivateModeControl.isPrivateModeUpdating()) {
            privatemodeLayout.setEnabled(false);
            privacycb.setEnabled(false);
        } else {
            privatemodeLayout.setEnabled(true);
            privacycb.setEnabled(true);
        }
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        Utility.hideInputMethod(activity, anchorview);

        int shadowHeight = getResources().getDimensionPixelSize(R.dimen.shadow_height);
        int popupwindowAnchorMargin = getResources().getDimensionPixelSize(
                R.dimen.search_popupwindow_edge_left);
        // The popup is shown at a provisional spot first; only once it is showing is its content
        // measured and the window moved to its final place.
        moreSettingsPopup.showAtLocation(anchorview, Gravity.TOP | Gravity.RIGHT, 1, 1);
        if (moreSettingsPopup.isShowing()) {
            moreSettingsPopup.getContentView().measure(-2, -2);
            int mScreenHeight = Utility.getDisplayHeight(activity);
            int mScreenWidth = Utility.getDisplayWidth(activity);

            int location[] = new int[2];
            anchorview.getLocationOnScreen(location);
            int height = moreSettingsPopup.getContentView().getMeasuredHeight();

            // Position above the anchor, used when the room below is too small. For example,
            // screen height 1920, anchor top 1700, anchor height 100, popup height 300, shadow 10:
            // room below is 1920 - 1700 - 200 = 20, which is less than 300, so y = 1700 - 300 -
            // 100 - 10 = 1290.
            int popupWindowYLocation = location[1] - height - anchorview.getHeight() - shadowHeight;
            // Distance from the anchor's right edge to the screen's right edge, never below the
            // edge margin; with width 1080, anchor x 900, anchor width 100 and margin 24, this
            // gives max(80, 24) = 80.
            int popupWindowXLocation =
                    Math.max(mScreenWidth - location[0] - anchorview.getWidth(), popupwindowAnchorMargin);

            // Show above the anchor when there is not enough room below it
            if ((mScreenHeight - location[1] - anchorview.getHeight() * 2) < height) {
                moreSettingsPopup.update(popupWindowXLocation, popupWindowYLocation, -1, -1);
            } else {
                moreSettingsPopup.update(popupWindowXLocation, location[1]
                        + anchorview.getHeight() + shadowHeight, -1, -1);
            }
        }
    }

    /**
     * Re-reads the privacy state after a toggle so the next popup shows the checkbox correctly.
     */
    private void refreshHistoryEnabled() {
        historyEnabled = PrivateModeControl.isNoHistory(getContext());
    }


    /**
     * Always empties the list and tags. With skipUpdate the page stays empty; otherwise data is
     * reloaded through the sync queries or the database thread, the same choice onAttachedContext
     * makes.
     */
    private void refreshHistory(boolean skipUpdate) {
        if (adapter != null) {
            adapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());
        }
        if (frequentTagView != null) {
            frequentTagView.updateFrequentTags(null, null);
        }

        if (skipUpdate) {
            return;
        }

        if (PrivateModeControl.isHistorySyncEnabled()) {
            clearHistoryCache();
        } else {
            updateHistory(getQuery(), SearchManager.getCategory(searchableType));
        }
    }

    /**
     * Null or invalid items are ignored. Otherwise one of three paths is chosen: SearchFrame
     * handles source-type 1 items, type 2001 items open their own URL, and all others search their
     * query again.
     */
    void onItemClick(SuggestionItem item) {
        if (item == null) {
            return;
        }
        SearchFrame searchFrame = getSearchFrame();

        if (item.isValid()) {
            if (item.getSourceType() == 1) {
                StatisticsHelper.onEvent(getContext(), "017102", "0");
                if (searchFrame != null) {
                    searchFrame.handleHistoryClick(activity, item);
                }
            } else if (item.getItemType() == 2001) {

                // An item of this type without a URL does nothing.
                if (TextUtils.isEmpty(item.getUrl())) {
                    return;
                }

                if (searchFrame != null) {
                    String url = item.getUrl();

                    HashMap<String, String> extraData = new HashMap<>();
                    String schemeUrl = url;
                    // Open mode 1 runs the URL through processUrl first; other modes keep the
                    // stored URL as the base the parameters are appended to.
                    if (item.getOpenMode() == 1) {
                        schemeUrl = UrlProcessor.getInstance(AppConfig.getAppContext()).processUrl(
                                url, true);
                    }

                    searchFrame.putStatParams(extraData);
                    putSaParam(extraData, item, searchFrame.getSearchBoxEntrance());
                    url = UrlProcessor.getInstance(AppConfig.getAppContext()).appendParams(extraData, schemeUrl);

                    reportItemClick(item);

                    Utility.loadUrl(activity, url, false, true);
                }
            } else {
                // Any other valid item re-runs its query in the browser, tagged with the same stat
                // and sa parameters.
                HashMap<String, String> extraData = new HashMap<>();
                if (searchFrame != null) {
                    searchFrame.putStatParams(extraData);

                    putSaParam(extraData, item, searchFrame.getSearchBoxEntrance());

                    searchFrame.launchBrowser(item.getQuery(), extraData, 0);
                }
            }
        }
    }

    /**
     * Sends event 156 as JSON: type imgText when the item has text, img when it has none. The
     * value is the one-based adapter position, so row index 2 is reported as 3.
     */
    private void reportItemClick(SuggestionItem item) {
        JSONObject jsonObject = new JSONObject();
        if (!TextUtils.isEmpty(item.getText())) {
            try {
                jsonObject.put("type", "imgText");
                jsonObject.put("value", adapter.getItemPosition(item) + 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                jsonObject.put("type", "img");
                jsonObject.put("value", adapter.getItemPosition(item) + 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        UbcStatistics.onEvent("156", jsonObject.toString());
    }

    /**
     * Adds sa only for valid items the adapter can locate. For example, entrance "x" with a local
     * item at index 4 gives "xkh_5"; a net item at the same index gives "xkhr_5".
     */
    protected void putSaParam(HashMap<String, String> extraData,
                              SuggestionItem item,
                              String type) {
        // 历史记录sa = [type]kh_[position] 或者 [type]khr_[position]
        if (item.isValid()) {
            int position = adapter.getItemPosition(item);
            if (position >= 0) {
                if (!item.isNetSuggestion()) {
                    extraData.put("sa", type + "kh_" + (position + 1));
                } else {
                    extraData.put("sa", type + "khr_" + (position + 1));
                }
            }
        }
    }

    /**
     * Same flow as the plain-query branch of onItemClick, but the position comes from the tag
     * header rather than the adapter.
     */
    void onFrequentTagClick(SuggestionItem item, int position) {
        if (item == null) {
            return;
        }
        SearchFrame searchFrame = getSearchFrame();
        if (item.isValid()) {
            HashMap<String, String> extraData = new HashMap<>();
            if (searchFrame != null) {
                searchFrame.putStatParams(extraData);

                putSaCategoryParam(extraData, item, position, searchFrame.getSearchBoxEntrance());

                searchFrame.launchBrowser(item.getQuery(), extraData, 0);
            }
        }
    }

    /**
     * For example, entrance "x" and tag position 0 give sa = "xkhc_1"; an invalid item or a
     * negative position adds nothing.
     */
    protected void putSaCategoryParam(HashMap<String, String> extraData,
                                      SuggestionItem item,
                                      int position,
                                      String type) {
        // 历史记录sa = [type]khc_[position]
        if (!item.isValid() || position < 0) {
            return;
        }
        extraData.put("sa", type + "khc_" + (position + 1));
    }

    /**
     * Opens the full history page.
     */
    final void openMoreHistory() {
        // Opens the full history page from the configured URL, loading it through the application
        // context, and reports event 010713.
        String url = UrlProcessor.getInstance(AppConfig.getAppContext())
                .processUrl(com.baidu.searchbox.config.AppConfig.getHistoryPageUrl());
        Utility.loadUrl(activity.getApplicationContext(), url, true, false);
        StatisticsHelper.onEvent(AppConfig.getAppContext(), "010713");
    }

    /**
     * Hiding the page also refreshes the adapter, the same call made on attach and detach.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility != VISIBLE && adapter != null) {
            SuggestionsAdapter.refresh(adapter);
        }
    }

    /**
     * Requires onCreatePage to have run; both subscriptions are created there, and unsubscribing
     * them here would throw NullPointerException if they were never set.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (adapter != null) {
            SuggestionsAdapter.refresh(adapter);
        }
        if (moreSettingsPopup != null) {
            moreSettingsPopup.dismiss();
        }
        // Removes both RxBus registrations made in onCreatePage, so privacy and source events stop
        // reaching a detached view.
        com.baidu.android.app.event.RxBus.unregister(this);
        historySubscription.unsubscribe();
        netSubscription.unsubscribe();
        super.onDetachedFromWindow();
    }

    /**
     * Locks the switch and asks PrivateModeControl for the inverse of enabled; the switch stays
     * disabled until onHistoryToggleResult re-enables it.
     */
    void applyPrivateMode(Context context, boolean enabled) {
        disablePrivateSwitch();

        PrivateModeControl.updatePrivateMode(getContext(), !enabled);
    }

    private void disablePrivateSwitch() {
        if (moreSettingsPopup != null) {
            View contentView = moreSettingsPopup.getContentView();
            CheckBox privacycb =
                    (CheckBox) contentView.findViewById(R.id.search_privacy_mode_setting);
            View privatemodeLayout = contentView.findViewById(R.id.private_switch_layout);
            privatemodeLayout.setEnabled(false);
            privacycb.setEnabled(false);
        }
    }


    /**
     * Applies a toggle outcome to the popup. Everything here, including refreshHistoryEnabled and
     * the 010714 report, is skipped when the popup was never built.
     */
    private void onHistoryToggleResult(boolean success, boolean enabled) {

        if (moreSettingsPopup != null) {
            Context context = getContext();

            View contentView = moreSettingsPopup.getContentView();
            CheckBox privacycb =
                    (CheckBox) contentView.findViewById(R.id.search_privacy_mode_setting);
            View privatemodeLayout = contentView.findViewById(R.id.private_switch_layout);
            privacycb.setEnabled(true);
            privatemodeLayout.setEnabled(true);
            // A successful enable reloads the list. A successful disable empties it without
            // reloading and shows a toast. On failure the checkbox keeps its state and a
            // sync-failed toast is shown.
            if (success) {
                if (enabled) {
                    privacycb.setChecked(true);
                    refreshHistory(false);
                } else {
                    privacycb.setChecked(false);
                    Toast.makeText(context,
                            context.getResources().getText(R.string.close_history_success),
                            Toast.LENGTH_SHORT).show();
                    refreshHistory(true);
                }
            } else {
                Toast.makeText(context,
                        context.getResources().getText(R.string.private_mode_sync_failed),
                        Toast.LENGTH_SHORT).show();
            }

            boolean Logged = com.baidu.android.app.account.AccountSession.getInstance(AppConfig.getAppContext()).isLogin();
            ArrayList<String> value = new ArrayList<>();
            value.add(Logged ? "1" : "0");
            value.add("hispage");
            StatisticsHelper.onEvent(AppConfig.getAppContext(), "010714", value);
            refreshHistoryEnabled();
        }
    }

    /**
     * A null event counts as a failure with history enabled: enabled = !(false) = true and success
     * = false, so only the failure toast is shown.
     */
    public void onHistoryControlEvent(PrivateModeControl.PrivateModeResult event) {
        boolean enabled = !(event != null && event.privateMode);
        boolean success = event != null && event.success;

        onHistoryToggleResult(success, enabled);
    }

    /**
     * Shared with onAttachedContext so frequent-tag exposure event 010715 is sent at most once per
     * view instance.
     */
    private boolean freqReported = false;

    /**
     * Handles a pair of history results. localList fills the list, netList fills the tag header,
     * and getFrequentName gives the header title. Display happens only for the WEB source, but
     * both lists are always written to the cache for loadHistoryFromCache.
     */
    void updateSuggestions(List<SuggestionItem> localList, List<SuggestionItem> netList) {
        String query = localHistoryManager.getFrequentName();
        SearchFrame searchFrame = getSearchFrame();
        if (searchFrame != null) {
            if (!searchFrame.isHistoryStateSet()) {
                searchFrame.setHasHistory(localList != null && localList.size() > 0);
            }
            if (!searchFrame.isImageStateSet()) {
                searchFrame.setHasImageHistory(hasUrlOnlyItem(localList));
            }
            if (!searchFrame.isImageTextStateSet()) {
                searchFrame.setHasImageTextHistory(hasTitledItem(localList));
            }
            if (!searchFrame.isFrequentStateSet()) {
                searchFrame.setHasFrequentHistory(netList != null && netList.size() > 0);
            }
        }

        // Under any other source the lists are cached but not shown, so they cannot overwrite the
        // feed history.
        if (searchFrame != null
                && searchFrame.getSuggestionSource() == SuggestionSource.WEB) {
            adapter.setSuggestions(localList, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());
            frequentTagView.updateFrequentTags(query, (ArrayList<SuggestionItem>) netList);
        }

        if (DEBUG) {
            if (localList != null) {
                for (int i = 0, len = localList.size(); i < len; i++) {
                    SuggestionItem item = localList.get(i);
                    if(DEBUG) Log.i(TAG, "Net History  " + i + " : " + item.getText() + " ; 类型：" + item.getType());
                }
            }
            if (netList != null) {
                for (int i = 0, len = netList.size(); i < len; i++) {
                    SuggestionItem item = netList.get(i);
                    if(DEBUG) Log.i(TAG, "Net freq History  " + i + " : " + item.getText() + " ; 类型：" + item.getType());
                }
            }
        }

        // Closes the flow-tracker span opened by markStartStage in clearHistoryCache.
        SearchFlowTracker.getInstance().markResultStage();

        if (null != netList && netList.size() > 0 && !freqReported) {
            freqReported = true;

            boolean logged = com.baidu.android.app.account.AccountSession.getInstance(AppConfig.getAppContext()).isLogin();
            StatisticsHelper.onEvent(getContext(), "010715",
                    logged ? "1" : "0");
        }
        // Done whether or not the lists were displayed, so the next cache-first load reflects this
        // result.
        com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity).replaceHistories(localList);
        com.baidu.searchbox.search.HisNetCacheManager.getInstance(activity).replaceFrequentHistories(query, netList);
    }

    /**
     * Shows feed history only while the source is FEED, but always stores it for the FEED branch
     * of refreshHistoryList.
     */
    void onFeedHistoryLoaded(List<SuggestionItem> localList) {
        SearchFrame searchFrame = getSearchFrame();
        if (searchFrame != null
                && searchFrame.getSuggestionSource() == SuggestionSource.FEED) {
            adapter.setSuggestions(localList, SuggestionsAdapter.SuggestionType.HISTORY, getQuery());
        }
        com.baidu.searchbox.search.HisNetCacheManager.getInstance(getContext()).setFeedHistory(localList);
    }

    /**
     * True at the first item with an image URL and empty text; this is the same test as the
     * image-history flag in loadHistoryFromCache.
     */
    private boolean hasUrlOnlyItem(List<SuggestionItem> list) {
        if (list == null || list.size() == 0) {
            return false;
        }

        int count = list.size();
        for (int i = 0; i < count; i++) {
            SuggestionItem item = list.get(i);
            if (!TextUtils.isEmpty(item.getQueryImgUrl())
                    && TextUtils.isEmpty(item.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True at the first item with both an image URL and text; this sets the image-text history
     * flag.
     */
    private boolean hasTitledItem(List<SuggestionItem> list) {
        if (list == null || list.size() == 0) {
            return false;
        }

        int count = list.size();
        for (int i = 0; i < count; i++) {
            SuggestionItem item = list.get(i);
            if (!TextUtils.isEmpty(item.getQueryImgUrl())
                    && !TextUtils.isEmpty(item.getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Background worker for the non-sync path. It reads history for one query and category from
     * the database, merges it with the cache for the current source, and posts the result to the
     * UI thread.
     */
    class HistoryLoadThread extends Thread {
        private final String query;
        private String category = null;

        public HistoryLoadThread(String query, String category) {
            this.category = category;
            this.query = query;
            setName("UpdateHistoryWorker");
        }

        HistoryPageView getPageView() {
            return HistoryPageView.this;
        }

        @Override
        public void run() {
            // Lowered priority keeps the database read from competing with UI work.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

            // Without a HistoryControl nothing is posted, so the list keeps whatever it showed
            // before.
            if (historyControl == null) {
                if (DEBUG) {
                    Log.e(TAG, "History control is not correctly initialized!");
                }
                return;
            }

            List<SuggestionItem> list = com.baidu.searchbox.database.ShortcutQueries.readShortcuts(
                    historyControl.queryHistory(query, category), getContext());

            // The raw rows are cached as local history before merging; without a SearchFrame the
            // unmerged rows are posted.
            SearchFrame searchFrame = getSearchFrame();
            if (searchFrame != null) {
                com.baidu.searchbox.search.HisNetCacheManager.getInstance(getContext())
                        .setLocalHistory(list);
                list = com.baidu.searchbox.search.HisNetCacheManager.getInstance(
                        getContext()).mergeHistory(list, searchFrame.getSuggestionSource());
            }
            updateThread = null;

            // Posts only when the requested query still equals getQuery(); results for an outdated
            // query are dropped.
            String currentQuery = getQuery();
            if (TextUtils.equals(query, currentQuery)) {
                if (uiHandler != null) {
                    uiHandler.post(new HistoryLoadedRunnable(this, list, searchFrame));
                }
            }
        }
    }

    /**
     * The running worker, if any; updateHistory interrupts it before starting another.
     */
    private HistoryLoadThread updateThread;
    SearchCategoryControl.SearchableType searchableType;

    /**
     * Created in onCreatePage and unsubscribed in onDetachedFromWindow.
     */
    private Subscription historySubscription;
    private Subscription netSubscription;

    HistoryControl historyControl;
    /**
     * Mirrors PrivateModeControl.isNoHistory and is refreshed in onCreatePage, on attach and after
     * a toggle.
     */
    boolean historyEnabled = false;

    /**
     * Each listener wraps this view; initSuggestionList hands them to the adapter or the tag
     * header.
     */
    private SuggestionActionListener suggestionItemListener = new HistorySuggestionListener(this);

    private OnClickListener deleteClickListener = new HistoryDeleteClickListener(this);

    private SuggestionActionListener frequentTagListener = new FrequentTagSuggestionListener(this);

    private final OnClickListener itemActionListener = new ItemActionClickListener(this);

    private final OnClickListener bottomActionListener = new MoreHistoryClickListener(this);


    /**
     * Created lazily by showMoreSettingsPopup and kept for reuse; it stays null until first shown,
     * which is why the toggle helpers check it.
     */
    PopupWindow moreSettingsPopup;

}
