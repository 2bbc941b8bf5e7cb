/*
 * A floating lottery widget: a round icon, an optional banner image and a close button, laid out
 * in code and shown with its width animated between a collapsed and an expanded size. The
 * constructors build the child views, measure the full layout once to fix the widths, and read the
 * lottery data from the VideoLotteryManager singleton. Attaching to a window starts the Fresco
 * image loads for the chosen UI type, so setUIType must be called before the view is attached.
 * expand, collapse and setExpanded act only in the banner type (100) and share one ValueAnimator
 * and the expanded and animating flags.
 */
package com.baidu.searchbox.home.feed.video.lottery;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.common.util.DisplayUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class VideoLotteryView extends FrameLayout {

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public Context mContext;
    public FrameLayout mContent;
    public SimpleDraweeView bannerView;
    public SimpleDraweeView mIcon;
    public SimpleDraweeView closeButton;

    // 100: icon with banner, 101: icon only
    public int mType = 100;

    /**
     * Widths in pixels. maxWidth is the measured width of the full layout and minWidth is 69dp; in
     * the icon-only type both end up equal.
     */
    public int maxWidth;
    public int minWidth;

    public VideoLotteryData data;
    /**
     * Starts true because the widget is first laid out and measured at full width with the banner
     * showing.
     */
    public boolean expanded = true;
    public boolean animating = false;
    public ValueAnimator animator;
    public int counter = 0;
    /**
     * Read only by setExpanded, to decide whether a collapse also makes the banner invisible.
     */
    public boolean iconHidden = false;

    /**
     * Set to null by bindData after reporting onLoadFailed, so any later callbacks through this
     * field are skipped.
     */
    public Listener listener;
    /**
     * Field initializers run after super() but before the constructor body, so these callback
     * objects, each holding this view, already exist when initUI wires them up.
     */
    public Runnable hideRunnable = new LotteryHideTask(this);
    public ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new LotteryWidthAnimatorListener(this);
    public Animator.AnimatorListener animatorListener = new LotteryAnimatorListener(this);
    public OnClickListener closeClickListener = new LotteryCloseClickListener(this);
    public ControllerListener<ImageInfo> controllerListener = new LotteryImageLoadListener(this);
    public OnClickListener viewClickListener = new LotteryClickListener(this);


    public VideoLotteryView(Context context) {
        super(context);
        mContext = context;
        initUI();
    }

    public VideoLotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initUI();
    }

    public VideoLotteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    /**
     * set listener
     */
    public void setVideoLotteryListener(Listener listener) {
        this.listener = listener;
    }

    private void initUI() {
        // The widget starts fully transparent and does not take clicks until something else
        // changes these settings.
        setAlpha(0f);
        setClickable(false);
        setOnClickListener(viewClickListener);
        mContent = new FrameLayout(mContext);
        LayoutParams contentLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT);
        contentLp.topMargin = DisplayUtils.dip2px(mContext, 14.5f);
        contentLp.rightMargin = DisplayUtils.dip2px(mContext, 15);
        contentLp.leftMargin = DisplayUtils.dip2px(mContext, 41);
        mContent.setLayoutParams(contentLp);
        addView(mContent);

        bannerView = new SimpleDraweeView(mContext);
        FrameLayout.LayoutParams bannerLp = new FrameLayout.LayoutParams(DisplayUtils.dip2px(mContext, 108f), DisplayUtils.dip2px(mContext, 54f), Gravity.RIGHT);
        bannerView.setLayoutParams(bannerLp);
        mContent.addView(bannerView);
        mIcon = new SimpleDraweeView(mContext);
        FrameLayout.LayoutParams iconLp = new FrameLayout.LayoutParams(DisplayUtils.dip2px(mContext, 54), DisplayUtils.dip2px(mContext, 54), Gravity.BOTTOM | Gravity.LEFT);
        // The 14.5dp top margin matches the content's top margin, so the icon's top lines up with
        // the banner.
        iconLp.topMargin = DisplayUtils.dip2px(mContext, 14.5f);
        mIcon.setLayoutParams(iconLp);
        addView(mIcon);
        //close button
        closeButton = new SimpleDraweeView(mContext);
        FrameLayout.LayoutParams closeLayoutParams = new FrameLayout.LayoutParams(DisplayUtils.dip2px(mContext, 30), DisplayUtils.dip2px(mContext, 30), Gravity.RIGHT | Gravity.TOP);
        final int paddingWidth = DisplayUtils.dip2px(mContext, 8.5f);
        closeButton.setLayoutParams(closeLayoutParams);
        closeButton.setImageResource(R.drawable.video_lottery_close);
        closeButton.setPadding(paddingWidth, paddingWidth, paddingWidth, paddingWidth);
        closeButton.setClickable(true);
        closeButton.setOnClickListener(closeClickListener);
        addView(closeButton);

        expanded = true;
        // Both measure specs of 0 mean UNSPECIFIED, so each child gets its natural size and
        // getMeasuredWidth gives the width of the whole expanded layout before any parent exists.
        measure(0, 0);
        maxWidth = getMeasuredWidth();
        minWidth = DisplayUtils.dip2px(mContext, 69f);
        if(DEBUG){
            Log.i("cllog", "max width:" + maxWidth + " min width:" + minWidth);
        }

        animator = new ValueAnimator();
        animator.addUpdateListener(animatorUpdateListener);
        animator.addListener(animatorListener);

        // The data is taken once, at construction; bindData later uses this copy rather than
        // asking the manager again.
        data = VideoLotteryManager.getInstance().getEntity();
    }


    private void bindData() {
        if (mType == 100) {
            // The banner type needs both URLs. If either is missing, it falls through and reports
            // the load as failed at once, without loading anything.
            if (data != null && !TextUtils.isEmpty(data.iconUrl) && !TextUtils.isEmpty(data.imageUrl)) {
                // Both controllers share one ControllerListener, so it gets callbacks for the icon
                // load and for the banner load.
                mIcon.setController(Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(data.iconUrl).build());
                bannerView.setController(Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(data.imageUrl).build());
                return;
            }
        } else if (mType == 101) {
            bannerView.setVisibility(GONE);
            maxWidth = minWidth;
            // Casting getLayoutParams to MarginLayoutParams requires the view to be attached under
            // a parent that gives margin-aware params, which holds here because bindData runs from
            // onAttachedToWindow.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
            params.width = minWidth;
            setLayoutParams(params);
            if (data != null && !TextUtils.isEmpty(data.iconUrl)) {
                mIcon.setController(Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener).setUri(data.iconUrl).build());
                return;
            }

        }
        if (listener != null) {
            listener.onLoadFailed();
            listener = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        bindData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        animating = false;
        // Removes any pending hideRunnable so it cannot run after the view has left the window.
        getHandler().removeCallbacks(hideRunnable);
    }

    public boolean isAnimating() {
        return animating;
    }


    /**
     * Any value other than 100 or 101 is ignored and the current type is kept.
     */
    public void setUIType(int type) {
        if (type == 100) {
            mType = 100;
        } else if (type == 101) {
            mType = 101;
        }
    }

    /**
     * Jumps straight to the target width with no animation, cancelling any running one and
     * clearing animating. When collapsing, the banner stays visible unless iconHidden is set, so
     * it is clipped by the smaller width.
     */
    public void setExpanded(boolean flag) {
        if (mType == 100) {
            animating = false;
            if (animator.isRunning()) {
                animator.cancel();
            }
            if (expanded != flag) {
                expanded = flag;
                if (expanded) {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    params.width = maxWidth;
                    setLayoutParams(params);
                    bannerView.setVisibility(VISIBLE);
                } else {
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    params.width = minWidth;
                    setLayoutParams(params);
                    if (iconHidden) {
                        bannerView.setVisibility(INVISIBLE);
                    }
                }
            }
        }
    }


    /**
     * expand the view
     */
    public void expand() {
        if (mType == 100) {
            // Runs only when collapsed and idle. The banner is made visible before the animator
            // starts, so it appears while the width grows from minWidth to maxWidth over 300 ms,
            // for example 69dp to the measured full width. onExpand fires right away, not when the
            // animation ends.
            if (!animating && !expanded) {
                bannerView.setVisibility(VISIBLE);
                animator.cancel();
                animator.setFloatValues(minWidth, maxWidth);
                animator.setDuration(300);
                animator.start();
                animating = true;
                if (listener != null) {
                    listener.onExpand();
                }
            }
        }
    }

    /**
     * collapse the view
     */
    public void collapse() {
        if (mType == 100) {
            // Takes effect only while the animating flag is set and the view is expanded. It
            // changes neither flag here; it only restarts the animator from maxWidth down to
            // minWidth over 300 ms.
            if (animating && expanded) {
                animator.cancel();
                animator.setFloatValues(maxWidth, minWidth);
                animator.setDuration(300);
                animator.start();
            }
        }

    }


    /**
     * Callbacks for the widget's lifecycle. onLoadFailed is delivered at most once, because
     * bindData clears the listener afterwards.
     */
    public interface Listener {
        void onExpand();

        void onShown();

        void onDismiss();

        void onLoadFailed();
        void onClick();

    }


}
