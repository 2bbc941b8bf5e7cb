/*
 * Handles a click on one item of ShotSharePaintLayout: moves the selection highlight to that item,
 * then notifies the paint-select listener.
 */
package com.baidu.searchbox.share.social.share.shotshare;

import android.view.View;

/**
 * Click listener for an item of the ShotSharePaintLayout.
 */
public class PaintLayoutClickListener implements View.OnClickListener {

    public final ShotSharePaintLayout mLayout;
    public final int mIndex;

    public PaintLayoutClickListener(ShotSharePaintLayout layout, int index) {
        mLayout = layout;
        mIndex = index;
    }

    @Override
    public void onClick(View v) {
        // Re-clicking the selected item skips the redraw but still notifies; e.g. selected 2,
        // click 0 gives last 2, selected 0, then item 2 and item 0 are refreshed.
        if (mLayout.mSelectedIndex != mIndex) {
            mLayout.mLastIndex = mLayout.mSelectedIndex;
            mLayout.mSelectedIndex = mIndex;
            mLayout.refreshLastItem(mLayout.mLastIndex);
            mLayout.refreshSelectedItem(mIndex);
        }

        // selection
        if (mLayout.mPaintSelectListener != null) {
            mLayout.mPaintSelectListener.onPaintSelected(mIndex, v);
        }
    }
}
