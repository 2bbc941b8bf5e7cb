package com.baidu.searchbox.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.android.ext.widget.SwipeListView;
import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.search.HistoryDeleter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The search box's suggestion list: history rows when the query is empty, suggestion rows
 * otherwise. Rows are {@link SuggestionItem}s; a row click goes to the action listener. A history
 * row can be swiped away, which deletes it from the history; under the history rows a last row
 * opens the full history when a show-more listener is set.
 */
public class SuggestionsAdapter extends BaseAdapter implements SwipeListView.SwipeAdapter {

    /** Which list the adapter shows. */
    public enum SuggestionType {
        NORMAL,
        HISTORY
    }

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<SuggestionItem> mSuggestions = new ArrayList<>();
    private final Set<SuggestionItem> mUsedItems = new HashSet<>();
    private SuggestionType mType;
    private SuggestionItem mHeaderItem;
    private String mQuery;
    private boolean mVisible = true;
    private Handler mHandler;
    private SearchSuggestionListener mSuggestionProvider;
    private SuggestionActionListener mActionListener;
    private View.OnClickListener mItemLongClickListener;
    private View.OnClickListener mHistoryClearClickListener;
    private View.OnClickListener mClearClickListener;
    private View.OnClickListener mShowMoreClickListener;
    private View mHistoryClearView;
    private SearchFrameThemeModeManager.SearchFrameThemeMode mThemeMode;
    private String mFromSource;

    public SuggestionsAdapter(Context context, LayoutInflater inflater, SuggestionType type) {
        mContext = context;
        mInflater = inflater;
        mType = type;
    }

    public static List<SuggestionItem> getSuggestions(SuggestionsAdapter adapter) {
        return adapter.mSuggestions;
    }

    public static SuggestionType getSuggestionType(SuggestionsAdapter adapter) {
        return adapter.mType;
    }

    public static Context getHostContext(SuggestionsAdapter adapter) {
        return adapter.mContext;
    }

    public static SuggestionItem getHeaderItem(SuggestionsAdapter adapter) {
        return adapter.mHeaderItem;
    }

    public static SuggestionActionListener getActionListener(SuggestionsAdapter adapter) {
        return adapter.mActionListener;
    }

    public static void markItemUsed(SuggestionsAdapter adapter, SuggestionItem item) {
        adapter.mUsedItems.add(item);
    }

    public static void refresh(SuggestionsAdapter adapter) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Replaces the rows with the given items (null = none). With a handler set, the swap runs on
     * the handler's thread.
     */
    public void setSuggestions(List<SuggestionItem> items, SuggestionType type, String query) {
        mType = type;
        mQuery = query;
        Runnable update = new SuggestionsUpdateRunnable(this,
                items == null ? new ArrayList<SuggestionItem>() : new ArrayList<>(items));
        if (mHandler != null) {
            mHandler.post(update);
        } else {
            update.run();
        }
    }

    /** Position of the item in the shown rows, or -1. */
    public int getItemPosition(Object item) {
        return mSuggestions.indexOf(item);
    }

    public void setQuery(String query) {
        mQuery = query;
        if (mSuggestionProvider != null) {
            mSuggestionProvider.setQuery(query);
        }
    }

    public void setVisibleState(boolean shown) {
        if (mSuggestionProvider != null) {
            mSuggestionProvider.setVisibleState(shown);
        }
        // Called from the query's worker thread: the list takes the change on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            mVisible = shown;
            notifyDataSetChanged();
        });
    }

    /** Forgets which rows were used, so they show as fresh again. */
    public void resetState() {
        mUsedItems.clear();
        notifyDataSetChanged();
    }

    /** Redraws the rows so enhanced items are bound again. */
    public void applyEnhancement() {
        notifyDataSetChanged();
    }

    /**
     * The search type the rows are for: the default (web) type gets the full suggestion provider,
     * any other type the plain result builder.
     */
    public void setSearchableType(SearchCategoryControl.SearchableType type) {
        setSuggestionProvider(SearchCategoryControl.isDefaultType(type)
                ? new SearchSuggestionProvider() : new SuggestionResultBuilder());
    }

    public void setSuggestionProvider(SearchSuggestionListener provider) {
        mSuggestionProvider = provider;
        if (provider != null) {
            provider.setQuery(mQuery);
            provider.setVisibleState(mVisible);
        }
    }

    public void setUITheme(SearchFrameThemeModeManager.SearchFrameThemeMode mode) {
        mThemeMode = mode;
        notifyDataSetChanged();
    }

    /** Where the search box was opened from ("MAIN" for the main search box). */
    public void setFromSource(String fromSource) {
        mFromSource = fromSource;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setHistoryClearView(View view) {
        mHistoryClearView = view;
        if (view != null) {
            view.setOnClickListener(mHistoryClearClickListener);
        }
    }

    /** Click on the history clear view. */
    public void setHistoryClearClickListener(View.OnClickListener listener) {
        mHistoryClearClickListener = listener;
        if (mHistoryClearView != null) {
            mHistoryClearView.setOnClickListener(listener);
        }
    }

    /** Click on a row's refine view; the view's tag is the row's text. */
    public void setClearClickListener(View.OnClickListener listener) {
        mClearClickListener = listener;
    }

    /** Long press on a history row; the view's tag is the row's item. */

    public void setItemLongClickListener(View.OnClickListener listener) {
        mItemLongClickListener = listener;
    }

    public void setSuggestionClickListener(SuggestionActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Row clicks for a screen that takes them as an item listener: a row, its url or its contact
     * action is a suggestion click, and a typed action is the row picked at that position.
     */
    public void setSuggestionItemListener(final SuggestionItemListener listener) {
        setSuggestionClickListener(listener == null ? null : new SuggestionActionListener() {
            @Override
            public void onItemClicked(SuggestionItem item) {
                listener.onSuggestionClick(item);
            }

            @Override
            public void onUrlClicked(SuggestionItem item) {
                listener.onSuggestionClick(item);
            }

            @Override
            public void onContactActionClicked(SuggestionItem item) {
                listener.onSuggestionClick(item);
            }

            @Override
            public void onItemAction(SuggestionItem item, int type) {
                listener.onSuggestionSelected(item, SuggestionsAdapter.this.getItemPosition(item));
            }
        });
    }

    /** Click on the show-more row under the history rows. */
    public void setShowMoreClickListener(View.OnClickListener listener) {
        mShowMoreClickListener = listener;
        notifyDataSetChanged();
    }

    private boolean hasShowMoreRow() {
        return mType == SuggestionType.HISTORY && mShowMoreClickListener != null && !mSuggestions.isEmpty();
    }

    @Override
    public int getCount() {
        if (!mVisible) {
            return 0;
        }
        return mSuggestions.size() + (hasShowMoreRow() ? 1 : 0);
    }

    /** The row's item; null for the show-more row. */
    @Override
    public Object getItem(int position) {
        return position < mSuggestions.size() ? mSuggestions.get(position) : null;
    }

    /** History rows can be dragged (1) and dismissed (2); other rows stay. */
    @Override
    public int getSwipeFlags(int position) {
        return mType == SuggestionType.HISTORY && position < mSuggestions.size() ? 3 : 0;
    }

    /** A dismissed history row leaves the list and the history. */
    @Override
    public void onSwipeDismissed(int position) {
        if (position < mSuggestions.size()) {
            HistoryDeleter.deleteHistoryItem(mContext, mSuggestions.remove(position));
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : mInflater.inflate(R.layout.suggestion_item_voice, parent, false);
        TextView title = (TextView) view.findViewById(R.id.suggestion_item_title);
        View refine = view.findViewById(R.id.suggestion_item_refine);
        if (position >= mSuggestions.size()) {
            if (title != null) {
                title.setText(R.string.search_history_show_more);
                title.setEnabled(true);
            }
            if (refine != null) {
                refine.setVisibility(View.GONE);
            }
            view.setTag(null);
            view.setOnClickListener(mShowMoreClickListener);
            view.setOnLongClickListener(null);
            return view;
        }
        SuggestionItem item = mSuggestions.get(position);
        if (title != null) {
            title.setText(item.getDisplayText());
            // A used row is drawn dimmed until resetState().
            title.setEnabled(!mUsedItems.contains(item));
        }
        view.setTag(item);
        view.setOnClickListener(new SuggestionsAdapterClickListener(this));
        if (mType == SuggestionType.HISTORY && mItemLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mItemLongClickListener.onClick(v);
                    return true;
                }
            });
        } else {
            view.setOnLongClickListener(null);
        }
        if (refine != null) {
            refine.setVisibility(View.VISIBLE);
            refine.setTag(item.getText());
            refine.setOnClickListener(mClearClickListener);
        }
        return view;
    }
}
