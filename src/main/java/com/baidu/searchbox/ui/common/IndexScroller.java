/*
 * Draws a column of section labels at the right edge of a ListView and a centred bubble that shows
 * the touched section. Touching or dragging on that column jumps the list to that section. The
 * host view must forward onSizeChanged, draw, onTouchEvent and onDetachedFromWindow. Labels appear
 * only after onSizeChanged has set the bounds. Visibility runs through a four-state machine with a
 * fading alpha, timed by messages on mHandler. The static accessors at the end let code outside
 * this class read and set the alpha, state and timer.
 */
package com.baidu.searchbox.ui.common;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.baidu.searchbox.common.util.DisplayUtils;
import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.ui.AppContextHolder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class IndexScroller {
    public static Interceptable $ic = null;
    public Canvas canvas;
    public int height;
    public float alpha;
    public int width;
    /**
     * Only setState writes this field, and the value stays between 0 and 3.
     */
    public int mState = 0;
    /**
     * -1 means no section is touched, and no bubble is drawn then.
     */
    public int selectedSection = -1;
    public boolean touching = false;
    public ListView mListView = null;
    public SectionIndexer sectionIndexer = null;
    public String[] sections = null;
    public boolean autoHide = false;
    /**
     * Text colour for the bubble label; onNightModeChanged updates it later.
     */
    public int textColor = NightModeHelper.isNightMode() ? Color.parseColor("#666666") : -1;
    public Handler mHandler = new IndexScrollerHandler(this);
    public float density = DisplayUtils.getDensity(AppContextHolder.getAppContext());
    public float barWidth;
    public float topOffset;
    public float padding;
    public RectF bounds;

    public IndexScroller(ListView listView) {
        this.mListView = listView;
        // setAdapter calls show(), so a new scroller moves to state 1 at once, even when the
        // adapter has no sections.
        setAdapter(this.mListView.getAdapter());
        // Sizes are in dp scaled to pixels: a 30 dp bar and 5 dp bubble padding. topOffset is
        // replaced in onSizeChanged.
        this.barWidth = this.density * 30.0f;
        this.topOffset = this.density * 0.0f;
        this.padding = this.density * 5.0f;
        this.bounds = new RectF();
    }

    public void draw(Canvas canvas) {
        Interceptable interceptable = $ic;
        // Each method first asks the static $ic; a non-null result from it replaces the method's
        // own body.
        if (interceptable == null || interceptable.invokeL(7509, this, canvas) == null) {
            this.canvas = canvas;
            // Nothing is drawn while hidden (state 0) or when there are no sections.
            if (this.canvas != null && this.mState != 0 && this.sections != null && this.sections.length > 0) {
                if (this.selectedSection >= 0) {
                    Paint paint = new Paint();
                    paint.setColor(-16777216);
                    paint.setAlpha(96);
                    paint.setAntiAlias(true);
                    paint.setShadowLayer(3.0f, 0.0f, 0.0f, Color.argb(64, 0, 0, 0));
                    Paint textPaint = new Paint();
                    textPaint.setColor(this.textColor);
                    textPaint.setAntiAlias(true);
                    textPaint.setTextSize(50.0f * this.density);
                    float measureText = textPaint.measureText(this.sections[this.selectedSection]);
                    // The bubble is a square whose side is the label's line height plus padding on
                    // both sides.
                    float bubbleSize = (this.padding * 2.0f) + textPaint.descent() - textPaint.ascent();
                    // The square is centred in the width and height from the last onSizeChanged.
                    RectF bubbleRect = new RectF((this.width - bubbleSize) / 2.0f, (this.height - bubbleSize) / 2.0f, ((this.width - bubbleSize) / 2.0f) + bubbleSize, ((this.height - bubbleSize) / 2.0f) + bubbleSize);
                    canvas.drawRoundRect(bubbleRect, 5.0f * this.density, 5.0f * this.density, paint);
                    // The label is centred inside the bubble, with a one-pixel nudge left and
                    // down.
                    canvas.drawText(this.sections[this.selectedSection], (bubbleRect.left + ((bubbleSize - measureText) / 2.0f)) - 1.0f, (bubbleRect.top + this.padding) - textPaint.ascent() + 1.0f, textPaint);
                }
                Paint indexPaint = new Paint();
                indexPaint.setColor(Color.parseColor("#666666"));
                // alpha runs from 0 to 1 and is scaled to a paint alpha of 0 to 255, so the index
                // text fades while the bubble does not.
                indexPaint.setAlpha((int) (this.alpha * 255.0f));
                indexPaint.setAntiAlias(true);
                indexPaint.setTextSize(this.density * 12.0f);
                // Each row is 16 dp tall, the same step onSizeChanged uses, so the rows exactly
                // fill bounds. Each label is centred across barWidth and centred vertically in its
                // row.
                float itemHeight = this.density * 16.0f;
                float textGap = itemHeight - (indexPaint.descent() - indexPaint.ascent());
                for (int i = 0; i < this.sections.length; i++) {
                    canvas.drawText(this.sections[i], ((this.barWidth - indexPaint.measureText(this.sections[i])) / 2.0f) + this.bounds.left, (this.bounds.top + (i * itemHeight) + (textGap / 2.0f)) - indexPaint.ascent(), indexPaint);
                }
            }
        }
    }

    public boolean onTouchEvent(MotionEvent motionEvent) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(7514, this, motionEvent)) != null) {
            return result.booleanValue;
        }
        // Action codes 0, 1 and 2 are MotionEvent down, up and move.
        switch (motionEvent.getAction()) {
            case 0:
                // A press is taken only when the bar is visible and the point is on the bar; it
                // forces the shown state.
                if (this.mState != 0 && contains(motionEvent.getX(), motionEvent.getY())) {
                    setState(2);
                    this.touching = true;
                    this.selectedSection = sectionForY(motionEvent.getY());
                    int positionForSection = this.sectionIndexer.getPositionForSection(this.selectedSection);
                    // A position of -1 leaves the list where it is. Otherwise the list's header
                    // views are added so that the adapter position lines up with the list row.
                    if (positionForSection != -1) {
                        this.mListView.setSelection(this.mListView.getHeaderViewsCount() + positionForSection);
                    }
                    return true;
                }
                break;
            case 1:
                // Releasing clears the bubble but does not consume the event. The bar starts
                // hiding only when autoHide is set.
                if (this.touching) {
                    this.touching = false;
                    this.selectedSection = -1;
                }
                if (this.mState == 2 && this.autoHide) {
                    setState(3);
                }
                break;
            case 2:
                // Once a drag began on the bar, every move is consumed, even outside it, but the
                // list follows only while the finger is over the bar.
                if (this.touching) {
                    if (contains(motionEvent.getX(), motionEvent.getY())) {
                        this.selectedSection = sectionForY(motionEvent.getY());
                        int positionForSection2 = this.sectionIndexer.getPositionForSection(this.selectedSection);
                        if (positionForSection2 != -1) {
                            this.mListView.setSelection(this.mListView.getHeaderViewsCount() + positionForSection2);
                        }
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7513, this, new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh), null}) == null) {
            // With no sections, width, height and bounds stay as they were, so draw and contains
            // keep using the old values.
            if (this.sections != null) {
                this.width = w;
                this.height = h;
                // The label column is centred vertically. For example, h = 1000, density 2 and 10
                // sections give (1000 - 320) / 2 = 340, so bounds run from 340 to 660.
                this.topOffset = (this.height - (this.sections.length * (16.0f * this.density))) / 2.0f;
                this.bounds.set(this.width - this.barWidth, this.topOffset, this.width, this.height - this.topOffset);
            }
        }
    }

    public void show() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7517, this) == null) {
            // From hidden this starts the show step. From hiding it re-enters state 3, which
            // resets alpha to 1 and restarts the 3000 ms delay.
            if (this.mState == 0) {
                setState(1);
            } else if (this.mState == 3) {
                setState(3);
            }
        }
    }

    public void hide() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7510, this) == null) {
            // Hiding starts only from the shown state, and only when autoHide is set.
            if (this.mState == 2 && this.autoHide) {
                setState(3);
            }
        }
    }

    public void setAdapter(Adapter adapter) {
        ListAdapter wrappedAdapter;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(7515, this, adapter) == null) {
            // A HeaderViewListAdapter is unwrapped to find the indexer. getSections must return a
            // String[], or the cast throws. Any other adapter leaves the earlier indexer and
            // sections in place.
            if (adapter instanceof SectionIndexer) {
                this.sectionIndexer = (SectionIndexer) adapter;
                this.sections = (String[]) this.sectionIndexer.getSections();
            } else if ((adapter instanceof HeaderViewListAdapter) && (wrappedAdapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter()) instanceof SectionIndexer) {
                this.sectionIndexer = (SectionIndexer) wrappedAdapter;
                this.sections = (String[]) this.sectionIndexer.getSections();
            }
            show();
        }
    }

    // States: 0 hidden, 1 showing, 2 shown, 3 hiding.
    private void setState(int state) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(7516, this, state) == null) {
            // Values outside 0 to 3 are ignored.
            if (state >= 0 && state <= 3) {
                this.mState = state;
                switch (this.mState) {
                    case 0:
                        this.mHandler.removeMessages(0);
                        return;
                    case 1:
                        // Showing starts fully transparent and posts message 0 at once.
                        this.alpha = 0.0f;
                        scheduleMessage(0L);
                        return;
                    case 2:
                        this.mHandler.removeMessages(0);
                        return;
                    case 3:
                        this.alpha = 1.0f;
                        // Hiding starts fully opaque and posts message 0 after 3000 ms.
                        scheduleMessage(3000L);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    public boolean contains(float x, float y) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable == null || (result = interceptable.invokeCommon(7508, this, new Object[]{Float.valueOf(x), Float.valueOf(y), null})) == null) {
            // Only the left edge and the vertical range are checked, so any x at or right of
            // bounds.left counts as inside.
            return x >= this.bounds.left && y >= this.bounds.top && y <= this.bounds.top + this.bounds.height();
        }
        return result.booleanValue;
    }

    private int sectionForY(float y) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(7504, this, new Object[]{Float.valueOf(y), null});
            if (result != null) {
                return result.intValue;
            }
        }
        if (this.sections == null || this.sections.length == 0) {
            return 0;
        }
        if (y < this.bounds.top) {
            return 0;
        }
        // With bounds 340 to 660 and 10 sections, each slot is 32 px, so y = 500 gives (500 - 340)
        // / 32 = 5. Points above the bounds clamp to 0, and points at or below the bottom clamp to
        // 9.
        return y >= this.bounds.bottom ? this.sections.length - 1 : (int) ((y - this.bounds.top) / (this.bounds.height() / this.sections.length));
    }

    private void scheduleMessage(long delay) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeCommon(7507, this, new Object[]{Long.valueOf(delay), null}) == null) {
            // Clearing first leaves at most one message 0 pending, so a new schedule replaces the
            // earlier one.
            this.mHandler.removeMessages(0);
            this.mHandler.sendEmptyMessageAtTime(0, SystemClock.uptimeMillis() + delay);
        }
    }

    public void onDetachedFromWindow() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(7511, this) == null) {
            // Dropping pending messages when detached stops timed state changes from arriving
            // after the list has left the window.
            if (this.mHandler != null) {
                this.mHandler.removeMessages(0);
            }
        }
    }

    public void onNightModeChanged(boolean nightMode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(7512, this, nightMode) == null) {
            this.textColor = nightMode ? Color.parseColor("#666666") : -1;
        }
    }

    /**
     * These static helpers give code outside the class access to the private fields and to
     * setState and scheduleMessage.
     */
    public static float setAlpha(IndexScroller indexScroller, float alpha) {
        indexScroller.alpha = alpha;
        return alpha;
    }

    public static float getAlpha(IndexScroller indexScroller) {
        return indexScroller.alpha;
    }

    public static ListView getListView(IndexScroller indexScroller) {
        return indexScroller.mListView;
    }

    public static int getState(IndexScroller indexScroller) {
        return indexScroller.mState;
    }

    public static void updateState(IndexScroller indexScroller, int state) {
        indexScroller.setState(state);
    }

    public static void startTimer(IndexScroller indexScroller, long delay) {
        indexScroller.scheduleMessage(delay);
    }
}
