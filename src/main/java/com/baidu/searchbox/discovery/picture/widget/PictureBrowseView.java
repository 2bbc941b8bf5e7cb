/*
 * Shows one page of the picture browser. loadImage gives the drawee a Fresco controller whose
 * PictureBrowseImageListener receives this view. onImageLoaded and onImageFailed switch between
 * spinner and retry text and keep imageLoaded and loadFailed. bindPicture first shows or hides the
 * goods entry, reporting a goods_show event, then loads. The tap, scale, long-press, retry and
 * goods listeners all receive this view; the static accessors at the end expose its private state
 * to them.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.fresco.view.PhotoDraweeView;
import com.baidu.searchbox.discovery.picture.PictureUrlCallback;
import com.baidu.searchbox.feed.model.SpdItem;
import com.baidu.ubc.UBC;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page of the picture browser: a zoomable drawee that loads the page's picture through
 * Fresco, a spinner while it loads, a retry text when it failed, and the page's goods entry
 * (hidden while the picture is zoomed).
 */
public class PictureBrowseView extends FrameLayout {
    /**
     * Every reportEvent payload goes out under this event id with this page name.
     */
    private static final String GOODS_EVENT_ID = "492";
    private static final String GOODS_PAGE = "home_ad_pics";

    private final PhotoDraweeView imageView;
    private final ProgressBar loadingView;
    private final TextView retryView;
    private final TextView goodsView;
    private String url;
    private String referer;
    private String userAgent;
    /**
     * Starts non-null so that the "nid" key has a value in reports even when setNid is never
     * called.
     */
    private String nid = "";
    private int pos;
    private boolean fromFeed;
    /**
     * imageLoaded and loadFailed are both false while a load is running; loadFailed is what makes
     * refreshState retry.
     */
    private boolean imageLoaded;
    private boolean loadFailed;
    private PictureUrlCallback loadCallback;
    private SpdItem goodsInfo;

    public PictureBrowseView(Context context) {
        super(context);
        imageView = new PhotoDraweeView(context);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(context);
        // The spinner and retry text are added after the drawee, so they draw above the picture.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        retryView = new TextView(context);
        retryView.setText(com.baidu.searchbox.R.string.picture_load_image_failed);
        retryView.setTextColor(Color.WHITE);
        retryView.setVisibility(View.GONE);
        retryView.setOnClickListener(new BrowseRetryClickListener(this));
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        goodsView = new TextView(context);
        goodsView.setTextColor(Color.WHITE);
        goodsView.setVisibility(View.GONE);
        goodsView.setOnClickListener(new PictureBrowseClickListener(this));
        addView(goodsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        imageView.setOnViewTapListener(new BrowseTapListener(this));
        imageView.setOnScaleChangeListener(new BrowseScaleListener(this));
        imageView.setOnLongClickListener(new BrowseLongClickListener(this));
    }

    public PhotoDraweeView getZoomDraweeView() {
        return imageView;
    }

    /** What the picture view shows now, drawn into a bitmap; null before it is laid out. */
    public Bitmap getImageViewBitmap() {
        // createBitmap rejects a zero width or height, so a view that has not been laid out yet
        // returns null.
        if (imageView.getWidth() <= 0 || imageView.getHeight() <= 0) {
            return null;
        }
        // A full-size ARGB_8888 copy takes 4 bytes per pixel, e.g. 1080x1920 is about 8.3 MB per
        // call.
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view rather than the decoded image captures the current zoom and pan.
        imageView.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setUA(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setFromFeed(boolean fromFeed) {
        this.fromFeed = fromFeed;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    /** Loads {@code url} and shows the goods entry of {@code goods} (none when null). */
    public void bindPicture(String url, String referer, PictureUrlCallback callback, SpdItem goods) {
        this.goodsInfo = goods;
        // The goods entry appears only when the goods have a non-empty url, and each such bind
        // reports one goods_show event.
        if (goods != null && !TextUtils.isEmpty(goods.url)) {
            goodsView.setText(goods.desc);
            goodsView.setVisibility(View.VISIBLE);
            reportEvent(getReportSource(), "goods_show", getReportExtra());
        } else {
            goodsView.setVisibility(View.GONE);
        }
        // The picture loads whether or not there are goods.
        loadPicture(url, referer, callback);
    }

    public void loadPicture(String url, String referer, PictureUrlCallback callback) {
        this.url = url;
        this.referer = referer;
        this.loadCallback = callback;
        loadImage();
    }

    /**
     * Starts loading the page's url; an empty url shows the retry text at once. Fresco 0.12's
     * request carries no headers, so the referer and user agent are not sent.
     */
    public void loadImage() {
        // Cleared first so that a page being reloaded or failing no longer counts as loaded.
        imageLoaded = false;
        if (TextUtils.isEmpty(url)) {
            // An empty url goes straight to the failed state; the drawee's controller is left
            // unchanged.
            onImageFailed();
            return;
        }
        loadFailed = false;
        loadingView.setVisibility(View.VISIBLE);
        retryView.setVisibility(View.GONE);
        // Passing the old controller lets Fresco reuse it for the new request.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequest.fromUri(Uri.parse(url)))
                .setOldController(imageView.getController())
                .setControllerListener(new PictureBrowseImageListener(this, url))
                .build());
    }

    private void onImageFailed() {
        imageLoaded = false;
        loadFailed = true;
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
    }

    private void onImageLoaded() {
        imageLoaded = true;
        loadFailed = false;
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.GONE);
        // Registers PictureBrowseLayoutListener on the drawee's tree after each successful load,
        // so the listener runs after the following layout pass.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new PictureBrowseLayoutListener(this));
    }

    /** A page that failed loads again when it becomes the current page. */
    public void refreshState() {
        // Pages that are loaded or still loading are left alone; only a failed page is reloaded.
        if (loadFailed) {
            loadImage();
        }
    }

    /** Back to the fitted picture, zoomed around the view's centre. */
    public void setScale(float scale) {
        // The pivot is the view's centre, e.g. (540, 960) in a 1080x1920 page.
        imageView.setScale(scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** After the loaded picture is laid out, it starts fitted. */
    public void updateLayout() {
        setScale(1f);
    }

    /** The goods entry is shown only while the picture is not zoomed in. */
    public void handleScaleChange() {
        if (goodsInfo != null && !TextUtils.isEmpty(goodsInfo.url)) {
            // A scale of 1.5 hides the entry and 1.0 shows it. Without a goods url the entry is
            // never touched, so it stays hidden.
            goodsView.setVisibility(imageView.getScale() > 1f ? View.GONE : View.VISIBLE);
        }
    }

    public void onNightModeChanged(boolean dayMode) {
        // In night mode the picture is dimmed to half alpha.
        imageView.setAlpha(dayMode ? 1f : 0.5f);
    }

    public void reportEvent(String source, String type, String extra) {
        JSONObject object = new JSONObject();
        // If a put fails, the exception is caught and the event is still sent with whatever fields
        // were added.
        try {
            object.put("from", source);
            object.put("page", GOODS_PAGE);
            object.put("type", type);
            object.put("nid", nid);
            object.put("value", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UBC.onEvent(GOODS_EVENT_ID, object.toString());
    }

    private String getReportSource() {
        // Only two sources are reported: "feed" or "other".
        return fromFeed ? "feed" : "other";
    }

    private String getReportExtra() {
        // The page position as a decimal string, e.g. 3 becomes "3".
        return String.valueOf(pos);
    }

    // Accessors used by the listeners of this package.
    public static PictureUrlCallback getLoadCallbackOf(PictureBrowseView view) {
        return view.loadCallback;
    }

    /**
     * Sets the flag directly, without changing the spinner or retry text as onImageLoadedOf and
     * onImageFailedOf do.
     */
    public static void setImageLoadedOf(PictureBrowseView view, boolean loaded) {
        view.imageLoaded = loaded;
    }

    public static boolean isImageLoaded(PictureBrowseView view) {
        return view.imageLoaded;
    }

    public static void onImageFailedOf(PictureBrowseView view) {
        view.onImageFailed();
    }

    public static void onImageLoadedOf(PictureBrowseView view) {
        view.onImageLoaded();
    }

    public static PhotoDraweeView getZoomImageView(PictureBrowseView view) {
        return view.imageView;
    }

    public static SpdItem getGoodsInfoOf(PictureBrowseView view) {
        return view.goodsInfo;
    }

    public static String getReportSourceOf(PictureBrowseView view) {
        return view.getReportSource();
    }

    public static String getReportExtraOf(PictureBrowseView view) {
        return view.getReportExtra();
    }
}
