/*
 * refresh starts a StorageRefreshTask on the shared thread pool and hands it this bar. onDraw
 * writes the free and total sizes over the bar only once both strings are non-null.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * Horizontal bar of the used device storage, with the free and total sizes written on it. The
 * sizes are measured by {@link StorageRefreshTask}.
 */
public class StorageProgressBar extends ProgressBar {
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    public String mAvailableText;
    public String mTotalText;
    public boolean mRefreshing;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StorageProgressBar(Context context, AttributeSet attrs) {
        // The horizontal progress bar style is passed as the default style attribute.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mTextPaint.setColor(Color.WHITE);
        // The text is drawn at 85% of the 14dp dimension.
        mTextPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.dimens_14dp) * 0.85f);
    }

    /**
     * Measures the storage again unless a measurement is already running.
     */
    public void refresh() {
        // mRefreshing is set only here; while it stays true, later calls start no task.
        if (!mRefreshing) {
            mRefreshing = true;
            new StorageRefreshTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAvailableText != null && mTotalText != null) {
            String text = getResources().getString(R.string.storage_progress_text, mAvailableText, mTotalText);
            // The baseline centres the text vertically: with a height of 40, an ascent of -12 and
            // a descent of 3, y = (40 + 12 - 3) / 2 = 24.5.
            float y = (getHeight() - mTextPaint.ascent() - mTextPaint.descent()) / 2;
            canvas.drawText(text, getPaddingLeft() + mTextPaint.getTextSize() / 2, y, mTextPaint);
        }
    }
}
