/*
 * Shows a centered loading spinner in a fixed 200 by 200 dp frame while video data buffers, plus
 * helpers that write a download speed and a buffered percentage into text views.
 * updateLoadingState and window visibility changes decide together when the frame is shown and
 * when the spinner animates. init creates only the spinner, so the two hint text views must be
 * assigned before setSpeedHint or setCacheHint is called.
 */
package com.baidu.searchbox.video.videoplayer.ui.full;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.video.videoplayer.config.DimenUtils;
import com.baidu.searchbox.video.videoplayer.ui.loading.BdVideoLoadingView;
import com.baidu.searchbox.video.videoplayer.utils.BdVideoLog;

public class CacheView extends FrameLayout {
    
    public Context mContext;
    public BdVideoLoadingView loadingView;
    public TextView cacheHintText;
    public TextView speedHintText;
    
    /**
     * Read by updateLoadingState to skip the hide step; updateLoadingState(View.VISIBLE) resets it
     * to false.
     */
    public boolean animationStopped;
    
    /**
     * These sizes are converted to pixels once, when the class is initialized.
     */
    public static final int TEXT_SIZE_SMALL = DimenUtils.spToPx(18);
    
    public static final int TEXT_SIZE_LARGE = DimenUtils.spToPx(22);
    
    public static final int VIEW_WIDTH = DimenUtils.dpToPx(200);
    public static final int VIEW_HEIGHT = DimenUtils.dpToPx(200);
    public static final int PADDING_SMALL = DimenUtils.dpToPx(10);
    public static final int MARGIN_LARGE = DimenUtils.dpToPx(25);
    public static final int MARGIN_TINY = DimenUtils.dpToPx(6);
    public static final int MARGIN_SMALL = DimenUtils.dpToPx(8);
    
    public CacheView(Context context) {
        super(context);
        mContext = context;
        init();
    }
    
    /**
     * Adds the spinner centered at wrap-content size, so the fixed square from onMeasure leaves
     * space around it.
     */
    private void init() {
        // cache loading icon
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        loadingView = new BdVideoLoadingView(mContext);
        addView(loadingView, lp);
        
    }
    
    @Override
    public void requestLayout() {
        BdVideoLog.d("BdVideoCacheView", "requestlayout");
        super.requestLayout();
    }
    
    public void setSpeedHint(int speed) {
        speedHintText.setText(formatSpeed(speed));
    }
    
    /**
     * Takes a speed in KB/s and keeps two decimals; values of 1024 squared or more are divided
     * twice and labelled MB/s, so 1572864 becomes 1536 and then 1.5, giving "1.50 MB/s", while 512
     * gives "512.00 KB/s".
     */
    private String formatSpeed(int speed) {
        String symbol = " KB/s";
        
        float value = (float) speed;
        if (value >= 1024) {
            value /= 1024;
            //if more than 1024 k, then transform to M
            if (value >= 1024) {
                value /= 1024;
                symbol = " MB/s";
            }
        }
        StringBuilder sb = new StringBuilder(String.format("%.2f", value));
        sb.append(symbol);
        return sb.toString();
    }
    
    /**
     * Left-pads the number so one- and two-digit values line up with three-digit ones: 5 gives "
     * 5%", 42 gives " 42%", 100 gives "100%". While the hint text is not visible, nothing changes.
     */
    public void setCacheHint(int percent) {
        String spaceHolder = "";
        if (cacheHintText.getVisibility() == View.VISIBLE) {
            if (percent < 10) {
                spaceHolder += "   ";
            } else if (percent < 100) {
                spaceHolder += " ";
            }
            spaceHolder += percent;
            cacheHintText.setText(spaceHolder + "%");
        }
        
    }
    
    /**
     * Only View.INVISIBLE and View.VISIBLE are acted on; any other value, such as View.GONE, is
     * ignored.
     */
    public void updateLoadingState(int loadingState) {
        if (loadingState == View.INVISIBLE) {
            // Repeated INVISIBLE calls, or calls while animationStopped is set, leave the view and
            // its animation untouched.
            if (getVisibility() != View.INVISIBLE && !animationStopped) {
                BdVideoLog.d("BdVideoCacheView", "startCacheRotation stopAnimation()");
                setVisibility(View.INVISIBLE);
                loadingView.clearAnimation();
            }
        } else if (loadingState == View.VISIBLE) {
            animationStopped = false;
            if (getVisibility() != View.VISIBLE) {
                setVisibility(View.VISIBLE);
                BdVideoLog.d("BdVideoCacheView", "startCacheRotation startAnimation()");
                // Checking isRunning keeps an animation already in progress from being restarted
                // when the view becomes visible again.
                if (!loadingView.isRunning()) {
                    loadingView.startLoadingAnimation();
                }
            }
        }
    }
    
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        // stop the loading animation and hide the view once the window is no longer visible
        if (visibility != View.VISIBLE) {
            BdVideoLog.d("BdVideoCacheView", "onWindowVisibilityChanged() stopAnimation()");
            loadingView.stopLoadingAnimation();
            setVisibility(View.INVISIBLE);
        }
        super.onWindowVisibilityChanged(visibility);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super still measures the children so the spinner gets its size; the result is then
        // replaced by the fixed square, ignoring the parent's measure specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(VIEW_WIDTH, VIEW_HEIGHT);
    }
    
}
