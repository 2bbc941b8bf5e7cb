/*
 * Plays an android.graphics.Movie stretched to fill the view, a set number of passes with a delay
 * between them, and reads that count, the delay and a GIF path from skin settings. Each onDraw
 * measures the time since startTime, draws the matching frame and, while visible, asks for another
 * redraw. At the end of a pass it decrements playCount and, if passes remain, posts frameRunnable
 * after playDelay; its play call restarts the clock. Callers set setVoiceFrom and appendSkinPath
 * before loadSkinConfig, supply the Movie through setMovie, and drive playback with resume, pause
 * and onDestroy.
 */
package com.baidu.voicesearch.middleware.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.voicesearch.middleware.skin.SkinUtils;

import java.io.File;
import java.lang.ref.WeakReference;

public class GifView extends View {
    public Movie movie;

    /**
     * Uptime in milliseconds when the current pass began; 0 makes the next onDraw start the pass
     * at that moment.
     */
    public long startTime;
    /**
     * Holds the measured view size, not the movie's own size, and onLayout centres with it.
     */
    public int movieWidth;
    public int movieHeight;
    /**
     * Measured size divided by movie size, mapping movie pixels to view pixels.
     */
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public boolean paused = false;
    public int elapsedTime;
    public boolean visible = true; // Assume initial visibility
    /**
     * 皮肤类别名称
     */
    public String skinCategory = "BottomBarCategorySkin";

    /**
     * 播放GIF的次数
     */
    public int playCount = 0;
    /**
     * 连续播放的次数间隔
     */
    public long playDelay = 0;

    /**
     * 设置GIF的地址
     */
    public String gifFilePath = "";

    /**
     * 默认皮肤路径前缀
     */
    public String skinPathPrefix = "MiddlewareSkin/GifView/";

    public Handler mHandler = new Handler();
    public Runnable frameRunnable = new GifViewRefresher(this);
    // True while the next pass is posted and not yet started.
    private boolean waitingNextPass = false;

    /**
     * Holds the view only weakly, so a runnable still queued on mHandler does not keep a dropped
     * view alive; once the view is collected, run does nothing.
     */
    private static class GifViewRefresher implements Runnable {
        WeakReference<GifView> mWFView = null;

        public GifViewRefresher(GifView view) {
            mWFView = new WeakReference<GifView>(view);
        }

        @Override
        public void run() {
            GifView gifView = mWFView.get();
            if (gifView != null) {
                gifView.play();
            }
        }
    };

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    @SuppressLint("NewApi")
    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Drawing goes through a software layer; setLayerType exists only from API 11, hence the
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public String getGifFilePath() {
        return gifFilePath;
    }

    public void setMovie(Movie movie) {
        this.movie = movie;
        // Resetting to 0 makes the next onDraw start from the first frame, and requestLayout
        // recomputes the scale for the new movie's size.
        startTime = 0;
        requestLayout();
    }

    /**
     * 恢复GIF动画
     */
    public void resume() {
        paused = false;
        // gifFilePath is only checked here, not loaded. Because pause sets playCount to 0, a
        // resume after pause does nothing until loadSkinConfig or a caller sets playCount again.
        if (playCount > 0 && playDelay >= 0 && !TextUtils.isEmpty(gifFilePath)
                && movie != null) {
            play();
        }
    }

    /**
     * 停止GIF动画
     */
    public void pause() {
        paused = true;
        // With no passes left, an onDraw at the end of a pass posts nothing more.
        playCount = 0;
        waitingNextPass = false;
        if (null != mHandler) {
            mHandler.removeCallbacks(frameRunnable);
        }
    }

    /**
     * 销毁GIFView
     */
    public void onDestroy() {
        movie = null;
        if (null != mHandler) {
            mHandler.removeCallbacks(frameRunnable);
            // Once these are null, onDraw and pause skip all handler work through their null
            // checks.
            frameRunnable = null;
            mHandler = null;
        }
    }

    /**
     * 追加皮肤路径
     * 
     * @param path
     */
    public void appendSkinPath(String path) {
        // Each call appends again, so appendSkinPath("A") turns the default prefix into
        // "MiddlewareSkin/GifView/A/".
        skinPathPrefix = skinPathPrefix + path + "/";
    }

    /**
     * 加载皮肤相关内容
     */
    public void loadSkinConfig() {
        // Every lookup is keyed by skinPathPrefix and skinCategory, so both must be set before
        // this call.
        loadGifFile();
        loadPlayCount();
        loadPlayDelay();
    }

    /**
     * 加载播放次数
     */
    private void loadPlayCount() {
        String countSkinKey = skinPathPrefix + "setPlayCount";
        String count = SkinUtils.getInstance().lookupSkin(
                countSkinKey, skinCategory);
        if (!TextUtils.isEmpty(count)) {
            try {
                // On a parse failure playCount keeps its previous value.
                playCount = Integer.parseInt(count);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载两次播放之间的时间
     */
    private void loadPlayDelay() {
        String delaySkinKey = skinPathPrefix + "setPlayDelay";
        String delay = SkinUtils.getInstance().lookupSkin(
                delaySkinKey, skinCategory);
        if (!TextUtils.isEmpty(delay)) {
            try {
                playDelay = Integer.parseInt(delay);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 加载Gif文件地址
     */
    private void loadGifFile() {
        String gifFileSkinKey = skinPathPrefix + "setGifFile";
        String gifFilePathStr = SkinUtils.getInstance().lookupSkin(
                gifFileSkinKey, skinCategory);
        if (!TextUtils.isEmpty(gifFilePathStr)) {
            // For a skin value "a.gif" the path becomes the skin image directory, a separator,
            // then "a.gif".
            this.gifFilePath = SkinUtils.getSkinImagePath(getContext())
                    + File.separator
                    + gifFilePathStr;
        } else {
            this.gifFilePath = "";
        }
    }

    /**
     * 设置入口
     * 
     * @param fromStr
     */
    public void setVoiceFrom(String fromStr) {
        skinCategory = fromStr;
    }

    void play() {
        // Clearing the flag lets onDraw count the end of this new pass.
        waitingNextPass = false;
        startTime = SystemClock.uptimeMillis();
        elapsedTime = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
            // For a 100x50 movie in a 300x200 spec, scaleW is 1/3 and scaleH 1/4, giving scaleX 3
            // and scaleY 4.
            float scaleW = (float) movieWidth / (float) maxWidth;
            float scaleH = (float) movieHeight / (float) maxHeight;
            scaleX = 1f / scaleW;
            scaleY = 1f / scaleH;
            this.movieWidth = maxWidth;
            this.movieHeight = maxHeight;
            setMeasuredDimension(this.movieWidth, this.movieHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(),
                    getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Since movieWidth and movieHeight equal the measured size, these offsets are usually 0.
        offsetX = ((float) (getWidth() - movieWidth)) / 2;
        offsetY = ((float) (getHeight() - movieHeight)) / 2;
        // Visibility is cached here and in onVisibilityChanged, and scheduleRedraw reads this
        // cached value.
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                updateElapsedTime();
                // Reaching the duration ends the pass; playCount is decremented once per ended
                // pass.
                if (elapsedTime >= movie.duration()) {
                    // A redraw while the next pass is posted only shows frame 0 again.
                    if (waitingNextPass) {
                        drawFrame(canvas, 0);
                        return;
                    }
                    // Starting from playCount 3, the ends of passes leave 2 and 1, both posting
                    // another pass, then 0, so three passes play.
                    playCount--;
                    // When no passes remain, no frame is drawn and no redraw is requested, so
                    // drawing stops.
                    if (playCount >= 1) {
                        if (null != mHandler) {
                            mHandler.removeCallbacks(frameRunnable);
                            mHandler.postDelayed(frameRunnable,
                                    playDelay);
                            waitingNextPass = true;
                            drawFrame(canvas, 0);
                        }
                    }
                } else {
                    drawFrame(canvas, elapsedTime);
                    // Requesting the next frame keeps the clock-driven animation running.
                    scheduleRedraw();
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void scheduleRedraw() {
        if (visible) {
            // postInvalidateOnAnimation exists from API 16 and syncs the redraw with the next
            // display frame; older versions invalidate at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }

    private void updateElapsedTime() {
        long now = SystemClock.uptimeMillis();
        // A zero startTime means the pass begins now, so elapsedTime starts at 0.
        if (startTime == 0) {
            startTime = now;
        }
        elapsedTime = (int) (now - startTime);
    }

    private void drawFrame(Canvas canvas, int elapsedTime) {
        if (movie != null && elapsedTime >= 0) {
            movie.setTime(elapsedTime);
            // Saving and restoring the matrix keeps the scale from reaching anything drawn later
            // on this canvas.
            canvas.save(Canvas.MATRIX_SAVE_FLAG);
            canvas.scale(scaleX, scaleY);
            // The offsets are in view pixels, so dividing by the scale places them correctly on
            // the scaled canvas.
            movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
            canvas.restore();
        }
    }
}
