/*
 * Wraps a RelativeLayout feed item around a FeedTemplateImpl delegate: nearly every public method
 * forwards to the delegate, which holds the bound model and the optional bar, description and
 * title bar child views. Each method first hands its arguments to the static $ic hook when it is
 * set, and skips its own body when the hook returns a non-null result. bind passes data to the
 * delegate, then inflates from its ViewStub any optional child the model calls for, and binds
 * every child that exists. draw, onMeasure and onLayout time the superclass call and record it
 * with the feed id when stats are enabled, and onRecycle registers the view for a pre-draw
 * callback that goes to FeedUtil.markVisibleOnce.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.R;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.StatsCollector;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedRelativeLayout extends RelativeLayout
        implements ViewTreeObserver.OnPreDrawListener, FeedTemplate {
    /**
     * Static hook shared by all instances; while it is null, every method runs its own body. Each
     * method passes its own integer id along with its arguments, for example 13180 from onClick.
     */
    public static Interceptable $ic;

    /**
     * Holds the bound model and the lazily inflated bar, desc and title bar views; it is created
     * in the constructor before initialize runs.
     */
    public FeedTemplateImpl delegate;

    public FeedRelativeLayout(Context context) {
        this(context, null);
    }

    public FeedRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every instance gets its delegate. The
     * delegate must be assigned before initialize(context), because initialize forwards to
     * delegate.initialize and would hit a null delegate otherwise.
     */
    public FeedRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.delegate = new FeedTemplateImpl(context);
        initialize(context);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        // A null $ic or a null hook result lets the click reach the delegate; any non-null result
        // consumes it. The same guard wraps every void method below.
        if (interceptable == null || interceptable.invokeL(13180, this, v) == null) {
            delegate.onClick(v);
        }
    }

    @Override
    public void setOnChildViewClickListener(FeedTemplateImpl.ChildClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13188, this, listener) == null) {
            delegate.setOnChildViewClickListener(listener);
        }
    }

    @Override
    public void onRecycle() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13164, this) == null) {
            // Registers this view as a pre-draw listener so that, when a recycled item is drawn
            // again, onPreDraw runs markVisibleOnce for it.
            getViewTreeObserver().addOnPreDrawListener(this);
        }
    }

    @Override
    public void bind(FeedBaseModel data, boolean newStyle, boolean startRequest, boolean openLink) {
        // The generic invokeCommon hook takes the arguments boxed into an array; a non-null result
        // skips the whole bind.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[5];
            args[0] = data;
            args[1] = newStyle;
            args[2] = startRequest;
            args[3] = openLink;
            if (interceptable.invokeCommon(13157, this, args) != null) {
                return;
            }
        }
        // The delegate binds first, so its model is set before the optional children are inflated
        // and bound.
        delegate.bind(data, newStyle, startRequest, openLink);

        // Each should* check decides only whether a child is inflated. Once inflated, a child
        // stays in the delegate and is rebound on every later bind: after a video item inflates
        // barView, a following non-video item bound to this view still calls barView.bind.
        if (shouldShowBar(data)) {
            inflateBarView(data, newStyle);
        }
        if (shouldShowDescView(data)) {
            inflateDescView(data, newStyle);
        }
        if (shouldShowTitleBarView(data)) {
            inflateTitleBarView(data, newStyle);
        }
        // These null checks cover children that were never inflated, either because no bound model
        // asked for them or because the layout had no matching view.
        if (delegate.descView != null) {
            delegate.descView.bindItem(data);
        }
        if (delegate.barView != null) {
            delegate.barView.bind(data);
        }
        if (delegate.titleBar != null) {
            delegate.titleBar.bindData(data);
        }
    }

    @Override
    public FeedBaseModel getFeedModel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // For value-returning methods the hook's result carries the value itself, objValue for
            // objects and booleanValue for booleans.
            InterceptResult result = interceptable.invokeV(13170, this);
            if (result != null) {
                return (FeedBaseModel) result.objValue;
            }
        }
        return delegate.getFeedModel();
    }

    public FeedAdditionalBarView getAdditionalBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13169, this);
            if (result != null) {
                return (FeedAdditionalBarView) result.objValue;
            }
        }
        return delegate.getAdditionalBar();
    }

    public FeedProfileTitleBar getTitleBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13172, this);
            if (result != null) {
                return (FeedProfileTitleBar) result.objValue;
            }
        }
        return delegate.getTitleBar();
    }

    public void showAdditionalBar() {
        Interceptable interceptable = $ic;
        // Showing and hiding the additional bar only start and stop the delegate's label
        // animation; this class changes no visibility here.
        if (interceptable == null || interceptable.invokeV(13159, this) == null) {
            delegate.startLabelAnimation();
        }
    }

    public void hideAdditionalBar() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13160, this) == null) {
            delegate.stopLabelAnimation();
        }
    }

    @Override
    public void setDividerVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(13166, this, visible) == null) {
            delegate.setDividerVisible(visible);
        }
    }

    /**
     * bind decides on the description view through shouldShowDescView (hasSubtitle), not through
     * this hasDesc check.
     */
    public boolean shouldShowDesc(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13153, this, data);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return delegate.hasDesc(data);
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(13175, this, textSizePx) == null) {
            delegate.setTextSizePx(textSizePx);
        }
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(13167, this, visible) == null) {
            // After the delegate updates the placeholder, the divider, if present, is repainted
            // with feed_divider_color_cu whatever the value of visible.
            delegate.setPlaceholderVisible(visible);
            if (delegate.dividerView != null) {
                delegate.dividerView.setBackgroundColor(getResources().getColor(R.color.feed_divider_color_cu));
            }
        }
    }

    public boolean shouldShowBar(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13154, this, data);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // The bar view is inflated for models the delegate reports as having video.
        return delegate.hasVideo(data);
    }

    public boolean shouldShowDescView(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13155, this, data);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Subtitle presence decides whether the description view is inflated.
        return delegate.hasSubtitle(data);
    }

    public boolean shouldShowTitleBarView(FeedBaseModel data) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(13156, this, data);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Extra info on the model decides whether the title bar is inflated.
        return delegate.hasExtraInfo(data);
    }

    @Override
    public void refreshLabel() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13161, this) == null) {
            delegate.refreshLabel();
        }
    }

    @Override
    public void updateFontSize() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13162, this) == null) {
            // The delegate updates first, then the current pixel size from FeedState is pushed
            // through setTextSizePx, which passes through the hook on its own.
            delegate.updateFontSize();
            setTextSizePx(FeedState.getFontSizePixels());
        }
    }

    @Override
    public void updateNightMode() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(13163, this) == null) {
            delegate.updateNightMode();
            // Night mode is passed as the placeholder flag, so this call also reapplies the
            // divider color.
            setPlaceholderVisible(FeedState.isNightMode());
        }
    }

    @Override
    public void setNeedShowUnlikeIcon(boolean isShown) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(13187, this, isShown) == null) {
            delegate.setNeedShowUnlikeIcon(isShown);
        }
    }

    public void initialize(Context context) {
        Interceptable interceptable = $ic;
        // Runs from the constructor, so an active hook can suppress the delegate's initialization.
        if (interceptable == null || interceptable.invokeL(13174, this, context) == null) {
            delegate.initialize(context);
        }
    }

    public void initWithSource(Context context, String source) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(13158, this, context, source) == null) {
            // Forwards the context and source to delegate.openLink; nothing else is set up here.
            delegate.openLink(context, source);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(13165, this, canvas) == null) {
            // The clock is read only while stats are enabled; otherwise start stays 0 and is used
            // only if the flag is set by the time drawing ends.
            long start = StatsCollector.statsEnabled ? StatsCollector.getTime() : 0;
            super.draw(canvas);
            if (StatsCollector.statsEnabled) {
                long end = StatsCollector.getTime();
                // Records the runtime class name, so subclasses report under their own names, with
                // the phase label, the elapsed time and the delegate's feed id.
                StatsCollector.getInstance().record(getClass().getName(), "draw",
                        StatsCollector.elapsedSince(start, end), delegate.getFeedId());
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[6];
            args[0] = changed;
            args[1] = left;
            args[2] = top;
            args[3] = right;
            args[4] = bottom;
            if (interceptable.invokeCommon(13182, this, args) != null) {
                return;
            }
        }
        // Same timing pattern as draw, recorded under the label onLayout.
        long start = StatsCollector.statsEnabled ? StatsCollector.getTime() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getName(), "onLayout",
                    StatsCollector.elapsedSince(start, end), delegate.getFeedId());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            Object[] args = new Object[3];
            args[0] = widthMeasureSpec;
            args[1] = heightMeasureSpec;
            // If the hook handles the call, super.onMeasure is skipped, and Android then requires
            // the hook to have set the measured dimensions.
            if (interceptable.invokeCommon(13183, this, args) != null) {
                return;
            }
        }
        long start = StatsCollector.statsEnabled ? StatsCollector.getTime() : 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getName(), "onMeasure",
                    StatsCollector.elapsedSince(start, end), delegate.getFeedId());
        }
    }

    private void inflateBarView(FeedBaseModel data, boolean newStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13176, this, data, newStyle) == null) {
            // Only the first qualifying bind inflates; once barView is set, later calls do
            // nothing. Before inflation findViewById finds the ViewStub; the second branch covers
            // a layout that puts a FeedBarView under this id directly. Any other view type leaves
            // barView null.
            if (delegate.barView == null) {
                View view = findViewById(R.id.feed_bar_view);
                if (view != null) {
                    if (view instanceof ViewStub) {
                        delegate.barView = (FeedBarView) ((ViewStub) view).inflate();
                    } else if (view instanceof FeedBarView) {
                        delegate.barView = (FeedBarView) view;
                    }
                }
            }
        }
    }

    private void inflateDescView(FeedBaseModel data, boolean newStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13177, this, data, newStyle) == null) {
            if (delegate.descView == null) {
                // Same lookup as inflateBarView, on feed_desc_view.
                View view = findViewById(R.id.feed_desc_view);
                if (view != null) {
                    if (view instanceof ViewStub) {
                        delegate.descView = (FeedDescView) ((ViewStub) view).inflate();
                    } else if (view instanceof FeedDescView) {
                        delegate.descView = (FeedDescView) view;
                    }
                }
            }
        }
    }

    private void inflateTitleBarView(FeedBaseModel data, boolean newStyle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLZ(13178, this, data, newStyle) == null) {
            if (delegate.titleBar == null) {
                // Same lookup, here found by the stub id feed_title_bar_stub.
                View view = findViewById(R.id.feed_title_bar_stub);
                if (view != null) {
                    if (view instanceof ViewStub) {
                        delegate.titleBar = (FeedProfileTitleBar) ((ViewStub) view).inflate();
                    } else if (view instanceof FeedProfileTitleBar) {
                        delegate.titleBar = (FeedProfileTitleBar) view;
                    }
                }
            }
        }
    }

    @Override
    public boolean onPreDraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(13184, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Per ViewTreeObserver, the returned boolean decides whether the pending draw proceeds;
        // markVisibleOnce gets the delegate and this view twice, once as the view and once as the
        // listener.
        return FeedUtil.markVisibleOnce(delegate, this, this);
    }
}
