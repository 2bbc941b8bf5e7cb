package com.baidu.searchbox.frame;

import android.view.View;

/**
 * A click on the query image searches the image together with the typed text.
 */
class ImageIconClickListener implements View.OnClickListener {
    final SearchFrame searchFrame;

    ImageIconClickListener(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void onClick(View v) {
        searchFrame.searchBoxLayout.startImageSearch(searchFrame.getQuery());
    }
}
