package com.baidu.searchbox.discovery.novel;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BaseActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.cache.ExploreWordCache;
import com.baidu.searchbox.discovery.novel.state.StateMachine;
import com.baidu.searchbox.story.task.TagCountTask;
import com.baidu.searchbox.ui.CountingTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Novel explore screen: nine word groups (categories); the user picks at most one word in each and
 * asks how many novels carry all picked words. The screen's steps run through a StateMachine whose
 * states report back to {@link ExploreHandler}: 1 nothing asked yet, 2 waiting for a new search
 * (after a change or a failure), 3 searching, 4 result shown.
 */
public class NovelExploreActivity extends BaseActivity {
    public static final boolean DEBUG = AppContextHolder.DEBUG;
    private static final String PREFS = "novel_explore";
    private static final String KEY_SELECTED = "selected_words";

    /** A category row: the group name and the word picked in it (null when none). */
    public static class TagItem {
        public String text;
        /** Set while the row's word fades out after a clear. */
        public boolean clear;
    }

    /** Which word of a group is picked, -1 for none. */
    public static class TagState {
        public int selectedIndex = -1;
    }

    /** Bound to a category row. */
    public static class TagViewHolder {
        public int position;
        public TextView keyView;
        public TextView textView;
    }

    /** Bound to a word cell or to a picked word on the result panel. */
    public static class SelectableTagHolder {
        public int position;
        public boolean isSelected;
        public TextView textView;
    }

    /** The screen's title row: left (back) button, title, right (clear / change) button. */
    public static class TitleBar {
        public final TextView leftButton;
        public final TextView titleView;
        public final TextView rightButton;

        TitleBar(Context context) {
            leftButton = new TextView(context);
            titleView = new TextView(context);
            rightButton = new TextView(context);
        }

        public void setTitle(int resId) {
            titleView.setText(resId);
        }

        public void setTitle(String title) {
            titleView.setText(title);
        }

        public void setLeftButtonVisible(boolean visible) {
            leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        public void setRightButtonEnabled(boolean enabled) {
            rightButton.setEnabled(enabled);
        }

        public void setRightButtonIcon(int resId) {
            rightButton.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }

        public void setRightButtonText(int resId) {
            rightButton.setText(resId);
        }

        public void setRightButtonTextColor(ColorStateList colors) {
            rightButton.setTextColor(colors);
        }
    }

    /** Search button under the lists: 2 = words picked (search enabled), 4 = nothing picked. */
    public static class StatusView {
        public final TextView view;
        public int status = 4;

        StatusView(Context context) {
            view = new TextView(context);
        }

        public void setStatus(int status) {
            this.status = status;
            view.setEnabled(status != 4);
        }
    }

    /** Words of the current category; at most one is selected. */
    public class WordAdapter extends BaseAdapter {
        public ExploreWordCache.WordIndex group;
        public int selection = -1;

        public void setSelection(int position) {
            selection = position;
        }

        public void clearSelection() {
            selection = -1;
        }

        @Override
        public int getCount() {
            return group == null ? 0 : group.getCount();
        }

        @Override
        public Object getItem(int position) {
            return group.getWord(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            SelectableTagHolder holder = new SelectableTagHolder();
            holder.position = position;
            holder.isSelected = position == selection;
            holder.textView = view;
            view.setTag(holder);
            view.setText(group.getWord(position));
            view.setSelected(holder.isSelected);
            view.setOnClickListener(itemClickListener);
            return view;
        }
    }

    /** One row a category; a row marked clear fades its word out. */
    public class CategoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return categoryItems.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = new LinearLayout(parent.getContext());
            TagViewHolder holder = new TagViewHolder();
            holder.position = position;
            holder.keyView = new TextView(parent.getContext());
            holder.textView = new TextView(parent.getContext());
            row.addView(holder.keyView);
            row.addView(holder.textView);
            row.setTag(holder);
            row.setSelected(position == currentCategory);
            row.setOnClickListener(itemClickListener);
            TagItem item = categoryItems.get(position);
            holder.keyView.setText(categoryCaches.get(position).getKey());
            holder.textView.setText(item.text);
            if (item.clear) {
                item.clear = false;
                item.text = null;
                AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                fadeOut.setDuration(328L);
                fadeOut.setStartOffset(tagAnimationDelay);
                tagAnimationDelay += 50;
                fadeOut.setAnimationListener(new ExploreListFadeOutListener(NovelExploreActivity.this));
                holder.textView.startAnimation(fadeOut);
            }
            return row;
        }
    }

    /** The picked words, shown on the result panel. */
    public class PanelAdapter extends BaseAdapter {
        final List<Integer> positions = new ArrayList<Integer>();

        @Override
        public void notifyDataSetChanged() {
            if (!panelClearing) {
                positions.clear();
                for (int i = 0; i < categoryItems.size(); i++) {
                    if (!TextUtils.isEmpty(categoryItems.get(i).text)) {
                        positions.add(i);
                    }
                }
            }
            super.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return positions.size();
        }

        @Override
        public Object getItem(int position) {
            return categoryItems.get(positions.get(position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            SelectableTagHolder holder = new SelectableTagHolder();
            holder.position = positions.get(position);
            holder.isSelected = true;
            holder.textView = view;
            view.setTag(holder);
            if (view.getAnimation() == null) {
                view.setText(categoryItems.get(holder.position).text);
            }
            return view;
        }
    }

    private Handler handler;
    private StateMachine stateController;
    private List<ExploreWordCache.WordIndex> categoryCaches = new ArrayList<ExploreWordCache.WordIndex>();
    private final List<TagItem> categoryItems = new ArrayList<TagItem>();
    private final List<TagState> categoryStates = new ArrayList<TagState>();
    private int currentCategory = -1;
    private int loadedCategory = -1;
    private long requestId;
    private int resultCount;

    private final ExploreItemClickListener itemClickListener = new ExploreItemClickListener(this);
    private CategoryAdapter categoryAdapter;
    private WordAdapter wordAdapter;
    private PanelAdapter panelAdapter;

    private FrameLayout containerView;
    private TitleBar titleBar;
    private ListView scrollView;
    private LinearLayout tagLayout;
    private StatusView statusView;
    private LinearLayout resultPanel;
    private CountingTextView countView;
    private TextView resultToastView;
    private ProgressBar loadingView;
    private View maskView;

    private boolean firstEnter;
    private boolean showResultRunning;
    private boolean panelHiding;
    private boolean hideRunning;
    private boolean delayRunning;
    private boolean loading;
    private boolean shouldReload;
    private boolean countFinished = true;
    private boolean categoryClickDisabled;
    private boolean wordClickDisabled;
    private boolean tagClearing;
    private boolean panelClearing;
    private int tagAnimationCount;
    private int tagAnimationDelay;
    private int panelAnimationCount;
    private int panelAnimationDelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new ExploreHandler(this);
        List<ExploreWordCache.WordIndex> groups = ExploreWordCache.getInstance(this).getWordGroups();
        if (groups != null) {
            categoryCaches = groups;
        }
        SharedPreferences prefs = getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        firstEnter = prefs.getBoolean("first_enter", true);
        String[] saved = prefs.getString(KEY_SELECTED, "").split(",");
        for (int i = 0; i < categoryCaches.size(); i++) {
            TagItem item = new TagItem();
            TagState state = new TagState();
            if (i < saved.length && !TextUtils.isEmpty(saved[i])) {
                state.selectedIndex = categoryCaches.get(i).indexOf(saved[i]);
                if (state.selectedIndex >= 0) {
                    item.text = saved[i];
                }
            }
            categoryItems.add(item);
            categoryStates.add(state);
        }
        buildViews();
        if (!categoryItems.isEmpty()) {
            selectTag(this, 0);
            loadWordTags(this, true);
            wordAdapter.notifyDataSetChanged();
        }
        panelAdapter.notifyDataSetChanged();
        updateStateViews(this);
        stateController = new StateMachine(handler);
        new ExploreSelectTagsTask(new ExploreAnimationListener(this)).run();
        getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("first_enter", false).apply();
    }

    private void buildViews() {
        Context context = this;
        containerView = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TitleBar(context);
        titleBar.leftButton.setText(R.string.novel_explore_select_tags);
        titleBar.leftButton.setOnClickListener(new PanelHideClickListener(this));
        titleBar.rightButton.setOnClickListener(new TagButtonClickListener(this));
        TextView closeButton = new TextView(context);
        closeButton.setText(android.R.string.cancel);
        closeButton.setOnClickListener(new CloseClickListener(this));
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.addView(titleBar.leftButton);
        titleRow.addView(titleBar.titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleRow.addView(titleBar.rightButton);
        titleRow.addView(closeButton);
        content.addView(titleRow);

        tagLayout = new LinearLayout(context);
        scrollView = new ListView(context);
        categoryAdapter = new CategoryAdapter();
        scrollView.setAdapter(categoryAdapter);
        GridView wordGrid = new GridView(context);
        wordGrid.setNumColumns(3);
        wordAdapter = new WordAdapter();
        wordGrid.setAdapter(wordAdapter);
        tagLayout.addView(scrollView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tagLayout.addView(wordGrid, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
        content.addView(tagLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        statusView = new StatusView(context);
        statusView.view.setText(R.string.novel_explore_select_tags);
        statusView.view.setOnClickListener(new PanelToggleClickListener(this));
        content.addView(statusView.view);
        countView = new CountingTextView(context);
        countView.setOnClickListener(new PanelShowClickListener(this));
        content.addView(countView);
        containerView.addView(content);

        maskView = new View(context);
        maskView.setVisibility(View.GONE);
        maskView.setOnClickListener(new PanelHideClickListener(this));
        containerView.addView(maskView);
        resultPanel = new LinearLayout(context);
        resultPanel.setOrientation(LinearLayout.VERTICAL);
        resultPanel.setVisibility(View.GONE);
        GridView panelGrid = new GridView(context);
        panelGrid.setNumColumns(3);
        panelAdapter = new PanelAdapter();
        panelGrid.setAdapter(panelAdapter);
        resultPanel.addView(panelGrid);
        containerView.addView(resultPanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        containerView.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        resultToastView = new TextView(context);
        resultToastView.setVisibility(View.GONE);
        resultToastView.setOnClickListener(new PanelShowClickListener(this));
        containerView.addView(resultToastView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        setContentView(containerView);
    }

    @Override
    protected void onDestroy() {
        if (stateController != null) {
            stateController.clear();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    // ---- state messages (see ExploreHandler) ----

    /** 1: nothing asked yet; words can be picked. */
    static void onEnableClick(NovelExploreActivity a) {
        a.categoryClickDisabled = false;
        a.wordClickDisabled = false;
        a.loading = false;
        a.scrollView.post(new ScrollToTopTask(a));
        updateTitleButtons(a);
    }

    /** 2: leaving state 1. */
    static void onIdleExited(NovelExploreActivity a, Bundle data) {
        updateTitleButtons(a);
    }

    /** 3: a search is due again (after a failure). */
    static void onWaitingEntered(NovelExploreActivity a) {
        a.loading = false;
        updateStateViews(a);
    }

    /** 4: leaving state 2. */
    static void onUpdateState(NovelExploreActivity a, Bundle data) {
        updateTitleButtons(a);
    }

    /** 5: searching; the loading view shows and a changed pick searches again. */
    static void onSearchingEntered(NovelExploreActivity a) {
        a.shouldReload = true;
        a.loadingView.setVisibility(View.VISIBLE);
    }

    /** 6: the search ended; the loading view fades out. */
    static void onSearchingExited(NovelExploreActivity a, Bundle data) {
        a.shouldReload = false;
        a.loading = false;
        a.hideRunning = true;
        AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
        fadeOut.setDuration(200L);
        fadeOut.setAnimationListener(new PostHideAnimationListener(a));
        a.loadingView.startAnimation(fadeOut);
    }

    /** 7: a result came; picks are locked and the count runs up to it. */
    static void onResultEntered(NovelExploreActivity a) {
        a.categoryClickDisabled = true;
        a.wordClickDisabled = true;
        a.countFinished = false;
        a.countView.countTo(a.resultCount, new SearchCountListener(a));
        updateTitleButtons(a);
    }

    /** 8: leaving the result; picks unlock and the count goes. */
    static void onResultExited(NovelExploreActivity a, Bundle data) {
        a.categoryClickDisabled = false;
        a.wordClickDisabled = false;
        a.countView.setText(null);
        a.resultToastView.setVisibility(View.GONE);
        if (a.resultPanel.getVisibility() == View.VISIBLE) {
            hideResultPanel(a);
        }
    }

    /** 9: entered state 3: ask the server. */
    static void requestResultCount(NovelExploreActivity a) {
        loadResult(a);
        a.loading = true;
    }

    // ---- actions ----

    static void loadResult(NovelExploreActivity a) {
        List<String> words = new ArrayList<String>();
        for (TagItem item : a.categoryItems) {
            if (!TextUtils.isEmpty(item.text)) {
                words.add(item.text);
            }
        }
        TagCountTask task = new TagCountTask(words);
        SearchResponseHandler callback = new SearchResponseHandler(a, ++a.requestId);
        task.setCallback(callback);
        if (!task.execute()) {
            callback.handleNetException(0);
        }
    }

    static void selectTag(NovelExploreActivity a, int position) {
        a.currentCategory = position;
        a.categoryAdapter.notifyDataSetChanged();
    }

    /** Shows the words of the current category; true when the word list changed. */
    static boolean loadWordTags(NovelExploreActivity a, boolean force) {
        if (a.currentCategory < 0 || a.currentCategory >= a.categoryCaches.size()
                || (!force && a.loadedCategory == a.currentCategory)) {
            return false;
        }
        a.loadedCategory = a.currentCategory;
        a.wordAdapter.group = a.categoryCaches.get(a.currentCategory);
        a.wordAdapter.setSelection(a.categoryStates.get(a.currentCategory).selectedIndex);
        a.tagLayout.setClickable(false);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(200L);
        fadeIn.setAnimationListener(new ClickableAnimationListener(a));
        a.tagLayout.startAnimation(fadeIn);
        return true;
    }

    static void saveSelectedWords(NovelExploreActivity a) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < a.categoryItems.size(); i++) {
            if (i > 0) {
                builder.append(',');
            }
            if (a.categoryItems.get(i).text != null && !a.categoryItems.get(i).clear) {
                builder.append(a.categoryItems.get(i).text);
            }
        }
        a.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_SELECTED, builder.toString()).apply();
    }

    /** Clears every picked word shown on the panel, fading each out when animate is set. */
    static boolean clearPanelTags(NovelExploreActivity a, boolean animate) {
        boolean cleared = false;
        for (int i = 0; i < a.categoryItems.size(); i++) {
            if (!TextUtils.isEmpty(a.categoryItems.get(i).text)) {
                a.categoryItems.get(i).text = null;
                a.categoryStates.get(i).selectedIndex = -1;
                cleared = true;
            }
        }
        ViewGroup grid = (ViewGroup) a.resultPanel.getChildAt(0);
        for (int i = 0; animate && i < grid.getChildCount(); i++) {
            Object tag = grid.getChildAt(i).getTag();
            if (tag instanceof SelectableTagHolder) {
                AlphaAnimation fadeOut = new AlphaAnimation(1.0F, 0.0F);
                fadeOut.setDuration(328L);
                fadeOut.setStartOffset(a.panelAnimationDelay);
                a.panelAnimationDelay += 50;
                fadeOut.setAnimationListener(new TagTextFadeListener(a, (SelectableTagHolder) tag, null));
                ((SelectableTagHolder) tag).textView.startAnimation(fadeOut);
                a.panelAnimationCount++;
            }
        }
        a.wordAdapter.clearSelection();
        a.wordAdapter.notifyDataSetChanged();
        a.categoryAdapter.notifyDataSetChanged();
        saveSelectedWords(a);
        return cleared;
    }

    static void showResultPanel(NovelExploreActivity a) {
        a.showResultRunning = true;
        a.panelAdapter.notifyDataSetChanged();
        a.maskView.setVisibility(View.VISIBLE);
        a.resultPanel.setVisibility(View.VISIBLE);
        TranslateAnimation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(300L);
        in.setAnimationListener(new PostAnimationListener(a));
        a.resultPanel.startAnimation(in);
    }

    static void hideResultPanel(NovelExploreActivity a) {
        a.panelHiding = true;
        TranslateAnimation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        out.setDuration(300L);
        out.setAnimationListener(new ExploreAnimationListener(a));
        a.resultPanel.startAnimation(out);
        AlphaAnimation maskOut = new AlphaAnimation(1.0F, 0.0F);
        maskOut.setDuration(300L);
        maskOut.setAnimationListener(new HideAnimationListener(a));
        a.maskView.startAnimation(maskOut);
    }

    static void updateTitleButtons(NovelExploreActivity a) {
        if (a.resultPanel.getVisibility() != View.VISIBLE) {
            a.titleBar.setRightButtonEnabled(getSelectedCount(a) > 0);
        }
    }

    static void updateStateViews(NovelExploreActivity a) {
        a.statusView.setStatus(getSelectedCount(a) == 0 ? 4 : 2);
        if (a.currentCategory >= 0 && a.currentCategory < a.categoryStates.size()) {
            a.wordAdapter.setSelection(a.categoryStates.get(a.currentCategory).selectedIndex);
            a.wordAdapter.notifyDataSetChanged();
        }
        saveSelectedWords(a);
    }

    static void updateResultViews(NovelExploreActivity a) {
        a.panelAdapter.notifyDataSetChanged();
    }

    static void showResultToast(NovelExploreActivity a, String text) {
        a.delayRunning = true;
        a.resultToastView.setText(text);
        a.resultToastView.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0.0F, 1.0F);
        fadeIn.setDuration(200L);
        fadeIn.setAnimationListener(new DelayedAnimationListener(a));
        a.resultToastView.startAnimation(fadeIn);
    }

    static void showResultCount(NovelExploreActivity a, int count) {
        a.resultToastView.setClickable(true);
        showResultToast(a, String.valueOf(count));
    }

    static int getSelectedCount(NovelExploreActivity a) {
        int count = 0;
        for (TagItem item : a.categoryItems) {
            if (!TextUtils.isEmpty(item.text) && !item.clear) {
                count++;
            }
        }
        return count;
    }

    static boolean shouldLoadResult(NovelExploreActivity a) {
        return a.shouldReload;
    }

    // ---- accessors used by the listeners and tasks beside this class ----

    static Handler getHandler(NovelExploreActivity a) { return a.handler; }
    static StateMachine getStateController(NovelExploreActivity a) { return a.stateController; }
    static List<ExploreWordCache.WordIndex> getCategoryCaches(NovelExploreActivity a) { return a.categoryCaches; }
    static List<TagItem> getCategoryItems(NovelExploreActivity a) { return a.categoryItems; }
    static List<TagState> getCategoryStates(NovelExploreActivity a) { return a.categoryStates; }
    static int getCurrentCategory(NovelExploreActivity a) { return a.currentCategory; }
    static long getRequestId(NovelExploreActivity a) { return a.requestId; }
    static int getResultCount(NovelExploreActivity a) { return a.resultCount; }
    static void setResultCount(NovelExploreActivity a, int count) { a.resultCount = count; }
    static CategoryAdapter getCategoryAdapter(NovelExploreActivity a) { return a.categoryAdapter; }
    static WordAdapter getWordAdapter(NovelExploreActivity a) { return a.wordAdapter; }
    static PanelAdapter getPanelAdapter(NovelExploreActivity a) { return a.panelAdapter; }
    static View getContainerView(NovelExploreActivity a) { return a.containerView; }
    static TitleBar getTitleBar(NovelExploreActivity a) { return a.titleBar; }
    static View getScrollView(NovelExploreActivity a) { return a.scrollView; }
    static View getTagLayout(NovelExploreActivity a) { return a.tagLayout; }
    static StatusView getStatusView(NovelExploreActivity a) { return a.statusView; }
    static View getResultPanel(NovelExploreActivity a) { return a.resultPanel; }
    static View getResultToastView(NovelExploreActivity a) { return a.resultToastView; }
    static View getLoadingView(NovelExploreActivity a) { return a.loadingView; }
    static View getMaskView(NovelExploreActivity a) { return a.maskView; }
    static boolean isFirstEnter(NovelExploreActivity a) { return a.firstEnter; }
    static void setFirstEnter(NovelExploreActivity a, boolean value) { a.firstEnter = value; }
    static boolean isPanelShowing(NovelExploreActivity a) { return a.showResultRunning; }
    static void setShowResultRunning(NovelExploreActivity a, boolean value) { a.showResultRunning = value; }
    static boolean isPanelHiding(NovelExploreActivity a) { return a.panelHiding; }
    static void setPanelHiding(NovelExploreActivity a, boolean value) { a.panelHiding = value; }
    static void setHideRunning(NovelExploreActivity a, boolean value) { a.hideRunning = value; }
    static void setDelayRunning(NovelExploreActivity a, boolean value) { a.delayRunning = value; }
    static boolean isLoading(NovelExploreActivity a) { return a.loading || a.hideRunning; }
    static void setResultLoading(NovelExploreActivity a, boolean value) { a.loading = value; }
    static void setShouldReload(NovelExploreActivity a, boolean value) { a.shouldReload = value; }
    static boolean isCounting(NovelExploreActivity a) { return !a.countFinished || a.delayRunning; }
    static void setCountFinished(NovelExploreActivity a, boolean value) { a.countFinished = value; }
    static boolean isCategoryClickDisabled(NovelExploreActivity a) { return a.categoryClickDisabled; }
    static boolean isWordClickDisabled(NovelExploreActivity a) { return a.wordClickDisabled; }
    static boolean isTagClearing(NovelExploreActivity a) { return a.tagClearing; }
    static void setTagClearing(NovelExploreActivity a, boolean value) { a.tagClearing = value; }
    static boolean isPanelClearing(NovelExploreActivity a) { return a.panelClearing; }
    static void setPanelClearing(NovelExploreActivity a, boolean value) { a.panelClearing = value; }
    static int getTagAnimationCount(NovelExploreActivity a) { return a.tagAnimationCount; }
    static void setTagAnimationCount(NovelExploreActivity a, int value) { a.tagAnimationCount = value; }
    static void decreaseTagAnimationCount(NovelExploreActivity a) { a.tagAnimationCount--; }
    static void setTagAnimationDelay(NovelExploreActivity a, int value) { a.tagAnimationDelay = value; }
    static int getPanelAnimationCount(NovelExploreActivity a) { return a.panelAnimationCount; }
    static void decreasePanelAnimationCount(NovelExploreActivity a) { a.panelAnimationCount--; }
    static void setPanelAnimationDelay(NovelExploreActivity a, int value) { a.panelAnimationDelay = value; }
}
