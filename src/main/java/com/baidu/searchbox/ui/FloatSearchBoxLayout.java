/*
 * A search-box bar built on RelativeLayout. After inflation it finds its child views and wires
 * their click, key and touch listeners, then keeps the query text, voice-suggestion strip, hint
 * and action button in step with each other. The typed text and the current voice suggestions are
 * copied into a SearchBoxStateInfo by syncStateInfo, and refreshVoiceSuggestions later rebuilds
 * the box from that object. updateSearchMode looks at the text and the image-search view to pick a
 * FloatSearchboxMode, which setMode turns into the search/cancel button's label and visibility.
 * View fields stay null until onFinishInflate runs init, so view-touching methods must not be
 * called before inflation.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.android.ext.widget.PopupWindow;
import com.baidu.browser.explore.LoadingDialog;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.MainContext;
import com.baidu.searchbox.R;
import com.baidu.searchbox.SearchActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.searchbox.common.util.UrlUtils;
import com.baidu.searchbox.home.fragment.MainContextProvider;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.searchbox.plugins.helper.PluginManager2;
import com.baidu.searchbox.search.SearchParams;
import com.baidu.searchbox.search.preset.PresetQueryManager;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager.SearchFrameThemeMode;
import com.baidu.searchbox.plugin.api.InvokeCallback;
import com.baidu.searchbox.plugin.api.InvokeListener;
import com.baidu.searchbox.util.DeviceCapability;
import com.baidu.searchbox.util.Utility;
import com.facebook.drawee.view.SimpleDraweeView;

public class FloatSearchBoxLayout extends RelativeLayout implements SearchBoxStateInfo.VoiceSuggestionsListener {

    /**
     * The Context given to the constructor. startSearch branches on its runtime type, and it is
     * also used for resources, preferences, statistics and plugin calls.
     */
    public Context mContext = null;
    /**
     * Read only by reportUiId. Only the values 1 and 3 produce a statistics event.
     */
    public int uiId;
    public EditText searchEditText = null;
    public SimpleDraweeView imageSearchView = null;
    public ImageView imageSearchDelView = null;
    public ImageView baiduLogoView;
    /**
     * Passed to PluginManager2.invokePlugin by startImageSearch together with the url argument. It
     * starts empty and is set through setQueryImgUrl.
     */
    public String queryImgUrl = "";
    public RelativeLayout searchPanel = null;
    /**
     * When true, updateSearchMode always picks SEARCH_APP. init leaves the edit text unfocusable,
     * and only setEnableStartSearch(false) turns focus back on.
     */
    public boolean enableStartSearch = true;
    /**
     * Gates showing new voice suggestions in updateVoiceSuggestions and onVoiceSuggestionsChanged,
     * and all of refreshVoiceSuggestions. Hiding the strip for short or null lists still happens
     * in the first two methods whatever its value.
     */
    public boolean enableUpdateKeyWords = true;
    public ImageView clearView = null;
    public ImageView voiceSearchView = null;
    public TextView searchOrCancelView = null;
    public View searchOrCancelDivider = null;
    public TextView voiceSuggestionView = null;
    /**
     * Either null or a fresh array filled by setVoiceSuggestions. When it holds two or more
     * entries, showVoiceSuggestions displays its first entry.
     */
    public String[] voiceSuggestions = null;
    public CommandListener commandListener;
    public BackListener backListener;
    /**
     * The last mode handed to setMode, read back through getSearchboxMode and peekSearchboxMode.
     * Before the first setMode call it holds SEARCH_CANCEL.
     */
    public FloatSearchboxMode searchboxMode = FloatSearchboxMode.SEARCH_CANCEL;
    /**
     * setVoiceViewScrolledUp dismisses this popup when it is non-null and showing.
     */
    public PopupWindow voicePopup = null;
    /**
     * In updateSearchMode, false forces the voice search button to GONE in both branches.
     */
    public boolean voiceVisible = false;
    /**
     * The hint updateSearchHint falls back to when the tab info supplies none. It is stored as a
     * plain string, so that fallback carries no spans.
     */
    public String defaultHint = "";
    public SearchParams queryExtend;
    public int cancelTextColorRes;
    /**
     * When non-empty, applyHint shows it in place of the requested hint while the image view is
     * GONE. It is filled only by setPresetQueryHint.
     */
    public String presetQuery = "";
    /**
     * Static, so it is shared by every instance. startImageSearch replaces it, and detaching any
     * instance dismisses and clears whichever dialog is current.
     */
    public static LoadingDialog loadingDialog = null;
    public InvokeCallback invokeCallback = new PluginInvokeCallback(this);
    public InvokeListener invokeListener = new ImageTextSearchInvokeListener(this);
    public ImageViewHideListener imageViewHideListener;
    /**
     * Attached to voiceSuggestionView in init.
     */
    public final View.OnClickListener voiceSuggestionClickListener = new FloatSearchMoreClickListener(this);
    public SearchTabInfo searchTabInfo;
    public String sourceFrame;
    /**
     * Sent as an extra only by the first two branches of startSearch. The plain-activity path does
     * not send it.
     */
    public boolean fromMultiWindow = false;

    /**
     * Created in every constructor, so it is never null. It keeps the typed query and voice
     * suggestions between refreshes.
     */
    public SearchBoxStateInfo stateInfo;
    /**
     * findViewById may return null for this view, so every use checks for null first.
     */
    public View bottomLine = null;

    /**
     * Bundles the query, its extra parameters and the mode, for delivery to
     * CommandListener.onCommand.
     */
    public static class SearchState {
        public SearchParams queryExtend;
        public String query;
        public FloatSearchboxMode searchboxMode;
    }

    public interface BackListener {
        boolean onBackPressed();
    }

    public interface CommandListener {
        void onCommand(SearchState state);
    }

    /**
     * setMode has a case for every constant except SEARCH_DIRECT. For that mode it only re-enables
     * and recolours the button, leaving its text and visibility as they were.
     */
    public enum FloatSearchboxMode {
        SEARCH_APP,
        SEARCH_GO,
        SEARCH_CANCEL,
        SEARCH_HIDE,
        SEARCH_VISIT,
        SEARCH_DIRECT,
        ABOUT_SETTINGS,
        ONEKEY_UPLOAD;
    }

    // Entry points for the layout's listeners, adapters and callbacks.
    public static EditText getSearchEditText(FloatSearchBoxLayout layout) {
        return layout.searchEditText;
    }

    public static ImageView peekClearView(FloatSearchBoxLayout layout) {
        return layout.clearView;
    }

    public static CommandListener peekCommandListener(FloatSearchBoxLayout layout) {
        return layout.commandListener;
    }

    public static Context peekContext(FloatSearchBoxLayout layout) {
        return layout.mContext;
    }

    public static ImageView peekImageSearchDelView(FloatSearchBoxLayout layout) {
        return layout.imageSearchDelView;
    }

    public static SimpleDraweeView peekImageSearchView(FloatSearchBoxLayout layout) {
        return layout.imageSearchView;
    }

    public static ImageViewHideListener peekImageViewHideListener(FloatSearchBoxLayout layout) {
        return layout.imageViewHideListener;
    }

    public static SearchParams peekQueryExtend(FloatSearchBoxLayout layout) {
        return layout.queryExtend;
    }

    public static String peekQueryImgUrl(FloatSearchBoxLayout layout) {
        return layout.queryImgUrl;
    }

    public static FloatSearchboxMode peekSearchboxMode(FloatSearchBoxLayout layout) {
        return layout.searchboxMode;
    }

    public static SearchBoxStateInfo peekStateInfo(FloatSearchBoxLayout layout) {
        return layout.stateInfo;
    }

    public static int peekUiId(FloatSearchBoxLayout layout) {
        return layout.uiId;
    }

    public static PopupWindow peekVoicePopup(FloatSearchBoxLayout layout) {
        return layout.voicePopup;
    }

    public static TextView peekVoiceSuggestionView(FloatSearchBoxLayout layout) {
        return layout.voiceSuggestionView;
    }

    public static String[] peekVoiceSuggestions(FloatSearchBoxLayout layout) {
        return layout.voiceSuggestions;
    }

    /**
     * Each constructor stores the context and creates the state holder. View lookups wait until
     * onFinishInflate, when the children exist.
     */
    public FloatSearchBoxLayout(Context context) {
        super(context);
        mContext = context;
        stateInfo = new SearchBoxStateInfo(context);
    }

    public FloatSearchBoxLayout(Context context, AttributeSet as) {
        super(context, as);
        mContext = context;
        stateInfo = new SearchBoxStateInfo(context);
    }

    public FloatSearchBoxLayout(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mContext = context;
        stateInfo = new SearchBoxStateInfo(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so init must run here. Until then every view
        // field used elsewhere is null.
        init(mContext);
    }

    /**
     * Passing false lets the box take focus and keyboard input. Passing true does not undo that,
     * so after false then true the box stays focusable.
     */
    public void setEnableStartSearch(boolean enable) {
        enableStartSearch = enable;
        if (!enable) {
            searchEditText.setFocusable(true);
            searchEditText.setFocusableInTouchMode(true);
        }
    }

    public void setEnableUpdateKeyWords(boolean enable) {
        enableUpdateKeyWords = enable;
    }

    public void setSourceFrame(String from) {
        sourceFrame = from;
    }

    /**
     * Always uses the "fast" query colour, clear button and panel background, and picks only the
     * bottom-line colour from the global theme mode. It does not touch the voice, divider or
     * cancel views.
     */
    public void applyTheme() {
        setBackgroundColor(getResources().getColor(R.color.transparent));
        if (bottomLine != null) {
            if (SearchFrameThemeModeManager.getThemeMode() == SearchFrameThemeMode.NIGHT_MODE) {
                bottomLine.setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bottom_line_color_night));
            } else {
                bottomLine.setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bottom_line_color_skin));
            }
        }
        searchEditText.setTextColor(mContext.getResources().getColor(R.color.his_sug_searchbox_query_text_color_fast));
        clearView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.searchbox_clear_button_selector_fast));
        searchPanel.setBackgroundResource(R.drawable.searchbox_background_fast);
    }

    /**
     * true forces CLASSIC_MODE. false re-applies whatever mode the theme manager currently
     * reports.
     */
    public void applyClassicMode(boolean changeMode) {
        SearchFrameThemeMode mode = SearchFrameThemeModeManager.getThemeMode();
        applyThemeMode(changeMode ? SearchFrameThemeMode.CLASSIC_MODE : mode);
    }

    public void applyThemeMode(SearchFrameThemeMode newThemeMode) {
        // A null argument falls back to the global theme mode. Any mode without a case in the
        // switch below keeps only the shared settings applied before it.
        SearchFrameThemeMode mode = newThemeMode == null ? SearchFrameThemeModeManager.getThemeMode() : newThemeMode;
        // These shared settings are applied before the switch so each mode branch only has to
        // override them. For example, SKIN_MODE replaces the colour state list set here with a
        // plain colour.
        int voicePadding = getResources().getDimensionPixelSize(R.dimen.searchbox_sug_search_cancel_padding);
        int cancelPadding = getResources().getDimensionPixelSize(R.dimen.searchbox_sug_search_cancel_right_padding);
        searchEditText.setHintTextColor(getResources().getColor(R.color.search_sug_edit_hint_color));
        voiceSearchView.setImageResource(R.drawable.searchbox_voice_icon);
        voiceSearchView.setBackgroundResource(R.drawable.suggestion_list_selector_simple_bg);
        clearView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.searchbox_clear_button_selector));
        searchOrCancelDivider.setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bottom_line_color));
        searchOrCancelView.setTextColor(getResources().getColorStateList(R.color.searchbox_search_or_cancel_text_color));
        imageSearchDelView.setImageResource(R.drawable.edit_image_ic_close_normal);
        imageSearchDelView.setBackgroundResource(R.drawable.searchbox_image_result_del_selector);
        setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bg_color));
        switch (mode) {
            case NIGHT_MODE: {
                searchPanel.setBackgroundResource(R.drawable.searchbox_background_old);
                // setBackgroundResource can bring the drawable's padding with it. At a density of
                // exactly 1.0 that padding is cleared; every other density keeps it.
                if (1.0f == getResources().getDisplayMetrics().density) {
                    searchPanel.setPadding(0, 0, 0, 0);
                }
                searchEditText.setTextColor(mContext.getResources().getColor(R.color.his_sug_searchbox_query_text_color_night));
                voiceSuggestionView.setBackgroundResource(R.drawable.btn_voice_suggestion_night);
                // The "novel" frame gets a background selector and keeps its padding. Every other
                // frame keeps its background and gets left and right padding from the two
                // dimensions read above.
                if (TextUtils.equals(sourceFrame, "novel")) {
                    searchOrCancelView.setBackgroundResource(R.drawable.search_or_cancel_bg_selector_novel_night);
                } else {
                    searchOrCancelView.setPadding(voicePadding, searchOrCancelView.getPaddingTop(), cancelPadding, searchOrCancelView.getPaddingBottom());
                }
                cancelTextColorRes = R.color.searchbox_search_or_cancel_text_color;
                if (bottomLine != null) {
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bottom_line_color_night));
                }
            }
            break;
            case SKIN_MODE: {
                searchPanel.setBackgroundResource(R.drawable.searchbox_background_fast);
                if (1.0f == getResources().getDisplayMetrics().density) {
                    searchPanel.setPadding(0, 0, 0, 0);
                }
                searchEditText.setTextColor(mContext.getResources().getColor(R.color.his_sug_searchbox_query_text_color_fast));
                voiceSuggestionView.setBackgroundResource(R.drawable.btn_voice_suggestion);
                if (TextUtils.equals(sourceFrame, "novel")) {
                    searchOrCancelView.setBackgroundResource(R.drawable.searchbox_float_search_novel_bg_selector);
                } else {
                    searchOrCancelView.setPadding(voicePadding, searchOrCancelView.getPaddingTop(), cancelPadding, searchOrCancelView.getPaddingBottom());
                }
                cancelTextColorRes = R.color.searchbox_search_or_cancel_text_color;
                if (bottomLine != null) {
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bottom_line_color));
                }
                // Overrides the colour state list set before the switch with a single colour, so
                // in SKIN_MODE the button text no longer changes with its pressed or disabled
                // state.
                searchOrCancelView.setTextColor(getResources().getColor(R.color.his_sug_search_box_search_cancel_cancel));
            }
            break;
            case CLASSIC_MODE: {
                // Reads the "seachbox_ui_ab" switch with a default of 2. Only the value 3 selects
                // the new panel background; any other value, including the default, keeps the old
                // one.
                if (AppConfig.getInstance().getSwitch("seachbox_ui_ab", 2) == 3) {
                    searchPanel.setBackgroundResource(R.drawable.searchbox_background_new);
                } else {
                    searchPanel.setBackgroundResource(R.drawable.searchbox_background_old);
                }
                if (1.0f == getResources().getDisplayMetrics().density) {
                    searchPanel.setPadding(0, 0, 0, 0);
                }
                searchEditText.setTextColor(mContext.getResources().getColor(R.color.his_sug_searchbox_query_text_color));
                voiceSuggestionView.setBackgroundResource(R.drawable.btn_voice_suggestion);
                if (TextUtils.equals(sourceFrame, "novel")) {
                    searchOrCancelView.setBackgroundResource(R.drawable.searchbox_float_search_novel_bg_selector);
                } else {
                    searchOrCancelView.setPadding(voicePadding, searchOrCancelView.getPaddingTop(), cancelPadding, searchOrCancelView.getPaddingBottom());
                }
                cancelTextColorRes = R.color.searchbox_search_or_cancel_text_color;
                if (bottomLine != null) {
                    bottomLine.setBackgroundColor(getResources().getColor(R.color.his_sug_searchbox_bottom_line_color));
                }
            }
            break;
        }
    }

    /**
     * Looks up each child by id and attaches the listeners. The edit text starts unfocusable, so a
     * tap reaches SearchBoxTouchListener and SearchClickListener without giving the box focus.
     */
    private void init(Context context) {

        setClickable(true);
        searchEditText = (EditText) findViewById(R.id.SearchTextInput);
        baiduLogoView = (ImageView) findViewById(R.id.search_logo);
        imageSearchView = (SimpleDraweeView) findViewById(R.id.search_image_icon);
        imageSearchDelView = (ImageView) findViewById(R.id.search_image_del_icon);
        clearView = (ImageView) findViewById(R.id.float_clear_content);
        voiceSearchView = (ImageView) findViewById(R.id.float_voice_search);
        searchOrCancelView = (TextView) findViewById(R.id.float_search_or_cancel);
        voiceSuggestionView = (TextView) findViewById(R.id.searchbox_voice_suggestion);
        // Single line with an end ellipsis, so a long suggestion is cut off with an ellipsis
        // instead of wrapping.
        voiceSuggestionView.setEllipsize(TextUtils.TruncateAt.END);
        voiceSuggestionView.setSingleLine();
        voiceSuggestionView.setOnClickListener(voiceSuggestionClickListener);
        searchOrCancelDivider = findViewById(R.id.float_search_or_cancel_divider);
        searchEditText.setOnKeyListener(new FloatSearchKeyListener(this));
        clearView.setOnClickListener(new ClearButtonClickListener(this));
        voiceSearchView.setOnClickListener(new VoiceSearchClickListener(this));
        searchOrCancelView.setOnClickListener(new SearchButtonClickListener(this));
        searchPanel = (RelativeLayout) findViewById(R.id.float_SearchPanel);
        searchEditText.setFocusable(false);
        searchEditText.setFocusableInTouchMode(false);
        searchEditText.setOnTouchListener(new SearchBoxTouchListener(this));
        searchEditText.setOnClickListener(new SearchClickListener(this));
        bottomLine = findViewById(R.id.searchbox_bottom_line);
    }

    /**
     * Builds a cancelable loading dialog in the shared static field, with a cancel listener bound
     * to url. It then invokes the plugin with queryImgUrl, url and the two callback objects.
     */
    public void startImageSearch(String url) {
        loadingDialog = new LoadingDialog(mContext);
        loadingDialog.setMessage(R.string.image_text_search_loading);
        loadingDialog.setCancelable(true);
        loadingDialog.setOnCancelListener(new PluginCancelListener(this, url));
        PluginManager2.invokePlugin(mContext, mContext.getPackageName(), queryImgUrl, url,
                false, null, invokeCallback, new InvokeListener[]{invokeListener});

    }

    public void handleNewIntent(final Intent intent) {
        // The intent's contents are not read; only the mode is recomputed from the current text.
        updateSearchMode();
    }

    public void setVoiceVisible(boolean visible) {
        voiceVisible = visible;
    }

    private void resetQueryText() {
        searchEditText.setText(stateInfo.getTypedQuery());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * The query comes from getCurrentQuery, which first syncs stateInfo. A MainContextProvider
     * context switches its main context to the search frame, a MainActivity context goes through
     * its fragment tagged "Main", and any other context starts SearchActivity directly.
     */
    public void startSearch() {
        if (mContext instanceof MainContextProvider) {
            Intent intent = new Intent();
            intent.setClass(mContext, SearchActivity.class);
            intent.putExtra("extra_key_query", getCurrentQuery());
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            intent.putExtra("EXTRA_FROM_MULTI_WINDOW", fromMultiWindow);
            ((MainContextProvider) mContext).getMainContext().switchToSearchFrame(intent);
        } else if (mContext instanceof MainActivity) {
            Intent intent = new Intent();
            intent.setClass(mContext, SearchActivity.class);
            intent.putExtra("extra_key_query", getCurrentQuery());
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            intent.putExtra("EXTRA_FROM_MULTI_WINDOW", fromMultiWindow);
            MainContext mainFragment = (MainContext) ((MainActivity) mContext).getSupportFragmentManager()
                    .findFragmentByTag("Main");
            if (mainFragment != null) {
                mainFragment.switchToSearchFrame(intent);
            }
        } else {
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing SearchActivity forward instead of
            // stacking a new one. This path does not send the multi-window extra.
            Intent intent = new Intent();
            intent.setClass(mContext, SearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("extra_key_query", getCurrentQuery());
            intent.putExtra("extra_invoke_uptime", SystemClock.uptimeMillis());
            mContext.startActivity(intent);
        }
    }

    /**
     * The edit text and suggestions are copied into stateInfo first, and the value returned is
     * stateInfo's query, not the raw edit-text contents.
     */
    public String getCurrentQuery() {
        syncStateInfo();
        return stateInfo.getQuery();
    }

    /**
     * Visible suggestions are cleared first because hideVoiceSuggestions writes stateInfo's typed
     * query back into the box. Doing that after setText would overwrite the new query with the old
     * one.
     */
    public void setQuery(String query) {
        if (voiceSuggestionView.getVisibility() == View.VISIBLE) {
            updateVoiceSuggestions((String[]) null);
        }
        Utility.setText(searchEditText, query);
        syncStateInfo();
    }

    /**
     * A list with fewer than two entries counts as none; for example, {"weather"} hides the strip.
     * A longer list with enableUpdateKeyWords false changes nothing and skips the sync.
     */
    public void updateVoiceSuggestions(String[] queries) {
        if ((queries == null) || (queries.length <= 1)) {
            setVoiceSuggestions(null);
            hideVoiceSuggestions();
            syncStateInfo();
        } else if (enableUpdateKeyWords) {
            // Any open voice popup is dismissed before the list is replaced and shown.
            setVoiceViewScrolledUp();
            setVoiceSuggestions(queries);
            showVoiceSuggestions();
            syncStateInfo();
        }
    }


    /**
     * Copies the edit text into the typed query and voiceSuggestions into the query list, keeping
     * stateInfo's existing source.
     */
    private void syncStateInfo() {
        stateInfo.setTypedQuery(searchEditText.getText().toString());
        stateInfo.setQueries(voiceSuggestions, stateInfo.getSource());
    }


    /**
     * Rebuilds the box from stateInfo in order: text first, then the suggestion strip, then the
     * mode. The mode comes last because it depends on the restored text. Short lists hide the
     * strip by setting GONE directly instead of calling hideVoiceSuggestions.
     */
    public void refreshVoiceSuggestions() {
        if (enableUpdateKeyWords) {
            resetQueryText();
            String[] queries = stateInfo.getQueries();
            if ((queries == null) || (queries.length <= 1)) {
                setVoiceSuggestions(queries);
                voiceSuggestionView.setVisibility(View.GONE);
                setVoiceViewScrolledUp();
            } else {
                setVoiceSuggestions(queries);
                showVoiceSuggestions();
            }
            updateSearchMode();
        }
    }

    public void setClearViewVisibility(int visibility) {
        if (clearView.getVisibility() != visibility) {
            clearView.setVisibility(visibility);
        }
    }

    public void setSearchBoxCommandListener(CommandListener listener) {
        commandListener = listener;
    }

    public void setSearchBoxBackListener(BackListener listener) {
        backListener = listener;
    }

    public void setImageViewHideListener(ImageViewHideListener listener) {
        this.imageViewHideListener = listener;
    }

    @Override
    public void onVoiceSuggestionsChanged(String[] queries) {
        if ((queries != null) && (queries.length > 1)) {
            if (enableUpdateKeyWords) {
                setVoiceViewScrolledUp();
                setVoiceSuggestions(queries);
                showVoiceSuggestions();
            }
        } else {
            setVoiceSuggestions(null);
            hideVoiceSuggestions();
        }
    }

    /**
     * With enableStartSearch true, the voice button ends up VISIBLE exactly when voiceVisible is
     * true, and SEARCH_APP hides the action button. Otherwise the voice button stays visible only
     * when the text is empty, no image is shown and voiceVisible is true.
     */
    public void updateSearchMode() {

        if (enableStartSearch) {
            hideVoiceSearch();
            voiceSearchView.setVisibility(View.VISIBLE);

            if (!voiceVisible) {
                voiceSearchView.setVisibility(View.GONE);
                showVoiceSearch();
            } else {
                hideVoiceSearch();
            }

            setMode(FloatSearchboxMode.SEARCH_APP);
        } else {
            if (TextUtils.isEmpty(searchEditText.getText()) &&
                    imageSearchView.getVisibility() == View.GONE) {
                voiceSearchView.setVisibility(View.VISIBLE);

                showVoiceSearch();
            } else {
                voiceSearchView.setVisibility(View.GONE);
                hideVoiceSearch();
            }
            if (!voiceVisible) {
                voiceSearchView.setVisibility(View.GONE);
            } else {
                hideVoiceSearch();
            }
            String s = searchEditText.getText().toString();
            // Empty text with no image means there is nothing to act on, so the button offers
            // cancel. Text or an image moves on to URL and keyword checks.
            if (TextUtils.isEmpty(s) && imageSearchView.getVisibility() == View.GONE) {
                setMode(FloatSearchboxMode.SEARCH_CANCEL);
            } else {
                String u = Utility.fixUrl(s).trim();
                if (TextUtils.equals(u, "about://settings")) {
                    SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                    boolean debugEnable = sharedPrefs.getBoolean("development_settings", false);

                    FloatSearchboxMode mode;
                    if (!debugEnable && !AppContextHolder.GLOBAL_DEBUG) {
                        mode = FloatSearchboxMode.SEARCH_GO;
                    } else {
                        mode = FloatSearchboxMode.ABOUT_SETTINGS;
                    }
                    setMode(mode);
                } else if (TextUtils.equals(u, "bdbox://bug")) {
                    setMode(FloatSearchboxMode.ONEKEY_UPLOAD);
                } else if (Utility.isUrl(u) || UrlUtils.isSchemeUrl(s)) {
                    setMode(FloatSearchboxMode.SEARCH_VISIT);
                } else {
                    setMode(FloatSearchboxMode.SEARCH_GO);
                }
            }
        }
    }

    public void setQueryExtend(SearchParams queryExtend) {
        this.queryExtend = queryExtend;
    }

    public void setQueryImgUrl(String queryImgUrl) {
        this.queryImgUrl = queryImgUrl;
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener l) {
        searchEditText.setOnEditorActionListener(l);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching dismisses the shared static dialog and clears the field, so a later check
        // finds no stale dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Does nothing unless the popup exists and is showing.
     */
    public void setVoiceViewScrolledUp() {

        if ((voicePopup != null) && voicePopup.isShowing()) {
            voicePopup.dismiss();
        }
    }

    /**
     * The button is re-enabled and its colour reset on every call, so an earlier mode cannot leave
     * it disabled or coloured. In fast mode it gets a plain colour instead of the state list.
     * SEARCH_APP and SEARCH_HIDE only hide the button and keep its previous text.
     */
    private void setMode(FloatSearchboxMode mode) {
        searchboxMode = mode;
        searchOrCancelView.setEnabled(true);
        if (DeviceCapability.isFastMode()) {
            searchOrCancelView.setTextColor(getResources().getColor(R.color.his_sug_search_box_search_cancel_cancel));
        } else {
            searchOrCancelView.setTextColor(getResources().getColorStateList(R.color.searchbox_search_or_cancel_text_color));
        }
        switch (mode) {
            case ABOUT_SETTINGS: {
                searchOrCancelView.setVisibility(View.VISIBLE);
                searchOrCancelView.setText(R.string.about_head_about);
            }
            break;
            case SEARCH_GO: {
                searchOrCancelView.setVisibility(View.VISIBLE);
                // The "novel" frame gets a different label for the same search action.
                if (TextUtils.equals(sourceFrame, "novel")) {
                    searchOrCancelView.setText(R.string.search_go);
                } else {
                    searchOrCancelView.setText(R.string.search_baidu);
                }
            }
            break;
            case SEARCH_APP: {
                searchOrCancelView.setVisibility(View.GONE);
            }
            break;
            case SEARCH_CANCEL: {
                searchOrCancelView.setVisibility(View.VISIBLE);
                searchOrCancelView.setText(R.string.search_cancel);
            }
            break;
            case SEARCH_HIDE: {
                searchOrCancelView.setVisibility(View.GONE);
            }
            break;
            case SEARCH_VISIT: {
                searchOrCancelView.setVisibility(View.VISIBLE);
                searchOrCancelView.setText(R.string.search_visit);
            }
            break;
            case ONEKEY_UPLOAD:
                searchOrCancelView.setVisibility(View.VISIBLE);
                searchOrCancelView.setText(R.string.onekey_upload);
        }
    }

    /**
     * Copies element by element into a new array, so later changes to the caller's array do not
     * change voiceSuggestions. null clears the list.
     */
    private void setVoiceSuggestions(String[] queries) {
        if (queries == null) {
            voiceSuggestions = null;
        } else {
            voiceSuggestions = new String[queries.length];
            for (int i = 0; i < queries.length; i++) {
                voiceSuggestions[i] = queries[i];
            }
        }
    }

    /**
     * Sets the view VISIBLE even for a null or one-entry list, but only a list of two or more
     * updates its text and the typed query. The edit text is always emptied, so the strip stands
     * in for typed text.
     */
    public void showVoiceSuggestions() {
        voiceSuggestionView.setVisibility(View.VISIBLE);
        if ((voiceSuggestions != null) && (voiceSuggestions.length > 1)) {
            voiceSuggestionView.setText(voiceSuggestions[0]);
            stateInfo.setTypedQuery(voiceSuggestions[0]);
        }
        searchEditText.setText("");
    }

    public void hideVoiceSuggestions() {
        // Puts stateInfo's typed query back into the edit text as the strip disappears.
        voiceSuggestionView.setVisibility(View.GONE);
        searchEditText.setText(stateInfo.getTypedQuery());
    }

    public void setUIId(int uiId) {
        this.uiId = uiId;
    }

    /**
     * Only uiId 1 and 3 map to event codes. Any other id leaves what null, so no event is
     * recorded.
     */
    void reportUiId() {
        String what = null;
        switch (uiId) {
            case 1:
                what = "010107";
                break;
            case 3:
                what = "010312";
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(what)) {
            final StatisticsHelper helper = StatisticsHelper.getInstance(mContext);
            helper.addEvent(helper.createEvent(what));
        }
    }

    public void setSearchTabInfo(SearchTabInfo tabInfo) {
        // Each new tab info immediately recomputes the hint.
        this.searchTabInfo = tabInfo;
        updateSearchHint();
    }

    private void updateSearchHint() {
        // The tab hint is used only when the tab info is non-null, valid and has a non-empty hint.
        // Otherwise the plain defaultHint is used.
        boolean useTabInfoHint = hasSearchTabHint() && !TextUtils.isEmpty(searchTabInfo.hint);
        setSearchTextInputHint(useTabInfoHint ? buildHint(searchTabInfo.hint) : defaultHint);
    }

    private void setSearchTextInputHint(CharSequence hint) {
        // The hint is posted to the edit text's message queue, so it is applied later on the UI
        // thread rather than during this call.
        searchEditText.post(new SingleLineRunnable(this, hint));
    }

    /**
     * Both branches apply the same pixel size and normal style over the whole text and differ only
     * in colour. SPAN_EXCLUSIVE_EXCLUSIVE means characters inserted at either edge are not styled.
     * For example, "news" gets all three spans over positions 0 to 4.
     */
    public SpannableString buildHintSpan(CharSequence hint, boolean nightMode) {
        SpannableString spannableString = new SpannableString(hint.toString());
        if (nightMode) {
            spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.his_sug_searchbox_hint_size), false), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.his_sug_searchbox_hint_text_color_night)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new AbsoluteSizeSpan((int) getResources().getDimension(R.dimen.his_sug_searchbox_hint_size), false), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.his_sug_searchbox_hint_text_color)), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new StyleSpan(Typeface.NORMAL), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public SpannableString buildHint(CharSequence hint) {
        // Night mode is decided by NgWebViewUtils, not by SearchFrameThemeModeManager.
        return buildHintSpan(hint, NgWebViewUtils.isNightMode(mContext));
    }

    public FloatSearchboxMode getSearchboxMode() {
        return searchboxMode;
    }

    public void showVoiceSearch() {
    }

    public void hideVoiceSearch() {
    }

    public void setBaiDuLogoVisibility(int visibility) {
        baiduLogoView.setVisibility(visibility);
    }

    public void setBaiDuLogoRes(int res) {
        // A positive id loads that drawable; 0 or a negative id falls back to the default logo.
        if (res > 0) {
            baiduLogoView.setImageDrawable(getContext().getResources().getDrawable(res));
        } else {
            baiduLogoView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.searchbox_baidu_logo));
        }
    }

    public interface ImageViewHideListener {
        void onImageViewVisibilityChanged(boolean visible);
    }

    private boolean hasSearchTabHint() {
        return searchTabInfo != null && searchTabInfo.valid;
    }

    public void setDefaultHint(String defaultHint) {
        // The hint is applied before the field is stored, and applyHint may still replace it with
        // presetQuery.
        applyHint(defaultHint, false);
        this.defaultHint = defaultHint;
    }

    public EditText getEditText() {
        return searchEditText;
    }

    public SimpleDraweeView getImageSearchView() {
        return imageSearchView;
    }

    public ImageView getImageSearchDelView() {
        return imageSearchDelView;
    }

    public void applyHint(CharSequence hintText, boolean nightMode) {
        // A preset query wins only while no image is shown. For example, with presetQuery
        // "weather" and the image view GONE, any requested hint becomes "weather", styled by
        // buildHint.
        if (imageSearchView.getVisibility() == View.GONE && !TextUtils.isEmpty(presetQuery)) {
            hintText = presetQuery;
        }
        SpannableString hint = buildHint(hintText);
        searchEditText.setHint(hint);
    }

    public void setPresetQueryHint(String pid) {
        // Only pid "i" outside fast mode loads a preset, falling back to the "sbox_home" module
        // hint when the manager returns empty. Any other pid leaves presetQuery unchanged. Nothing
        // is redrawn here; the next applyHint uses the new value.
        if (TextUtils.equals("i", pid) && !DeviceCapability.isFastMode()) {
            presetQuery = PresetQueryManager.getInstance().getPresetQuery();
            if (TextUtils.isEmpty(presetQuery)) {
                presetQuery = Utility.getSearchBoxHintByModule("sbox_home");
            }
        }
    }

    public String getPresetQuery() {
        return presetQuery;
    }
}
