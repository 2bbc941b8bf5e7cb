package com.baidu.searchbox.home.feed.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * The video detail page's header (the player, its first child) over the page's content. The
 * header is collapsed to the player's height (the minimum); with linkage enabled it may open to a
 * taller height (the maximum), and it opens again when the content list is scrolled back to its
 * top. The listener hears of each change with the header's offset from the collapsed height.
 */
public class VideoDetailNaLinkageContainer extends LinearLayout {
    private static final long ANIM_DURATION = 250;

    /** Told when the header opens or closes: expanded, and its height above the minimum. */
    public interface LinkageListener {
        void onLinkageChanged(boolean isExpanded, int slideOffset);
    }

    public int mMinHeight;
    public int mMaxHeight;
    public boolean mLinkageEnabled;
    public boolean mOpen;
    public boolean mListReachedTop = true;
    public ValueAnimator mAnimator;
    public LinkageListener mLinkageListener;
    /** Steps the header's height when VideoDetailScrollHandler drives it. */
    public Scroller mScroller;

    public VideoDetailNaLinkageContainer(Context context) {
        this(context, null);
    }

    public VideoDetailNaLinkageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mScroller = new Scroller(context);
    }

    public void setLinkageMinHeight(int height) {
        mMinHeight = height;
        if (!mOpen) {
            setHeaderHeight(height);
        }
    }

    public void setLinkageMaxHeight(int height) {
        mMaxHeight = height;
        if (mOpen) {
            setHeaderHeight(height);
        }
    }

    public void setLinkageListener(LinkageListener listener) {
        mLinkageListener = listener;
    }

    /** Enables or disables opening the header; disabling closes it. */
    public void setLinkageEnabled(boolean enabled, boolean animate) {
        mLinkageEnabled = enabled;
        if (!enabled) {
            setOpen(false, animate);
        }
    }

    public boolean isOpen() {
        return mOpen;
    }

    public void setOpen(boolean open) {
        setOpen(open, false);
    }

    /** Opens the header to the maximum height or closes it to the minimum. */
    public void setOpen(boolean open, boolean animate) {
        if (open && !mLinkageEnabled) {
            return;
        }
        cancelAnimation(this);
        int target = open ? mMaxHeight : mMinHeight;
        View header = getHeaderView(this);
        if (animate && header != null) {
            animateHeaderHeight(this, header.getHeight(), target);
        } else {
            setHeaderHeight(target);
        }
    }

    /** Back to a closed header with the list at its top and no animation running. */
    public void reset() {
        cancelAnimation(this);
        mListReachedTop = true;
        setHeaderHeight(mMinHeight);
    }

    /** The header's (the player's) current height. */
    public int getPlayerHeight() {
        View header = getHeaderView(this);
        if (header == null) {
            return 0;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        return params != null && params.height > 0 ? params.height : header.getHeight();
    }

    private void setHeaderHeight(int height) {
        View header = getHeaderView(this);
        if (header == null || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = height;
        header.setLayoutParams(params);
        boolean open = mLinkageEnabled && mMaxHeight > mMinHeight && height >= mMaxHeight;
        mOpen = open;
        if (mLinkageListener != null) {
            mLinkageListener.onLinkageChanged(open, height - mMinHeight);
        }
    }

    public static boolean isLinkageEnabled(VideoDetailNaLinkageContainer container) {
        return container.mLinkageEnabled;
    }

    public static int getCollapsedHeight(VideoDetailNaLinkageContainer container) {
        return container.mMinHeight;
    }

    public static int getExpandedHeight(VideoDetailNaLinkageContainer container) {
        return container.mMaxHeight;
    }

    public static void setListReachedTop(VideoDetailNaLinkageContainer container, boolean reachedTop) {
        container.mListReachedTop = reachedTop;
    }

    public static boolean isAnimating(VideoDetailNaLinkageContainer container) {
        return container.mAnimator != null && container.mAnimator.isRunning();
    }

    public static boolean isExpanded(VideoDetailNaLinkageContainer container) {
        return container.mOpen;
    }

    public static void cancelAnimation(VideoDetailNaLinkageContainer container) {
        if (container.mAnimator != null) {
            container.mAnimator.cancel();
            container.mAnimator = null;
        }
    }

    /** Animates the header's height from one value to another. */
    public static void animateHeaderHeight(final VideoDetailNaLinkageContainer container, int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                container.setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        container.mAnimator = animator;
        animator.start();
    }

    public static Scroller getScroller(VideoDetailNaLinkageContainer container) {
        return container.mScroller;
    }

    /** Sets the header's height to the scroller's current value. */
    public static void scrollContentTo(VideoDetailNaLinkageContainer container, int y) {
        container.setHeaderHeight(y);
    }

    /** The header: the first child, or null while there is none. */
    public static View getHeaderView(VideoDetailNaLinkageContainer container) {
        return container.getChildCount() > 0 ? container.getChildAt(0) : null;
    }
}
