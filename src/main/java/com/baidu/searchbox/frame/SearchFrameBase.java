/*
 * Drives the search input screen: it inflates the search layout, wires up the floating search box,
 * the suggestion list, the frequent-tag header and an input-method entry view, and routes typed
 * text to either history or suggestion loading. Edits flow through QueryTextWatcher into
 * updateQuery, then either to loadSugList, whose presenter results reach the main thread through
 * an Rx subscription, or to loadHistory, which reads the cache, a server loader or a background
 * HistoryThread that posts back through the static handler. Clicks on items end in launchBrowser,
 * openSugSearchResult or a direct intent, and most of these paths finish the frame. onCreateView
 * must run its init steps in a fixed order before onResume. onDestroy restores the soft input mode
 * and releases the subscriptions and the handler, and subclasses supply the command listener and
 * how the frame finishes.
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
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.ResultReceiver;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.FrequentTagWrapperView;
import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.browser.searchprefetch.PrefetchUtils;
import com.baidu.mms.voicesearch.api.IInputMethodController;
import com.baidu.mms.voicesearch.api.VoiceSearchManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.FrameStateManager;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.browser.BrowserLauncher2;
import com.baidu.searchbox.bsearch.BSearchProxy;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.common.util.PackageUtils;
import com.baidu.searchbox.database.HistoryControl;
import com.baidu.searchbox.database.JsonShortcut;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.database.SearchJsonItem;
import com.baidu.searchbox.database.ShortcutQueries;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.developer.ui.DebugPanelView;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.intentdata.CommandDispatcher;
import com.baidu.searchbox.intentdata.JsonIntentHolder;
import com.baidu.searchbox.location.SearchBoxLocationManager;
import com.baidu.searchbox.net.ConfigRequestBase;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.plugins.kernels.webview.WebViewKernelManager;
import com.baidu.searchbox.search.BootTimeTracker;
import com.baidu.searchbox.search.HisNetCacheManager;
import com.baidu.searchbox.search.HistorySuggestionLoader;
import com.baidu.searchbox.search.HistorySync;
import com.baidu.searchbox.search.SearchFlowTracker;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.SearchParams;
import com.baidu.searchbox.search.SearchQuery;
import com.baidu.searchbox.search.SearchSpeedTracker;
import com.baidu.searchbox.search.SearchSuggestPresenter;
import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchResultCloseable;
import com.baidu.searchbox.search.enhancement.EnhancementManager;
import com.baidu.searchbox.search.preset.PresetQueryManager;
import com.baidu.searchbox.search.sug.InputMethodProvider;
import com.baidu.searchbox.search.sug.RecommendBannerHelper;
import com.baidu.searchbox.search.sug.SugHisStateTracker;
import com.baidu.searchbox.search.sug.SugHistoryHelper;
import com.baidu.searchbox.search.sug.SugParamsHolder;
import com.baidu.searchbox.search.sug.SugPopupHelper;
import com.baidu.searchbox.search.sug.SugStatsHelper;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.searchbox.speech.VoiceRequestParams;
import com.baidu.searchbox.theme.ThemeDataManager;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.ui.SearchActivityView;
import com.baidu.searchbox.ui.SearchSuggestionProvider;
import com.baidu.searchbox.ui.SearchTabInfo;
import com.baidu.searchbox.ui.SuggestionResultBuilder;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.PreferenceUtils;
import com.baidu.searchbox.util.SearchWidgetUtils;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.util.UrlProcessor;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;
import com.baidu.ubc.UBC;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;

/**
 * Base for search frames; subclasses implement createCommandListener, finish and isFinishing. Many
 * fields are public and are mirrored by static accessors at the end of the class, so code holding
 * a frame reference can read and change its state.
 */
public abstract class SearchFrameBase extends BaseFrame implements InputMethodProvider {
    /**
     * The handler is static, so each call to initHandler() replaces it for every instance.
     * Adapters and HistoryThread use whichever handler was set last; onDestroy() clears it when it
     * is this frame's own, so postSearchTask() uses ownHandler.
     */
    public static Handler mHandler;
    /**
     * Handler that this frame created in initHandler. It is kept apart from the static mHandler
     * because another instance may replace that one; onDestroy compares the two to decide whether
     * to clear the static handler.
     */
    private Handler ownHandler;
    public static final String TAG = SearchFrameBase.class.getSimpleName();
    public MainContext mMainContext;
    public PopupWindow popupMenu;
    public RelativeLayout clearHistoryView;
    public RelativeLayout settingsView;
    public IInputMethodController inputMethodController;
    public View inputMethodView;
    public boolean inputMethodAdded;
    public boolean inputMethodDisabled;
    public int lastSoftKeyHeight = 0;
    /**
     * Passed to the input-method controller's invalidateViewHeight in initInputMethodView; it is
     * changed through setInputViewHeight.
     */
    public int inputViewHeight = 0;
    public PopupWindow tipPopup = null;
    public int sugSavedMode = 0;
    public boolean querySubmitted = false;
    /**
     * Private-mode value captured in parseIntent when the intent asks for an incognito state
     * different from the current one. onStop writes it back through
     * PrivateModeControl.updatePrivateMode, and the click paths pass it to
     * SugStatsHelper.handleIncognitoSwitch.
     */
    public boolean incognitoSwitch;
    public boolean queryLocked = false;
    /**
     * Soft input mode the window had before onCreate changed it.
     */
    public int originalSoftInputMode;
    /**
     * One-shot prefetch source override. prefetchSugInternal uses it only when it is 11 or 12 and
     * then resets it to -1; in every other case it sends 10.
     */
    public int prefetchSource = -1;
    public boolean isResumed = false;
    /**
     * Set to true by loadHistory when it goes past its image and fast-search cases, and set to
     * false by loadSugList when suggestions are requested.
     */
    public boolean historyMode = true;
    /**
     * Assigned from PrivateModeControl.isNoHistory in onCreateView and onResume, or from
     * IncognitoStateUtil.isHistoryKept in parseIntent. When true, loadHistoryFromDatabase shows an
     * empty history list instead of reading, refreshSugOnStart loads no history, and
     * updateHistoryHint may show the closed-history text.
     */
    public boolean hasHistory = false;
    /**
     * Cleared by applySugData when a delivered list is empty; nothing in this class sets it back
     * to true except the setHasSuggestions accessor.
     */
    public boolean hasSuggestions = true;
    public SearchSuggestPresenter searchSession;
    /**
     * Holds the subscriptions to the presenter's results; onNewIntent adds to it and onDestroy
     * clears and unsubscribes it.
     */
    public rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Subscription to searchConfigLoader's output; it is released before a new loader is created
     * and again in onDestroy.
     */
    public rx.Subscription loaderSubscription;
    public HistorySuggestionLoader searchConfigLoader;
    public SearchResultListener searchListener;
    public View mSearchFrameView;
    public FloatSearchBoxLayout floatSearchBox = null;
    public BdBaseImageView historyEmptyImage;
    public TextView historyEmptyText;
    public HistoryThread historyThread;
    public SuggestionsAdapter suggestionsAdapter;
    public FrequentTagWrapperView frequentTagView;
    public SwipeListView suggestionListView;
    public View historyEmptyView;
    public String searchSource;
    public SearchActivityView searchActivityView;
    public SugHisStateTracker sugStatistics = new SugHisStateTracker();
    public SugParamsHolder sugRecorder = new SugParamsHolder();
    /**
     * Bitmap passed in the intent for an image query; when it is non-null, initFloatSearchBox
     * shows it inside the search box.
     */
    public Bitmap queryImage = null;
    /**
     * query and previousQuery change only through updateQuery, which moves the old query into
     * previousQuery before storing the new one.
     */
    public String query = "";
    public String previousQuery = "";
    public int visibleCount = 0;
    public SearchTabInfo searchTabInfo = null;
    /**
     * Starts as true, is read from the flag_allow_prefetch extra and is reset to true by
     * resetSearchTabInfo. When it is false, launchBrowser sends the tab vtype instead of an empty
     * one.
     */
    public boolean allowPrefetch = true;
    public View.OnClickListener clearClickListener = new HistoryItemClickListener(this);
    public final View.OnClickListener historyClearClickListener = new ClearHistoryClickListener(this);
    public View.OnClickListener imageClickListener = new ImageSearchCloseListener(this);
    public final FloatSearchBoxLayout.BackListener searchBoxBackListener = new SearchCancelListener(this);
    public final FloatSearchBoxLayout.ImageViewHideListener imageViewHideListener = new ImageSearchResetListener(this);
    public final TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);
    /**
     * Built during this base class's field initialization by the abstract createCommandListener.
     * The subclass implementation therefore runs before the subclass's own field initializers and
     * constructor body.
     */
    public final FloatSearchBoxLayout.CommandListener searchBoxCommandListener = createCommandListener();

    /**
     * Reads local history off the main thread. mQuery holds the history source captured when the
     * thread was created (loadHistoryFromDatabase passes SugHistoryHelper.getHistorySource()), and
     * source holds the search source.
     */
    class HistoryThread extends Thread {
        public final SearchFrameBase searchFrame = SearchFrameBase.this;
        public final String source;
        public final String mQuery;

        public HistoryThread(String mQuery, String source) {
            this.source = source;
            this.mQuery = mQuery;
            setName(getClass().getSimpleName());
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(10);
            // Queries history for the captured history source and search source, then turns the
            // rows into suggestion items with readShortcuts.
            List<SuggestionItem> historyList = ShortcutQueries.readShortcuts(HistoryControl.getInstance(SearchFrameBase.this.mActivity).queryHistory(this.mQuery, this.source), SearchFrameBase.this.getContext());
            // Clears the frame's reference once the read is done, so a later
            // loadHistoryFromDatabase does not interrupt a finished thread.
            SearchFrameBase.this.historyThread = null;
            String currentSource = SugHistoryHelper.getHistorySource();
            // Only deliver the result if the history source did not change while loading.
            if (TextUtils.equals(this.mQuery, currentSource) && SearchFrameBase.mHandler != null) {
                // Posting through the static handler moves the list update onto the main thread;
                // once onDestroy has cleared the handler, the result is dropped.
                SearchFrameBase.mHandler.post(new HistorySuggestionTask(this, historyList));
            }
        }
    }

    /**
     * Reacts to edits in the search box; only afterTextChanged does any work.
     */
    private class QueryTextWatcher implements TextWatcher {
        private QueryTextWatcher() {
        }

        /**
         * The handler argument is not used; this constructor delegates to the no-argument one.
         */
        public QueryTextWatcher(SearchFrameHandler handler) {
            this();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits while the frame is not resumed are ignored. So are edits that leave the text
            // equal to the stored query, such as onResume writing the current query back into the
            // box.
            if (SearchFrameBase.this.isResumed()) {
                String queryToSet = s.toString();
                if (!TextUtils.equals(queryToSet, SearchFrameBase.this.getQuery())) {
                    if (VoiceRequestParams.voiceEntryShown) {
                        VoiceRequestParams.voiceEntryShown = false;
                    }
                    // Runs before updateQuery, so it compares the stored query and previousQuery
                    // as they were before this edit.
                    if (SearchWidgetUtils.isFirstNonEmptySecondEmpty(SearchFrameBase.this.getQuery(), SearchFrameBase.this.previousQuery)) {
                        SearchManager.searchStartTime = System.currentTimeMillis();
                    }
                    // Each real edit returns search to its default mode and re-enables both
                    // suggestions and history in the presenter before anything is loaded.
                    AppSearchManager.setMode(0);
                    SearchFrameBase.this.searchSession.setSuggestEnabled(true);
                    SearchFrameBase.this.searchSession.setHistoryEnabled(true);
                    SearchFrameBase.this.searchSession.refreshHistory();
                    SearchFrameBase.this.floatSearchBox.updateSearchMode();
                    // updateQuery must come before updateUI and the blank checks below, because
                    // those read getQuery().
                    SearchFrameBase.this.updateQuery(queryToSet);
                    SearchFrameBase.this.updateUI();
                    // Blank includes whitespace-only text. For "  " the session is cleared,
                    // isQueryEmpty is false, and an empty NORMAL list is shown rather than
                    // history. For "" history is reloaded without the cache read (checkPreference
                    // false).
                    if (SearchWidgetUtils.isBlank(queryToSet)) {
                        SearchFrameBase.this.searchSession.clear();
                        if (SearchFrameBase.this.isQueryEmpty()) {
                            SearchFrameBase.this.loadHistory(false, true);
                        } else {
                            SearchFrameBase.this.showSuggestionsOfType(SuggestionsAdapter.SuggestionType.NORMAL);
                        }
                        SearchFrameBase.this.updateIncognitoHint(SearchFrameBase.this.getIntent(), true);
                        SearchFrameBase.this.updateHistoryHint(SearchFrameBase.this.getIntent(), true);
                        return;
                    }
                    // Non-blank text hides both hints, then requests suggestions and a search
                    // prefetch for the new text.
                    SearchFrameBase.this.updateIncognitoHint(SearchFrameBase.this.getIntent(), false);
                    SearchFrameBase.this.updateHistoryHint(SearchFrameBase.this.getIntent(), false);
                    SearchFrameBase.this.loadSugList(queryToSet, false);
                    SearchFrameBase.this.prefetchSugInternal(queryToSet);
                }
            }
        }
    }

    /**
     * Turns the adapter's visible state off when the presenter starts a search and back on when
     * the search ends.
     */
    private class SearchResultListener implements SearchSuggestPresenter.SuggestListener {
        private SearchResultListener() {
        }

        public SearchResultListener(SearchFrameHandler handler) {
            this();
        }

        @Override
        public void onSearchStart() {
            SearchFrameBase.this.suggestionsAdapter.setVisibleState(false);
        }

        @Override
        public void onSearchEnd() {
            SearchFrameBase.this.suggestionsAdapter.setVisibleState(true);
        }
    }

    public SearchFrameBase(Activity activity, Bundle createBundle) {
        super(activity, createBundle);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        // Without an activity the soft input mode is neither saved nor changed; onDestroy uses the
        // same guard before restoring it.
        if (this.mActivity != null) {
            this.originalSoftInputMode = this.mActivity.getWindow().getAttributes().softInputMode;
            this.mActivity.getWindow().setSoftInputMode(16);
        }
        FrameStateManager.getInstance(this.mActivity).init();
        // Subscribes to SearchFrameEvent through RxBus; RxBus.unregister in onDestroy releases
        // this subscription.
        registerLoginListener();
    }

    /**
     * Finishes and returns null when RecommendBannerHelper handles the intent as a voice search.
     * The init calls below depend on one another's results. initHandler must precede
     * initSuggestionsAdapter, which hands mHandler to the adapter, and parseIntent must precede
     * the adapter type choice because it loads the query. initSearchSession must precede
     * initInputMethodView. initClearHistoryView must precede initFloatSearchBox, whose
     * setQueryText calls updateUI on clearHistoryView. initFrequentTagView must precede
     * initSuggestionList, which adds the tag view as header, and initHistoryEmptyView must precede
     * the hint updates.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        logDebug(TAG, "onCreateView start time = " + System.currentTimeMillis());
        if (RecommendBannerHelper.handleVoiceSearchIntent(getIntent(), this.mActivity)) {
            finish();
            return null;
        }
        this.sugRecorder.generateIdTen();
        // Refreshed here and again in onResume; parseIntent, which runs next, may override it for
        // an incognito request.
        this.hasHistory = PrivateModeControl.isNoHistory(getContext());
        if (this.hasHistory) {
            HistorySync.syncHistory(true);
        }
        initHandler();
        parseIntent(getIntent());
        SearchFrameThemeModeManager.SearchFrameThemeMode themeMode = SearchFrameThemeModeManager.getThemeMode(true);
        // An empty query starts the adapter in HISTORY mode; any other query starts it in NORMAL
        // mode.
        SuggestionsAdapter.SuggestionType type = isQueryEmpty() ? SuggestionsAdapter.SuggestionType.HISTORY : SuggestionsAdapter.SuggestionType.NORMAL;
        this.mSearchFrameView = inflater.inflate(R.layout.search, container, false);
        this.suggestionsAdapter = new SuggestionsAdapter(this.mActivity, inflater, type);
        initSearchSession();
        initSearchRootView();
        initClearHistoryView(getIntent());
        initFloatSearchBox(themeMode);
        initFrequentTagView(themeMode);
        initSuggestionsAdapter(themeMode);
        initSuggestionList();
        initHistoryEmptyView();
        refreshSugOnStart();
        applyThemeBackground(themeMode);
        registerHistoryListener();
        initInputMethodView();
        updateIncognitoHint(getIntent(), true);
        updateHistoryHint(getIntent(), true);
        logDebug(TAG, "onCreateView end time = " + System.currentTimeMillis());
        BootTimeTracker.getInstance().recordEvent(getPresetQuery(), "pageShow");
        return this.mSearchFrameView;
    }

    @Override
    public void onResume() {
        logDebug(TAG, "onResume start = " + System.currentTimeMillis());
        // isResumed is set first so the text watcher accepts edits again. setQueryText then writes
        // the stored query back, and the watcher ignores it because it equals getQuery().
        this.isResumed = true;
        this.hasHistory = PrivateModeControl.isNoHistory(getContext());
        super.onResume();
        setQueryText(getQuery());
        // A query handed in under the SEARCH action (key_value) is searched at once.
        if (getIntent().hasExtra("key_value") && TextUtils.equals(getIntent().getAction(), "com.baidu.searchbox.action.SEARCH")) {
            // The extra is removed before the search so that a later resume does not search again.
            getIntent().removeExtra("key_value");
            launchBrowser(getQuery(), new HashMap<String, String>());
        }
        this.floatSearchBox.handleNewIntent(getIntent());
        if (this.inputMethodView != null) {
            this.inputMethodView.bringToFront();
        }
        ShortcutQueries.clearDedupKeys();
        if (this.suggestionsAdapter != null) {
            this.suggestionsAdapter.resetState();
            if (EnhancementManager.isEnhancementEnabled(getContext())) {
                this.suggestionsAdapter.applyEnhancement();
            }
        }
        logDebug(TAG, "onResume end = " + System.currentTimeMillis());
    }

    @Override
    public void onPause() {
        // Cleared first so that QueryTextWatcher ignores edits made while paused.
        this.isResumed = false;
        super.onPause();
        if (this.suggestionsAdapter != null) {
            this.suggestionsAdapter.resetState();
        }
        if (this.popupMenu != null && this.popupMenu.isShowing()) {
            this.popupMenu.dismiss();
        }
        BootTimeTracker.getInstance().reset();
    }

    @Override
    public void onStop() {
        hideSearchTipAndKeyboard(this.floatSearchBox.getEditText());
        super.onStop();
        // Dropping search_source keeps a later search from this intent from reporting the old
        // source to launchSearch or prefetchSearch.
        getIntent().removeExtra("search_source");
        // When the intent asked for an incognito state different from the current one, the private
        // mode captured in parseIntent is written back.
        if (getIntent().hasExtra("EXTRA_INCOGNITO_SWITCH") && getIntent().getBooleanExtra("EXTRA_INCOGNITO_SWITCH", false) != IncognitoStateUtil.isIncognito()) {
            PrivateModeControl.updatePrivateMode(this.mActivity, this.incognitoSwitch);
        }
    }

    @Override
    public void onDestroy() {
        // The keyboard is hidden while the view still exists; after super.onDestroy the tab info,
        // the loader and result subscriptions, the presenter and the RxBus registrations are
        // released.
        if (this.mActivity != null) {
            this.mActivity.getWindow().setSoftInputMode(this.originalSoftInputMode);
        }
        if (this.floatSearchBox != null) {
            hideSearchTipAndKeyboard(this.floatSearchBox.getEditText());
        }
        super.onDestroy();
        resetSearchTabInfo();
        unsubscribeLoaders(true, true);
        if (this.searchSession != null) {
            this.searchSession.unSubscribe();
        }
        RxBus.unregister(this);
        if (this.ownHandler != null && mHandler == this.ownHandler) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (RecommendBannerHelper.handleVoiceSearchIntent(intent, this.mActivity)) {
            finish();
        } else if ((intent.getFlags() & 1048576) == 0) {
            intent.putExtra("EXTRA_FROM_MULTI_WINDOW", getIntent().getBooleanExtra("EXTRA_FROM_MULTI_WINDOW", false));
            this.mActivity.setIntent(intent);
            // The steps below repeat initSearchSession's setup for the new query: the old
            // presenter is unsubscribed, and a new one is subscribed into the same subscriptions
            // container. The suggestion provider is then chosen by whether the default search
            // category is the default type.
            String newQuery = SearchWidgetUtils.getSearchQuery(this.mActivity.getApplicationContext(), intent);
            setQueryText(newQuery);
            if (this.searchSession != null) {
                this.searchSession.unSubscribe();
            }
            updateQuery(newQuery);
            this.searchSession = new SearchSuggestPresenter(getSearchApplication());
            this.searchSession.subscribe();
            this.subscriptions.add(this.searchSession.getResultsObservable().serialize().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new SuggestionsCallback(this), new ErrorCallback(this)));
            this.searchSession.setListener(this.searchListener);
            this.sugStatistics.checkSpecialItem(this.searchSession);
            this.suggestionsAdapter.setQuery(getQuery());
            if (SearchCategoryControl.isDefaultType(SearchCategoryControl.SearchableType.getDefault(this.mActivity))) {
                this.suggestionsAdapter.setSuggestionProvider(new SearchSuggestionProvider());
            } else {
                this.suggestionsAdapter.setSuggestionProvider(new SuggestionResultBuilder());
            }
            // Suggestions are requested only when the new query is non-empty.
            if (!isQueryEmpty()) {
                loadSugList(getQuery(), false);
            }
            this.searchSource = SearchWidgetUtils.getWidgetSource(getSearchApplication(), intent);
            SearchWidgetUtils.sendWidgetStatistics(getSearchApplication(), intent, this.searchSource);
        }
    }

    /**
     * Reads the launch extras into fields; a null intent leaves every field unchanged. The
     * loadQueryImage call also sets the initial query, which onCreateView uses to pick HISTORY or
     * NORMAL.
     */
    public void parseIntent(Intent intent) {
        if (intent != null) {
            this.searchSource = SearchWidgetUtils.getWidgetSource(this.mActivity.getApplicationContext(), intent);
            this.sugRecorder.setQuery(intent.getStringExtra("click_searchbox"));
            Serializable tabInfo = intent.getSerializableExtra("should_search_tab_info");
            if (tabInfo instanceof SearchTabInfo) {
                this.searchTabInfo = (SearchTabInfo) tabInfo;
            }
            this.allowPrefetch = intent.getBooleanExtra("flag_allow_prefetch", true);
            SearchWidgetUtils.sendWidgetStatistics(this.mActivity, intent, this.searchSource);
            loadQueryImage();
            boolean incognitoRequested = intent.getBooleanExtra("EXTRA_INCOGNITO_SWITCH", false);
            if (intent.hasExtra("EXTRA_INCOGNITO_SWITCH") && incognitoRequested != IncognitoStateUtil.isIncognito()) {
                // Remember the current private mode so onStop() can restore it.
                this.incognitoSwitch = PrivateModeControl.isNoHistory(AppContextHolder.getAppContext());
                this.hasHistory = IncognitoStateUtil.isHistoryKept(incognitoRequested);
            }
        }
    }

    /**
     * Replaces the shared static handler with one bound to this frame and remembers it in
     * ownHandler. It must run before initSuggestionsAdapter and before any postSearchTask call.
     */
    public void initHandler() {
        mHandler = new SearchFrameHandler(this);
        this.ownHandler = mHandler;
    }

    public void initSearchRootView() {
        this.searchActivityView = (SearchActivityView) this.mSearchFrameView.findViewById(R.id.search_root_id);
        // LayoutChangeListener is notified on every global layout pass of the root view.
        this.searchActivityView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutChangeListener(this));
    }

    /**
     * A missing hint becomes an empty string, and starting a search and updating keywords from the
     * box are both turned off. The stored query is written and focus is requested before the text
     * watcher is attached, so writing the initial query never passes through QueryTextWatcher.
     */
    public void initFloatSearchBox(SearchFrameThemeModeManager.SearchFrameThemeMode mode) {
        String hint = getIntent().getStringExtra("extra_key_query_hint");
        if (TextUtils.isEmpty(hint)) {
            hint = "";
        }
        this.floatSearchBox = (FloatSearchBoxLayout) this.mSearchFrameView.findViewById(R.id.float_MainRoot);
        this.floatSearchBox.setDefaultHint(hint);
        this.floatSearchBox.setPresetQueryHint(getPresetQuery());
        this.floatSearchBox.setSearchTabInfo(this.searchTabInfo);
        this.floatSearchBox.setBaiDuLogoVisibility(0);
        this.floatSearchBox.setEnableStartSearch(false);
        this.floatSearchBox.setEnableUpdateKeyWords(false);
        this.floatSearchBox.setVoiceVisible(DeviceCapability.isFastSearchMode());
        this.floatSearchBox.setSearchBoxCommandListener(this.searchBoxCommandListener);
        this.floatSearchBox.setSearchBoxBackListener(this.searchBoxBackListener);
        this.floatSearchBox.applyThemeMode(mode);
        this.floatSearchBox.setOnEditorActionListener(this.editorActionListener);
        this.floatSearchBox.setImageViewHideListener(this.imageViewHideListener);
        this.floatSearchBox.setUIId(2);
        this.floatSearchBox.updateSearchMode();
        EditText editText = this.floatSearchBox.getEditText();
        setQueryText(getQuery());
        editText.requestFocus();
        editText.addTextChangedListener(new QueryTextWatcher());
        SimpleDraweeView imageView = this.floatSearchBox.getImageSearchView();
        // With an image in the intent, the image view and its delete view are shown and a show
        // event is logged. Without one, the hide listener is told directly that the image view is
        // hidden.
        if (this.queryImage != null) {
            UBC.onEvent("84");
            imageView.setBackground(new BitmapDrawable(getResources(), this.queryImage));
            imageView.setVisibility(View.VISIBLE);
            this.floatSearchBox.getImageSearchDelView().setVisibility(View.VISIBLE);
            String imgUrl = getIntent().getStringExtra("extra_key_query_img_url");
            if (!TextUtils.isEmpty(imgUrl)) {
                this.floatSearchBox.setQueryImgUrl(imgUrl);
            }
        } else {
            this.imageViewHideListener.onImageViewVisibilityChanged(false);
        }
        imageView.setOnClickListener(this.imageClickListener);
        this.floatSearchBox.getImageSearchDelView().setOnClickListener(this.imageClickListener);
        // Fast search mode applies the box theme and its own logo and returns early; every other
        // mode gets the normal logo.
        if (DeviceCapability.isFastSearchMode()) {
            this.floatSearchBox.applyTheme();
            this.floatSearchBox.setBaiDuLogoRes(R.drawable.searchbox_baidu_logo_fast);
            return;
        }
        this.floatSearchBox.setBaiDuLogoRes(R.drawable.searchbox_baidu_logo);
    }

    public void initFrequentTagView(SearchFrameThemeModeManager.SearchFrameThemeMode mode) {
        this.frequentTagView = (FrequentTagWrapperView) View.inflate(getContext(), R.layout.swipe_listview_header, null);
        this.frequentTagView.setUITheme(mode);
        this.frequentTagView.setSuggestionClickListener(new SuggestionListener(this));
    }

    public void initSuggestionsAdapter(SearchFrameThemeModeManager.SearchFrameThemeMode mode) {
        SearchFrameThemeModeManager.SearchFrameThemeMode themeMode;
        // Fast search mode forces SKIN_MODE on the adapter regardless of the mode passed in.
        if (DeviceCapability.isFastSearchMode()) {
            themeMode = SearchFrameThemeModeManager.SearchFrameThemeMode.SKIN_MODE;
        } else {
            themeMode = mode;
        }
        this.suggestionsAdapter.setUITheme(themeMode);
        // The adapter receives whatever static handler is current now, which initHandler has just
        // set for this frame.
        this.suggestionsAdapter.setHandler(mHandler);
        this.suggestionsAdapter.setHistoryClearView(this.clearHistoryView);
        this.suggestionsAdapter.setHistoryClearClickListener(this.historyClearClickListener);
        this.suggestionsAdapter.setClearClickListener(this.clearClickListener);
        this.suggestionsAdapter.setSuggestionProvider(new SearchSuggestionProvider());
        this.suggestionsAdapter.setShowMoreClickListener(new SugHistoryHelper().new ShowMoreClickListener());
        this.suggestionsAdapter.setItemLongClickListener(new SuggestionPopupMenuListener(this));
        this.suggestionsAdapter.setSuggestionClickListener(new ResultItemListener(this));
    }

    public void initSuggestionList() {
        this.suggestionListView = (SwipeListView) this.mSearchFrameView.findViewById(R.id.search_suggestion_list);
        this.suggestionListView.setBackgroundColor(0);
        this.suggestionListView.setSwipeAdapter(this.suggestionsAdapter);
        this.suggestionListView.setItemsCanFocus(false);
        this.suggestionListView.setDivider(null);
        this.suggestionListView.addHeaderView(this.frequentTagView);
        this.suggestionListView.setOnScrollListener(new SuggestionScrollListener(this));
        this.suggestionListView.setOnTouchListener(new SuggestionListTouchListener(this));
        this.suggestionListView.setOnChildDrawCompleteListener(new SwipeHideListener(this));
    }

    public void initClearHistoryView(Intent intent) {
        this.clearHistoryView = (RelativeLayout) this.mSearchFrameView.findViewById(R.id.clear_history_relativelayout);
        // The clear-history row is hidden for an incognito intent, and updateUI keeps it hidden
        // later.
        if (IncognitoStateUtil.isIncognitoIntent(intent)) {
            this.clearHistoryView.setVisibility(View.GONE);
        }
    }

    public void initHistoryEmptyView() {
        this.historyEmptyView = this.mSearchFrameView.findViewById(R.id.search_his_empty_view);
        this.historyEmptyImage = (BdBaseImageView) this.mSearchFrameView.findViewById(R.id.search_his_empty_img);
        this.historyEmptyText = (TextView) this.mSearchFrameView.findViewById(R.id.search_his_empty_text);
        SugPopupHelper.setupEmptyView(getContext(), this.historyEmptyView, this.historyEmptyImage, this.historyEmptyText);
    }

    public void initInputMethodView() {
        // Besides the input-method entry, this starts browser initialization, a location request
        // and a search database sync, and obtains the web view kernel manager instance.
        BrowserInitializer.getInstance(getContext()).init();
        SearchBoxLocationManager.getInstance(this.mActivity).requestLocation();
        BSearchProxy.getInstance(this.mActivity).syncSearchDb();
        WebViewKernelManager.getInstance(getSearchApplication());
        this.sugStatistics.checkSpecialItem(this.searchSession);
        // A preset query enables suggestions and history in the presenter up front, the same way
        // an edit does.
        if (!isQueryEmpty()) {
            AppSearchManager.setMode(0);
            this.searchSession.setSuggestEnabled(true);
            this.searchSession.setHistoryEnabled(true);
        }
        // The input-method entry exists only outside fast search mode. The search_result_url extra
        // is consumed once to build its refer parameters.
        if (!DeviceCapability.isFastSearchMode()) {
            String inputReferUrl = getIntent().getStringExtra("search_result_url");
            this.inputMethodController = VoiceSearchManager.getInstance().createInputMethodController(getContext(), null, VoiceRequestParams.buildReferParams(getContext(), inputReferUrl, false));
            getIntent().removeExtra("search_result_url");
            this.inputMethodView = this.inputMethodController.getInputMethodEntryView();
            if (!this.inputMethodDisabled && this.inputMethodView != null) {
                // inputMethodAdded keeps the view from being added twice, while the height is
                // refreshed on every call that reaches this point.
                if (!this.inputMethodAdded) {
                    this.searchActivityView.addView(this.inputMethodView);
                    if (this.mActivity != null) {
                        try {
                            // Pending fragment transactions run right after the view is added. On
                            // IllegalArgumentException, dumpViewHierarchy runs first and then the
                            // same exception propagates.
                            this.mActivity.getFragmentManager().executePendingTransactions();
                        } catch (IllegalArgumentException e) {
                            dumpViewHierarchy();
                            throw e;
                        }
                    }
                    this.inputMethodAdded = true;
                    UBC.onEvent("108");
                    AppConfig.getInstance().addEvent("input_icon_show");
                }
                this.inputMethodController.invalidateViewHeight(this.inputViewHeight);
            }
        }
        this.sugRecorder.generateIdEleven();
    }

    // Writes the activity's dump to the "noviewfound" file before the failure is rethrown.
    private void dumpViewHierarchy() {
        if (this.mActivity != null) {
            // Write failures are only printed, and the writer is closed in finally whenever it was
            // opened.
            FileWriter writer = null;
            try {
                writer = new FileWriter(new File(this.mActivity.getFilesDir(), "noviewfound"));
                PrintWriter printWriter = new PrintWriter(writer);
                this.mActivity.dump("  ", null, printWriter, new String[0]);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * For an empty query with hasHistory false, history is loaded from the cache and from the
     * server or database, and a status event is reported. A second event is reported if the
     * frequent tags are showing, and hasReportedFrequent keeps onHistoryLoaded from sending it
     * again. A non-empty query requests suggestions instead.
     */
    public void refreshSugOnStart() {
        if (isQueryEmpty()) {
            if (!this.hasHistory) {
                loadHistory(true, true);
                SugUbcReporter.reportLoginStatus(getContext(), "010710");
                if (this.frequentTagView != null && this.frequentTagView.isShowing()) {
                    this.sugStatistics.hasReportedFrequent = true;
                    SugUbcReporter.reportLoginStatus(getContext(), "010715");
                }
            }
        } else {
            loadSugList(getQuery(), false);
        }
    }

    /**
     * Dismisses the tip popup before hiding the keyboard; hideInputMethod returns false for a null
     * view.
     */
    public void hideSearchTipAndKeyboard(View view) {
        SugPopupHelper.dismissPopup(this.tipPopup);
        hideInputMethod(view);
    }

    /**
     * Does nothing for a null inflater. The image and the text share one settings listener, and a
     * click anywhere else on the view goes to FinishClickListener.
     */
    public void initSettingsView(LayoutInflater inflater) {
        if (inflater != null) {
            this.settingsView = (RelativeLayout) inflater.inflate(R.layout.fast_search_notification_settings, null);
            ImageView settingsImage = (ImageView) this.settingsView.findViewById(R.id.btn_setting);
            TextView settingsText = (TextView) this.settingsView.findViewById(R.id.text_setting);
            SettingsClickListener deepSettingsListener = new SettingsClickListener(this);
            settingsImage.setOnClickListener(deepSettingsListener);
            settingsText.setOnClickListener(deepSettingsListener);
            this.settingsView.setOnClickListener(new FinishClickListener(this));
        }
    }

    /**
     * Presenter results are serialized, observed on the main thread and buffered on backpressure
     * before SuggestionsCallback sees them; ErrorCallback handles errors. The loader's output is
     * grouped by buffer(2), so SuggestionGroupsSubscriber receives lists of two emissions. A lone
     * emission arrives only when the stream completes.
     */
    public void initSearchSession() {
        this.searchSession = new SearchSuggestPresenter(this.mActivity);
        this.searchSession.subscribe();
        this.subscriptions = new rx.subscriptions.CompositeSubscription();
        this.subscriptions.add(this.searchSession.getResultsObservable().serialize().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).onBackpressureBuffer().subscribe(new SuggestionsCallback(this), new ErrorCallback(this)));
        this.searchListener = new SearchResultListener();
        if (this.searchSession != null) {
            this.searchSession.setListener(this.searchListener);
        }
        // Any earlier loader subscription is dropped before a new loader replaces
        // searchConfigLoader.
        unsubscribeLoaders(true, false);
        this.searchConfigLoader = new HistorySuggestionLoader(AppContextHolder.getAppContext());
        this.loaderSubscription = this.searchConfigLoader.getSuggestions().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).buffer(2).subscribe(new SuggestionGroupsSubscriber(this));
    }

    /**
     * The two flags choose what to release: the loader subscription, the result subscriptions, or
     * both, as onDestroy does. Once unsubscribed, the CompositeSubscription unsubscribes anything
     * added to it later.
     */
    public void unsubscribeLoaders(boolean unsubscribeLoader, boolean unsubscribeResults) {
        if (unsubscribeLoader && this.loaderSubscription != null) {
            this.loaderSubscription.unsubscribe();
        }
        if (unsubscribeResults && this.subscriptions != null) {
            this.subscriptions.clear();
            this.subscriptions.unsubscribe();
        }
    }

    public void showPopupMenu(View view) {
        // The menu window is built on first use and reused for later calls; each call refreshes
        // its privacy state from hasHistory and the intent's incognito flag.
        if (this.popupMenu == null) {
            View popupMenuView = ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.search_popup_menu, null);
            this.popupMenu = new PopupWindow(popupMenuView, -2, -2, true);
            SugPopupHelper.setupMorePopup(popupMenuView, this.popupMenu, getContext());
        }
        SugPopupHelper.showPrivacyPopup(view, this.popupMenu, getContext(), this.hasHistory, IncognitoStateUtil.isIncognitoIntent(getIntent()));
    }

    /**
     * Passes null items so that the adapter shows the chosen type with no data. HISTORY is keyed
     * by the history source and also clears the frequent tags' selection, and NORMAL is keyed by
     * the current query. Any other type does nothing.
     */
    public void showSuggestionsOfType(SuggestionsAdapter.SuggestionType type) {
        if (type == SuggestionsAdapter.SuggestionType.HISTORY) {
            if (this.suggestionsAdapter != null) {
                this.suggestionsAdapter.setSuggestions(null, type, SugHistoryHelper.getHistorySource());
            }
            if (this.frequentTagView != null) {
                this.frequentTagView.clearSelection();
            }
        } else if (type == SuggestionsAdapter.SuggestionType.NORMAL && this.suggestionsAdapter != null) {
            this.suggestionsAdapter.setSuggestions(null, type, getQuery());
        }
    }

    /**
     * Leaves history mode and optionally shows an empty NORMAL list first. It then starts a
     * presenter query that carries the tab vtype and whether the voice entry was shown. The text
     * is also stored in SearchManager.mQuery and passed to the input-method controller.
     */
    public void loadSugList(String queryText, boolean showNormal) {
        logDebug(TAG, "getSugList");
        this.historyMode = false;
        if (showNormal) {
            showSuggestionsOfType(SuggestionsAdapter.SuggestionType.NORMAL);
        }
        if (this.searchSession != null) {
            SearchManager.mQuery = queryText;
            SearchQuery suggestQuery = new SearchQuery(queryText);
            suggestQuery.extra.putString("vtype", getVType());
            suggestQuery.extra.putBoolean("speech_search", VoiceRequestParams.voiceEntryShown);
            this.searchSession.startQuery(suggestQuery);
        }
        this.sugRecorder.generateIdOneTwoOne(SearchWidgetUtils.isNotEqual(queryText, this.previousQuery));
        SugPopupHelper.translateSuggestion(this.inputMethodController, queryText);
    }

    /**
     * An image query or fast search mode shows an empty history list and loads nothing. Otherwise
     * checkPreference adds the cache read, and localHistory gates the fresh load, which goes to
     * the server loader when history sync is on and to the local database otherwise. For example,
     * refreshSugOnStart passes (true, true) and reads the cache and then the fresh source, while
     * an edit back to empty passes (false, true).
     */
    public void loadHistory(boolean checkPreference, boolean localHistory) {
        if (isImageSearchShown()) {
            showSuggestionsOfType(SuggestionsAdapter.SuggestionType.HISTORY);
            updateUI();
        } else if (DeviceCapability.isFastSearchMode()) {
            showSuggestionsOfType(SuggestionsAdapter.SuggestionType.HISTORY);
        } else {
            this.historyMode = true;
            if (checkPreference) {
                logDebug(TAG, "getHisFromCache");
                loadHistoryFromCache();
            }
            if (PrivateModeControl.isHistorySyncEnabled()) {
                if (localHistory) {
                    logDebug(TAG, "getHisFromServer");
                    loadHistoryFromServer();
                }
            } else if (localHistory) {
                logDebug(TAG, "getHisFromDatabase");
                loadHistoryFromDatabase();
            }
        }
    }

    /**
     * Each statistics flag only moves from false to true, so it stays set once any load had such
     * items. The cached lists are applied as HISTORY data, and the frequent tags use the cached
     * preferred name.
     */
    public void loadHistoryFromCache() {
        List<SuggestionItem> histories = HisNetCacheManager.getInstance(this.mActivity).getHistories();
        String preferredFreq = HisNetCacheManager.getInstance(this.mActivity).getPreferredFreqName();
        List<SuggestionItem> frequentList = HisNetCacheManager.getInstance(this.mActivity).getFrequentHistories();
        List<SuggestionItem> textThumbList = HisNetCacheManager.getInstance(this.mActivity).filterThumbWithoutExtra(histories);
        List<SuggestionItem> textExtraThumbList = HisNetCacheManager.getInstance(this.mActivity).filterThumbWithExtra(histories);
        if (!this.sugStatistics.hasItemsInFirstList) {
            this.sugStatistics.hasItemsInFirstList = histories != null && histories.size() > 0;
        }
        if (!this.sugStatistics.hasImageOnlyItem) {
            this.sugStatistics.hasImageOnlyItem = textThumbList != null && textThumbList.size() > 0;
        }
        if (!this.sugStatistics.hasImageAndTextItem) {
            this.sugStatistics.hasImageAndTextItem = textExtraThumbList != null && textExtraThumbList.size() > 0;
        }
        if (!this.sugStatistics.hasSecondaryItems) {
            this.sugStatistics.hasSecondaryItems = frequentList != null && frequentList.size() > 0;
        }
        applySugData(histories, SuggestionsAdapter.SuggestionType.HISTORY);
        this.frequentTagView.updateFrequentTags(preferredFreq, (ArrayList) frequentList);
    }

    /**
     * Marks the flow start and then queries the loader with an empty string; its results arrive
     * through loaderSubscription.
     */
    public void loadHistoryFromServer() {
        SearchFlowTracker.getInstance().markStartStage();
        this.searchConfigLoader.query("");
    }

    /**
     * When hasHistory is set, nothing is read and an empty history list is shown. Otherwise a
     * still-running thread is interrupted before a new one starts, and the source check in run
     * decides whether a result is delivered.
     */
    public void loadHistoryFromDatabase() {
        if (this.hasHistory) {
            showSuggestionsOfType(SuggestionsAdapter.SuggestionType.HISTORY);
            return;
        }
        if (this.historyThread != null) {
            this.historyThread.interrupt();
        }
        this.historyThread = new HistoryThread(SugHistoryHelper.getHistorySource(), SearchManager.getSearchSource());
        this.historyThread.start();
    }

    /**
     * Null or empty items clear hasSuggestions; any other list scrolls the view back to the top.
     * NORMAL data is shown only while a query exists, and an empty query gets an empty NORMAL
     * list. When the data is shown, the box picks up the presenter's history params and search
     * mode. HISTORY data is keyed by the history source.
     */
    public void applySugData(List<SuggestionItem> items, SuggestionsAdapter.SuggestionType type) {
        if (SearchWidgetUtils.isListEmpty(items)) {
            this.hasSuggestions = false;
        } else {
            this.suggestionListView.smoothScrollToPosition(0);
        }
        if (type == SuggestionsAdapter.SuggestionType.NORMAL) {
            if (isQueryEmpty()) {
                showSuggestionsOfType(type);
            } else {
                this.suggestionsAdapter.setSuggestions(items, type, getQuery());
                if (this.searchSession != null) {
                    SearchParams searchQuery = this.searchSession.getHistory();
                    this.floatSearchBox.setQueryExtend(searchQuery);
                    this.floatSearchBox.updateSearchMode();
                    this.sugStatistics.checkSpecialItem(this.searchSession);
                }
            }
            this.sugRecorder.generateIdOneTwoTwo(SearchWidgetUtils.isNotEqual(getQuery(), this.previousQuery));
        } else if (type == SuggestionsAdapter.SuggestionType.HISTORY) {
            this.suggestionsAdapter.setSuggestions(items, type, SugHistoryHelper.getHistorySource());
        }
    }

    /**
     * Fast search mode gets a transparent background and ignores mode; only SKIN_MODE triggers the
     * async blur fetch.
     */
    public void applyThemeBackground(SearchFrameThemeModeManager.SearchFrameThemeMode mode) {
        if (DeviceCapability.isFastSearchMode()) {
            this.searchActivityView.setBackgroundResource(R.color.fast_search_activity_transparent);
            return;
        }
        // Every non-fast mode starts from the normal background; the blurred bitmap is handed to
        // ThemeChangeListener later.
        this.searchActivityView.setBackgroundResource(R.drawable.search_bg_normal_color);
        switch (mode) {
            case SKIN_MODE:
                ThemeDataManager.getInstance().fetchBlurBitmap(new ThemeChangeListener(this));
                break;
            default:
                break;
        }
    }

    public void registerHistoryListener() {
        // Sticky subscription for private-mode results, handled by PrivacyModeSubscriber;
        // RxBus.unregister in onDestroy releases it together with the event subscription.
        RxBus.subscribeSticky(this, PrivateModeControl.PrivateModeResult.class, new PrivacyModeSubscriber(this));
    }

    /**
     * Items of type 2001 carry a link in their display text. With open mode 1 the link is first
     * passed through processWebSearchUrl; search and sa params are then appended, and the link
     * opens with Utility.loadUrl. An empty display text does nothing, and every other type is
     * searched by its query or text. The thumb report is one-based, so adapter position 0 is
     * reported as 1.
     */
    public void onSugItemClick(SuggestionItem item) {
        if (item.getType() == 2001) {
            if (!TextUtils.isEmpty(item.getDisplayText())) {
                String linkUrl = item.getDisplayText();
                HashMap<String, String> params = new HashMap<>();
                if (item.getOpenMode() == 1) {
                    linkUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).processWebSearchUrl(linkUrl, true);
                }
                addSearchParams(params);
                SugStatsHelper.addSaParam(params, item, getPresetQuery(), this.suggestionsAdapter.getItemPosition(item));
                String processedUrl = UrlProcessor.getInstance(AppContextHolder.getAppContext()).appendParams(params, linkUrl);
                SugUbcReporter.reportThumbClick(item, this.suggestionsAdapter.getItemPosition(item) + 1);
                Utility.loadUrl(this.mActivity, processedUrl, false, true);
                return;
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        addSearchParams(params);
        SugStatsHelper.addSaParam(params, item, getPresetQuery(), this.suggestionsAdapter.getItemPosition(item));
        launchBrowser(item.getQueryOrText(), params);
    }

    /**
     * Null items are ignored. An item with a null scheme, or a web item while no presenter exists,
     * simply finishes the frame. Web items branch on type codes, and non-web schemes hide the
     * keyboard and open the result. The frame finishes only when hashandle is set, so the
     * image-search branch and a rejected phone number leave it open.
     */
    public void handleSugClick(SuggestionItem suggestionItem) {
        boolean hashandle = false;
        if (suggestionItem != null) {
            if (suggestionItem.getScheme() != null) {
                if (suggestionItem.getScheme().equals("web")) {
                    if (this.searchSession != null) {
                        if (1002 == suggestionItem.getType() || 1003 == suggestionItem.getType()) {
                            if (!TextUtils.isEmpty(suggestionItem.getQueryOrText())) {
                                SearchManager.logSuggestionClick(suggestionItem.getQueryOrText(), getSearchApplication());
                            }
                            SearchManager.setCurrentSource(suggestionItem.getSourceId());
                            // Types 1002 and 1003 are handled as SearchJsonItem: the URL-decoded
                            // item_click value is opened in the browser. An empty value opens
                            // nothing, but the frame still finishes.
                            String jsonString = URLDecoder.decode(((SearchJsonItem) suggestionItem).getJsonString("item_click"));
                            if (!(jsonString == null || jsonString.length() == 0)) {
                                boolean isNewWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTI_WINDOW", false);
                                SugStatsHelper.handleIncognitoSwitch(getIntent(), this.mMainContext, this.incognitoSwitch);
                                BrowserLauncher2.launchUrl(getContext(), jsonString, jsonString, isNewWindow);
                            }
                            hashandle = true;
                        } else if (1015 == suggestionItem.getType()) {
                            if (!TextUtils.isEmpty(suggestionItem.getQueryOrText())) {
                                SearchManager.logSuggestionClick(suggestionItem.getQueryOrText(), getSearchApplication());
                            }
                            // When checkPhoneNumber rejects the number, the method returns before
                            // finishing, so the frame stays open.
                            String phoneNum = ((SearchJsonItem) suggestionItem).getJsonString("phone_number");
                            if (!Utility.checkPhoneNumber(phoneNum)) {
                                return;
                            }
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + phoneNum));
                            Utility.startActivitySafely(this.mActivity, intent);
                            hashandle = true;
                        } else if (1016 == suggestionItem.getType()) {
                            if (!TextUtils.isEmpty(suggestionItem.getQueryOrText())) {
                                SearchManager.reportOpenItem(suggestionItem.getTag(), getSearchApplication(), 1, suggestionItem.getParam1(), suggestionItem.getParam2(), suggestionItem.getParam3(), suggestionItem.getParam4());
                            }
                            // The command is dispatched only when parsing turns it into an intent;
                            // the frame finishes either way.
                            String command = suggestionItem.getCommand();
                            if (command != null) {
                                Intent intent = Utility.parseCommand(getContext(), command);
                                if (intent != null) {
                                    CommandDispatcher.dispatch(getContext(), new JsonIntentHolder(command, intent));
                                }
                            }
                            hashandle = true;
                        } else if (10000 <= suggestionItem.getType() && 19999 >= suggestionItem.getType()) {
                            if (!TextUtils.isEmpty(suggestionItem.getQueryOrText())) {
                                SearchManager.logSuggestionClick(suggestionItem.getQueryOrText(), getSearchApplication());
                            }
                            ((JsonShortcut) suggestionItem).launchItem(getContext());
                            hashandle = true;
                        } else if (suggestionItem.getType() == 1017 && !TextUtils.isEmpty(suggestionItem.getTag())) {
                            HashMap<String, String> params = new HashMap<>();
                            addSearchParams(params);
                            addSugParams(params, suggestionItem);
                            launchBrowser(suggestionItem.getTag(), params);
                            hashandle = true;
                        } else if (isImageSearchShown()) {
                            // With an image query shown, the suggestion starts an image search and the frame stays open.
                            UBC.onEvent("86", Utility.generateJsonString("method", "sug"));
                            this.floatSearchBox.startImageSearch(suggestionItem.getQueryOrText());
                        } else {
                            HashMap<String, String> params = new HashMap<>();
                            addSearchParams(params);
                            addSugParams(params, suggestionItem);
                            launchBrowser(suggestionItem.getQueryOrText(), params);
                            hashandle = true;
                        }
                    } else {
                        hashandle = true;
                    }
                } else {
                    hideSearchTipAndKeyboard(this.floatSearchBox.getEditText());
                    openSugSearchResult(suggestionItem);
                    hashandle = true;
                }
            } else {
                hashandle = true;
            }
            if (hashandle) {
                finish();
            }
        }
    }

    /**
     * Blank or whitespace-only text does nothing beyond debug tracing, and the frame does not
     * finish. Otherwise the query is cut to 170 characters, statistics and an io-thread report
     * fire, SearchManager.launchSearch starts the search, and the frame finishes. The vtype
     * argument is empty when prefetch is allowed and is the tab vtype otherwise, e.g. with
     * allowPrefetch false on a search tab with a set vType, that vType is sent.
     */
    public void launchBrowser(String queryText, HashMap<String, String> params) {
        if (AppContextHolder.DEBUG) {
            if (DebugPanelView.isSaveSearchTrace()) {
                Debug.startMethodTracing(Environment.getExternalStorageDirectory().getPath() + File.separator + "speed.trace");
            }
            logDebug("SearchSpeed", "launchBrowser: start.");
        }
        if (!TextUtils.isEmpty(queryText) && !TextUtils.isEmpty(queryText.trim())) {
            PresetQueryManager.getInstance().recordShow(queryText);
            String truncatedQuery = SearchWidgetUtils.truncateString(queryText, 170);
            HistoryControl.setDataChanged(HistoryControl.getInstance(getContext()), true);
            SearchSpeedTracker.getInstance().startFlow(getContext());
            if (!TextUtils.isEmpty(truncatedQuery)) {
                boolean isNewWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTI_WINDOW", false);
                SugStatsHelper.handleIncognitoSwitch(getIntent(), this.mMainContext, this.incognitoSwitch);
                ArrayList<String> sugParams = new ArrayList<>();
                this.sugRecorder.addPrimaryParams(sugParams);
                Observable.just("").observeOn(rx.schedulers.Schedulers.io()).subscribe(new SearchEntryReportAction(this));
                // Prefetch params are added only when both this frame and the global prefetch
                // switch allow it.
                if (isPrefetchAllowed() && PrefetchUtils.isAsyncPrefetchEnabled()) {
                    params = PrefetchUtils.putPrefetchParam(params, truncatedQuery, 0, null);
                }
                SearchManager.launchSearch(getContext(), truncatedQuery, isPrefetchAllowed() ? "" : getVType(), getIntent().getStringExtra("search_source"), isNewWindow, sugParams, params);
                // The source and statistics extras are removed after use so that a second search
                // from the same intent does not resend them.
                getIntent().removeExtra("search_source");
                String staticsParams = getIntent().getStringExtra("search_result_statics");
                if (!TextUtils.isEmpty(staticsParams)) {
                    StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "017501", staticsParams);
                    getIntent().removeExtra("search_result_statics");
                }
                PreferenceUtils.saveFlag("sug_result_key", true);
                finish();
                if (AppContextHolder.DEBUG) {
                    if (DebugPanelView.isSaveSearchTrace()) {
                        Debug.stopMethodTracing();
                    }
                    logDebug("SearchSpeed", "launchBrowser: end.");
                }
            }
        }
    }

    /**
     * Does nothing once the frame is finishing. Otherwise the suggestion is launched, closeable
     * items are also reported on an io thread, and the frame finishes.
     */
    public void openSugSearchResult(SuggestionItem item) {
        if (!isFinishing()) {
            boolean isNewWindow = getIntent().getBooleanExtra("EXTRA_FROM_MULTI_WINDOW", false);
            SearchManager.launchSuggestion(getContext(), item, isNewWindow);
            if (item instanceof SearchResultCloseable) {
                SugUbcReporter.reportSourceType(item);
                Observable.just("").observeOn(rx.schedulers.Schedulers.io()).subscribe(new SuggestionEntryReportAction(this));
            }
            finish();
        }
    }

    public boolean hideInputMethod(View token) {
        if (token == null) {
            return false;
        }
        logDebug(TAG, "hideInputMethod");
        return inputMethodManager.hideSoftInputFromWindow(token.getWindowToken(), 0);
    }

    public boolean showInputMethod(View focusedView, ResultReceiver resultReceiver) {
        if (focusedView == null) {
            return false;
        }
        logDebug(TAG, "showInputMethod");
        return inputMethodManager.showSoftInput(focusedView, 0, resultReceiver);
    }

    public boolean isQueryEmpty() {
        return TextUtils.isEmpty(getQuery());
    }

    /**
     * Only the value 8, which View.GONE has, counts as hidden, so an invisible image view still
     * counts as shown.
     */
    public boolean isImageSearchShown() {
        return this.floatSearchBox.getImageSearchView().getVisibility() != 8;
    }

    /**
     * Null becomes empty text and the cursor moves to the end. updateUI then refreshes the clear
     * buttons from the stored query, not from the text just written.
     */
    public void setQueryText(String queryText) {
        if (queryText == null) {
            queryText = "";
        }
        EditText editText = this.floatSearchBox.getEditText();
        Utility.setText(editText, queryText);
        editText.setSelection(queryText.length());
        updateUI();
    }

    public void logDebug(String tag, String format) {
        if (AppContextHolder.DEBUG) {
            Log.d(tag, format);
        }
    }

    /**
     * Called from onDestroy and through resetSearchTabInfoStatic, so tab info and the prefetch
     * flag go back to their defaults.
     */
    private void resetSearchTabInfo() {
        this.searchTabInfo = null;
        this.allowPrefetch = true;
    }

    public void registerLoginListener() {
        RxBus.subscribeSticky(this, SearchFrameEvent.class, new FrameEventSubscriber(this));
    }

    /**
     * Adds the vtype only when prefetch is off, which matches the choice in launchBrowser. When
     * the intent has the multi-window flag, it is copied under EXTRA_URL_NEW_WINDOW, and voice
     * search intents also get the incognito switch applied.
     */
    public void updateSearchParams(Intent in) {
        if (!isPrefetchAllowed() && hasVType()) {
            in.putExtra("search_vtype", getVType());
        }
        if (getIntent().hasExtra("EXTRA_FROM_MULTI_WINDOW")) {
            in.putExtra("EXTRA_URL_NEW_WINDOW", getIntent().getBooleanExtra("EXTRA_FROM_MULTI_WINDOW", false));
            if (in.hasExtra("voice_search_key")) {
                SugStatsHelper.handleIncognitoSwitch(getIntent(), this.mMainContext, this.incognitoSwitch);
            }
        }
    }

    /**
     * The entrance key from the intent is the prefix of the sa values built by addSugParams and
     * SugStatsHelper.
     */
    public String getPresetQuery() {
        return SearchWidgetUtils.getEntranceKey(getIntent());
    }

    public void reportSearchOpen() {
        SugStatsHelper.logResultShow(getSearchApplication(), getIntent(), this.searchSource, getQuery());
    }

    public void addSearchParams(HashMap<String, String> params) {
        SearchWidgetUtils.putSearchParams(this.mActivity, params, this.sugStatistics, getQuery(), getPresetQuery());
        SugStatsHelper.addUserOpParams(params, getIntent());
    }

    /**
     * Reads the query image and the initial query from the current intent; updateQuery moves the
     * old query into previousQuery.
     */
    public void loadQueryImage() {
        this.queryImage = (Bitmap) getIntent().getParcelableExtra("extra_key_query_img");
        updateQuery(SearchWidgetUtils.getSearchQuery(this.mActivity, getIntent()));
    }

    /**
     * Only gaining focus posts the task; losing focus does nothing.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            postSearchTask();
        }
    }

    /**
     * True only when a back listener exists and reports that it handled the back press.
     */
    public boolean isSearchBoxBackEnabled() {
        return this.searchBoxBackListener != null && this.searchBoxBackListener.onBackPressed();
    }

    public boolean isPrefetchAllowed() {
        return this.allowPrefetch;
    }

    /**
     * The vtype is used only for a tab marked as a search tab with a non-empty vType; every other
     * case yields an empty string.
     */
    public String getVType() {
        return (this.searchTabInfo == null || !this.searchTabInfo.isSearchTab || TextUtils.isEmpty(this.searchTabInfo.vType)) ? "" : this.searchTabInfo.vType;
    }

    public boolean hasVType() {
        return !TextUtils.isEmpty(getVType());
    }

    private boolean isResumed() {
        return this.isResumed;
    }

    private void reportSearchEntryInstance() {
        SugUbcReporter.reportInvokeTiming(getIntent(), getContext(), this.sugRecorder, getPresetQuery());
    }

    /**
     * The clear button is shown (0) for a non-empty query and gone (8) for an empty one. The
     * clear-history row is gone for an incognito intent; otherwise it is shown only for an empty
     * query with no image search, outside fast search mode.
     */
    private void updateUI() {
        boolean isBlank = isQueryEmpty();
        boolean hideView = isBlank && !isImageSearchShown();
        this.floatSearchBox.setClearViewVisibility(isBlank ^ true ? 0 : 8);
        if (IncognitoStateUtil.isIncognitoIntent(getIntent())) {
            this.clearHistoryView.setVisibility(View.GONE);
        } else {
            this.clearHistoryView.setVisibility(hideView && !DeviceCapability.isFastSearchMode() ? 0 : 8);
        }
    }

    /**
     * Sub-items use the shared sa builder. Top-level items get the preset key followed by ks_ and
     * their one-based position, so position 2 becomes ks_3. Items with a negative position get no
     * sa.
     */
    private void addSugParams(HashMap<String, String> params, SuggestionItem suggestion) {
        if (suggestion != null) {
            if (suggestion.isSubItem()) {
                SugStatsHelper.addSaParam(params, suggestion, getPresetQuery(), this.suggestionsAdapter.getItemPosition(suggestion));
                return;
            }
            int index = this.suggestionsAdapter.getItemPosition(suggestion);
            if (index >= 0) {
                params.put("sa", getPresetQuery() + "ks_" + (index + 1));
            }
        }
    }

    /**
     * Returns null when there is no activity, as getResources below does.
     */
    protected Application getSearchApplication() {
        return this.mActivity != null ? this.mActivity.getApplication() : null;
    }

    protected Resources getResources() {
        return this.mActivity != null ? this.mActivity.getResources() : null;
    }

    protected String getQuery() {
        return this.query;
    }

    /**
     * Example: with query ab, typing c leaves previousQuery as ab and query as abc; the adapter,
     * when it exists, is told the new query.
     */
    private void updateQuery(String queryString) {
        this.previousQuery = this.query;
        this.query = queryString;
        if (this.suggestionsAdapter != null) {
            this.suggestionsAdapter.setQuery(queryString);
        }
    }

    protected Context getContext() {
        return this.mActivity;
    }

    /**
     * Posts through this frame's own handler, so initHandler must have run first.
     */
    private void postSearchTask() {
        InputFocusRunnable searchTask = new InputFocusRunnable(this);
        this.ownHandler.post(searchTask);
    }

    /**
     * Needs an activity, the ime_banner_switch config and a wifi connection. The banner is offered
     * at most three times, counted in the activity's preferences, and never after it was closed by
     * hand. Without the checked input-method package, the banner shows without launching settings.
     * With the package installed but not the default input method, settings launch is enabled for
     * versionCode 57 or higher. Otherwise nothing is shown and the count stays. Each shown banner
     * increments recommend_times, e.g. 2 becomes 3, which ends further offers.
     */
    private void showImeBannerIfNeeded(Context context) {
        boolean isLaunchImeSetting = false;
        if (this.mActivity != null && ConfigRequestBase.getBoolean(context, "ime_banner_switch", false) && NetworkUtils.isWifiNetworkConnected(context)) {
            SharedPreferences preferences = this.mActivity.getPreferences(0);
            int times = preferences.getInt("recommend_times", 0);
            boolean manuallyClosed = preferences.getBoolean("manually_close", false);
            if (times < 3 && !manuallyClosed) {
                PackageInfo info = PackageUtils.getPackageInfo(context, "com.baidu.input");
                if (info == null) {
                    showImeBanner(false);
                    preferences.edit().putInt("recommend_times", times + 1).apply();
                } else if (!Settings.Secure.getString(this.mActivity.getContentResolver(), "default_input_method").equals("com.baidu.input/.ImeService")) {
                    if (info.versionCode >= 57) {
                        isLaunchImeSetting = true;
                    }
                    showImeBanner(isLaunchImeSetting);
                    preferences.edit().putInt("recommend_times", times + 1).apply();
                }
            }
        }
    }

    /**
     * The popup is kept in tipPopup so that hideSearchTipAndKeyboard can dismiss it later.
     */
    private void showImeBanner(boolean isLaunchImeSetting) {
        Context context = getContext();
        if (context != null) {
            this.tipPopup = new PopupWindow(context);
            RecommendBannerHelper.showRecommendBanner(isLaunchImeSetting, this.mActivity, this.tipPopup, this.searchActivityView);
        }
    }

    public void setMainContext(MainContext mainContext) {
        this.mMainContext = mainContext;
    }

    public abstract FloatSearchBoxLayout.CommandListener createCommandListener();

    /**
     * onCreateView, handleSugClick, launchBrowser and openSugSearchResult call this to close the
     * frame once a result is opened or the intent is consumed.
     */
    public abstract void finish();

    public abstract boolean isFinishing();

    /**
     * Empty text and a closed prefetch switch are only logged. Example: after
     * setPrefetchSource(frame, 11), the next call prefetches with source 11 and resets the
     * override, and the call after that uses 10. Any other override value is ignored and kept.
     */
    private void prefetchSugInternal(String inputQuery) {
        if (TextUtils.isEmpty(inputQuery)) {
            logDebug("SearchPrefetch", "input query is empty.");
        } else if (!PrefetchUtils.isAsyncPrefetchEnabled()) {
            logDebug("SearchPrefetch", "SearchPrefetch switch is closed.");
        } else {
            HashMap<String, String> params = new HashMap<>();
            addSearchParams(params);
            int source = 10;
            if (this.prefetchSource == 11 || this.prefetchSource == 12) {
                source = this.prefetchSource;
                this.prefetchSource = -1;
            }
            SearchManager.prefetchSearch(getContext(), inputQuery, source, getIntent().getStringExtra("search_source"), params);
        }
    }

    /**
     * Applies a loaded pair of lists: the main list goes to the adapter, and the frequent list
     * goes to the tag header under the loader's name. Both then replace the cache, so a later
     * loadHistoryFromCache shows them. The frequent report is sent at most once per frame because
     * of hasReportedFrequent.
     */
    private void onHistoryLoaded(List<SuggestionItem> data, List<SuggestionItem> freqData) {
        String freqName = this.searchConfigLoader.getFrequentName();
        this.sugStatistics.updateItemFlags(data, freqData);
        applySugData(data, SuggestionsAdapter.SuggestionType.HISTORY);
        this.frequentTagView.updateFrequentTags(freqName, (ArrayList) freqData);
        SearchFlowTracker.getInstance().markResultStage();
        if (freqData != null && freqData.size() > 0 && !this.sugStatistics.hasReportedFrequent) {
            this.sugStatistics.hasReportedFrequent = true;
            SugUbcReporter.reportLoginStatus(getContext(), "010715");
        }
        HisNetCacheManager.getInstance(this.mActivity).replaceHistories(data);
        HisNetCacheManager.getInstance(this.mActivity).replaceFrequentHistories(freqName, freqData);
    }

    /**
     * Acts only for non-incognito intents. It shows the closed-history text when hasHistory is
     * set, the hint is requested, the box is empty and the intent is not a fast search; otherwise
     * it hides the shared empty view. It is called after updateIncognitoHint, so for normal
     * intents its decision is the one that stands.
     */
    private void updateHistoryHint(Intent intent, boolean visible) {
        if (!IncognitoStateUtil.isIncognitoIntent(intent)) {
            if (this.hasHistory && visible && this.floatSearchBox.getEditText().getText().toString().length() == 0 && !DeviceCapability.isFastSearchIntent(intent)) {
                this.historyEmptyView.setVisibility(View.VISIBLE);
                this.historyEmptyText.setText(getResources().getString(R.string.search_his_close_text));
                return;
            }
            this.historyEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the incognito text in the same empty view only for an incognito intent when the hint
     * is requested, the box is empty and the intent is not a fast search. In every other case it
     * hides the view, which updateHistoryHint may show again for a normal intent.
     */
    private void updateIncognitoHint(Intent intent, boolean visible) {
        if (!IncognitoStateUtil.isIncognitoIntent(intent) || !visible || this.floatSearchBox.getEditText().getText().toString().length() != 0 || DeviceCapability.isFastSearchIntent(intent)) {
            this.historyEmptyView.setVisibility(View.GONE);
        } else {
            this.historyEmptyView.setVisibility(View.VISIBLE);
            this.historyEmptyText.setText(getResources().getString(R.string.search_his_incognito_text));
        }
    }

    /**
     * Static accessors for code that holds a frame reference; each setter stores the value and
     * returns it.
     */
    public static int setInputViewHeight(SearchFrameBase frame, int value) {
        frame.inputViewHeight = value;
        return value;
    }

    public static HistoryThread setHistoryThread(SearchFrameBase frame, HistoryThread value) {
        frame.historyThread = value;
        return value;
    }

    public static SearchSuggestPresenter getSearchSession(SearchFrameBase frame) {
        return frame.searchSession;
    }

    public static void checkImeBanner(SearchFrameBase frame, Context context) {
        frame.showImeBannerIfNeeded(context);
    }

    public static void updateHistoryHint(SearchFrameBase frame, Intent intent, boolean visible) {
        frame.updateHistoryHint(intent, visible);
    }

    /**
     * Forwards raw lists to onHistoryLoaded, which treats their elements as SuggestionItem.
     */
    public static void applyHistoryAndSug(SearchFrameBase frame, List data, List freqData) {
        frame.onHistoryLoaded(data, freqData);
    }

    public static void applyQuery(SearchFrameBase frame, String queryString) {
        frame.updateQuery(queryString);
    }

    public static boolean setQueryLocked(SearchFrameBase frame, boolean value) {
        frame.queryLocked = value;
        return value;
    }

    public static int setSugSavedMode(SearchFrameBase frame, int value) {
        frame.sugSavedMode = value;
        return value;
    }

    public static SearchActivityView getSearchActivityView(SearchFrameBase frame) {
        return frame.searchActivityView;
    }

    public static void updateIncognitoHint(SearchFrameBase frame, Intent intent, boolean visible) {
        frame.updateIncognitoHint(intent, visible);
    }

    public static void prefetchSug(SearchFrameBase frame, String inputQuery) {
        frame.prefetchSugInternal(inputQuery);
    }

    public static boolean setQuerySubmitted(SearchFrameBase frame, boolean value) {
        frame.querySubmitted = value;
        return value;
    }

    public static int setVisibleCount(SearchFrameBase frame, int value) {
        frame.visibleCount = value;
        return value;
    }

    public static boolean isQueryLocked(SearchFrameBase frame) {
        return frame.queryLocked;
    }

    public static boolean setInputMethodAdded(SearchFrameBase frame, boolean value) {
        frame.inputMethodAdded = value;
        return value;
    }

    public static int getSugSavedMode(SearchFrameBase frame) {
        return frame.sugSavedMode;
    }

    public static int setLastSoftKeyHeight(SearchFrameBase frame, int value) {
        frame.lastSoftKeyHeight = value;
        return value;
    }

    public static boolean setInputMethodDisabled(SearchFrameBase frame, boolean value) {
        frame.inputMethodDisabled = value;
        return value;
    }

    public static boolean setHasSuggestions(SearchFrameBase frame, boolean value) {
        frame.hasSuggestions = value;
        return value;
    }

    public static boolean isQuerySubmitted(SearchFrameBase frame) {
        return frame.querySubmitted;
    }

    /**
     * Only the values 11 and 12 have an effect in prefetchSugInternal, and they are consumed by
     * one call.
     */
    public static int setPrefetchSource(SearchFrameBase frame, int value) {
        frame.prefetchSource = value;
        return value;
    }

    public static RelativeLayout getSettingsView(SearchFrameBase frame) {
        return frame.settingsView;
    }

    public static boolean setHasHistory(SearchFrameBase frame, boolean value) {
        frame.hasHistory = value;
        return value;
    }

    public static int getVisibleCount(SearchFrameBase frame) {
        return frame.visibleCount;
    }

    public static View getInputMethodView(SearchFrameBase frame) {
        return frame.inputMethodView;
    }

    public static boolean isInputMethodAdded(SearchFrameBase frame) {
        return frame.inputMethodAdded;
    }

    public static int getLastSoftKeyHeight(SearchFrameBase frame) {
        return frame.lastSoftKeyHeight;
    }

    public static IInputMethodController getInputMethodController(SearchFrameBase frame) {
        return frame.inputMethodController;
    }

    public static FrequentTagWrapperView getFrequentTagView(SearchFrameBase frame) {
        return frame.frequentTagView;
    }

    public static boolean hasSuggestionsFlag(SearchFrameBase frame) {
        return frame.hasSuggestions;
    }

    public static boolean isHistoryMode(SearchFrameBase frame) {
        return frame.historyMode;
    }

    public static PopupWindow getPopupMenu(SearchFrameBase frame) {
        return frame.popupMenu;
    }

    public static boolean hasHistory(SearchFrameBase frame) {
        return frame.hasHistory;
    }

    public static void reportSearchEntry(SearchFrameBase frame) {
        frame.reportSearchEntryInstance();
    }

    public static void resetSearchTabInfoStatic(SearchFrameBase frame) {
        frame.resetSearchTabInfo();
    }

    public static FloatSearchBoxLayout.ImageViewHideListener getImageHideListener(SearchFrameBase frame) {
        return frame.imageViewHideListener;
    }

    public static FloatSearchBoxLayout.CommandListener getSearchBoxCommandListener(SearchFrameBase frame) {
        return frame.searchBoxCommandListener;
    }

    public static void refreshSearchUi(SearchFrameBase frame) {
        frame.updateUI();
    }

    public static boolean isActivityResumed(SearchFrameBase frame) {
        return frame.isResumed();
    }

    public static String getPreviousQuery(SearchFrameBase frame) {
        return frame.previousQuery;
    }

    public static SugHisStateTracker getSugStatistics(SearchFrameBase frame) {
        return frame.sugStatistics;
    }

    // Sticky RxBus event type that registerLoginListener() subscribes to.
    public static class SearchFrameEvent {
    }
}
