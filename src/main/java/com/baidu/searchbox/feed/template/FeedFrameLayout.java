/*
 * Displays one feed item by handing every template operation (binding, clicks, divider, label,
 * font, night mode, placeholder) to a FeedTemplateImpl presenter that the constructor creates.
 * Each method first asks the static $ic hook. Only when the hook returns null does the normal body
 * run. Measure, layout and draw are timed through StatsCollector when stats are enabled, and each
 * record is tagged with the presenter's feed id. onRecycle registers the view as a pre-draw
 * listener, so the next frame calls onPreDraw, which passes the presenter and the view to
 * FeedUtil.markVisibleOnce.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.StatsCollector;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class FeedFrameLayout extends FrameLayout implements ViewTreeObserver.OnPreDrawListener, FeedTemplate {
    // Hotfix hook: a non-null result from it replaces the method body.
    public static Interceptable $ic;
    /**
     * Holds the item's model and does the real work for nearly every method here, so it must be
     * set before any of them run.
     */
    public FeedTemplateImpl presenter;

    /**
     * Both shorter constructors chain to the three-argument one, so every instance gets a
     * presenter and runs initialize.
     */
    public FeedFrameLayout(Context context) {
        this(context, null);
    }

    public FeedFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The presenter is created before initialize is called, because initialize forwards to
        // presenter.initialize. A subclass overriding initialize runs it from this constructor,
        // before the subclass's own field initializers have run.
        this.presenter = new FeedTemplateImpl(context);
        initialize(context);
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12954, this, v) != null) {
            return;
        }
        this.presenter.onClick(v);
    }

    @Override
    public void setOnChildViewClickListener(FeedTemplateImpl.ChildClickListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12959, this, listener) != null) {
            return;
        }
        this.presenter.setOnChildViewClickListener(listener);
    }

    @Override
    public void onRecycle() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12944, this) != null) {
            return;
        }
        // Registering on recycle makes the next frame of this view call onPreDraw.
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void bind(FeedBaseModel model, boolean needProcessModel, boolean needToUpdateViews, boolean needToUpdateDividerAndSpace) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(12940, this,
                new Object[]{model, needProcessModel, needToUpdateViews, needToUpdateDividerAndSpace, null}) != null) {
            return;
        }
        this.presenter.bind(model, needProcessModel, needToUpdateViews, needToUpdateDividerAndSpace);
    }

    @Override
    public FeedBaseModel getFeedModel() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12949, this);
            if (result != null) {
                // The hook's objValue is cast straight to FeedBaseModel, so a hook returning
                // another type throws ClassCastException here.
                return (FeedBaseModel) result.objValue;
            }
        }
        return this.presenter.getFeedModel();
    }

    public FeedAdditionalBarView getAdditionalBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12948, this);
            if (result != null) {
                return (FeedAdditionalBarView) result.objValue;
            }
        }
        // The additional bar and the title bar are the presenter's own views. This layout only
        // exposes them.
        return this.presenter.getAdditionalBar();
    }

    public FeedProfileTitleBar getTitleBar() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12950, this);
            if (result != null) {
                return (FeedProfileTitleBar) result.objValue;
            }
        }
        return this.presenter.getTitleBar();
    }

    @Override
    public void setDividerVisible(boolean isVisible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(12946, this, isVisible) != null) {
            return;
        }
        this.presenter.setDividerVisible(isVisible);
    }

    @Override
    public void refreshLabel() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12941, this) != null) {
            return;
        }
        this.presenter.refreshLabel();
    }

    @Override
    public void updateFontSize() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12942, this) != null) {
            return;
        }
        this.presenter.updateFontSize();
        // The font size in pixels is passed through setTextSizePx, so any override of that method
        // also sees font changes.
        setTextSizePx(FeedState.getFontSizePixels());
    }

    @Override
    public void updateNightMode() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(12943, this) != null) {
            return;
        }
        this.presenter.updateNightMode();
        // The current night-mode flag is passed through setPlaceholderVisible, so a subclass that
        // overrides that method also reacts to theme changes.
        setPlaceholderVisible(FeedState.isNightMode());
    }

    @Override
    public void setNeedShowUnlikeIcon(boolean needShowIcon) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(12958, this, needShowIcon) != null) {
            return;
        }
        this.presenter.setNeedShowUnlikeIcon(needShowIcon);
    }

    public void initialize(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12952, this, context) != null) {
            return;
        }
        this.presenter.initialize(context);
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeI(12953, this, textSizePx) != null) {
            return;
        }
        this.presenter.setTextSizePx(textSizePx);
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeZ(12947, this, visible) != null) {
            return;
        }
        this.presenter.setPlaceholderVisible(visible);
    }

    @Override
    public void draw(Canvas canvas) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(12945, this, canvas) != null) {
            return;
        }
        // Timing wraps only the super call, so the hook check and the recording itself are not
        // counted. When stats are off, no clock read is made.
        long startTime = 0;
        if (StatsCollector.statsEnabled) {
            startTime = StatsCollector.getTime();
        }
        super.draw(canvas);
        if (StatsCollector.statsEnabled) {
            long endTime = StatsCollector.getTime();
            // The record is keyed by the runtime class name, so a subclass reports under its own
            // name, along with the phase name and the presenter's feed id.
            StatsCollector.getInstance().record(getClass().getName(), "draw", StatsCollector.elapsedSince(startTime, endTime), this.presenter.getFeedId());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(12955, this,
                new Object[]{changed, left, top, right, bottom, null}) != null) {
            return;
        }
        long startTime = 0;
        if (StatsCollector.statsEnabled) {
            startTime = StatsCollector.getTime();
        }
        // Layout work itself is left to FrameLayout. This override only adds timing around it.
        super.onLayout(changed, left, top, right, bottom);
        if (StatsCollector.statsEnabled) {
            long endTime = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getName(), "onLayout", StatsCollector.elapsedSince(startTime, endTime), this.presenter.getFeedId());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(12956, this,
                new Object[]{widthMeasureSpec, heightMeasureSpec, null}) != null) {
            return;
        }
        long startTime = 0;
        if (StatsCollector.statsEnabled) {
            startTime = StatsCollector.getTime();
        }
        // Measurement is delegated unchanged to FrameLayout, and the timing is recorded separately
        // as the "onMeasure" phase.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (StatsCollector.statsEnabled) {
            long endTime = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getName(), "onMeasure", StatsCollector.elapsedSince(startTime, endTime), this.presenter.getFeedId());
        }
    }

    @Override
    public boolean onPreDraw() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(12957, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Under the OnPreDrawListener contract, the returned boolean decides whether the current
        // drawing pass goes ahead: true continues and false cancels it.
        return FeedUtil.markVisibleOnce(this.presenter, this, this);
    }
}
