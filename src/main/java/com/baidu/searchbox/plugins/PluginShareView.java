/*
 * FrameLayout that notifies one listener after its first dispatchDraw. Every later draw is
 * ignored.
 */
package com.baidu.searchbox.plugins;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
public class PluginShareView extends FrameLayout {

    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG & true;

    public boolean firstDrawPending = true;

    public DrawDispatchListener viewDrawListener;

    public PluginShareView(Context context) {
        super(context);
    }

    public PluginShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PluginShareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        onFirstDrawDispatched();
    }

    public void setViewDrawListener(DrawDispatchListener listener) {
        viewDrawListener = listener;
    }

    /**
     * The flag is cleared even when no listener is set, so a listener attached after the first
     * draw is never called.
     */
    private void onFirstDrawDispatched() {
        if (firstDrawPending) {
            if (viewDrawListener != null) {
                viewDrawListener.onFirstDrawDispatched();
            }
            firstDrawPending = false;
        }
    }

    public interface DrawDispatchListener {
        void onFirstDrawDispatched();
    }
}
