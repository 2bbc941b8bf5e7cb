/*
 * ScrollView that shrinks to its content and caps its height twice. The first cap is an optional
 * maxHeight set by callers. The second is the screen height less the space a dialog needs for its
 * title, its buttons and two message margins. onMeasure measures the child first, then keeps the
 * smallest of the offered size, maxHeight and the child's height. Layout and measure passes are
 * logged when BaseConfiger reports debug mode.
 */
package com.baidu.searchbox.aps.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;

import com.baidu.searchbox.aps.base.utils.BaseConfiger;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;

public class PluginScrollView extends ScrollView {

    /**
     * Any value of zero or below, including the default -1, means no caller-set cap.
     */
    public int maxHeight = -1;

    public PluginScrollView(Context context) {
        super(context);
    }

    public PluginScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PluginScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The margin dimension is multiplied by 2 before subtracting, to cover the space above and
     * below. For example, a screen 1920 high with margin 24, title 120 and buttons 144 gives 1920
     * - 48 - 120 - 144 = 1608. The display metrics are read on each call, so the result follows
     * the current screen height.
     */
    private int getLimitHeight(){
        return getContext().getResources().getDisplayMetrics().heightPixels
                - getContext().getResources().getDimensionPixelSize(ResourceUtils.getHostDimenId("aps_base_dialog_message_margin_bottom"))
                * 2
                - getContext().getResources().getDimensionPixelSize(ResourceUtils.getHostDimenId("aps_base_dialog_title_height"))
                - getContext().getResources().getDimensionPixelSize(ResourceUtils.getHostDimenId("aps_base_dialog_btns_height"));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (BaseConfiger.isDebug()){
            Log.d("PluginScrollView", "onLayout( " + changed + ", " + l + ", " + t + ", " + r + ", " + b + ")");
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (BaseConfiger.isDebug()){
            Log.d("PluginScrollView", "onMeasure( " + widthMeasureSpec + ", " + heightMeasureSpec + ")");
        }
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if(maxHeight > 0){
            height = Math.min(height, maxHeight);
        }
        // Assumes a child exists at index 0, as a ScrollView holds one; getChildAt(0) returns null
        // when there is none.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childMeasureHeight = getChildAt(0).getMeasuredHeight();
        int childMeasureWidth = getChildAt(0).getMeasuredWidth();
        // A zero child size keeps the bound from the parent. For example, with an offered height
        // of 1000 and maxHeight 600, a child of 800 gives 600 and a child of 400 gives 400; the
        // limit height is then applied to that.
        if (childMeasureHeight > 0){
            height = Math.min(childMeasureHeight, height);
        }
        if (childMeasureWidth > 0){
            width = Math.min(childMeasureWidth, width);
        }
        // The width is the child's width when it is smaller than the offered width; the height is
        // never above getLimitHeight.
        setMeasuredDimension(width, getLimitHeight() < height ? getLimitHeight() : height);
    }

    /**
     * Only stores the value; nothing requests a new layout here, so the cap applies from the next
     * measure pass.
     */
    public void setMaxHeight(int maxHeight){
        this.maxHeight = maxHeight;
    }

}
