package com.baidu.searchbox.ui.window.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.ui.window.adapter.StackAdapter;
import com.baidu.searchbox.ui.window.adapter.StackViewHolder;
import com.baidu.searchbox.ui.window.animation.StackLayoutConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The windows as a stack of cards, one per adapter item, the first on top of the screen and each
 * next one a card step lower, so that the stack scrolls up and down. A card swiped sideways (or
 * dismissed by its close button) leaves the stack, and the callbacks are told.
 */
public class StackView extends FrameLayout {

    /** Told what happened to the stack's cards. */
    public interface StackCallbacks {
        /** A card left the stack; action 0 is its dismissal. */
        void onStackCardAction(int action, StackViewHolder holder);

        /** The stack stopped moving. */
        void onStackViewIdle();
    }

    public static final int ACTION_DISMISS = 0;

    /** Where the cards lie for a scroll position. */
    public static class Layout {
        public final StackLayoutConfig config;
        public final Rect stackRect = new Rect();
        public int cardWidth;
        public int cardHeight;
        /** Pixels between the tops of two cards next to each other; one position unit. */
        public int step = 1;
        public float minBound;
        public float maxBound;

        public Layout(StackLayoutConfig config) {
            this.config = config;
        }

        /** Works out card size and scroll bounds for a stack of count cards in the rect. */
        public void update(Rect rect, int count) {
            stackRect.set(rect);
            int padding = (int) (rect.width() * config.widthPaddingPercentage);
            cardWidth = Math.max(0, rect.width() - 2 * padding);
            int room = Math.max(0, rect.height() - config.topPadding);
            cardHeight = Math.min(room, (int) (cardWidth * 1.4f));
            step = Math.max(1, cardHeight / 3);
            int visible = (room - cardHeight) / step + 1;
            minBound = 0f;
            maxBound = Math.max(0, count - visible);
        }

        public float toPosition(int y) {
            return (float) y / step;
        }

        /**
         * The place of card index when the stack is scrolled to position: cards scrolled past
         * the top shrink and pile up under the top edge.
         */
        public WindowCard getTransform(int index, int count, float position, WindowCard out) {
            float p = index - position;
            out.p = p;
            if (p >= 0) {
                out.translationY = stackRect.top + config.topPadding + (int) (p * step);
                out.scale = 1f;
            } else {
                out.translationY = stackRect.top + config.topPadding + (int) (p * step * 0.15f);
                out.scale = Math.max(0.8f, 1f + p * 0.05f);
            }
            out.translationZ = config.zMin + (config.zMax - config.zMin) * (index + 1f) / Math.max(1, count);
            out.visible = p > -4f && out.translationY < stackRect.bottom
                    && out.translationY + cardHeight > stackRect.top;
            return out;
        }
    }

    public final Layout layout;
    public final StackAdapter adapter;
    public final StackLayoutConfig config;
    public final StackScroller scroller;
    public final StackViewTouchHandler touchHandler;
    public final List<StackViewHolder> holders = new ArrayList<StackViewHolder>();
    public final Rect stackInsets = new Rect();
    public StackCallbacks callbacks;
    /** False while cards may not be touched. */
    public boolean enabled = true;
    private final WindowCard transform = new WindowCard();

    public StackView(Context context, StackAdapter adapter, StackLayoutConfig config) {
        super(context);
        this.adapter = adapter;
        this.config = config;
        this.layout = new Layout(config);
        this.scroller = new StackScroller(context, this, config);
        this.touchHandler = new StackViewTouchHandler(context, this, config, scroller);
        setClipChildren(false);
        refresh();
    }

    public void setCallbacks(StackCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** The part of this view the stack may fill. */
    public void setStackInsetRect(Rect insets) {
        stackInsets.set(insets);
        requestLayout();
    }

    /** Shows the adapter's items again: one card each, bound to its item. */
    public void refresh() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            StackViewHolder holder = holders.remove(holders.size() - 1);
            holder.getCard().detach();
            removeView(holder.getCard());
        }
        while (holders.size() < count) {
            StackViewHolder holder = adapter.createViewHolder(getContext(), config);
            holders.add(holder);
            addView(holder.getCard());
        }
        for (int i = 0; i < count; i++) {
            StackViewHolder holder = holders.get(i);
            holder.setPosition(i);
            adapter.bindAt(holder, i);
        }
        requestLayout();
    }

    /** Puts every card where it belongs for the current scroll position. */
    public void refreshLayout() {
        int count = holders.size();
        for (int i = 0; i < count; i++) {
            StackViewCard card = holders.get(i).getCard();
            layout.getTransform(i, count, scroller.getPosition(), transform);
            card.show(transform, 0);
        }
        invalidate();
    }

    /** True when the point of this view lies on the child's content. */
    public boolean containsPoint(int x, int y, View child) {
        Rect r = new Rect();
        child.getHitRect(r);
        return r.contains(x, y);
    }

    /** Swipes the card out of the stack, as if the user had. */
    public void dismissChild(View card) {
        touchHandler.getDragHelper().animateSwipe(card, 0);
    }

    /** A card was swiped out: its item leaves the stack and the callbacks are told. */
    public void removeCard(StackViewCard card) {
        int index = -1;
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).getCard() == card) {
                index = i;
                break;
            }
        }
        if (index < 0) {
            return;
        }
        StackViewHolder holder = holders.remove(index);
        card.detach();
        removeView(card);
        adapter.removeItem(index);
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).setPosition(i);
        }
        layout.update(layout.stackRect, holders.size());
        if (callbacks != null) {
            callbacks.onStackCardAction(ACTION_DISMISS, holder);
        }
        scroller.settle();
        refreshLayout();
    }

    /** The stack stopped moving. */
    public void onIdle() {
        if (callbacks != null) {
            callbacks.onStackViewIdle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        Rect rect = stackInsets.isEmpty() ? new Rect(0, 0, width, height) : stackInsets;
        layout.update(rect, holders.size());
        int cardWidthSpec = MeasureSpec.makeMeasureSpec(layout.cardWidth, MeasureSpec.EXACTLY);
        int cardHeightSpec = MeasureSpec.makeMeasureSpec(layout.cardHeight, MeasureSpec.EXACTLY);
        for (StackViewHolder holder : holders) {
            holder.getCard().measure(cardWidthSpec, cardHeightSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = layout.stackRect.left + (layout.stackRect.width() - layout.cardWidth) / 2;
        for (StackViewHolder holder : holders) {
            StackViewCard card = holder.getCard();
            card.layout(left, 0, left + card.getMeasuredWidth(), card.getMeasuredHeight());
        }
        refreshLayout();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScroll()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enabled && touchHandler.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enabled && touchHandler.onTouchEvent(ev);
    }
}
