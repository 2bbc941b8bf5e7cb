/*
 * Wraps one full-width StorageProgressBar and opens the storage screen on a tap anywhere in the
 * layout; updateStorageInfo just calls the bar's refresh.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The storage bar under the downloaded files. A tap opens the storage situation screen.
 */
public class StorageProgressLayout extends FrameLayout {
    private final StorageProgressBar mProgressBar;

    public StorageProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No attributes are passed, so the bar takes its horizontal style from its own
        // constructor.
        mProgressBar = new StorageProgressBar(context, null);
        addView(mProgressBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setOnClickListener(new StorageSituationClickListener(this));
    }

    public void updateStorageInfo() {
        mProgressBar.refresh();
    }
}
