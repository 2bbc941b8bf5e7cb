package com.baidu.searchbox.frame;

import android.view.View;

import com.baidu.searchbox.ui.FloatSearchBoxLayout;

/**
 * Leaves image search: both image views are cleared and hidden, the hint is blanked and the box
 * and the pages follow the plain text state.
 */
class ImageHideHandler implements FloatSearchBoxLayout.ImageViewHideListener {
    final SearchFrame searchFrame;

    ImageHideHandler(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void onImageViewVisibilityChanged(boolean visible) {
        searchFrame.searchImageIcon.setBackground(null);
        searchFrame.searchImageIcon.setVisibility(View.GONE);
        searchFrame.searchImageDelIcon.setVisibility(View.GONE);
        searchFrame.searchInput.setHint("");
        searchFrame.searchBoxLayout.updateSearchMode();
        searchFrame.updateViewVisibility(searchFrame.getQuery());
    }
}
