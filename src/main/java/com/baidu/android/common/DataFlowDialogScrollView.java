/*
 * ScrollView whose measured height is capped at half the default display's height, so taller
 * content scrolls inside the dialog instead of growing it.
 */
package com.baidu.android.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * 数据流弹层，超过半屏高度，出现滑动
 */
public class DataFlowDialogScrollView extends ScrollView {

    public DataFlowDialogScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DataFlowDialogScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataFlowDialogScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        final int size = View.MeasureSpec.getSize(heightMeasureSpec);

        final WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        final int maxheight = wm.getDefaultDisplay().getHeight();

        // The spec is replaced only when the offered size exceeds half the screen, and the
        // original mode is kept. On a 1920-pixel display an offer of 1200 becomes 960, while 800
        // passes unchanged. A zero display height leaves the spec untouched.
        final int sizeSpec = (size > maxheight / 2) && (maxheight > 0)
                ? View.MeasureSpec.makeMeasureSpec(maxheight / 2, mode) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, sizeSpec);
    }

    @Override
    protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
