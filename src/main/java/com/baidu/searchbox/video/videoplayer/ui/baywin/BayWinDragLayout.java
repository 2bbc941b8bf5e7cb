/*
 * Moves and resizes a floating player window from touches on it, and reports each change to a
 * BayWindowController through moveView and updateLayout. onTouch receives every event first. A
 * down snapshots the window layout into startParams and two-finger moves scale from that snapshot.
 * One-finger moves, downs, ups and cancels go to handleSingleTouch, which drags the window. Once a
 * pinch passes ZOOM_THRESHOLD, isMultiTouch stops dragging until the next down, up or cancel
 * clears it, and every new size passes through clampSize before the controller sees it.
 */
package com.baidu.searchbox.video.videoplayer.ui.baywin;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.searchbox.video.videoplayer.utils.PlayerDimens;
import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.control.BayWindowController;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class BayWinDragLayout extends FrameLayout implements View.OnTouchListener {
    /**
     * When set, each method first offers its call to this hook and returns at once if the hook
     * gives a result, skipping its own body.
     */
    public static Interceptable $ic;
    /**
     * A pinch must change the finger distance by more than this, 20dp in pixels, before it resizes
     * anything.
     */
    public static final int ZOOM_THRESHOLD = DimenUtils.dpToPx(20.0f);
    public BayWindowController listener;
    public float mTouchX;
    public float mTouchY;
    public float downX;
    public float downY;
    /**
     * More than 5 moves since the down makes a drag; 5 or fewer at the up makes a tap.
     */
    public int moveCount = 0;
    /**
     * Finger distance at the first two-finger move of a gesture; 0 means it has not been taken
     * yet.
     */
    public float startSpan = 0.0f;
    public boolean isMultiTouch = false;
    public boolean isScaling = false;
    /**
     * Position and size snapshot taken at every ACTION_DOWN. Pinch scaling is relative to it.
     */
    public WindowManager.LayoutParams startParams = new WindowManager.LayoutParams();

    public BayWinDragLayout(Context context, BayWindowController listener) {
        super(context.getApplicationContext());
        this.listener = listener;
        setBackgroundColor(-16777216);
        setOnTouchListener(this);
    }

    /**
     * The window position is the raw touch point, with Y shifted up by the visible frame's top,
     * minus the down point inside the view. For example, raw (300, 500), frame top 60 and down
     * point (50, 40) give (250, 400). The up always sends a final position, and a tap is also
     * forwarded to VPlayerManager.
     */
    public boolean handleSingleTouch(MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(14331, this, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        BdVideoLog.d("BdVideoBayWin", "ontouchevent1 isMuli " + this.isMultiTouch);
        if (this.isMultiTouch) {
            return super.onTouchEvent(event);
        }
        Rect visibleFrame = new Rect();
        getWindowVisibleDisplayFrame(visibleFrame);
        int bar_height = visibleFrame.top;
        this.mTouchX = event.getRawX();
        this.mTouchY = event.getRawY() - ((float) bar_height);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.downX = event.getX();
            this.downY = event.getY();
            this.moveCount = 0;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float locx = this.mTouchX - this.downX;
            float locy = this.mTouchY - this.downY;
            BdVideoLog.d("BdVideoBayWin", "touch up bay win loc x " + locx + " y " + locy);
            this.listener.moveView(this, locx, locy);
            if (this.moveCount <= 5) {
                VPlayerManager.getManager().forwardTouchEvent(event, (int) event.getX(), (int) event.getY());
            }
            this.moveCount = 0;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            this.moveCount++;
            float locx2 = this.mTouchX - this.downX;
            float locy2 = this.mTouchY - this.downY;
            BdVideoLog.d("BdVideoBayWin", "touch move bay win loc x " + locx2 + " y " + locy2);
            if (this.moveCount > 5) {
                this.listener.moveView(this, locx2, locy2);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            this.moveCount = 0;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Keeps the width at least PlayerDimens.MIN_WIDTH and within the display, at the given layout's
     * height-to-width ratio. For example, 400x300 gives 0.75, so a width cut to 1080 gets height
     * 810. If that height exceeds the display, the height is capped and the width recomputed from
     * it. Only width and height are written.
     */
    public void clampSize(WindowManager.LayoutParams layout) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14334, this, layout) != null) {
            return;
        }
        float ratio = ((float) layout.height) * 1.0f;
        float ratio2 = ratio / ((float) layout.width);
        int width = layout.width;
        int height = layout.height;
        int x = layout.x;
        int y = layout.y;
        if (width < PlayerDimens.MIN_WIDTH) {
            width = PlayerDimens.MIN_WIDTH;
            height = (int) (((float) width) * ratio2);
        } else if (width > this.listener.getDisplayWidth()) {
            width = this.listener.getDisplayWidth();
            height = (int) (((float) width) * ratio2);
            // Only the too-wide branch checks the height. For example, 3000x6000 (ratio 2) on a
            // 1080x1920 display: width 1080 gives height 2160, which is over 1920, so height
            // becomes 1920 and width 960.
            if (height > this.listener.getDisplayHeight()) {
                height = this.listener.getDisplayHeight();
                width = (int) (((float) height) / ratio2);
            }
        }
        layout.width = width;
        layout.height = height;
    }

    /**
     * Scales from startParams rather than from the current size, so repeated moves in one pinch do
     * not compound: a 400x300 start at scale 1.5 gives 600x450 on every move at that span.
     * Position stays at the snapshot's x and y.
     */
    private void scaleWindow(float scale) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[2];
            args[0] = scale;
            if (interceptable.invokeCommon(14333, this, args) != null) {
                return;
            }
        }
        int w = (int) (((float) this.startParams.width) * scale);
        int h = (int) (((float) this.startParams.height) * scale);
        WindowManager.LayoutParams layout = new WindowManager.LayoutParams();
        layout.x = this.startParams.x;
        layout.y = this.startParams.y;
        layout.width = w;
        layout.height = h;
        clampSize(layout);
        this.listener.updateLayout(this, layout);
    }

    /**
     * Only a real change from the controller's stored orientation clamps the current layout to the
     * new display limits and applies it. The new orientation is stored after the comparison;
     * storing it first would make every change look like no change.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(14337, this, newConfig) != null) {
            return;
        }
        BdVideoLog.d("BdVideoBayWin", "onConfig " + newConfig.orientation);
        if (newConfig.orientation != this.listener.getOrientation(false)) {
            WindowManager.LayoutParams layout = this.listener.copyLayoutParams();
            clampSize(layout);
            this.listener.updateLayout(this, layout);
        }
        this.listener.setOrientation(newConfig.orientation);
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Pointer down and up events carry a pointer index in getAction, so they match none of these
     * branches and are ignored. Returning false lets the framework still deliver each event to the
     * view's own onTouchEvent.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(14338, this, view, event);
            if (result != null) {
                return result.booleanValue;
            }
        }
        BdVideoLog.d("BdVideoBayWin", "ontouch " + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.isMultiTouch = false;
            this.startSpan = 0.0f;
            WindowManager.LayoutParams l = this.listener.getLayoutParams();
            this.startParams.x = l.x;
            this.startParams.y = l.y;
            this.startParams.width = l.width;
            this.startParams.height = l.height;
            handleSingleTouch(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Up and cancel pass through handleSingleTouch before isMultiTouch is cleared, so a
            // gesture that resized the window ends without a move.
            this.startSpan = 0.0f;
            handleSingleTouch(event);
            this.isMultiTouch = false;
            if (this.isScaling) {
                this.isScaling = false;
                this.listener.restoreControls();
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The first two-finger move only records startSpan and never scales. For example, a
            // span of 200 px at first and 300 px later gives scale 1.5, provided the 100 px change
            // exceeds the threshold.
            if (event.getPointerCount() == 2) {
                if (!this.isScaling) {
                    this.isScaling = true;
                    this.listener.storeAndHideControls();
                }
                float offx = event.getX(0) - event.getX(1);
                float offy = event.getY(0) - event.getY(1);
                float span = (float) Math.sqrt((double) ((offx * offx) + (offy * offy)));
                if (this.startSpan == 0.0f) {
                    this.startSpan = span;
                }
                BdVideoLog.d("BdVideoBayWin", "ontouch two point x " + offx + " y " + offy + " scale " + (span / this.startSpan));
                if (Math.abs(span - this.startSpan) > ((float) ZOOM_THRESHOLD)) {
                    this.isMultiTouch = true;
                    scaleWindow(span / this.startSpan);
                }
            } else {
                handleSingleTouch(event);
            }
        }
        return false;
    }
}
