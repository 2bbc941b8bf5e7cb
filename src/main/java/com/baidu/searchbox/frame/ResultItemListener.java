/*
 * Turns taps in the suggestion list into actions on the owning SearchFrameBase. A tap on an item
 * hides the search tip and keyboard, then sends query items to onSugItemClick and all other items
 * to handleSugClick. A tap on an item's URL part sets a prefetch source and then loads the item
 * into the search box: its thumbnail, its query image URL and its query text.
 */
package com.baidu.searchbox.frame;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.ui.SuggestionActionListener;

public class ResultItemListener implements SuggestionActionListener {
    public final SearchFrameBase searchFrame;

    public ResultItemListener(SearchFrameBase oldFrame) {
        searchFrame = oldFrame;
    }

    @Override
    public void onItemClicked(SuggestionItem item) {
        // Null items are ignored, so nothing is hidden or opened.
        if (item != null) {
            searchFrame.hideSearchTipAndKeyboard(searchFrame.floatSearchBox.getEditText());
            if (item.isQuery()) {
                searchFrame.onSugItemClick(item);
            } else {
                searchFrame.handleSugClick(item);
            }
        }
    }

    @Override
    public void onItemAction(SuggestionItem item, int position) {
    }

    @Override
    public void onContactActionClicked(SuggestionItem item) {
        searchFrame.hideSearchTipAndKeyboard(searchFrame.floatSearchBox.getEditText());
    }

    @Override
    public void onUrlClicked(SuggestionItem item) {
        if (item != null) {
            // The prefetch source is 12 for query items and 11 for all others.
            int cid = item.isQuery() ? 12 : 11;
            SearchFrameBase.setPrefetchSource(searchFrame, cid);
            // The image view and its delete view are made visible only when a thumbnail URL
            // exists; otherwise they keep their current state.
            if (!TextUtils.isEmpty(item.getThumbUrl())) {
                searchFrame.floatSearchBox.getImageSearchView().setImageURI(Uri.parse(item.getThumbUrl()));
                searchFrame.floatSearchBox.getImageSearchView().setVisibility(View.VISIBLE);
                searchFrame.floatSearchBox.getImageSearchDelView().setVisibility(View.VISIBLE);
            }
            // The query image URL is passed to the box only when it is non-empty, so an item
            // without one leaves the previous value in place.
            if (!TextUtils.isEmpty(item.getQueryImgUrl())) {
                searchFrame.floatSearchBox.setQueryImgUrl(item.getQueryImgUrl());
            }
            searchFrame.setQueryText(item.getQueryText());
            if (TextUtils.isEmpty(item.getQueryText())) {
                SearchFrameBase.applyQuery(searchFrame, item.getQueryText());
                searchFrame.floatSearchBox.updateSearchMode();
                searchFrame.loadHistory(false, true);
            }
        }
    }
}
