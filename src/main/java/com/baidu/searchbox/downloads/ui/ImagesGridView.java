package com.baidu.searchbox.downloads.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of downloaded pictures. It tells its callbacks each time it has laid out its items.
 */
public class ImagesGridView extends GridView {

    /**
     * Called after the grid has laid out its items.
     */
    public interface GridLoadCallback {
        void onGridLoaded();
    }

    private final List<GridLoadCallback> mCallbacks = new ArrayList<>();

    public ImagesGridView(Context context) {
        super(context);
    }

    public ImagesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImagesGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addGridLoadCallback(GridLoadCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeGridLoadCallback(GridLoadCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A callback may remove itself while it runs, so a copy is walked.
        for (GridLoadCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onGridLoaded();
        }
    }
}
