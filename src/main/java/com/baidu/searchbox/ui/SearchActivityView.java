package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.baidu.searchbox.frame.SearchFrameBase;

/**
 * The root view of the search page. Its children are placed by RelativeLayout rules. While a theme
 * image is its background (need black), a translucent black layer is drawn over the image so that
 * the page's content stays readable.
 */
public class SearchActivityView extends RelativeLayout {
    private static final int BLACK_LAYER_COLOR = 0x33000000;

    private SearchFrameBase mSearchFrame;
    private boolean mNeedBlack;

    public SearchActivityView(Context context) {
        super(context);
    }

    public SearchActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearchFrame(SearchFrameBase searchFrame) {
        mSearchFrame = searchFrame;
    }

    public void setNeedBlack(boolean needBlack) {
        if (mNeedBlack != needBlack) {
            mNeedBlack = needBlack;
            invalidate();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (mNeedBlack) {
            canvas.drawColor(BLACK_LAYER_COLOR);
        }
        super.dispatchDraw(canvas);
    }
}
