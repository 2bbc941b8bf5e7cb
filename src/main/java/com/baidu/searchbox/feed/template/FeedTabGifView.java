/*
 * A feed item that shows one animated GIF with a title. bind copies the first GIF entry's URLs and
 * aspect ratio into fields, skipping this on refresh, then applyTheme passes those URLs and the
 * Wi-Fi state to the GifView and sets colours. The caller supplies the visible screen area as a
 * Rect. checkVisibility and startPlay/pausePlay then compare the GIF's on-screen position against
 * that area to start or stop its Animatable. A connectivity receiver is registered on attach and
 * removed on detach.
 */
package com.baidu.searchbox.feed.template;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.baidu.searchbox.feed.FeedResources;
import com.baidu.searchbox.feed.FeedState;
import com.baidu.searchbox.feed.data.FeedDataReportUtils;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedItemDataGif;

public class FeedTabGifView extends FeedRelativeLayout {
    public static final boolean DEBUG = FeedState.GLOBAL_DEBUG;
    public GifView gifView;
    public TextView mTitle;
    public String imageUrl;
    public String gifUrl;
    public Rect mRect;
    /**
     * Created once per view, registered in onAttachedToWindow and unregistered in
     * onDetachedFromWindow.
     */
    public BroadcastReceiver networkReceiver = new FeedGifBroadcastReceiver(this);
    public com.facebook.drawee.controller.ControllerListener mControllerListener;

    // Accessors used by the helper listener classes.
    public static GifView getGifView(FeedTabGifView view) {
        return view.gifView;
    }

    public static void startGifFor(FeedTabGifView view, Animatable animatable) {
        view.startGif(animatable);
    }

    public static boolean isGifVisible(FeedTabGifView view) {
        return view.isVisibleOnScreen();
    }

    public FeedTabGifView(Context context) {
        this(context, null);
    }

    public FeedTabGifView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public FeedTabGifView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        LayoutInflater.from(delegate.mContext).inflate(FeedResources.LayoutRes.feed_tpl_tab_gif, this);
        setPadding(0, getResources().getDimensionPixelSize(FeedResources.DimenRes.feed_template_m2_title), 0, 0);
        mTitle = (TextView) findViewById(FeedResources.IdRes.feed_template_base_title_id);
        gifView = (GifView) findViewById(FeedResources.IdRes.feed_tab_gif_img);
        gifView.setLogTag("feed_list");
        delegate.dividerView = findViewById(FeedResources.IdRes.feed_template_bottom_divider_id);
        // One listener instance serves both the static and the dynamic image controllers.
        mControllerListener = new FeedGifImageListener(FeedTabGifView.this);
        gifView.setStaticControllerListener(mControllerListener);
        gifView.setDynamicControllerListener(mControllerListener);
        gifView.setManualPlayGifListener(new FeedGifClickListener(this));
    }

    @Override
    public void bind(FeedBaseModel model, boolean nightModelOn, boolean refreshOn, boolean needDimEffect) {
        super.bind(model, nightModelOn, refreshOn, needDimEffect);
        if (model != null && model.itemData instanceof FeedItemDataGif) {
            // On refresh the stored URLs from the previous bind are kept, and applyTheme still
            // passes them to the GIF view.
            if (!refreshOn) {
                bindImageInfo(model);
            }
            applyTheme(model, nightModelOn);
        }
    }

    private void bindImageInfo(FeedBaseModel model) {
        if (model != null && model.itemData instanceof FeedItemDataGif) {
            FeedItemDataGif gifItem = (FeedItemDataGif) model.itemData;
            // Only the first image is used; a null or empty list leaves the previous URLs and
            // title in place.
            if (gifItem.gifImages != null && gifItem.gifImages.size() > 0) {
                FeedItemDataGif.GifImage gifImgModel = gifItem.gifImages.get(0);
                imageUrl = gifImgModel.imageUrl;
                gifUrl = gifImgModel.gifUrl;
                gifView.setAspectRatio(gifImgModel.imageWidth, gifImgModel.imageHeight);
                mTitle.setText(gifItem.title);
            }
        }
    }

    private void applyTheme(FeedBaseModel model, boolean nightModeOn) {
        if (model == null || model.itemData == null || !(model.itemData instanceof FeedItemDataGif)) {
            return;
        }
        int dividerResId;
        int titleResId;

        setBackgroundResource(nightModeOn ? FeedResources.DrawableIds.feed_item_bg_cu : FeedResources.DrawableIds.feed_item_bg_nu);
        // Reads the imageUrl and gifUrl fields, so it depends on bindImageInfo having run for this
        // or an earlier model.
        gifView.setData(isWifi(), imageUrl, gifUrl, nightModeOn);

        if (nightModeOn) {
            // 读过置灰
            titleResId = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_cr : FeedResources.ColorIds.feed_title_txt_color_cu;
            dividerResId = FeedResources.ColorIds.feed_divider_color_cu;
        } else {
            titleResId = model.isRead ? FeedResources.ColorIds.feed_title_txt_color_nr : FeedResources.ColorIds.feed_title_txt_color_nu;
            dividerResId = FeedResources.ColorIds.feed_divider_color_nu;
        }

        if (delegate.dividerView != null) {
            delegate.dividerView.setBackgroundResource(dividerResId);
        }

        mTitle.setTextColor(delegate.mContext.getResources().getColor(titleResId));
        // Runs after the divider is coloured, and hides it when the bar is visible and the
        // description is hidden.
        if (delegate.dividerView != null && delegate.isBarVisible() && delegate.shouldHideDesc(delegate.feedModel)) {
            delegate.dividerView.setVisibility(GONE);
        }
    }

    private boolean isWifi() {
        return (com.baidu.searchbox.common.util.NetworkUtils.isWifiNetworkConnected(delegate.mContext));
    }

    @Override
    public void setTextSizePx(int textSizePx) {
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    public void setRect(Rect rect) {
        if (DEBUG) {
            Log.d("FeedTabGifView", "setRect-->" + rect.toShortString());
        }
        // Only stores the area; playback does not change until checkVisibility, startPlay or
        // pausePlay is called.
        mRect = rect;
    }

    public void checkVisibility(Rect rect) {
        mRect = rect;
        // Nothing happens while the GIF view has no Animatable.
        Animatable animatable = gifView.getAnimatable();
        if (animatable != null) {
            if (isVisibleOnScreen()) {
                startGif(animatable);
            } else {
                stopGif(animatable);
            }
        }
    }

    private void startGif(Animatable animatable) {
        if (animatable != null && !animatable.isRunning()) {
            animatable.start();
            if (isWifi()) {
                // The "gif_auto" action is reported only on Wi-Fi and only when playback actually
                // starts, not when the GIF was already running.
                FeedDataReportUtils.reportAction(delegate.feedModel, null, "gif_auto", delegate.feedModel.position, null);
            }
        }
    }

    private void stopGif(Animatable animatable) {
        if (animatable != null && animatable.isRunning()) {
            animatable.stop();
        }
    }

    private boolean isVisibleOnScreen() {
        // Without an area the view counts as not visible, so no GIF starts before a Rect is
        // supplied.
        if (mRect == null) {
            return false;
        }
        int visibleTop = mRect.top;
        int visibleBottom = mRect.bottom;
        int [] location = new int[2];
        gifView.getLocationOnScreen(location);
        int top = location[1];
        int height = gifView.getHeight();
        // On Wi-Fi the GIF's bottom edge must lie strictly inside the area; otherwise any overlap
        // counts. Example: area 100..900, top 800, height 200 gives a bottom edge of 1000. On
        // Wi-Fi 1000<900 fails, so the GIF is not visible. Off Wi-Fi, 800<900 and 1000>100 both
        // hold, so it is visible.
        if (isWifi()) {
            return (top + height < visibleBottom && top + height > visibleTop);
        } else {
            return (top < visibleBottom && top + height > visibleTop);
        }
    }

    public void pausePlay() {
        Animatable animatable = gifView.getAnimatable();
        // Stops only when the GIF counts as visible; an off-screen animation is left as it is.
        if (animatable != null && isVisibleOnScreen()) {
            stopGif(animatable);
        }
    }

    public void startPlay() {
        Animatable animatable = gifView.getAnimatable();
        if (animatable != null && isVisibleOnScreen()) {
            startGif(animatable);
        }
    }

    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on each attach; the matching unregister happens on detach.
        delegate.mContext.registerReceiver(networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() {
        delegate.mContext.unregisterReceiver(networkReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the base detach runs, pairing with the registration in
        // onAttachedToWindow.
        unregisterNetworkReceiver();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        registerNetworkReceiver();
        super.onAttachedToWindow();
    }
}
