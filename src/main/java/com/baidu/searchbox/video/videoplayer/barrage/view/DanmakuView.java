package com.baidu.searchbox.video.videoplayer.barrage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The barrage (bullet comment) layer laid over the video: each comment enters at the right edge at
 * its position on the video's timeline and crosses to the left in {@link #SCROLL_DURATION_MS},
 * on one of a few rows. The timeline follows the player through start, seek, pause and resume.
 */
public class DanmakuView extends View {

    /** How long a comment takes to cross the view. */
    public static final long SCROLL_DURATION_MS = 8000;

    private final List<Comment> comments = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int rows;

    /** Video position (ms) at {@link #baseClock}. */
    private long basePosition;
    /** Uptime (ms) when the timeline last started, resumed or was seeked while playing. */
    private long baseClock;
    private boolean playing;

    /** Told of the prepared event, in the order they were added (see DanmakuViewListener). */
    private final List<DanmakuPreparedCallback> preparedCallbacks = new ArrayList<>();
    private final DrawHandler drawHandler = new DrawHandler();
    /** Tries of the DanmakuPollTask since the last afterPrepared. */
    private int retryCount;

    /**
     * @param fullScreen the full-screen layer has more rows and larger text than the embedded one
     */
    public DanmakuView(Context context, boolean fullScreen) {
        super(context);
        rows = fullScreen ? 5 : 3;
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, fullScreen ? 18 : 14,
                context.getResources().getDisplayMetrics()));
    }

    /** Current position on the video's timeline, in ms. */
    public long getCurrentTime() {
        return playing ? basePosition + SystemClock.uptimeMillis() - baseClock : basePosition;
    }

    /** Starts the timeline at the given video position (ms). */
    public void start(long positionMs) {
        playing = true;
        seekTo(positionMs);
    }

    public void seekTo(long positionMs) {
        basePosition = Math.max(positionMs, 0);
        baseClock = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        basePosition = getCurrentTime();
        playing = false;
        invalidate();
    }

    public void resume() {
        if (!playing) {
            baseClock = SystemClock.uptimeMillis();
            playing = true;
            invalidate();
        }
    }

    /** Stops the timeline at 0; comments already added stay for the next start. */
    public void stop() {
        playing = false;
        basePosition = 0;
        invalidate();
    }

    public void clear() {
        comments.clear();
        invalidate();
    }

    /** Adds a comment at the current position of the timeline. */
    public void addDanmaku(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        comments.add(new Comment(text, getCurrentTime(), comments.size() % rows));
        invalidate();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** After the prepared callbacks: drawing resumes once the view is laid out (DanmakuPollTask). */
    public void afterPrepared() {
        retryCount = 0;
        drawHandler.post(new DanmakuPollTask(this));
    }

    /** Plays the timeline again from the given video position (ms). */
    public void restartFrom(long positionMs) {
        start(positionMs);
    }

    static List<DanmakuPreparedCallback> getPreparedCallbacks(DanmakuView view) {
        return view.preparedCallbacks;
    }

    static DrawHandler getDrawHandler(DanmakuView view) {
        return view.drawHandler;
    }

    static void increaseRetryCount(DanmakuView view) {
        view.retryCount++;
    }

    static int getRetryCount(DanmakuView view) {
        return view.retryCount;
    }

    /** Ready to draw once laid out with a width. */
    static boolean isViewReady(DanmakuView view) {
        return view.isLaidOut() && view.getWidth() > 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        int lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(lineHeight * rows + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        int width = getWidth();
        // Redrawn while playing as long as a comment is on screen or still to come.
        boolean pending = false;
        for (Comment comment : comments) {
            long elapsed = now - comment.time;
            if (elapsed >= SCROLL_DURATION_MS) {
                continue;
            }
            pending = true;
            if (elapsed < 0) {
                continue;
            }
            float textWidth = paint.measureText(comment.text);
            float x = width - (width + textWidth) * elapsed / SCROLL_DURATION_MS;
            float y = getPaddingTop() + comment.row * lineHeight - fm.ascent;
            canvas.drawText(comment.text, x, y, paint);
        }
        if (playing && pending) {
            postInvalidateOnAnimation();
        }
    }

    /** Runs the view's draw steps on the main thread. */
    final class DrawHandler extends Handler {
        DrawHandler() {
            super(Looper.getMainLooper());
        }

        /** Resumes the timeline and its drawing. */
        void resume() {
            DanmakuView.this.resume();
        }
    }

    private static final class Comment {
        final String text;
        final long time;
        final int row;

        Comment(String text, long time, int row) {
            this.text = text;
            this.time = time;
            this.row = row;
        }
    }
}
