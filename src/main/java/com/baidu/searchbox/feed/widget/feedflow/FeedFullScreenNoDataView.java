/*
 * Full-screen empty state for the feed: an image, title and button whose content depends on
 * whether the network is connected, plus an optional redirect line with a link. init inflates the
 * layout, caches the child views, fills them through updateUI and wires the button to a
 * RetryClickListener built on this view. setRetryListener and setHyperLinkListener only store
 * listeners, which the static getters expose. The view also acts as a nested-scrolling child:
 * onTouchEvent turns vertical finger movement into pre-scroll dispatches, and every
 * NestedScrollingChild method forwards to one NestedScrollingChildHelper. Each method apart from
 * the constructors and static getters first lets the static $ic hook intercept the call.
 */
package com.baidu.searchbox.feed.widget.feedflow;

import android.content.Context;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.common.util.NetworkUtils;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.ui.BdBaseImageView;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedFullScreenNoDataView extends RelativeLayout implements NestedScrollingChild {

    public static Interceptable $ic;
    /**
     * Reused buffers for dispatchNestedPreScroll, holding x and y of the parent's consumed
     * distance and of this view's shift in the window, so move events allocate no arrays.
     */
    public final int[] mScrollOffset = new int[2];
    public final int[] mScrollConsumed = new int[2];
    public TextView emptyButton;
    public BdBaseImageView emptyImageView;
    public TextView mTitle;
    public View.OnClickListener retryListener;
    public View redirectTextArea;
    public TextView redirectHintView;
    public TextView hyperLinkView;
    public ImageView hyperLinkArrowView;
    public View.OnClickListener hyperLinkListener;
    /**
     * Set by the first setRedirectTextVisibility(VISIBLE), so the link listener and colors are
     * attached only once.
     */
    public boolean redirectInitialized = false;
    public NestedScrollingChildHelper mNestedScrollingChildHelper;
    /**
     * Y of the last touch in view coordinates, corrected by the window offset after each
     * pre-scroll.
     */
    public int mLastTouchY;

    /**
     * These return the listener fields as they are now. Because the setters only store the field,
     * a listener set after init is the one returned here.
     */
    public static View.OnClickListener getRetryListener(FeedFullScreenNoDataView view) {
        return view.retryListener;
    }

    public static View.OnClickListener getHyperLinkListener(FeedFullScreenNoDataView view) {
        return view.hyperLinkListener;
    }

    public FeedFullScreenNoDataView(Context context) {
        this(context, null);
    }

    public FeedFullScreenNoDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedFullScreenNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if ($ic == null || $ic.invokeV(15925, this) == null) {
            // The helper must exist before setNestedScrollingEnabled runs, because that override
            // forwards to it.
            mNestedScrollingChildHelper = new NestedScrollingChildHelper(this);
            setNestedScrollingEnabled(true);
            LayoutInflater.from(getContext()).inflate(FeedResources.LayoutRes.common_empty_view_for_feed, this);
            emptyButton = (TextView) findViewById(FeedResources.IdRes.emptyview_btn);
            emptyImageView = (BdBaseImageView) findViewById(FeedResources.IdRes.emptyview_image);
            mTitle = (TextView) findViewById(FeedResources.IdRes.emptyview_title);
            redirectTextArea = findViewById(FeedResources.IdRes.emptyview_redirect_text_area);
            redirectHintView = (TextView) findViewById(FeedResources.IdRes.empty_view_redirect_hint_text);
            hyperLinkView = (TextView) findViewById(FeedResources.IdRes.empty_view_redirect_hyperlink_text);
            hyperLinkArrowView = (ImageView) findViewById(FeedResources.IdRes.empty_view_redirect_hyperlink_arrow);
            // Views are looked up first because updateUI dereferences emptyButton, emptyImageView
            // and mTitle without null checks.
            updateUI();
            // The button's listener is built from this view rather than from retryListener, which
            // is still null at this point.
            emptyButton.setOnClickListener(new RetryClickListener(this));
        }
    }

    public void updateUI() {
        if ($ic == null || $ic.invokeV(15935, this) == null) {
            // With no connection, shows the retry text, network icon and bad-network title;
            // otherwise shows the refresh text, document icon and no-data title. The check runs on
            // each call, so the content follows the network state at the last updateUI.
            if (!NetworkUtils.isNetworkConnected(getContext())) {
                emptyButton.setText(FeedResources.FeedResourceIds.feed_refresh_again);
                emptyImageView.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.empty_icon_network));
                mTitle.setText(FeedResources.FeedResourceIds.feed_update_toast_bad_net);
            } else {
                emptyButton.setText(FeedResources.FeedResourceIds.feed_refresh_now);
                emptyImageView.setImageResource(FeedResources.DrawableIds.empty_icon_document);
                mTitle.setText(FeedResources.FeedResourceIds.feed_full_screen_no_data_text);
            }
            // Colors are set in both cases, so every call reapplies them from the current
            // resources.
            emptyButton.setTextColor(getResources().getColor(FeedResources.ColorIds.emptyview_btn_text_color));
            mTitle.setTextColor(getResources().getColor(FeedResources.ColorIds.emptyview_title_text_color));
            if (redirectHintView != null) {
                redirectHintView.setTextColor(getResources().getColor(FeedResources.ColorIds.emptyview_title_text_color));
            }
            if (hyperLinkView != null) {
                hyperLinkView.setTextColor(getResources().getColor(FeedResources.ColorIds.emptyview_link_text_color));
            }
            if (hyperLinkArrowView != null) {
                hyperLinkArrowView.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.common_empty_view_hyperlink_arrow));
            }

        }
    }

    /**
     * Only stores l; the button keeps the RetryClickListener attached in init.
     */
    public void setRetryListener(View.OnClickListener l) {
        if ($ic != null) {
            if ($ic.invokeL(15931, this, l) != null) {
                return;
            }
        }
        this.retryListener = l;
    }

    public void setHyperLinkListener(View.OnClickListener l) {
        if ($ic != null) {
            if ($ic.invokeL(15929, this, l) != null) {
                return;
            }
        }
        this.hyperLinkListener = l;
    }

    /**
     * Shows or hides the redirect area. Hiding never touches the link views, and the first VISIBLE
     * call looks them up again, attaches a HyperLinkClickListener and colors them.
     */
    public void setRedirectTextVisibility(int visibility) {
        if ($ic == null || $ic.invokeI(15927, this, visibility) == null) {
            if (redirectTextArea != null) {
                redirectTextArea.setVisibility(visibility);
            }
            if (visibility == VISIBLE && !redirectInitialized) {
                redirectHintView = (TextView) findViewById(FeedResources.IdRes.empty_view_redirect_hint_text);
                hyperLinkView = (TextView) findViewById(FeedResources.IdRes.empty_view_redirect_hyperlink_text);
                hyperLinkArrowView = (ImageView) findViewById(FeedResources.IdRes.empty_view_redirect_hyperlink_arrow);
                hyperLinkView.setOnClickListener(new HyperLinkClickListener(this));
                if (redirectHintView != null) {
                    redirectHintView.setTextColor(getResources().getColor(FeedResources.ColorIds.emptyview_title_text_color));
                }
                if (hyperLinkView != null) {
                    hyperLinkView.setTextColor(getResources().getColor(FeedResources.ColorIds.emptyview_link_text_color));
                }
                if (hyperLinkArrowView != null) {
                    hyperLinkArrowView.setImageDrawable(getResources().getDrawable(FeedResources.DrawableIds.common_empty_view_hyperlink_arrow));
                }
                redirectInitialized = true;
            }
        }
    }

    /**
     * The nested-scrolling overrides pass straight through to the helper, which keeps the enabled
     * flag and the current nested-scroll parent.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        if ($ic == null || $ic.invokeZ(15930, this, enabled) == null) {
            mNestedScrollingChildHelper.setNestedScrollingEnabled(enabled);
        }
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        if ($ic != null) {
            final InterceptResult invokeV = $ic.invokeV(15926, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return mNestedScrollingChildHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        if ($ic != null) {
            final InterceptResult invokeI = $ic.invokeI(15933, this, axes);
            if (invokeI != null) {
                return invokeI.booleanValue;
            }
        }
        return mNestedScrollingChildHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        if ($ic == null || $ic.invokeV(15934, this) == null) {
            mNestedScrollingChildHelper.stopNestedScroll();
        }
    }

    @Override
    public boolean hasNestedScrollingParent() {
        if ($ic != null) {
            final InterceptResult invokeV = $ic.invokeV(15924, this);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        return mNestedScrollingChildHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        if ($ic != null) {
            final InterceptResult invokeCommon = $ic.invokeCommon(15920, this, new Object[]{dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        return mNestedScrollingChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        if ($ic != null) {
            final InterceptResult invokeCommon = $ic.invokeCommon(15919, this, new Object[]{dx, dy, consumed, offsetInWindow, null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        return mNestedScrollingChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        if ($ic != null) {
            final InterceptResult invokeCommon = $ic.invokeCommon(15917, this, new Object[]{velocityX, velocityY, consumed, null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        return this.mNestedScrollingChildHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        if ($ic != null) {
            final InterceptResult invokeCommon = $ic.invokeCommon(15918, this, new Object[]{velocityX, velocityY, null});
            if (invokeCommon != null) {
                return invokeCommon.booleanValue;
            }
        }
        return this.mNestedScrollingChildHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    /**
     * Returns true in every path, so this view takes each gesture that reaches it. When the feed
     * context has not disabled nested scrolling, DOWN starts a vertical nested scroll and MOVE
     * offers the vertical delta to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if ($ic != null) {
            final InterceptResult invokeL = $ic.invokeL(15928, this, event);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        if (!FeedState.getFeedContext().isNestedScrollDisabled()) {
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mLastTouchY = y;
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // ACTION_UP and ACTION_CANCEL end the nested scroll; other actions fall to the
                    // default branch.
                    stopNestedScroll();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // dy is the previous Y minus the current Y, so an upward swipe is positive:
                    // last 500, now 480 gives dy 20. Horizontal movement is never dispatched.
                    dispatchNestedPreScroll(0, mLastTouchY - y, mScrollConsumed, mScrollOffset);
                    // Subtracting the window shift reported through mScrollOffset keeps the next
                    // delta measured from the finger rather than from the view's moved position.
                    mLastTouchY = y - mScrollOffset[1];
                    break;
                default:
                    break;
            }
            return true;
        }
        return true;

    }

    /**
     * updateUI runs before the visibility change on every call, including GONE, so the content
     * matches the network state whenever the view is shown.
     */
    @Override
    public void setVisibility(int visibility) {
        if ($ic == null || $ic.invokeI(15932, this, visibility) == null) {
            updateUI();
            super.setVisibility(visibility);
        }
    }
}
