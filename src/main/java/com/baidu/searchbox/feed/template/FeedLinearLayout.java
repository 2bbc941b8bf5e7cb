/*
 * Wraps a LinearLayout around a FeedTemplateImpl presenter so feed templates can use a linear
 * layout. Every template call, including binding, text size, night mode, clicks, divider and label
 * updates, is forwarded to the presenter created in the constructor. Measure, layout and draw are
 * timed and reported to StatsCollector with the presenter's feed id when stats are enabled. A
 * pre-draw listener added in onRecycle hands each pre-draw pass to FeedUtil.markVisibleOnce
 * together with the presenter.
 */
package com.baidu.searchbox.feed.template;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.report.StatsCollector;
import com.baidu.searchbox.feed.util.FeedUtil;

public class FeedLinearLayout extends LinearLayout implements FeedTemplate, ViewTreeObserver.OnPreDrawListener {
    public FeedLinearLayout(Context context) {
        this(context, null);
    }

    public FeedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The presenter must exist before initialize runs, because initialize and every forwarding
        // method dereference it. A subclass that overrides initialize is called here before its
        // own field initializers have run.
        presenter = new FeedTemplateImpl(context);
        initialize(context);
    }

    /**
     * Template state such as the bound model and the feed id used in stats records is read back
     * from this presenter.
     */
    public FeedTemplateImpl presenter;

    @Override
    public void setTextSizePx(int textSizePx) {
        presenter.setTextSizePx(textSizePx);
    }

    @Override
    public void setPlaceholderVisible(boolean visible) {
        presenter.setPlaceholderVisible(visible);
    }

    @Override
    public void onClick(View v) {
        presenter.onClick(v);
    }

    @Override
    public void setOnChildViewClickListener(FeedTemplateImpl.ChildClickListener listener) {
        presenter.setOnChildViewClickListener(listener);
    }

    /**
     * In this class the pre-draw listener is added only here, so onPreDraw is driven by
     * registrations made through onRecycle.
     */
    @Override
    public void onRecycle() {
        // 重新注册预绘制监听
        getViewTreeObserver().addOnPreDrawListener(this);
    }

    @Override
    public void bind(FeedBaseModel feedModel, boolean paused, boolean isMenuEnabled, boolean fetchFeed) {
        presenter.bind(feedModel, paused, isMenuEnabled, fetchFeed);

    }

    @Override
    public FeedBaseModel getFeedModel() {
        return presenter.getFeedModel();
    }

    public FeedAdditionalBarView getAdditionalBar(){
        return presenter.getAdditionalBar();
    }

    public FeedProfileTitleBar getTitleBar() {
        return presenter.getTitleBar();
    }

    @Override
    public void setDividerVisible(boolean visible) {
        presenter.setDividerVisible(visible);
    }

    @Override
    public void refreshLabel() {
        presenter.refreshLabel();
    }

    @Override
    public void updateFontSize() {
        presenter.updateFontSize();
        // The current font size in pixels is passed through setTextSizePx, so any override of
        // that method also sees font changes.
        setTextSizePx(FeedState.getFontSizePixels());
    }

    @Override
    public void updateNightMode() {
        presenter.updateNightMode();
        // After a night mode switch, placeholder visibility is refreshed to follow the night
        // mode flag.
        setPlaceholderVisible(FeedState.isNightMode());
    }

    @Override
    public void setNeedShowUnlikeIcon(boolean needShowUnlikeIcon) {
        presenter.setNeedShowUnlikeIcon(needShowUnlikeIcon);
    }

    public void initialize(Context context) {
        // Runs once from the three-argument constructor; the other constructors chain into it with
        // null attributes and style 0.
        presenter.initialize(context);
    }

    @Override
    public void draw(Canvas canvas) {
        // When stats are disabled no clock is read and start stays 0; it is used only inside the
        // matching enabled branch below.
        long start = StatsCollector.statsEnabled ? StatsCollector.getTime() : 0;
        super.draw(canvas);
        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            // Records are keyed by the runtime class name, so subclasses report under their own
            // names, along with the phase name and the presenter's feed id.
            StatsCollector.getInstance().record(getClass().getName(), "draw",
                    StatsCollector.elapsedSince(start, end), presenter.getFeedId());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Same timing pattern as draw, recorded under the onLayout phase name.
        long start = StatsCollector.statsEnabled ? StatsCollector.getTime() : 0;
        super.onLayout(changed, left, top, right, bottom);
        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getName(), "onLayout",
                    StatsCollector.elapsedSince(start, end), presenter.getFeedId());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same timing pattern as draw, recorded under the onMeasure phase name.
        long start = StatsCollector.statsEnabled ? StatsCollector.getTime() : 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (StatsCollector.statsEnabled) {
            long end = StatsCollector.getTime();
            StatsCollector.getInstance().record(getClass().getName(), "onMeasure",
                    StatsCollector.elapsedSince(start, end), presenter.getFeedId());
        }
    }

    @Override
    public boolean onPreDraw() {
        // The view passes itself as both the view and the listener argument; the returned value
        // decides whether the current frame is drawn, with true proceeding and false cancelling
        // it.
        return FeedUtil.markVisibleOnce(presenter, this, this);
    }

}
