/*
 * Runs the novel search screen: typing in a floating search box feeds a suggestion provider and a
 * swipe list, and a submitted query opens DiscoveryNovelSearchResultActivity with a JSON post body
 * before the host activity is finished. onCreateView builds the search box, handler, adapter and
 * provider and posts initRunnable for 1.5 s later; onSearchStateChanged cancels that post and
 * calls init directly, which inflates and wires the suggestion list and then sets initialized.
 * Edits flow through SearchTextWatcher into updateQuery and a 100 ms debounced SearchQueryRunnable
 * that hands the latest query to the provider, whose ResultListener then reposts
 * delayedUpdateRunnable. While initialized is false, list visibility changes and watcher-driven
 * fetches are skipped.
 */
package com.baidu.searchbox.discovery.novel.frame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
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

import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.discovery.novel.DiscoveryNovelSearchResultActivity;
import com.baidu.searchbox.frame.BaseFrame;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.search.AbstractSuggestController;
import com.baidu.searchbox.search.SearchManager;
import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.ui.FloatSearchBoxLayout;
import com.baidu.searchbox.ui.SearchSuggestionListener;
import com.baidu.searchbox.ui.SuggestionActionListener;
import com.baidu.searchbox.ui.SuggestionsAdapter;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NovelSearchFrame extends BaseFrame implements SuggestionActionListener {

    /**
     * When set and its hook returns non-null, the hook's result replaces the body of most methods
     * here; each of those checks it first.
     */
    public static Interceptable $ic;
    /**
     * Turns on the debug log in updateSuggestions and the stack trace in buildPostData.
     */
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;
    /**
     * Current search text; it starts null, and updateQuery stores an empty string in place of
     * null.
     */
    public String query;
    /**
     * The value query held before the latest updateQuery; it starts empty but becomes null after
     * the first update, because query itself starts null.
     */
    public String lastQuery = "";
    public RelativeLayout mRootView;
    public View mSearchFrameView;
    public FloatSearchBoxLayout searchBoxLayout = null;
    public EditText searchInput;
    public NovelSuggestionSearchable suggestionProvider;
    public SuggestionsAdapter suggestionsAdapter;
    public ResultListener resultListener;
    public SwipeListView suggestionList;
    public Handler mHandler;
    public final Runnable suggestionUpdateTask = new SearchQueryRunnable(this);
    /**
     * Set at the end of init; it gates watcher-driven and setQueryText-driven fetches and all list
     * visibility changes.
     */
    public boolean initialized = false;
    public final FloatSearchBoxLayout.CommandListener searchBoxCommandListener = new SearchBoxCommandListener(this);
    public View.OnClickListener tagClickListener = new TagClickListener(this);
    public Runnable initRunnable = new FrameInitRunnable(this);
    /**
     * Reposted 200 ms after each onStopped from the provider's listener.
     */
    public Runnable delayedUpdateRunnable = new SuggestionUpdateTask(this);
    public final TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    /**
     * Reacts to edits of the search input; only afterTextChanged does work when no interceptor is
     * set.
     */
    private class SearchTextWatcher implements TextWatcher {

        public static Interceptable $ic;

        private SearchTextWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = charSequence;
                args[1] = i;
                args[2] = i1;
                args[3] = i2;
                if (interceptable.invokeCommon(48571, this, args) != null) {
                    return;
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = charSequence;
                args[1] = i;
                args[2] = i1;
                args[3] = i2;
                if (interceptable.invokeCommon(48572, this, args) != null) {
                    return;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(48570, this, editable) != null) {
                return;
            }
            AppSearchManager.setMode(0);
            String query = editable.toString();
            // This check runs before updateQuery shifts the fields, so it compares the two values
            // held before this edit: when the older one is empty and the newer one is non-empty,
            // the input start time is recorded.
            if ((NovelSearchFrame.lastQueryOf(NovelSearchFrame.this) == null || NovelSearchFrame.lastQueryOf(NovelSearchFrame.this).length() == 0) && NovelSearchFrame.this.query != null && NovelSearchFrame.this.query.length() > 0) {
                SearchManager.inputStartTime = System.currentTimeMillis();
            }
            // updateQuery runs first so the adapter already holds the new text when setSuggestions
            // below passes getQuery().
            NovelSearchFrame.this.updateQuery(query);
            NovelSearchFrame.this.searchBoxLayout.updateSearchMode();
            NovelSearchFrame.updateListVisibilityOf(NovelSearchFrame.this, query);
            // Empty text clears the provider, hides the clear button (8 is View.GONE) and empties
            // the adapter at once instead of waiting for a fetch.
            if (TextUtils.isEmpty(query)) {
                NovelSearchFrame.this.suggestionProvider.clear();
                NovelSearchFrame.this.searchBoxLayout.setClearViewVisibility(8);
                NovelSearchFrame.this.suggestionsAdapter.setSuggestions(null, SuggestionsAdapter.SuggestionType.NORMAL, NovelSearchFrame.this.getQuery());
                return;
            }
            // Non-empty text shows the clear button (View.VISIBLE) and, once init has run,
            // schedules a debounced fetch; before that, init itself schedules one when the query
            // is non-empty.
            NovelSearchFrame.this.searchBoxLayout.setClearViewVisibility(0);
            if (NovelSearchFrame.initializedOf(NovelSearchFrame.this)) {
                NovelSearchFrame.scheduleSuggestionUpdateOf(NovelSearchFrame.this);
            }
        }
    }

    /**
     * Listens to the suggestion provider, which init attaches it to.
     */
    private class ResultListener implements AbstractSuggestController.SuggestListener {

        public static Interceptable $ic;

        private ResultListener() {
        }

        @Override
        public void onStarted() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                interceptable.invokeV(48576, this);
            }
        }

        @Override
        public void onStopped() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(48577, this) == null) {
                // Removing before posting keeps at most one pending delayedUpdateRunnable, so
                // several stops within 200 ms lead to a single run 200 ms after the last one.
                NovelSearchFrame.this.mHandler.removeCallbacks(NovelSearchFrame.this.delayedUpdateRunnable);
                NovelSearchFrame.this.mHandler.postDelayed(NovelSearchFrame.this.delayedUpdateRunnable, 200L);
            }
        }

        @Override
        public void onQueryChanged() {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                interceptable.invokeV(48575, this);
            }
        }
    }

    /**
     * Installed in init as the adapter's suggestion provider.
     */
    class SuggestionCallback implements SearchSuggestionListener {

        public static Interceptable $ic;

        public SuggestionCallback() {
        }

        @Override
        public void showSuggestions(Context context, List<SuggestionItem> source, List<SuggestionItem> suggestionList, List<SuggestionItem> invalidList) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[5];
                args[0] = context;
                args[1] = source;
                args[2] = suggestionList;
                args[3] = invalidList;
                if (interceptable.invokeCommon(48565, this, args) != null) {
                    return;
                }
            }
            // Appends the new suggestions to the source list in place; context and invalidList are
            // ignored.
            source.addAll(suggestionList);
        }

        @Override
        public void setQuery(String string) {
            // Both this and setVisibleState do nothing unless the interceptor handles them.
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                interceptable.invokeL(48567, this, string);
            }
        }

        @Override
        public void setVisibleState(boolean z) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                interceptable.invokeZ(48566, this, z);
            }
        }
    }

    /**
     * Forwards a result code to resultHandler as a 1002 message carrying the code in arg1, which
     * FrameHandler turns into onSearchStateChanged.
     */
    static class InputResultReceiver extends ResultReceiver {

        public static Interceptable $ic;
        public Handler resultHandler;

        protected InputResultReceiver() {
            // With a null handler, ResultReceiver calls onReceiveResult on the thread that sends
            // the result, and posting the message moves the work onto resultHandler's thread.
            super((Handler) null);
        }

        @Override
        protected void onReceiveResult(int i, Bundle bundle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeIL(48563, this, i, bundle) == null) {
                if (this.resultHandler != null) {
                    this.resultHandler.obtainMessage(1002, i, 0).sendToTarget();
                    // Clearing the field forwards only the first result after a handler is set;
                    // later results are dropped until it is set again.
                    this.resultHandler = null;
                }
            }
        }
    }

    // Accessors for the listener and runnable classes of this package.
    public static void closeFrameOf(NovelSearchFrame novelSearchFrame) {
        novelSearchFrame.closeFrame();
    }

    public static void submitSearchOf(NovelSearchFrame novelSearchFrame, FloatSearchBoxLayout.SearchState searchState) {
        novelSearchFrame.submitSearch(searchState);
    }

    public static void updateSuggestionsOf(NovelSearchFrame novelSearchFrame, String str) {
        novelSearchFrame.updateSuggestions(str);
    }

    public static void openResultPageOf(NovelSearchFrame novelSearchFrame, String str, boolean z) {
        novelSearchFrame.openResultPage(str, z);
    }

    public static Activity activityOf(NovelSearchFrame novelSearchFrame) {
        return novelSearchFrame.mActivity;
    }

    public static void updateListVisibilityOf(NovelSearchFrame novelSearchFrame, String str) {
        novelSearchFrame.updateListVisibility(str);
    }

    public static String lastQueryOf(NovelSearchFrame novelSearchFrame) {
        return novelSearchFrame.lastQuery;
    }

    public static boolean initializedOf(NovelSearchFrame novelSearchFrame) {
        return novelSearchFrame.initialized;
    }

    public static void scheduleSuggestionUpdateOf(NovelSearchFrame novelSearchFrame) {
        novelSearchFrame.scheduleSuggestionUpdate();
    }

    public NovelSearchFrame(Activity hostActivity, Bundle extras) {
        super(hostActivity, extras);
    }

    private void closeFrame() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48595, this) == null) {
            // The frame closes by finishing its host activity; openResultPage also ends with this
            // step.
            this.mActivity.finish();
        }
    }

    private void submitSearch(FloatSearchBoxLayout.SearchState searchState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48587, this, searchState) == null) {
            // A typed search is sent without the suggestion marker in the post body.
            openResultPage(searchState.query, false);
        }
    }

    private void openResultPage(String actualQuery, boolean isSuggestion) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(48614, this, actualQuery, isSuggestion) == null) {
            // The result activity gets the novel search URL, a POST method, the body from
            // buildPostData, a title string and a flag set to true; the frame closes right after
            // starting it, so the search screen does not stay in the back stack.
            Intent i = new Intent(this.mActivity, DiscoveryNovelSearchResultActivity.class);
            i.putExtra("key_request_url", AppConfig.getNovelSearchUrl());
            i.putExtra("key_request_method", "post");
            i.putExtra("key_request_postdata", buildPostData(actualQuery, isSuggestion));
            i.putExtra("key_novel_title", getContext().getString(R.string.novel_search_result));
            i.putExtra("key_need_params", true);
            this.mActivity.startActivity(i);
            closeFrame();
        }
    }

    private String buildPostData(String query, boolean isSuggestion) {
        InterceptResult invokeLZ;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLZ = interceptable.invokeLZ(48615, this, query, isSuggestion)) != null) {
            return (String) invokeLZ.objValue;
        }
        // Example: "abc" chosen from a suggestion gives
        // data={"word":"abc","fromaction":"sug_name"}, a typed "abc" omits fromaction, and a null
        // query gives data={} because JSONObject.put with a null value removes the key.
        JSONObject data = new JSONObject();
        try {
            data.put("word", query);
            if (isSuggestion) {
                data.put("fromaction", "sug_name");
            }
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, neither of which arises
            // here, so the catch just logs in debug builds.
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        return "data=" + data.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48607, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        InterceptResult invokeLLL;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeLLL = interceptable.invokeLLL(48608, this, inflater, container, savedInstanceState)) != null) {
            return (View) invokeLLL.objValue;
        }
        // The handler is created first because the adapter and the initRunnable post at the end
        // both use it.
        this.mHandler = new FrameHandler(this);
        this.mSearchFrameView = inflater.inflate(R.layout.novel_search, container, false);
        this.mRootView = (RelativeLayout) this.mSearchFrameView.findViewById(R.id.search_root_id);
        this.searchBoxLayout = (FloatSearchBoxLayout) this.mSearchFrameView.findViewById(R.id.float_MainRoot);
        this.searchBoxLayout.setSourceFrame("novel");
        this.searchBoxLayout.setEnableStartSearch(false);
        this.searchBoxLayout.setEnableUpdateKeyWords(false);
        this.searchBoxLayout.setSearchBoxCommandListener(this.searchBoxCommandListener);
        this.searchBoxLayout.applyClassicMode(true);
        this.searchBoxLayout.setBackground(getResources().getDrawable(R.drawable.white_drawable));
        // Only the left padding is replaced: the top is kept, and the right and bottom are set to
        // zero.
        this.searchBoxLayout.setPadding(getResources().getDimensionPixelOffset(R.dimen.novel_search_layout_left_padding), this.searchBoxLayout.getPaddingTop(), 0, 0);
        this.searchBoxLayout.setOnEditorActionListener(this.editorActionListener);
        RelativeLayout searchPanel = (RelativeLayout) this.searchBoxLayout.findViewById(R.id.float_SearchPanel);
        searchPanel.setBackground(getResources().getDrawable(R.drawable.novel_sug_searchbox_panel_bg));
        searchPanel.setPadding(0, 0, 0, 0);
        TextView tv_cancel = (TextView) this.searchBoxLayout.findViewById(R.id.float_search_or_cancel);
        tv_cancel.setBackground(getResources().getDrawable(R.drawable.white_drawable));
        ImageView clear_img = (ImageView) this.searchBoxLayout.findViewById(R.id.float_clear_content);
        // The clear button becomes a square whose sides are novel_float_clear_image_width, with
        // its own right margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) clear_img.getLayoutParams();
        int img_widht = getResources().getDimensionPixelOffset(R.dimen.novel_float_clear_image_width);
        params.width = img_widht;
        params.height = img_widht;
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.novel_float_clear_image_right_margin);
        clear_img.setLayoutParams(params);
        clear_img.setImageResource(R.drawable.searchbox_float_search_clear_img_selector);
        this.searchInput = (EditText) this.searchBoxLayout.findViewById(R.id.SearchTextInput);
        // The watcher is attached before any text is set, so later changes, including those from
        // setQueryText, reach afterTextChanged.
        this.searchInput.addTextChangedListener(new SearchTextWatcher());
        this.searchInput.requestFocus();
        this.searchInput.setTextColor(getResources().getColor(R.color.novel_sug_query_color));
        this.searchInput.setHintTextColor(getResources().getColor(R.color.novel_sug_query_hint_color));
        this.searchBoxLayout.setVoiceVisible(false);
        this.searchBoxLayout.updateSearchMode();
        // The adapter and provider are built here, but the list that shows them is only inflated
        // in init.
        this.suggestionsAdapter = new SuggestionsAdapter(this.mActivity, inflater, SuggestionsAdapter.SuggestionType.NORMAL);
        this.suggestionsAdapter.setHandler(this.mHandler);
        this.suggestionsAdapter.setClearClickListener(this.tagClickListener);
        this.suggestionProvider = new NovelSuggestionSearchable(this.mActivity);
        // Runs initRunnable 1.5 s later unless onSearchStateChanged removes the post first.
        this.mHandler.postDelayed(this.initRunnable, 1500L);
        return this.mSearchFrameView;
    }

    protected void init() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48606, this) == null) {
            // The initialized guard makes any later call do nothing.
            if (!this.initialized) {
                // The swipe list layout is inflated and attached to mRootView, so the
                // search_suggestion_list lookup below finds it.
                inflateSuggestionList(LayoutInflater.from(this.mActivity));
                this.suggestionsAdapter.setSuggestionProvider(new SuggestionCallback());
                this.suggestionsAdapter.setSuggestionClickListener(this);
                if (this.suggestionProvider != null) {
                    // Seeds the adapter with whatever the provider already holds for the current
                    // query.
                    this.suggestionsAdapter.setSuggestions(this.suggestionProvider.getSuggestions(), SuggestionsAdapter.SuggestionType.NORMAL, getQuery());
                }
                this.resultListener = new ResultListener();
                if (this.suggestionProvider != null) {
                    this.suggestionProvider.setListener(this.resultListener);
                }
                this.suggestionList = (SwipeListView) this.mSearchFrameView.findViewById(R.id.search_suggestion_list);
                this.suggestionList.setSwipeAdapter(this.suggestionsAdapter);
                this.suggestionList.setItemsCanFocus(true);
                this.suggestionList.setDivider(null);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.suggestionList.getLayoutParams();
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.dimens_15dp);
                this.suggestionList.setLayoutParams(params);
                this.suggestionList.setOnScrollListener(new ScrollKeyboardHider(this));
                // Text typed before init did not schedule a fetch, so a non-empty query is fetched
                // now.
                if (!TextUtils.isEmpty(getQuery())) {
                    AppSearchManager.setMode(0);
                    scheduleSuggestionUpdate();
                }
                // Set before updateListVisibility because that method does nothing while
                // initialized is false.
                this.initialized = true;
                updateListVisibility(getQuery());
            }
        }
    }

    private void inflateSuggestionList(LayoutInflater inflater) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48581, this, inflater) == null) {
            inflater.inflate(R.layout.swipe_list_view, this.mRootView, true);
        }
    }

    @Override
    public void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48613, this) == null) {
            super.onStop();
        }
    }

    @Override
    public void onResume() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48612, this) == null) {
            super.onResume();
            // The classic background and adapter theme are applied again on every resume.
            this.mRootView.setBackground(getResources().getDrawable(R.drawable.search_bg_normal_color));
            this.suggestionsAdapter.setUITheme(SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE);
            this.searchBoxLayout.handleNewIntent(getIntent());
            // Puts the caret after the last character of the restored text.
            this.searchInput.setSelection(this.searchInput.getText().length());
        }
    }

    public void setQueryText(String queryText) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48603, this, queryText) == null) {
            // Does nothing before onCreateView has found the input, or for null or empty text.
            if (!(this.searchInput == null || TextUtils.isEmpty(queryText))) {
                // setText already fires SearchTextWatcher, which updates the query and schedules a
                // fetch; the repeated updateQuery below leaves lastQuery equal to the new text,
                // and the second schedule replaces the pending post instead of adding another.
                this.searchInput.setText(queryText);
                this.searchBoxLayout.updateSearchMode();
                updateListVisibility(queryText);
                updateQuery(queryText);
                if (this.initialized) {
                    scheduleSuggestionUpdate();
                }
            }
        }
    }

    @Override
    public void onPause() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48611, this) == null) {
            super.onPause();
        }
    }

    @Override
    public void onNewIntent(Intent newIntent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Does nothing unless intercepted; onResume is where the activity's intent reaches the
            // search box.
            interceptable.invokeL(48610, this, newIntent);
        }
    }

    @Override
    public void onDestroy() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48609, this) == null) {
            super.onDestroy();
            // After the base teardown, the provider is released and the keyboard is hidden.
            if (this.suggestionProvider != null) {
                this.suggestionProvider.release();
            }
            Utility.hideInputMethod(this.mActivity, this.searchInput);
        }
    }

    protected void updateQuery(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48602, this, query) == null) {
            // null is stored as an empty string, so query is non-null right after this call.
            if (query == null) {
                query = "";
            }
            // Example: updates "a" then "ab" leave lastQuery "a" and query "ab".
            this.lastQuery = this.query;
            this.query = query;
            if (this.suggestionsAdapter != null) {
                this.suggestionsAdapter.setQuery(query);
            }
        }
    }

    protected String getQuery() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48599, this)) == null) ? this.query : (String) invokeV.objValue;
    }

    private void updateSuggestions(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48604, this, query) == null) {
            if (DEBUG) {
                Log.d("NovelSearchFrame", "updateSuggestions : " + query);
            }
            if (this.suggestionProvider != null) {
                // The query is also published on SearchManager's static field before the provider
                // receives it.
                SearchManager.mQuery = query;
                this.suggestionProvider.setQuery(query);
            }
        }
    }

    private void scheduleSuggestionUpdate() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48580, this) == null) {
            // Remove-then-post debounces: typing a, ab and abc less than 100 ms apart leaves one
            // pending run, which reads getQuery() when it fires and so fetches abc once.
            this.mHandler.removeCallbacks(this.suggestionUpdateTask);
            this.mHandler.postDelayed(this.suggestionUpdateTask, 100L);
        }
    }

    protected void onSearchStateChanged(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(48601, this, state) == null) {
            // Only states 2 and 0 act: they cancel the pending initRunnable and run init now if it
            // has not run yet; other states are ignored.
            if (state == 2 || state == 0) {
                this.mHandler.removeCallbacks(this.initRunnable);
                if (!this.initialized) {
                    init();
                }
            }
        }
    }

    @Override
    public void onItemClicked(SuggestionItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48592, this, item) == null) {
            if (item != null) {
                // A tapped suggestion opens results marked as coming from a suggestion (fromaction
                // sug_name), and the keyboard is hidden after the page starts and the frame
                // finishes.
                openResultPage(item.getSuggestionText(), true);
                Utility.hideInputMethod(getContext(), this.searchInput);
            }
        }
    }

    @Override
    public void onItemAction(SuggestionItem item, int action) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Item actions do nothing unless intercepted.
            interceptable.invokeLI(48582, this, item, action);
        }
    }

    @Override
    public void onContactActionClicked(SuggestionItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48594, this, item) == null) {
            Utility.hideInputMethod(getContext(), this.searchInput);
        }
    }

    @Override
    public void onUrlClicked(SuggestionItem item) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48596, this, item) == null) {
            // Items of type 1002 are skipped; others put their text into the input with the caret
            // at its end, without opening results.
            if (item != null && item.getSuggestionType() != 1002) {
                Utility.setText(this.searchInput, item.getSuggestionText());
                this.searchInput.setSelection(item.getSuggestionText().length());
            }
        }
    }

    protected Resources getResources() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Returns null when the frame has no host activity.
        return (interceptable == null || (invokeV = interceptable.invokeV(48600, this)) == null) ? this.mActivity != null ? this.mActivity.getResources() : null : (Resources) invokeV.objValue;
    }

    protected Context getContext() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48597, this)) == null) ? this.mActivity : (Context) invokeV.objValue;
    }

    private void updateListVisibility(String query) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48605, this, query) == null) {
            // Before init the list does not exist, so nothing happens; after it, empty text makes
            // the list INVISIBLE (4) so it keeps its space, and other text makes it VISIBLE (0).
            if (this.initialized) {
                boolean empty = TextUtils.isEmpty(query);
                if (this.suggestionList != null) {
                    this.suggestionList.setVisibility(empty ? 4 : 0);
                }
            }
        }
    }

    @Override
    protected Intent getIntent() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(48598, this)) == null) ? this.mActivity.getIntent() : (Intent) invokeV.objValue;
    }
}
