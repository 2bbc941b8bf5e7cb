package com.baidu.searchbox.ui.clearcache;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * A text view whose number rises to its value; RiseNumberFormatListener and
 * RiseNumberUpdateListener show each animated value and, at the end, set the running state back
 * to 0 (idle) and tell the end listener.
 */
public class ClearRiseNumberTextView extends TextView {
    private final DecimalFormat mFormatter = new DecimalFormat("##0.00");
    private int mRunningState;
    private EndListener mEndListener;

    /** Told when the rising number reaches its value. */
    public interface EndListener {
        void onAnimationFinished();
    }

    public ClearRiseNumberTextView(Context context) {
        super(context);
    }

    public ClearRiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static DecimalFormat getFormatter(ClearRiseNumberTextView view) {
        return view.mFormatter;
    }

    public static void setRunningState(ClearRiseNumberTextView view, int state) {
        view.mRunningState = state;
    }

    public static EndListener getEndListener(ClearRiseNumberTextView view) {
        return view.mEndListener;
    }

    public void setEndListener(EndListener listener) {
        mEndListener = listener;
    }
}
