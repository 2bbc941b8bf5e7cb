/*
 * The header's title and tags are found after inflation, filled by updateFrequentTags and coloured
 * by the current theme mode. Each tag's click handler clears the selection of every tag, selects
 * its own tag and calls the listener with the item and its index. setUITheme recolours the tags
 * already shown, and getTextColor gives new tags the same colour.
 */
package com.baidu.android.ext.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.frame.theme.SearchFrameThemeModeManager;
import com.baidu.searchbox.ui.SuggestionActionListener;

import java.util.ArrayList;

/**
 * The header of the search history list: a title and one tag per frequently searched item. A
 * click on a tag selects it and hands the item and its 0-based position to the listener. The
 * header is hidden while it has no tags.
 */
public class FrequentTagWrapperView extends LinearLayout {
    private TextView mTitleView;
    private LinearLayout mTagContainer;
    private SuggestionActionListener mListener;
    /**
     * Only NIGHT_MODE changes the colour; any other mode uses the day colour.
     */
    private SearchFrameThemeModeManager.SearchFrameThemeMode mThemeMode =
            SearchFrameThemeModeManager.SearchFrameThemeMode.CLASSIC_MODE;

    public FrequentTagWrapperView(Context context) {
        super(context);
    }

    public FrequentTagWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Set only when the view is inflated from a layout with these ids. Created from code
        // alone, both stay null and the methods below would fail.
        mTitleView = (TextView) findViewById(R.id.frequent_tag_title);
        mTagContainer = (LinearLayout) findViewById(R.id.frequent_tag_container);
    }

    public void setUITheme(SearchFrameThemeModeManager.SearchFrameThemeMode mode) {
        mThemeMode = mode;
        // Recolours the title and the existing tags. Tags added later take the same colour through
        // getTextColor.
        int color = getTextColor();
        mTitleView.setTextColor(color);
        for (int i = 0; i < mTagContainer.getChildCount(); i++) {
            ((TextView) mTagContainer.getChildAt(i)).setTextColor(color);
        }
    }

    public void setSuggestionClickListener(SuggestionActionListener listener) {
        mListener = listener;
    }

    /** Shows the given name as the title and one tag per item; null or no items hides the header. */
    public void updateFrequentTags(String name, ArrayList<SuggestionItem> items) {
        // Old tags are removed first, so each update replaces the list instead of adding to it.
        mTagContainer.removeAllViews();
        mTitleView.setText(name);
        if (items != null) {
            int color = getTextColor();
            for (int i = 0; i < items.size(); i++) {
                final SuggestionItem item = items.get(i);
                // Captured for the click handler; it is the 0-based index in items.
                final int position = i;
                TextView tag = new TextView(getContext());
                tag.setText(item.getText());
                tag.setTextColor(color);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing first keeps at most one tag selected.
                        clearSelection();
                        v.setSelected(true);
                        // Without a listener, the tag is still selected.
                        if (mListener != null) {
                            mListener.onItemAction(item, position);
                        }
                    }
                });
                mTagContainer.addView(tag);
            }
        }
        // Visibility follows the tag count, so an empty list hides the header as a null one does.
        setVisibility(mTagContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }

    public boolean isShowing() {
        // False when the header is visible but has no tags.
        return getVisibility() == View.VISIBLE && mTagContainer.getChildCount() > 0;
    }

    public void clearSelection() {
        for (int i = 0; i < mTagContainer.getChildCount(); i++) {
            mTagContainer.getChildAt(i).setSelected(false);
        }
    }

    private int getTextColor() {
        // Read on each call, so it reflects the mode last set by setUITheme.
        return getResources().getColor(mThemeMode == SearchFrameThemeModeManager.SearchFrameThemeMode.NIGHT_MODE
                ? R.color.search_grid_item_text_color_nightmode : R.color.search_grid_item_text_color);
    }
}
