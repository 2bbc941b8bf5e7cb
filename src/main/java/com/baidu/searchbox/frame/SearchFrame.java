/*
 * Abstract base for a search page. It builds the search box, suggestion list and result host from
 * layouts, then feeds each edit of the input through a SearchSuggestPresenter, whose results
 * arrive on the main thread through an Rx subscription. Setup happens in two stages. createView
 * inflates the box and schedules a deferred init, which runs after 1.5 s or earlier when a
 * suggestion search ends; only after it runs are suggestions requested and visibility updated.
 * Suggestion clicks are routed by source id and item type to browser launches, phone calls,
 * commands or shortcuts, and each route then calls the subclass's onSearchPageHide. Shared state
 * includes the current and previous query, status flags packed into the "ss" statistic, and
 * trace-event JSON strings that reportSearchTiming turns into per-event delays.
 */
package com.baidu.searchbox.frame;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.common.util.WordEncrypt;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.searchbox.AppConfig;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchBoxInitHelper;
import com.baidu.searchbox.database.JsonShortcut;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.SearchJsonItem;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.widget.SearchPageHostView;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.search.SearchSpeedTracker;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.SearchParams;
import com.baidu.searchbox.search.SearchQuery;
import com.baidu.searchbox.search.SearchSuggestPresenter;
import com.baidu.searchbox.search.SuggestionSource;
import com.baidu.searchbox.search.SearchFlowTracker;
import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.ui.ScrollLinearLayout;
import com.baidu.searchbox.ui.SearchActivityView;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.searchbox.ui.SearchSuggestionProvider;
import com.baidu.searchbox.ui.SuggestionResultBuilder;
import com.baidu.searchbox.ui.SuggestionItemListener;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.searchbox.util.SearchBoxQueryUtils;
import com.baidu.searchbox.util.eventflow.EventFlow;
import com.baidu.ubc.UbcStatistics;
import com.facebook.drawee.view.SimpleDraweeView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 搜索框架基类. 主要完成以下工作：
 * <p/>
 * 1、根据布局初始化相关的视图，包括{@link com.baidu.searchbox.ui.FloatSearchBoxLayout}、联想列表等；<br>
 * 2、提供视图事件的设置接口，比如{@link #refreshSearchBox()}；<br>
 * 3、封装搜索框架的相关通用接口，便于向子类提供能力；<br>
 */
public abstract class SearchFrame extends com.baidu.searchbox.frame.BaseFrame implements
        SuggestionItemListener {

    /**
     * Gates the init-time logs and the method tracing in launchBrowser.
     */
    protected static final boolean DEBUG = AppConfig.DEBUG;

    /**
     * Message code InputResultReceiver uses to forward the input-method result code as arg1 to its
     * target handler.
     */
    private static final int MSG_SET_FEEDBACK_VISIBLE = 1002;

    private static final String TAG = "SearchFrame";
    /**
     * Previous web and feed queries, written by updateQuery just before query is replaced. They
     * are used to detect the start of typing, to decide whether a request is traced, and to decide
     * whether an empty input clears the list.
     */
    private String lastWebQuery = "";
    private String lastFeedQuery = "";
    /**
     * Float search box that holds the input, the image icons and the clear button; it is set in
     * createView and used by most later methods.
     */
    public FloatSearchBoxLayout searchBoxLayout = null;
    /**
     * Current IME recommendation popup, replaced on each showImeRecommendBanner call and kept
     * after dismissal.
     */
    private PopupWindow recommendBanner = null;
    private boolean historyChecked = false;
    /**
     * Reloaded from the intent on every reportSearchShow call, and picks which of its two event
     * ids is sent.
     */
    private boolean naResultShown = false;
    /**
     * Becomes true at the end of initDeferredViews. Until then, typing requests no suggestions and
     * updateViewVisibility does nothing.
     */
    private boolean viewsInitialized = false;
    /**
     * click_searchbox value from the launching intent. Only non-empty values are kept.
     */
    private String clickSearchBox = null;
    /**
     * Uptime when createView started, recorded only in DEBUG builds for the init-time logs.
     */
    private long initStartTime;

    /** 搜索来源，用于统计 */
    private String fromSource;

    /**
     * Trace events as JSON strings, parsed by reportSearchTiming for their "id" and "upTime". They
     * record event 10 at createView start, event 11 at the end of deferred init, event 121 at a
     * traced suggestion request and event 122 at the first results that follow it.
     */
    private String firstTraceId = null;
    private String secondTraceId = null;
    private String thirdTraceJson = null;
    private String fourthTraceJson = null;

    /**
     * 输入法结果回调，将结果转发给handler
     */
    static class InputResultReceiver extends ResultReceiver {
        /**
         * One-shot target. onReceiveResult clears it after forwarding, so only the first result
         * after each setTargetHandler call reaches a handler.
         */
        Handler targetHandler;

        public InputResultReceiver(Handler handler) {
            super(handler);
        }

        public void setTargetHandler(Handler handler) {
            targetHandler = handler;
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            if (targetHandler != null) {
                // The result code travels as arg1, and arg2 is always 0.
                targetHandler.obtainMessage(MSG_SET_FEEDBACK_VISIBLE, resultCode, 0).sendToTarget();
                targetHandler = null;
            }
        }
    }

    /**
     * Search type for the next prefetch; -1 means none is pending. onSuggestionFill sets it to 11,
     * and prefetchSearch uses an 11 or 12 once and then resets it. For example, filling a
     * suggestion tags the prefetch it triggers with 11, and later keystrokes go back to the
     * default type 10.
     */
    int pendingSearchType = -1;
    /**
     * True while a traced suggestion request waits for its first results; showSuggestions records
     * event 122 once and clears it.
     */
    private boolean firstResultPending = true;

    /** 页面resume时为true，pause时为false */
    private boolean resumed = false;

    private int counter = 0;
    private boolean pendingFlag = false;
    /**
     * Set in onDestroy so a deferred init that fires later returns without building views.
     */
    private boolean pageDestroyed = false;

    private View searchView;
    private ScrollLinearLayout contentLayout;

    private boolean restored;

    /** 搜索输入框 */
    protected EditText searchInput;
    /** 搜索image图片 */
    protected SimpleDraweeView searchImageIcon;
    /** 删除image图片的按钮 */
    protected ImageView searchImageDelIcon;
    /** 清空历史按钮View */
    private RelativeLayout clearHistoryLayout;
    /** 搜索框联想listView绑定适配器 */
    protected SuggestionsAdapter suggestionsAdapter;
    /** 搜索框文字变化观察者 */
    protected SearchTextWatcher textWatcher;
    /** 搜索的结果展示 */
    private SearchPageHostView searchPageHostView;

    /** 顶层view */
    private SearchActivityView rootView;
    /** 用于搜索的searchSession */
    protected SearchSuggestPresenter searchSession;
    /**
     * SearchHandler created first in createView, because the deferred init is posted to it and the
     * adapter is bound to it.
     */
    protected Handler handler;

    private SwipeListView suggestionList;
    /**
     * Both composites are created together on the first subscribeSuggestions call. After that they
     * are only cleared, never replaced, so they can be reused on each resume.
     */
    private CompositeSubscription subscriptions;
    private CompositeSubscription secondarySubscriptions;

    protected String query;
    /**
     * Source of the current suggestions. createView sets it to WEB, and it selects which
     * last-query slot updateQuery writes.
     */
    private SuggestionSource suggestionSource = SuggestionSource.WEB;
    private SuggestionSource lastSuggestionSource = SuggestionSource.WEB;
    private SearchCategoryControl.SearchableType searchableType;
    private int initState;
    /**
     * Sticky flag, set once any presenter result has a special style. It is the first digit of the
     * "ss" statistic and is reset only in createView and onNewIntent.
     */
    private boolean suggestionsLoaded;
    /**
     * These four flags, along with historyShown and feedShown, are packed into the "ss" statistic
     * by putStatParams. The matching setters below are their only writers besides the resets.
     */
    private boolean voiceSearchInNewWindow;
    private boolean recommendBannerShown;
    private boolean hasSearchedQuery;
    private boolean historyShown;
    private boolean feedShown;
    private SearchResultListener resultListener;

    /** 监听输入框文字变化 */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Runs after every edit, including setText calls made from code. The input-start check
         * must run before updateQuery, because it compares the previous query, still held in
         * query, with the last per-source queries.
         */
        @Override
        public void afterTextChanged(Editable s) {
            // Each edit starts a new session id and refreshes the presenter's history before
            // anything else.
            com.baidu.searchbox.search.session.SessionTracker.setSessionId(0);

            searchSession.refreshHistory();

            // 更新开始输入的时间
            if (SearchBoxQueryUtils.isInputStart(lastWebQuery, lastFeedQuery, query)) {
                SearchManager.inputStartTime = System.currentTimeMillis();
            }

            String inputValue = s.toString();
            // 判断输入框清空的条件
            final boolean empty = SearchBoxQueryUtils.isEmptyInput(inputValue);
            // Only an input made of exactly one @ sign, full-width or half-width, is normalized.
            // "＠" becomes "@", while "＠a" is left alone.
            if (isZhidaTrigger(inputValue)) {
                // 将全角＠转换成半角@
                inputValue = normalizeAtSign(inputValue);
            }

            // 更新query
            updateQuery(inputValue);
            // The clear-history row shows only while the input counts as empty.
            clearHistoryLayout.setVisibility(empty ? View.VISIBLE : View.GONE);

            searchSession.setSuggestEnabled(true);
            // 刷新searchBox
            searchBoxLayout.updateSearchMode();

            updateViewVisibility(inputValue);

            final String finalInputValue = inputValue;
            if (empty) {
                searchSession.clear();
                // 内容为空时清空联想列表
                if (!SearchBoxQueryUtils.hasLastQuery(suggestionSource, lastWebQuery, lastFeedQuery)) {
                    suggestionsAdapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.NORMAL,
                            getQuery());
                }
            } else {
                // Text typed before deferred init is not lost: initDeferredViews requests
                // suggestions for the current query once it runs.
                if (viewsInitialized) {
                    // 视图初始化后才请求联想
                    requestSuggestions();
                }
                // web来源时进行预搜索
                if (getSuggestionSource() == SuggestionSource.WEB) {
                    // Prefetch runs on every non-empty edit from the web source, even before
                    // deferred init.
                    prefetchSearch(finalInputValue);
                }
            }
        }
    }

    /**
     * 用于接收suggestion搜索的结果回调
     */
    private class SearchResultListener implements SearchSuggestPresenter.SuggestListener {

        @Override
        public void onSearchStart() {
            // 1 marks a started search and 2 an ended one. Only 2 (or 0) makes
            // onSearchStateChanged do any work.
            onSearchStateChanged(1);
        }

        @Override
        public void onSearchEnd() {
            onSearchStateChanged(2);
        }
    }

    /**
     * searchbox提供的构造函数
     *
     * @param activity activity
     * @param bundle   bundle
     */
    public SearchFrame(Activity activity, Bundle bundle) {
        super(activity, bundle);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initState and restored are only reset here.
        initState = 0;
        restored = false;
    }

    /**
     * 根据传入的view信息，创建搜索视图。
     *
     * @param inflater inflater
     * @param parent   parent
     * @param bundle   bundle
     * @return view
     */
    public View createView(LayoutInflater inflater, ViewGroup parent, Bundle bundle) {
        if (DEBUG) {
            initStartTime = SystemClock.uptimeMillis();
        }

        // Must exist before the adapter is bound to it and before deferredInitTask is posted at
        // the end of this method.
        handler = new SearchHandler(this);

        SearchBoxInitHelper.getInstance(mActivity).preInit();

        Intent intent = getIntent();
        if (intent != null) {
            // 记录click_searchbox的值用于统计
            String clickSearchboxFrom = intent.getStringExtra("click_searchbox");
            if (!TextUtils.isEmpty(clickSearchboxFrom)) {
                clickSearchBox = clickSearchboxFrom;
            }

            getIntent().getIntExtra("search_feed_web", 0);
            // The source is always forced to WEB here, and the last source is kept equal to it.
            suggestionSource = SuggestionSource.WEB;
            lastSuggestionSource = suggestionSource;
        }

        // 记录searchBox初始化开始的事件
        EventFlow.Event firstEventFlow = new EventFlow.Event(10);
        firstTraceId = firstEventFlow.toJson().toString();

        // 加载搜索的框架，包括searchbar、suggestion、content
        searchView = inflater.inflate(R.layout.search, parent, false);
        searchView.setVisibility(View.VISIBLE);
        rootView = (SearchActivityView) searchView.findViewById(R.id.search_root_id);
        contentLayout = (ScrollLinearLayout) searchView
                .findViewById(R.id.id_content_relative_layout);
        contentLayout.setClickable(false);
        // The touch listener receives this frame; the content area itself stays non-clickable.
        contentLayout.setOnTouchListener(new ContentTouchListener(this));

        clearHistoryLayout = (RelativeLayout) searchView
                .findViewById(R.id.clear_history_relativelayout);
        searchBoxLayout = (FloatSearchBoxLayout) searchView.findViewById(R.id.float_MainRoot);
        searchBoxLayout.setBaiDuLogoVisibility(View.VISIBLE);
        searchBoxLayout.setBaiDuLogoRes(R.drawable.searchbox_baidu_logo);
        initBackground();
        // The box neither starts searches nor updates keywords by itself. Those actions go through
        // the command, back, editor and image-hide listeners set below.
        searchBoxLayout.setEnableStartSearch(false);
        searchBoxLayout.setEnableUpdateKeyWords(false);
        searchBoxLayout.setSearchBoxCommandListener(floatCommandListener);
        searchBoxLayout.setSearchBoxBackListener(searchBoxBackListener);
        searchBoxLayout.applyTheme();
        searchBoxLayout.setOnEditorActionListener(editorActionListener);
        searchBoxLayout.setImageViewHideListener(imageHideListener);
        searchInput = (EditText) searchBoxLayout.findViewById(R.id.SearchTextInput);

        // 初始化textWatcher
        textWatcher = new SearchTextWatcher();
        // Attached before applyIntentQuery, so the intent's query runs through afterTextChanged
        // like a typed edit.
        searchInput.addTextChangedListener(textWatcher);
        searchInput.requestFocus();

        searchImageIcon = (SimpleDraweeView)searchBoxLayout.findViewById(R.id.search_image_icon);
        searchImageIcon.setOnClickListener(new ImageIconClickListener(this));

        searchImageDelIcon = (ImageView)searchBoxLayout.findViewById(R.id.search_image_del_icon);
        searchImageDelIcon.setOnClickListener(new ImageDeleteClickListener(this));


        searchBoxLayout.setUIId(2);
        //刷新searchBox
        searchBoxLayout.updateSearchMode();

        // 创建联想列表的适配器
        suggestionsAdapter = new SuggestionsAdapter(mActivity, inflater,
                SuggestionsAdapter.SuggestionType.NORMAL);
        // 绑定消息的处理器
        suggestionsAdapter.setHandler(handler);

        // Read again in initDeferredViews, where it is also passed to the adapter.
        searchableType = SearchCategoryControl.SearchableType.getDefault(mActivity);

        // 创建搜索使用的session
        searchSession = new SearchSuggestPresenter(mActivity);
        // Every subscribe here is matched by unSubscribe in onDestroy or in onNewIntent before the
        // presenter is replaced.
        searchSession.subscribe();

        // Resets every flag packed into the "ss" statistic; onNewIntent repeats the same resets.
        hasSearchedQuery = false;
        suggestionsLoaded = false;
        voiceSearchInNewWindow = false;
        recommendBannerShown = false;
        historyShown = false;
        feedShown = false;

        // The intent's query and image are applied only on a fresh start (no saved bundle) and
        // when the page was not opened with extra_key_from set to "fragment".
        if (bundle == null && !TextUtils.equals("fragment", getIntent().getStringExtra("extra_key_from"))) {
            // 根据intent初始化搜索框的状态
            applyIntentQuery();
        }

        // 在给定时间后进行初始化
        handler.postDelayed(deferredInitTask, 1500L);

        return searchView;
    }

    /**
     * 根据intent的query、图片和queryHint对searchBox进行设置，并将光标移到末尾。
     */
    public void applyIntentQuery() {
        // 根据intent设置值
        String query = getQueryFromIntent(getIntent());
        if (query == null)
            query = "";

        // 取出intent中的图片
        Bitmap headImageBitmap = getIntent().getParcelableExtra("extra_key_query_img");
        // A bitmap passed in the intent is shown as the search image together with its delete
        // button, and its URL, if any, is handed to the search box.
        if (headImageBitmap != null) {
            // 图片展示打点
            UbcStatistics.onEvent("84");
            searchImageIcon.setBackground(new BitmapDrawable(headImageBitmap));
            searchImageIcon.setVisibility(View.VISIBLE);
            searchImageDelIcon.setVisibility(View.VISIBLE);
            String imageUrl = getIntent().getStringExtra("extra_key_query_img_url");
            if (!TextUtils.isEmpty(imageUrl))
                searchBoxLayout.setQueryImgUrl(imageUrl);
        } else {
            // With no image, the hide listener is told the image is not visible, which runs the
            // same path as removing it.
            imageHideListener.onImageViewVisibilityChanged(false);
        }

        // Goes through the text watcher, so query, the clear row and prefetch are all updated. The
        // cursor is then moved to the end.
        searchInput.setText(query);
        searchInput.setHint(getIntent().getStringExtra("extra_key_query_hint"));
        searchInput.setSelection(searchInput.getText().length());
    }

    /**
     * Idempotent second stage of setup, run either by deferredInitTask or by onSearchStateChanged.
     * It returns at once if it has already run or the page is destroyed.
     */
    protected void initDeferredViews() {
        if (viewsInitialized || pageDestroyed) {
            return;
        }

        SearchBoxInitHelper.getInstance(getContext()).init();

        // 加载搜索结果列表和内容区域
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        // The list layout must be inflated into contentLayout before search_suggestion_list is
        // looked up below.
        inflateSearchList(inflater);

        searchableType = SearchCategoryControl.SearchableType.getDefault(mActivity);
        suggestionsAdapter.setSearchableType(searchableType);

        // 设置联想项的视图绑定
        suggestionsAdapter.setSuggestionProvider(new SearchSuggestionProvider());
        suggestionsAdapter.resetState();
        // 绑定搜索结果列表项的点击响应者
        suggestionsAdapter.setSuggestionItemListener(this);
        // 检查联想结果
        checkSuggestionsLoaded();

        // The presenter gets its start/end listener here. Before this point, onSearchStateChanged
        // is not reached through this listener, and only the timer triggers init.
        resultListener = new SearchResultListener();
        if (searchSession != null) {
            searchSession.setListener(resultListener);
        }

        suggestionList = (SwipeListView) searchView.findViewById(R.id.search_suggestion_list);
        // Color 0 is fully transparent ARGB.
        suggestionList.setBackgroundColor(0);

        suggestionList.setSwipeAdapter(suggestionsAdapter);
        suggestionList.setItemsCanFocus(true);
        suggestionList.setDivider(null);
        suggestionList.setOnScrollListener(new com.baidu.searchbox.frame.widget.HistoryScrollListener(searchInput));

        // query非空时重置session
        if (!TextUtils.isEmpty(getQuery())) {
            com.baidu.searchbox.search.session.SessionTracker.setSessionId(0);

            searchSession.refreshHistory();
        }

        // 搜索的来源
        applySuggestionSource(suggestionSource, false);
        // 更新搜索框的来源，上报统计用
        setMainFromSource(mActivity.getApplicationContext(), getIntent());
        suggestionsAdapter.setFromSource(fromSource);
        com.baidu.searchbox.bsearch.BSearchProxy.getInstance(mActivity).syncSearchDb();
        // 请求定位
        SearchBoxLocationManager.getInstance(mActivity).requestLocation();

        com.baidu.searchbox.ng.browser.init.BrowserInitializer.getInstance(getApplication()).init();

        // Must be set before updateViewVisibility, which returns early while the flag is false.
        viewsInitialized = true;
        // 控制view显示
        updateViewVisibility(getQuery());

        // 记录searchBox初始化结束的事件
        if (secondTraceId == null) {
            EventFlow.Event secondEventFlow = new EventFlow.Event(11);
            secondTraceId = secondEventFlow.toJson().toString();
        }
    }

    /**
     * 初始化根布局背景图
     */
    private void initBackground() {
        if (rootView != null) {
            rootView.setBackgroundResource(R.drawable.search_bg_normal_color);
        }
    }

    /**
     * Sets suggestionsLoaded as soon as one current presenter result has a special style. Once
     * true it stays true, so later scans are skipped.
     */
    private void checkSuggestionsLoaded() {
        if (suggestionsLoaded || searchSession == null) {
            return;
        }

        List<SuggestionItem> items = searchSession.getResults();
        if (items != null) {
            for (SuggestionItem item : items) {
                if (item.isSpecialStyle()) {
                    suggestionsLoaded = true;
                    break;
                }
            }
        }
    }

    /**
     * Created during construction with a reference to this frame. It is posted in createView and
     * removed in onSearchStateChanged and onDestroy.
     */
    private Runnable deferredInitTask = new DeferredInitRunnable(this);

    /**
     * Passed to the search box in createView.
     */
    final FloatSearchBoxLayout.CommandListener floatCommandListener = createFloatCommandListener();


    private void inflateSearchList(LayoutInflater inflater) {
        // Attaches straight into contentLayout, so the list views can be found through searchView
        // afterwards.
        inflater.inflate(R.layout.search_list_view, contentLayout, true);
    }

    /**
     * 初始化搜索结果容器并绑定页面监听
     */
    private void initPageHost(LayoutInflater inflater) {
        searchPageHostView = new SearchPageHostView(getContext(), clearHistoryLayout);
        searchPageHostView.setPageListener(new SearchPageListener(this));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(searchPageHostView, layoutParams);
        if (searchBoxLayout != null) {
            searchBoxLayout.bringToFront();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping search_source means a later launch does not report the same source again.
        getIntent().removeExtra("search_source");
        Utility.hideInputMethod(getContext(), searchInput);
    }

    /**
     * The intent must not be null. The BAIDU_SEARCH action takes its query from key_value and logs
     * an event; any other action uses extra_key_query. Both paths return "" instead of null.
     */
    private String getQueryFromIntent(Intent intent) {
        String query;

        if (TextUtils.equals(intent.getAction(), "com.baidu.searchbox.action.BAIDU_SEARCH")) {
            query = intent.getStringExtra("key_value");
            if (query == null)
                query = "";
            com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(mActivity.getApplicationContext(),
                    "010224");
        } else {
            query = getExtraQuery(intent);
        }
        return query;
    }

    @Override
    public void onResume() {
        // Set before super.onResume, so isTextChanging already reports true while the superclass
        // resumes.
        resumed = true;
        super.onResume();

        // Clears and re-adds the results subscription each time, so results are only delivered
        // between resume and pause.
        subscribeSuggestions();

        searchBoxLayout.handleNewIntent(getIntent());
        // 设置活动的光标位置
        searchInput.setSelection(searchInput.getText().length());
        // The preload is attempted only after deferred init has run.
        if (viewsInitialized && !historyChecked) {
            com.baidu.searchbox.database.DatabasePreloader.preload();
        }

        // 根据输入更新视图
        updateViewVisibility(searchInput.getText().toString());
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();

        // 取消联想订阅
        unsubscribeSuggestions();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Relaunches from the recent-tasks list leave the page as it was.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            // 从最近任务启动时不处理
            return;
        }

        // The multi-window flag from the old intent is copied into the new one before the new
        // intent replaces it.
        boolean fromMultiWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTIWINDOW", false);
        intent.putExtra("EXTRA_FROM_MULTIWINDOW", fromMultiWindow);
        if (searchBoxLayout != null) {
            searchBoxLayout.fromMultiWindow = fromMultiWindow;
        }

        mActivity.setIntent(intent);
        // 刷新搜索相关的query
        String newQuery = getQueryFromIntent(intent);
        Utility.setText(searchInput, newQuery);

        // The old presenter is unsubscribed and replaced by a fresh one that uses the application
        // context. Then the statistic flags and the suggestions-loaded flag are reset, as in
        // createView.
        if (searchSession != null) {
            searchSession.unSubscribe();
        }
        query = newQuery;
        searchSession = new SearchSuggestPresenter(getApplication());
        searchSession.subscribe();
        hasSearchedQuery = false;
        suggestionsLoaded = false;
        voiceSearchInNewWindow = false;
        recommendBannerShown = false;
        historyShown = false;
        feedShown = false;
        if (searchSession != null) {
            // resultListener is still null if deferred init has not run yet.
            searchSession.setListener(resultListener);
            checkSuggestionsLoaded();
        }
        suggestionsAdapter.setSearchableType(searchableType);
        suggestionsAdapter.setQuery(query);

        // The default searchable type uses SearchSuggestionProvider; any other type builds its
        // rows with SuggestionResultBuilder.
        if (SearchCategoryControl.isDefaultType(searchableType)) {
            suggestionsAdapter.setSuggestionProvider(new SearchSuggestionProvider());
        } else {
            suggestionsAdapter.setSuggestionProvider(new SuggestionResultBuilder());
        }

        // Only a non-empty query triggers a request; an empty one leaves the list as it is.
        if (!TextUtils.isEmpty(query)) {
            requestSuggestions();
        }

        setMainFromSource(getApplication(), intent);
    }

    /**
     * Returns "" when the intent is null or has no extra_key_query.
     */
    private String getExtraQuery(Intent intent) {
        String extraQuery = "";
        if (intent != null) {
            extraQuery = intent.getStringExtra("extra_key_query");
            if (extraQuery == null)
                extraQuery = "";
        }
        return extraQuery;
    }

    @Override
    public void onDestroy() {
        Utility.hideInputMethod(getContext(), searchInput);
        // Set before super.onDestroy, so a deferred init still queued cannot build views after
        // this point.
        pageDestroyed = true;

        super.onDestroy();

        if (searchSession != null) {
            searchSession.unSubscribe();
        }

        handler.removeCallbacks(deferredInitTask);
        dismissRecommendBanner();
    }

    public void hideInput() {
        Utility.hideInputMethod(getContext(), searchInput);
    }

    /**
     * Returns whether the page is currently between onResume and onPause.
     */
    final boolean isTextChanging() {
        return resumed;
    }

    /**
     * 更新query。每次有text变化时都应该直接刷新。
     */
    protected void updateQuery(String newQuery) {
        if (newQuery == null) {
            newQuery = "";
        }
        // 按webQuery和feedQuery区分保存上次的query
        if (suggestionSource == SuggestionSource.FEED) {
            lastFeedQuery = query;
        } else {
            lastWebQuery = query;
        }
        query = newQuery;
        if (suggestionsAdapter != null) {
            suggestionsAdapter.setQuery(newQuery);
        }
    }

    protected String getQuery() {
        return query;
    }

    /**
     * 触发联想查询。
     */
    private void requestSuggestions() {
        // When SearchBoxQueryUtils says this request should be traced, event 121 is recorded and
        // firstResultPending is set, so the next showSuggestions records event 122. The query is
        // also published through SearchManager.mQuery before the presenter starts it.
        String query = getQuery();
        if (SearchBoxQueryUtils.shouldTraceRequest(suggestionSource, query, lastWebQuery, lastFeedQuery)) {
            EventFlow.Event thirdEventFlow = new EventFlow.Event(121);
            thirdTraceJson = thirdEventFlow.toJson().toString();
            firstResultPending = true;
        }
        if (searchSession != null) {
            SearchManager.mQuery = query;
            searchSession.startQuery(new SearchQuery(query));
        }
    }

    /**
     * 预搜索事件，开关关闭或query为空时不进行预搜索
     */
    private void prefetchSearch(String query) {
        // 开关没有打开，不进行预加载
        boolean searchPrefetch = com.baidu.browser.searchprefetch.PrefetchUtils.isAsyncPrefetchEnabled();
        // Returns without a request when async prefetch is switched off or the query is empty.
        if (!searchPrefetch) {
            if (DEBUG) {
                Log.d("SearchPrefetch", "SearchPrefetch switch is closed.");
            }
            return;
        }

        // 输入框内容不能为空
        if (TextUtils.isEmpty(query)) {
            if (DEBUG) {
                Log.d("SearchPrefetch", "inputing query is empty.");
            }
            return;
        }

        HashMap<String, String> extra = new HashMap<String, String>();
        putStatParams(extra);
        // Type 10 is used unless a fill or similar action left 11 or 12 pending. That pending
        // value is used for this one prefetch and then dropped.
        int type = 10;
        if (pendingSearchType == 11
                || pendingSearchType == 12) {
            type = pendingSearchType;
            pendingSearchType = -1;
        }

        // 判断是否是分屏模式
        boolean fromMultiWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTIWINDOW", false);
        // Statistic params from putStatParams and the intent's search_source go along with the
        // prefetch.
        SearchManager.prefetchSearch(getContext(), query, type,
                getIntent().getStringExtra("search_source"), extra);
    }

    /**
     * 更新搜索结果列表
     *
     * @param suggestionList 联想结果
     */
    void showSuggestions(List<SuggestionItem> suggestionList) {
        if (contentLayout != null) {
            // Each result set scrolls the content back to the top.
            contentLayout.scrollTo(0, 0);
        }
        // Results that arrive after the input was cleared still empty the list instead of showing
        // stale rows.
        if (TextUtils.isEmpty(getQuery())) {
            // 输入框内容为空的时候，不显示联想结果
            suggestionsAdapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.NORMAL, getQuery());
        } else {
            // 显示联想
            suggestionsAdapter.setSuggestions(suggestionList, SuggestionsAdapter.SuggestionType.NORMAL,
                    getQuery());

            if (searchSession != null) {
                // The presenter's history params extend the search box query, and the box mode is
                // then refreshed.
                SearchParams extend = searchSession.getHistory();
                searchBoxLayout.setQueryExtend(extend);
                searchBoxLayout.updateSearchMode();
                // 检查联想结果
                checkSuggestionsLoaded();
            }
        }
        // Records event 122 only for the first results after a traced request.
        if (firstResultPending) {
            EventFlow.Event fourthEventFlow = new EventFlow.Event(122);
            fourthTraceJson = fourthEventFlow.toJson().toString();
            firstResultPending = false;
        }
    }

    /**
     * Posts the refresh to the handler, so it runs on a later main-loop pass. The handler must
     * already exist, so this only works after createView.
     */
    public void refreshSearchBox() {
        Runnable runnable = new RefreshRunnable(this);

        handler.post(runnable);
    }

    /**
     * Only state 2 (search ended) and state 0 do anything. A search start (1) is ignored.
     */
    protected void onSearchStateChanged(int state) {
        // 开始延迟初始化
        if (state == 2 || state == 0) {
            if (!viewsInitialized && DEBUG) {
                long end = SystemClock.uptimeMillis();
                long invokeTime = getIntent().getLongExtra("extra_invoke_uptime", -1);
                if (invokeTime != -1) {
                    Log.i(TAG, "invoke:" + (initStartTime - invokeTime));
                }
                Log.i(TAG, "init:" + (end - initStartTime));
            }

            // Removing the timer keeps the deferred task from running again after init here.
            // initDeferredViews would return early anyway, but this avoids the extra pass.
            handler.removeCallbacks(deferredInitTask);
            if (!viewsInitialized) {
                initDeferredViews();
                if (viewsInitialized && !historyChecked) {
                    com.baidu.searchbox.database.DatabasePreloader.preload();
                }
            }

            // query非空时尝试展示输入法推荐banner
            if (!TextUtils.isEmpty(getQuery())) {
                // Each ended search with a non-empty query may show the IME banner; showImeBanner
                // applies its own limits.
                showImeBanner(getContext());
            }
        }
    }

    /**
     * Sends fromSource, the formatted query, and the milliseconds since
     * SearchManager.inputStartTime as keys 0, 1 and 2. An empty query sends nothing.
     */
    protected void reportSearchShow() {
        String query = getQuery();
        if (TextUtils.isEmpty(query)) {
            return;
        }

        List<String> homeLightKeys = new ArrayList<String>();
        homeLightKeys.add(0, fromSource);
        query = com.baidu.searchbox.clickrank.StatisticsHelper.formatQuery(query);
        homeLightKeys.add(1, query);

        homeLightKeys.add(2, "" + (System.currentTimeMillis() - SearchManager.inputStartTime));

        Intent intent = getIntent();
        if (intent != null) {
            naResultShown = intent.getBooleanExtra("search_show_na_result", false);
        }

        // The intent flag search_show_na_result chooses between the two show events.
        if (naResultShown) {
            com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getApplication(),
                    "010356", homeLightKeys);
        } else {
            com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getApplication(),
                    "010202", homeLightKeys);
        }
    }

    /**
     * Both arguments are ignored; the source is always "MAIN".
     */
    private void setMainFromSource(Context context, Intent intent) {
        fromSource = "MAIN";
    }

    /**
     * 设置输入框文本，设置期间不触发文本监听
     *
     * @param text 文本内容
     */
    public void setInputText(String text) {
        if (searchInput == null || text == null || textWatcher == null) {
            return;
        }
        searchInput.removeTextChangedListener(textWatcher);
        searchInput.setText(text);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setSelection(text.length());
        refreshSearchBox();
    }

    /**
     * 清空输入框的内容
     */
    public void clearInput() {
        if (searchInput == null) {
            return;
        }
        // Unlike setInputText, this runs through the watcher, which takes the empty-input path.
        searchInput.setText("");
    }

    /**
     * Returns null when no activity is attached.
     */
    protected Application getApplication() {
        return mActivity != null ? mActivity.getApplication() : null;
    }

    protected Resources getResources() {
        return mActivity != null ? mActivity.getResources() : null;
    }

    protected Context getContext() {
        return mActivity;
    }

    protected void startActivityFromIntent(Intent intent) {
        if (mActivity != null) {
            Utility.startActivitySafely(mActivity, intent);
        }
    }

    /** 根据输入更新各区域的显示 */
    void updateViewVisibility(String query) {
        if (!viewsInitialized) {
            return;
        }
        // 先处理searchBox逻辑
        boolean empty = TextUtils.isEmpty(query) && searchImageIcon.getVisibility() == View.GONE;

        if (empty) {
            searchBoxLayout.setClearViewVisibility(View.GONE);
        } else {
            searchBoxLayout.setClearViewVisibility(View.VISIBLE);
        }

        // The @ mode needs the sug_zhida_switch config, which defaults to true when unset.
        boolean sugentrialEnabled = com.baidu.searchbox.net.ConfigRequestBase.getBoolean(getContext(),
                "sug_zhida_switch", true);
        final boolean autoEntrialing = isZhidaTrigger(query) && sugentrialEnabled;
        // 再处理结果页容器
        if (searchPageHostView == null) {
            initPageHost(LayoutInflater.from(getContext()));
        }

        if (searchPageHostView != null) {
            // The result host shows for empty input or @ mode, and the suggestion list shows in
            // exactly the other cases. For example, "@" shows the host with its default tab, while
            // "abc" shows the list and hides the host's pages.
            searchPageHostView.setVisibility(empty || autoEntrialing ? View.VISIBLE : View.INVISIBLE);
            if (empty) {
                searchPageHostView.resetSelectedTab();
                searchPageHostView.updatePagesVisibility(true);
            } else if (autoEntrialing) {
                searchPageHostView.selectDefaultTab();
                searchPageHostView.updatePagesVisibility(true);
            } else {
                searchPageHostView.updatePagesVisibility(false);
            }
            contentLayout.setClickable(false);
        }

        if (suggestionList != null) {
            suggestionList.setVisibility(empty || autoEntrialing ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * 判断query是否只是一个@符号（全角或半角），用于判断是否进入直达模式。
     *
     * @param query query
     * @return zhida trigger or not
     */
    private boolean isZhidaTrigger(String query) {
        return query != null
                && query.replace('\uff20', '@')
                .equals("@");
    }

    /**
     * 将全角的@符号转成半角@符号。
     */
    private String normalizeAtSign(String query) {
        // Replaces every full-width @ in the string, not just the first one.
        if (query != null) {
            query = query.replace('\uff20', '@');
        }
        return query;
    }

    public void refreshIfRequested(boolean needRefresh) {
        if (needRefresh) {
            refreshSearchBox();
        }
    }

    @Override
    public void onSuggestionClick(SuggestionItem item) {
        if (item != null) {
            hideInput();
            dismissRecommendBanner();
            if (suggestionSource == SuggestionSource.FEED) {

                SuggestionSource lastSource = getLastSuggestionSource();
                SearchBoxQueryUtils.reportFeedSug(getSearchBoxEntrance(), "sug", lastSource);

                HashMap<String, String> extra = new HashMap<String, String>();
                putStatParams(extra);
                putSuggestionStat(extra, item);
                launchBrowser(item.getQuery(), extra, 1);
                SearchManager.addFeedHistory(item.getQuery(), getApplication());
            } else {
                handleSuggestionClick(item);
            }
        }
    }

    @Override
    public void onSuggestionSelected(SuggestionItem item, int index) {
        // 无响应事件
    }

    @Override
    public void onSuggestionPressed(SuggestionItem item) {
        hideInput();
        dismissRecommendBanner();
    }

    @Override
    public void onSuggestionFill(SuggestionItem item) {
        if (item != null) {
            // Type 1002 items are not copied into the box. Any other item fills the input with its
            // display text and marks the next prefetch as type 11.
            if (item.getType() == 1002) {
                // 直达不做对应的操作
                if (DEBUG) {
                    Log.d(TAG, "direct visit, nothing to do");
                }
            } else {
                pendingSearchType = 11;
                Utility.setText(searchInput, item.getDisplayText());
                searchInput.setSelection(item.getDisplayText().length());
            }
        }
    }

    /**
     * These listeners are built during construction with a reference to this frame and stay fixed
     * for its lifetime, so dispatchBackPressed always has a listener to delegate to.
     */
    private final FloatSearchBoxLayout.BackListener searchBoxBackListener = new SearchBoxBackHandler(this);

    final FloatSearchBoxLayout.ImageViewHideListener imageHideListener = new ImageHideHandler(this);

    final private TextView.OnEditorActionListener editorActionListener = new EditorActionHandler(this);

    /**
     * 控制推荐输入法的显示和隐藏
     *
     * @param context 上下文
     */
    void showImeBanner(Context context) {
        if (mActivity == null) {
            return;
        }

        boolean bannerSwitch = com.baidu.searchbox.net.ConfigRequestBase.getBoolean(context,
                "ime_banner_switch", false);

        if (!bannerSwitch) {
            return;
        }

        boolean connected = Utility.isWifiNetworkConnected(context);
        if (!connected) {
            return;
        }

        // 如果展示次数达到上限或者点击了x号则不进行展示
        SharedPreferences imePrefs = mActivity.getPreferences(Context.MODE_PRIVATE);
        // The count is stored in the activity's private prefs. With showTimes at 2, a banner shows
        // and 3 is written, so every later call returns here.
        int showTimes = imePrefs.getInt("recommend_times", 0);
        boolean closed = imePrefs.getBoolean("manually_close", false);
        final int maxTimes = 3;
        // 输入法推荐最多展示3次
        if (showTimes >= maxTimes || closed) {
            return;
        }

        PackageInfo info = Utility.getPacakgeInfo(context, "com.baidu.input");

        // If the input package is not installed, the download banner is shown and the count goes
        // up.
        if (info == null) {
            showImeRecommendBanner(false);

            // 显示的次数相应的++
            SharedPreferences.Editor editor = imePrefs.edit();
            int newTimes = showTimes + 1;
            editor.putInt("recommend_times", newTimes).commit();
            return;
        } else {
            // 判断是否已设为默认输入法
            String method = Settings.Secure.getString(mActivity.getContentResolver(),
                    Settings.Secure.DEFAULT_INPUT_METHOD);
            final String imo = "com.baidu.input/.ImeService";
            // If the package is already the default input method, nothing is shown and the count
            // stays the same.
            boolean set = method.equals(imo);
            if (!set) {
                int versionCode = info.versionCode;
                int latestCode = 57;
                // An installed but non-default package with versionCode below 57 gets the download
                // banner; any other version gets the setting banner. Both count as a display.
                if (versionCode < latestCode) {
                    showImeRecommendBanner(false);

                    // 显示的次数相应的++
                    SharedPreferences.Editor editor = imePrefs.edit();
                    int newTimes = showTimes + 1;
                    editor.putInt("recommend_times", newTimes).commit();
                } else {
                    showImeRecommendBanner(true);

                    // 显示的次数相应的++
                    SharedPreferences.Editor editor = imePrefs.edit();
                    int newTimes = showTimes + 1;
                    editor.putInt("recommend_times", newTimes).commit();
                }
                return;
            }
        }
    }

    /**
     * 根据输入法的情况进行不同的显示
     *
     * @param setAction true表示输入法已安装需设置，false表示应该下载
     */
    private void showImeRecommendBanner(boolean setAction) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Each display logs an event before the popup is built.
        com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(context, "010226");
        // Each call dismisses the previous window before creating a new one and storing it in the
        // field.
        dismissRecommendBanner();
        recommendBanner = new PopupWindow(context);
        recommendBanner.setInputMethodMode(1);
        recommendBanner.setContentView(LayoutInflater.from(context).inflate(R.layout.recommend_banner_view,
                null, false));
        recommendBanner.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        recommendBanner.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recommendBanner.setFocusable(true);
        recommendBanner.setOutsideTouchable(false);
        recommendBanner.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
        // Anchored at the bottom of the root view, full width, with a transparent background.
        recommendBanner.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        TextView summary = (TextView) recommendBanner.getContentView().findViewById(
                R.id.recommend_banner_summary);
        summary.setText(setAction ? R.string.baidu_ime_setting_description
                : R.string.baidu_ime_download_description);

        // 显示的按钮
        Button action = (Button) recommendBanner.getContentView().findViewById(R.id.recommend_banner_action);
        action.setText(setAction ? R.string.setting_btn : R.string.download_btn);

        // The action and exit listeners receive the popup itself, so they can act on this window.
        action.setOnClickListener(new com.baidu.searchbox.search.sug.BannerActionClickListener(setAction, mActivity, recommendBanner));

        // 关闭按钮
        ImageButton deleteButton = (ImageButton) recommendBanner.getContentView().findViewById(
                R.id.recommend_banner_exit);
        deleteButton.setOnClickListener(new com.baidu.searchbox.search.sug.BannerExitClickListener(recommendBanner, mActivity));
    }

    /**
     * 手动隐藏推荐的banner
     */
    public void dismissRecommendBanner() {
        // Only dismisses a window that is still showing; the field keeps its reference.
        if (recommendBanner != null && recommendBanner.isShowing()) {
            recommendBanner.dismiss();
        }
    }

    /**
     * 处理联想列表项的点击。
     *
     * @param item 点击选择的DatabaseItem
     */
    private void handleSuggestionClick(SuggestionItem item) {
        // keepPage stays true in only two cases: an image search started from a suggestion, and a
        // 1015 item whose phone number fails the check, which returns early. Every other handled
        // case ends by calling onSearchPageHide.
        boolean keepPage = true;
        if (item != null) {
            if (item.getSourceId() != null) {
                if (item.getSourceId().equals("web")) {

                    if (searchSession != null) {
                        // Types 1002 and 1003 record history, log the click, and open the
                        // URL-decoded item_click JSON value in the browser when it is not empty.
                        if (1002 == item.getType()
                                || 1003 == item.getType()) {

                            if (!TextUtils.isEmpty(item.getQuery())) {
                                SearchManager.addHistory(item.getQuery(), getApplication());
                            }

                            SearchManager.logSuggestionClick(item.getQueryOrText(), getApplication());

                            // Types 1002/1003 and 1015 must be SearchJsonItem, and 10000 to
                            // 19999 must be JsonShortcut. Any other class fails the cast.
                            SearchJsonItem databaseWeather = (SearchJsonItem) item;

                            String itemClick = URLDecoder
                                    .decode(databaseWeather.getJsonString("item_click"));
                            if (itemClick != null && itemClick.length() != 0) {
                                boolean fromMultiWindow = getIntent().getBooleanExtra(
                                        "EXTRA_FROM_MULTIWINDOW", false);
                                com.baidu.searchbox.browser.BrowserLauncher.openUrl(getContext(),
                                        itemClick, itemClick, fromMultiWindow);
                            }
                            keepPage = false;

                        } else if (1015 == item.getType()) {
                            if (!TextUtils.isEmpty(item.getQuery())) {
                                SearchManager.addHistory(item.getQuery(), getApplication());
                            }

                            SearchJsonItem databaseCommon = (SearchJsonItem) item;

                            String tel = databaseCommon
                                    .getJsonString("phone_number");
                            // A phone number that fails Utility.checkPhoneNumber ends the click
                            // without a call and without hiding the page.
                            if (!Utility.checkPhoneNumber(tel)) {
                                return;
                            }
                            Uri telUri = Uri.parse("tel:" + tel);
                            Intent intent = new Intent(Intent.ACTION_CALL, telUri);
                            Utility.startActivitySafely(mActivity, intent);
                            keepPage = false;

                        } else if (1016 == item.getType()) {
                            if (!TextUtils.isEmpty(item.getQuery())) {
                                SearchManager.addCommandHistory(item.getDisplayText(), getApplication(), 1,
                                        item.icon1, item.description,
                                        item.descriptionUrl, item.intentExtraData);
                            }
                            String cmd = item.getCommand();
                            if (cmd != null) {
                                com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getContext(),
                                        "017102", "2");
                                Intent intent = Utility.parseCommand(getContext(), cmd);
                                if (intent != null) {
                                    Utility.startActivitySafely(getContext(), intent);
                                }
                            }
                            keepPage = false;
                        } else if (10000 <= item.getType()
                                && 19999 >= item.getType()) {
                            if (!TextUtils.isEmpty(item.getQuery())) {
                                SearchManager.addHistory(item.getQuery(), getApplication());
                            }
                            JsonShortcut rs = (JsonShortcut) item;
                            rs.launchItem(getContext());
                            keepPage = false;
                        } else {
                            // 带图片时由搜索框发起搜索
                            if (searchImageIcon.getVisibility() != View.GONE) {
                                UbcStatistics.onEvent("86"
                                        , Utility.generateJsonString("method", "sug"));

                                searchBoxLayout.startImageSearch(item.getQuery());
                            } else {
                                HashMap<String, String> extra = new HashMap<String, String>();
                                putStatParams(extra);
                                putSuggestionStat(extra, item);
                                String query = item.getQuery();
                                // Queries that start with @ also log the direct-visit event before
                                // the browser launch.
                                if (query != null && query.startsWith("@")) {
                                    com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getContext(),
                                            "017102", "2");
                                }

                                launchBrowser(item.getQuery(), extra, 0);
                                keepPage = false;
                            }
                        }
                    } else {
                        // With no presenter, the click does nothing except hide the page.
                        keepPage = false;
                    }
                } else if (item.getSourceId().equals("history")) {
                    com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(getContext(),
                            "017102", "1");
                    handleHistoryClick(getContext(), item);
                    keepPage = false;
                } else {
                    hideInput();
                    dismissRecommendBanner();
                    keepPage = false;
                }
            } else {
                keepPage = false;
            }
            // 处理完成后隐藏searchFrame
            if (!keepPage) {
                onSearchPageHide();
            }
        }
    }

    /**
     * 增加拉起search的统计信息
     *
     * @param extra Map
     */
    public void putStatParams(HashMap<String, String> extra) {
        // "ss" is added only when one of the first four flags is set; historyShown and feedShown
        // alone never add it. It is eight characters: one digit each for suggestions loaded,
        // searched query, voice and banner, then "001" or "000" for history, then the feed digit.
        // For example, only suggestionsLoaded gives "10000000".
        if (hasSearchedQuery || suggestionsLoaded || voiceSearchInNewWindow || recommendBannerShown) {
            String ss = (suggestionsLoaded ? "1" : "0") + (hasSearchedQuery ? "1" : "0")
                    + (voiceSearchInNewWindow ? "1" : "0") + (recommendBannerShown ? "1" : "0")
                    + (historyShown ? "001" : "000")
                    + (feedShown ? "1" : "0");
            extra.put("ss", ss);
        }

        if (!TextUtils.isEmpty(query)) {
            String encodedQuery = query;
            encodedQuery = com.baidu.searchbox.clickrank.StatisticsHelper.formatQuery(encodedQuery);
            // The formatted query is sent encrypted by WordEncrypt under the "ckirq=1" parameter.
            extra.put("rq", WordEncrypt.wordEncrypt(mActivity, encodedQuery, "ckirq=1"));
        }
        // The default "sa" is entrance + "kb". putSuggestionStat replaces it when it runs
        // afterwards and finds the item.
        extra.put("sa", getSearchBoxEntrance() + "kb");
    }



    /**
     * Sets the third "ss" digit.
     */
    public void setUFlag(boolean voiceSearchFlag) {
        voiceSearchInNewWindow = voiceSearchFlag;
    }

    public boolean isVoiceSearchInNewWindow() {
        return voiceSearchInNewWindow;
    }

    /**
     * @param hasSearchedQueryFlag hasSearchedQueryFlag
     */
    public void setTFlag(boolean hasSearchedQueryFlag) {
        hasSearchedQuery = hasSearchedQueryFlag;
    }

    /**
     * @return hasSearchedQueryFlag
     */
    public boolean hasSearchedQueryFlag() {
        return hasSearchedQuery;
    }

    /**
     * Sets the fourth "ss" digit; the next setter drives the history group and the one after it
     * the last digit.
     */
    public void setWFlag(boolean recommendBannerFlag) {
        recommendBannerShown = recommendBannerFlag;
    }

    public boolean isRecommendBannerShown() {
        return recommendBannerShown;
    }

    public void setXFlag(boolean historyShownFlag) {
        historyShown = historyShownFlag;
    }

    public boolean isHistoryShown() {
        return historyShown;
    }

    public void setYFlag(boolean feedShownFlag) {
        feedShown = feedShownFlag;
    }

    public boolean isFeedShown() {
        return feedShown;
    }

    /**
     * What the history page found when it first loaded: any history, image-only items, image-text
     * items and frequent tags. Each is null until the first load sets it; later loads leave it.
     */
    private Boolean hasHistory;
    private Boolean hasImageHistory;
    private Boolean hasImageTextHistory;
    private Boolean hasFrequentHistory;

    /**
     * The setters overwrite these values every time. Keeping only the first load depends on
     * callers checking the matching isXxxStateSet method first.
     */
    public boolean isHistoryStateSet() {
        return hasHistory != null;
    }

    public void setHasHistory(boolean has) {
        hasHistory = has;
    }

    public boolean isImageStateSet() {
        return hasImageHistory != null;
    }

    public void setHasImageHistory(boolean has) {
        hasImageHistory = has;
    }

    public boolean isImageTextStateSet() {
        return hasImageTextHistory != null;
    }

    public void setHasImageTextHistory(boolean has) {
        hasImageTextHistory = has;
    }

    public boolean isFrequentStateSet() {
        return hasFrequentHistory != null;
    }

    public void setHasFrequentHistory(boolean has) {
        hasFrequentHistory = has;
    }

    /**
     * Replaces "sa" with the entrance plus a 1-based list position. Local history gives "kh_", net
     * history "khr_" and other rows "ks_"; for example, the first local history row gives "kh_1".
     * When the item is not in the adapter, "sa" keeps its earlier value.
     */
    private void putSuggestionStat(HashMap<String, String> extra, SuggestionItem item) {
        if (item != null) {
            if (item.isHistory()) {
                int position = suggestionsAdapter.getItemPosition(item);
                if (position >= 0) {
                    if (!item.isNetSuggestion()) {
                        extra.put("sa", getSearchBoxEntrance() + "kh_" + (position + 1));
                    } else {
                        extra.put("sa", getSearchBoxEntrance() + "khr_" + (position + 1));
                    }
                }
            } else {
                int position = suggestionsAdapter.getItemPosition(item);
                if (position >= 0) {
                    extra.put("sa", getSearchBoxEntrance() + "ks_" + (position + 1));
                }
            }
        }
    }

    /**
     * 触发搜索
     *
     * @param query 搜索词
     */
    public void launchBrowser(String query, HashMap<String, String> extra, int type) {
        if (DEBUG) {
            if (com.baidu.searchbox.developer.ui.DeveloperSettings.isMethodTracingEnabled()) {
                // Tracing needs both DEBUG and the developer setting.
                Debug.startMethodTracing("/sdcard/speed.trace");
            }
            Log.d("SearchSpeed", "launchBrowser: start.");
        }

        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return;
        }

        query = SearchBoxQueryUtils.truncate(query, 170);

        HistoryControl DBManager = HistoryControl.getInstance(getContext());
        // Marks history data as changed before the launch.
        HistoryControl.setDataChanged(DBManager, true);

        // 搜索入口中的搜索历史插入或更新
        if (type == 1 && com.baidu.searchbox.database.PrivateModeControl.isSyncAllowed()
                && !com.baidu.searchbox.database.PrivateModeControl.isNoHistory(getApplication())) {
            SearchManager.saveHistoryQuery(query, 2);
        }

        SearchSpeedTracker.getInstance().startFlow(getContext());

        if (!TextUtils.isEmpty(query)) {

            // 判断是否是分屏模式
            boolean fromMultiWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTIWINDOW", false);

            ArrayList<String> traceList = new ArrayList<String>();
            if (clickSearchBox != null) {
                traceList.add(clickSearchBox);
            }
            // 将点击searchbox、初始化开始和初始化结束的事件传递下去
            if (firstTraceId != null) {
                traceList.add(firstTraceId);
            }
            if (secondTraceId != null) {
                traceList.add(secondTraceId);
            }

            // SearchLaunchAction runs once on the io scheduler with an empty string, so its work
            // stays off the calling thread.
            Observable.just("")
                    .observeOn(Schedulers.io())
                    .subscribe(new SearchLaunchAction(this));

            if (com.baidu.browser.searchprefetch.PrefetchUtils.isAsyncPrefetchEnabled() && type == 0) {
                extra = com.baidu.browser.searchprefetch.PrefetchUtils.putPrefetchParam(extra, query, 0, null);
            }
            SearchManager.launchSearch(getContext(), query, null,
                    getIntent().getStringExtra("search_source"), fromMultiWindow,
                    null, extra);
            // search_source and search_result_statics are removed after use, so each is reported
            // with one launch only.
            getIntent().removeExtra("search_source");

            // 搜索结果统计
            String result = getIntent().getStringExtra("search_result_statics");
            if (!TextUtils.isEmpty(result)) {
                com.baidu.searchbox.clickrank.StatisticsHelper.onEvent(AppConfig.getAppContext(),
                        "017501", result);
                getIntent().removeExtra("search_result_statics");
            }

            // The sug_result_key preference is set on each launch.
            PreferenceUtils.setBoolean("sug_result_key", true);

            onSearchPageHide();

            if (DEBUG) {
                if (com.baidu.searchbox.developer.ui.DeveloperSettings.isMethodTracingEnabled()) {
                    Debug.stopMethodTracing();
                }
                Log.d("SearchSpeed", "launchBrowser: end.");
            }
        }
    }

    /**
     * Called after a click or launch leaves the page, and by handleHistoryClick.
     */
    public abstract void onSearchPageHide();

    public abstract boolean hasSuggestionPanel();


    /**
     * Adds the item to command history when its query is non-empty, starts the intent parsed from
     * its command, and then hides the page. A null item or context does nothing.
     */
    public void handleHistoryClick(Context context, SuggestionItem item) {
        if (item != null && context != null) {
            if (!TextUtils.isEmpty(item.getQuery())) {
                SearchManager.addCommandHistory(item.getQuery(), context, 1, item.icon1,
                        item.description, item.descriptionUrl, item.intentExtraData);
            }

            String cmd = item.getCommand();
            if (cmd != null) {
                Intent intent = Utility.parseCommand(context, cmd);
                if (intent != null) {
                    Utility.startActivitySafely(context, intent);
                }
            }
            // 处理完点击事件之后隐藏searchFrame
            onSearchPageHide();
        }
    }

    /**
     * 交给返回监听判断
     *
     * @return 返回监听的处理结果，没有监听时为false
     */
    public boolean dispatchBackPressed() {
        // Returns whatever the search box back listener decides.
        if (searchBoxBackListener != null) {
            return searchBoxBackListener.onBackPressed();
        }
        return false;
    }

    /**
     * 获取intent中的搜索入口标志，没有时为空串
     */
    public String getSearchBoxEntrance() {
        // Returns the searchaction_statistic_searchbox_entrance extra, or "" when it is missing or
        // the intent is null. Callers append suffixes to it without null checks.
        String searchBox = null;
        Intent intent = getIntent();
        if (intent != null) {
            searchBox = intent.getStringExtra("searchaction_statistic_searchbox_entrance");
        }
        if (TextUtils.isEmpty(searchBox)) {
            searchBox = "";
        }
        if (DEBUG) {
            Log.i(TAG, "getSearchBoxEntrance: entranceStr=" + searchBox);
        }
        return searchBox;
    }

    private void subscribeSuggestions() {

        // The first call creates both composites; later calls clear them first, so only one
        // results subscription is active at a time. searchSession must already be set.
        if (subscriptions != null && secondarySubscriptions != null) {
            unsubscribeSuggestions();
        } else {
            subscriptions = new CompositeSubscription();
            secondarySubscriptions = new CompositeSubscription();
        }

        // 订阅联想结果
        subscriptions.add(searchSession.getResultsObservable().onBackpressureLatest()
                .observeOn(AndroidSchedulers.mainThread())
                .serialize().subscribe(
                        new SuggestionResultAction(this),
                        new SuggestionErrorAction(this)));
    }

    private void unsubscribeSuggestions() {
        if (subscriptions != null) {
            subscriptions.clear();
        }

        if (secondarySubscriptions != null) {
            secondarySubscriptions.clear();
        }
    }

    /**
     * Reports each recorded event's delay from the intent's extra_invoke_uptime, keyed by event
     * id. For example, an invoke at 1000 and event 10 at upTime 1040 gives "10":"40". A missing
     * extra means 0 is used, so each delay equals the raw upTime. Negative delays are left out.
     */
    final void reportSearchTiming() {
        ArrayList<String> traceList = new ArrayList<String>();
        if (firstTraceId != null) {
            traceList.add(firstTraceId);
        }
        if (secondTraceId != null) {
            traceList.add(secondTraceId);
        }
        if (thirdTraceJson != null) {
            traceList.add(thirdTraceJson);
        }
        if (fourthTraceJson != null) {
            traceList.add(fourthTraceJson);
        }
        try {
            long invokeTime = getIntent().getLongExtra("extra_invoke_uptime", 0);
            long oldId = invokeTime;
            long elapsed = SystemClock.uptimeMillis() - invokeTime;
            JSONObject timeJson = new JSONObject();
            for (String traceJsonString : traceList) {
                JSONObject traceJson = new JSONObject(traceJsonString);
                int id = traceJson.getInt("id");
                long upTime = traceJson.getLong("upTime");
                long detailTime = upTime - oldId;
                if (detailTime >= 0) {
                    timeJson.put(String.valueOf(id), String.valueOf(detailTime));
                }
            }
            // The flow also carries the total elapsed time, the entrance and the current session
            // count. Any JSON or other exception skips the whole report.
            SearchFlowTracker.getInstance().endFlow(oldId, elapsed, timeJson, getSearchBoxEntrance(),
                    com.baidu.searchbox.search.session.SessionTracker.getInstance(getContext())
                            .getSessions().size());
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stores the source and reports a feed entry when it is FEED. The search itself always runs
     * with the WEB source.
     */
    private void applySuggestionSource(SuggestionSource source, boolean search) {
        this.suggestionSource = source;
        if (this.suggestionSource == SuggestionSource.FEED) {
            SearchBoxQueryUtils.reportFeedEnter(getSearchBoxEntrance(), getLastSuggestionSource());
        }
        searchBoxLayout.setBaiDuLogoRes(R.drawable.searchbox_baidu_logo);

        applySourceSearch(SuggestionSource.WEB, search);
    }

    private void applySourceSearch(SuggestionSource source, boolean search) {
        // An empty query sends no request; the source is posted on RxBus instead.
        if (TextUtils.isEmpty(query)) {
            com.baidu.android.app.event.RxBus.post(source);
            return;
        }

        // With search set to true, the current list is cleared before the new request.
        if (suggestionsAdapter != null && search) {
            suggestionsAdapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.NORMAL, getQuery());
        }
        requestSuggestions();
    }

    public SuggestionSource getSuggestionSource() {
        return suggestionSource;
    }

    public SuggestionSource getLastSuggestionSource() {
        return lastSuggestionSource;
    }

    /**
     * Called from a field initializer of this base class. Implementations therefore run before the
     * subclass's own fields and constructor body are set up.
     */
    public abstract FloatSearchBoxLayout.CommandListener createFloatCommandListener();
}
