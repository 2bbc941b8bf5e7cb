package com.baidu.searchbox.frame;

import android.view.View;

import com.baidu.searchbox.util.Utility;
import com.baidu.ubc.UbcStatistics;

/**
 * The close button of the query image: logs the click and leaves image search.
 */
class ImageDeleteClickListener implements View.OnClickListener {
    final SearchFrame searchFrame;

    ImageDeleteClickListener(SearchFrame searchFrame) {
        this.searchFrame = searchFrame;
    }

    @Override
    public void onClick(View v) {
        UbcStatistics.onEvent("85", Utility.generateJsonString("method", "imgXBtn"));
        searchFrame.imageHideListener.onImageViewVisibilityChanged(true);
    }
}
