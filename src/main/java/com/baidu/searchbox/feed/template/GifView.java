/*
 * Shows a static preview image with a centered play badge, and on demand an animated GIF layered
 * above it, both loaded through Fresco drawee controllers. setAspectRatio sizes both image views
 * to the screen's short side minus two margins and centers the badge. setData stores the URLs,
 * shows the static image, and either loads the GIF at once or waits for a tap on the badge. While
 * the GIF loads, an inner drawable in progress mode draws a ring driven by the drawable level.
 * Controllers are built with auto-play off, so callers start the animation through getAnimatable.
 */
package com.baidu.searchbox.feed.template;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.util.FeedUtil;
import com.baidu.searchbox.ui.drawable.PlaceholderDrawable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.HashMap;

/**
 * 用来显示和播放背景是gif的图片的控件
 * <br /><br/>
 * 用法{@link #setData(boolean, String, String, boolean)},
 * 最好在开发调试阶段通过{@link #setStaticControllerListener(f)}<br />
 * 和{@link #setDynamicControllerListener(f)}
 * 来获取gif/图片的大小, 根据大小来添加辅助信息<br /><br />
 * 其他接口参见源码
 */
public class GifView extends FrameLayout implements View.OnClickListener {
    private static final boolean DEBUG = FeedState.GLOBAL_DEBUG;

    //  静态图控件
    private SimpleDraweeView staticImageView;
    //  动态图控件
    private SimpleDraweeView gifImageView;
    //  播放按钮
    private View playButton;
    private Context mContext;
    //  gif地址
    String gifUrl;
    //  静态图地址
    String staticUrl;

    private String logTag;
    //  静态图监听器
    private ControllerListener staticControllerListener;
    //  gif播放监听器
    private ControllerListener gifControllerListener;
    //  手动点击播放listener
    private OnManualPlayListener manualPlayListener;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GifView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Children are added in z-order: static image at the bottom, GIF above it, badge on top.
     * addView without params gives each child default FrameLayout params, so the casts below find
     * non-null params.
     */
    private void init(Context context) {
        mContext = context;
        staticImageView = new SimpleDraweeView(mContext);
        gifImageView = new SimpleDraweeView(mContext);
        playButton = new View(context);
        addView(staticImageView);
        addView(gifImageView);
        addView(playButton);
        //  如果没设比例, 先设为宽高为1
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) staticImageView.getLayoutParams();
        // Both image views stay at 1x1 px until setAspectRatio gives them a real size.
        params.width = 1;
        params.height = 1;
        staticImageView.setLayoutParams(params);
        params = (FrameLayout.LayoutParams) gifImageView.getLayoutParams();
        params.width = 1;
        params.height = 1;
        gifImageView.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) playButton.getLayoutParams();
        // The badge is a square whose side is the gif icon dimension; its background drawable is
        // in badge mode, drawing the "GIF" label.
        params.width = params.height = (int) context.getResources().getDimension(FeedResources.DimenRes.feed_tab_gif_icon_size);
        playButton.setLayoutParams(params);

        FeedUtil.setViewBackground(playButton, new GifPlayIconDrawable(context));
        playButton.setOnClickListener(this);
    }

    /**
     * 设置gifview的宽高比, 比如图片1600x200, 就应该传16和2进来
     *
     * @param width  gif图片的宽
     * @param height gif图片的高
     */
    public void setAspectRatio(int width, int height) {
        // Example: a 1080 px short side and a 30 px margin give maxWidth 1020; a 16:2 ratio gives
        // newHeight 1020*2/16 = 127 by integer division. A width of 0 throws ArithmeticException
        // here.
        int maxWidth = FeedTextUtils.getScreenShortSide(mContext) - mContext.getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m1) * 2;
        int newHeight = maxWidth * height / width;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) staticImageView.getLayoutParams();
        params.width = maxWidth;
        params.height = newHeight;
        staticImageView.setLayoutParams(params);

        params = (FrameLayout.LayoutParams) gifImageView.getLayoutParams();
        params.width = maxWidth;
        params.height = newHeight;
        gifImageView.setLayoutParams(params);

        // Calling this shows the badge again even if setData hid it for auto-play, so call it
        // before setData.
        playButton.setVisibility(VISIBLE);

        //  调整播放按钮位置
        params = (FrameLayout.LayoutParams) playButton.getLayoutParams();
        // Centers the badge by margins. With a 127 px height, a 1020 px width and a 60 px badge:
        // topMargin (127-60)/2 = 33 and leftMargin (1020-60)/2 = 480.
        params.topMargin = (newHeight - params.height) / 2;
        params.leftMargin = (maxWidth - params.width) / 2;
        playButton.setLayoutParams(params);
    }

    /**
     * 监听静态图加载
     */
    public void setStaticControllerListener(ControllerListener staticControllerListener) {
        this.staticControllerListener = staticControllerListener;
    }

    /**
     * 监听gif加载
     */
    public void setDynamicControllerListener(ControllerListener gifControllerListener) {
        this.gifControllerListener = gifControllerListener;
    }

    /**
     * 监听手动点击播放gif
     */
    public void setManualPlayGifListener(OnManualPlayListener listener) {
        this.manualPlayListener = listener;
    }

    public void setLogTag(String logTag) {
        this.logTag = logTag;
    }

    /**
     * 设置gif和静态图地址, 并显示
     *
     * @param isAutoPlay 是否自动播放gif
     * @param staticUrl  静态图地址
     * @param gifUrl     gif地址
     */
    public void setData(boolean isAutoPlay, String staticUrl, String gifUrl, boolean isCuUrl) {
        // 参数有问题
        if (TextUtils.isEmpty(staticUrl) || TextUtils.isEmpty(gifUrl)) {
            // Empty URLs are only logged; the method carries on, and the load helpers skip empty
            // URLs.
            if (DEBUG) {
                Log.d("GifView", "gif urls is empty!!!");
            }
        }
        playButton.setVisibility(isAutoPlay ? GONE : VISIBLE);
        this.gifUrl = gifUrl;
        this.staticUrl = staticUrl;
        //  静态图默认图
        Resources res = mContext.getResources();
        // The placeholder is chosen by isCuUrl and scaled FIT_XY; it shows until the static image
        // arrives.
        final Drawable drawable = res.getDrawable(isCuUrl ? FeedResources.DrawableIds.feed_img_default_icon_cu :
                FeedResources.DrawableIds.feed_img_default_icon_nu);
        staticImageView.getHierarchy().setPlaceholderImage(
                new PlaceholderDrawable(drawable),
                ScalingUtils.ScaleType.FIT_XY);

        //  加载静态图
        loadStaticImage(staticUrl);
        //  清除gif
        gifImageView.setVisibility(GONE);
        //  清楚gif背景
        FeedUtil.setViewBackground(gifImageView, null);
        //  自动播放gif
        if (isAutoPlay) {
            // Without auto-play, the GIF stays hidden until onClick loads it.
            loadGifImage(gifUrl);
        }
    }

    private void loadStaticImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Fresco 0.12.0's request builder takes no headers and no tag.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            // Passing the old controller lets Fresco reuse it when the view is rebound to a new
            // URL.
            controllerBuilder.setOldController(staticImageView.getController());
            controllerBuilder.setAutoPlayAnimations(false);
            controllerBuilder.setImageRequest(requestBuilder.build());
            if (staticControllerListener != null) {
                controllerBuilder.setControllerListener(staticControllerListener);
            }
            // No progress drawable and no fade, so the static image replaces the placeholder at
            // once.
            staticImageView.getHierarchy().setProgressBarImage((Drawable) null);
            staticImageView.getHierarchy().setFadeDuration(0);
            staticImageView.setController(controllerBuilder.build());
        }

    }

    private void loadGifImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Fresco 0.12.0's request builder takes no headers and no tag.
            ImageRequestBuilder requestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setOldController(gifImageView.getController());
            // Auto-play is off, so the GIF shows its first frame until a caller starts the
            // Animatable from getAnimatable.
            controllerBuilder.setAutoPlayAnimations(false);
            controllerBuilder.setImageRequest(requestBuilder.build());
            if (gifControllerListener != null) {
                controllerBuilder.setControllerListener(gifControllerListener);
            }
            // A new progress-mode drawable is made on each load, so its 500 ms delay timer
            // restarts each time. Fresco reports load progress to it through its level.
            gifImageView.getHierarchy().setProgressBarImage(new GifPlayIconDrawable(mContext, true));
            gifImageView.getHierarchy().setFadeDuration(0);
            gifImageView.setController(controllerBuilder.build());
            gifImageView.setVisibility(VISIBLE);
        }

    }

    private HashMap<String, String> getUA() {
        HashMap<String, String> headers = new HashMap<>();
        String ua = "Mozilla/5.0 (Linux; Android 4.4.2; Nexus 5 Build/KOT49H) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36";
        if (!TextUtils.isEmpty(ua)) {
            headers.put("User-Agent", ua);
        }

        return headers;
    }

    @Override
    public void onClick(View v) {
        // If gifUrl is empty, loadGifImage does nothing, but the badge is still hidden and the
        // listener still fires.
        loadGifImage(gifUrl);
        playButton.setVisibility(GONE);
        if (manualPlayListener != null) {
            manualPlayListener.onManualPlay(v);
        }
    }

    /**
     * 监听手动播放点击事件的接口
     */
    public interface OnManualPlayListener {
        /**
         * Receives the clicked view, which is the play button.
         */
        void onManualPlay(Object v);
    }

    /**
     * gif播放按钮drawable
     */
    private class GifPlayIconDrawable extends Drawable {
        /**
         * When false, the drawable draws the "GIF" label for the badge. When true, it draws a
         * progress ring used as the GIF view's progress bar.
         */
        private boolean isProgressMode = false;
        private Context mContext;
        //  大圆
        private Paint bigCirclePaint;
        //  小圆
        private Paint smallCirclePaint;
        private TextPaint mTextPaint;
        private Paint mCirclePaint;
        private int bigCircleRadius;//大圆半径
        private int smallCircleRadius;//小圆半径

        private int progress;// 进度
        private RectF arcRect = new RectF();// 进度条矩形

        /**
         * Time of the first level change; 0 means no progress has been seen yet.
         */
        private long mStartTime = 0;
        //  是否显示进度图标
        private boolean isShowing = false;

        public GifPlayIconDrawable(Context context) {
            mContext = context;
            init();
        }

        public GifPlayIconDrawable(Context context, boolean isProgressMode) {
            this.isProgressMode = isProgressMode;
            mContext = context;
            init();
        }

        private void init() {
            float bigCircleStrokeWidth = mContext.getResources().getDimension(FeedResources.DimenRes.feed_tab_gif_big_circle_stroke);
            bigCirclePaint = new Paint();
            bigCirclePaint.setAntiAlias(true);
            bigCirclePaint.setStrokeWidth(bigCircleStrokeWidth);
            bigCirclePaint.setStyle(Paint.Style.STROKE);
            bigCirclePaint.setColor(Color.BLACK);
            // 255 * 0.4 gives alpha 102, about 40% opaque black.
            bigCirclePaint.setAlpha((int) (255 * 0.4f));

            mCirclePaint = new Paint();
            mCirclePaint.setAntiAlias(true);
            mCirclePaint.setColor(Color.BLACK);
            mCirclePaint.setStyle(Paint.Style.FILL);
            mCirclePaint.setAlpha((int) (255 * 0.4f));

            // getContext() here resolves to the enclosing GifView's method, because this inner
            // class is not static.
            float textSize = getContext().getResources().getDimension(FeedResources.DimenRes.feed_tab_gif_text_size);
            mTextPaint = new TextPaint();
            mTextPaint.setAntiAlias(true);
            mTextPaint.setColor(Color.WHITE);
            mTextPaint.setTextSize(textSize);

            float smallCircleStrokeWidth = getContext()
                    .getResources()
                    .getDimension(FeedResources.DimenRes.feed_tab_gif_small_circle_stroke);
            smallCirclePaint = new Paint();
            smallCirclePaint.setAntiAlias(true);
            smallCirclePaint.setStrokeWidth(smallCircleStrokeWidth);
            smallCirclePaint.setStyle(Paint.Style.STROKE);
            smallCirclePaint.setColor(Color.WHITE);
            smallCirclePaint.setStrokeCap(Paint.Cap.ROUND);

            bigCircleRadius = Math.round(getContext()
                    .getResources()
                    .getDimension(FeedResources.DimenRes.feed_tab_gif_big_circle_radius));
            smallCircleRadius = Math.round(getContext()
                    .getResources()
                    .getDimension(FeedResources.DimenRes.feed_tab_gif_small_circle_radius));
        }

        @Override
        public void draw(Canvas canvas) {
            // In progress mode nothing is drawn until onLevelChange has set isShowing, so short
            // loads show no ring.
            if (canvas == null || (isProgressMode && !isShowing)) {
                return;
            }

            canvas.save();
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Every mode first draws a filled translucent disc of bigCircleRadius at the canvas
            // center.
            canvas.drawCircle(width / 2, height / 2, bigCircleRadius, mCirclePaint);

            if (isProgressMode) {
                // The level is scaled from 0..10000 to degrees. For example, 2500 gives a sweep of
                // 90 degrees, drawn clockwise from 270 (the top).
                int sweep = (int) (progress / 10000f * 360);
                arcRect.left = width / 2 - smallCircleRadius;// 左上角x
                arcRect.top = height / 2 - smallCircleRadius;// 左上角y
                arcRect.right = width / 2 + smallCircleRadius;// 右下角x
                arcRect.bottom = height / 2 + smallCircleRadius;// 右下角y
                canvas.drawArc(arcRect, 270, sweep, false, smallCirclePaint);
            } else {
                float textWidth = mTextPaint.measureText("GIF");
                // The baseline is set so that the text's full font height is centered vertically
                // on the canvas.
                float textHeight = mTextPaint.getFontMetrics().bottom - mTextPaint.getFontMetrics().top;
                canvas.drawText("GIF", width / 2 - textWidth / 2, height / 2 + textHeight / 2 - mTextPaint.getFontMetrics().descent, mTextPaint);
            }

            canvas.restore();
        }

        @Override
        public void setAlpha(int i) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // TRANSLUCENT because the disc is partly transparent black.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        protected boolean onLevelChange(int level) {
            if (!isProgressMode) {
                return false;
            }

            // The first callback only starts the clock and keeps the ring hidden.
            if (mStartTime == 0) {
                mStartTime = System.currentTimeMillis();
                //  首次收到进度回调, 先不显示进度图标
                isShowing = false;
                return false;
            } else if (System.currentTimeMillis() - mStartTime < 500) {
                //  开始后500ms内不显示进度图标
                isShowing = false;
                return false;
            } else {
                //  level从0-10000表示进度0-100, 通知刷新进度
                if (level < 0 || level > 10000) {
                    return false;
                }

                progress = level;
                isShowing = true;
                invalidateSelf();
                // Returning true tells the Drawable framework that the change affects appearance.
                return true;
            }

        }
    }

    /**
     * 当前gif是否显示中
     */
    public boolean isGifPlaying() {
        // Returns true whenever the GIF view is visible, even if its animation is stopped or not
        // yet loaded.
        return !(gifImageView == null || gifImageView.getVisibility() != VISIBLE);
    }

    /**
     * 重置: 显示播放按钮, 清除并隐藏gif
     */
    public void reset() {
        // Only the visibility changes; the GIF controller is kept, so a later click reloads
        // through it.
        playButton.setVisibility(View.VISIBLE);
        FeedUtil.setViewBackground(gifImageView, null);
        gifImageView.setVisibility(GONE);
    }

    public Animatable getAnimatable() {
        if (gifImageView == null
                || gifImageView.getVisibility() != VISIBLE
                || gifImageView.getController() == null) {
            return null;
        }

        // This may still be null while the animated image has not finished loading.
        Animatable animatable = gifImageView.getController().getAnimatable();

        return animatable;
    }
}
