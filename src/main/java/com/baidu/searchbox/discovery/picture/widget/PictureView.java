/*
 * Displays one remote image in a zoomable view with a loading and retry overlay. init inflates the
 * layout, keeps the zoom view, progress bar, reload text and loading layout, and sets zoom limits
 * and tap handling. setData or setDataWithReferer store the URL, plus referer and callback, and
 * call loadImage, which parses the URL, sets the overlay and, when it parsed, asks Fresco's
 * pipeline for a screen-sized decoded image delivered to PictureViewImageSubscriber on the UI
 * thread. Static accessors let helper classes of the package read loadFailed and the callback and
 * show or hide the error layout.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.HashMap;
import java.util.Map;

public class PictureView extends FrameLayout {
    // Runtime hook; a non-null result from it replaces the method body
    public static Interceptable $ic;

    /**
     * Same value as AppContextHolder.DEBUG; the "& true" changes nothing.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;

    /**
     * Read by loadImage at call time; the three request fields below are only picked up on the
     * next load.
     */
    public String mImageUrl = null;
    public String referer = null;
    public String userAgent = null;

    public ZoomImageView zoomImageView = null;
    public View progressBar = null;
    public View reloadView = null;
    public View loadingLayout = null;
    /**
     * Set true by showErrorLayout, false by hideErrorLayout and at the start of each load whose
     * URL parses; a URL that fails to parse shows the reload view but leaves this flag as it was.
     */
    public boolean loadFailed = false;

    /**
     * Set only by setDataWithReferer; setData keeps whatever callback an earlier call left here.
     */
    public LoadCallback callback;

    /**
     * Static accessors give other classes access to the private members; each one matches one of
     * the Of-suffixed accessors at the end of the class.
     */
    public static ZoomImageView getZoomImageView(PictureView view) {
        return view.zoomImageView;
    }

    public static boolean isLoadFailed(PictureView view) {
        return view.loadFailed;
    }

    public static void callHideErrorLayout(PictureView view) {
        view.hideErrorLayout();
    }

    public static LoadCallback getCallback(PictureView view) {
        return view.callback;
    }

    public static void callShowErrorLayout(PictureView view) {
        view.showErrorLayout();
    }

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor funnels here, so init runs exactly once per instance.
     */
    public PictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        // If a hook returns non-null the layout is not inflated and the view fields stay null.
        if (interceptable == null || interceptable.invokeL(6576, this, context) == null) {
            View v = LayoutInflater.from(context).inflate(R.layout.picture_view, this);
            zoomImageView = (ZoomImageView) v.findViewById(R.id.zoom_imageview);
            progressBar = v.findViewById(R.id.picture_load_progressbar);
            reloadView = v.findViewById(R.id.reload_textview);
            loadingLayout = v.findViewById(R.id.picture_loading_layout);

            zoomImageView.setDisplayType(BdImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
            // Zoom is limited to between 1x and 3x of the displayed size.
            zoomImageView.setScaleRange(1f, 3f);
            zoomImageView.setDoubleTapEnabled(true);
            // The listener gets this view so it can reach the owner through the static accessors.
            zoomImageView.setSingleTapListener(new PictureViewClickListener(this));
        }
    }

    public void setData(String imageUrl) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6578, this, imageUrl) == null) {
            mImageUrl = imageUrl;
            // Clears a referer left by an earlier setDataWithReferer call so it is not sent for
            // this URL; userAgent and callback are kept.
            referer = null;
            loadImage();
        }
    }

    public void setDataWithReferer(
            final String imageUrl, final String referer, LoadCallback callback) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLLL(6563, this, imageUrl, referer, callback) == null) {
            this.callback = callback;
            mImageUrl = imageUrl;
            this.referer = referer;
            loadImage();
        }
    }

    public void setUA(String userAgent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(6579, this, userAgent) == null) {
            // Only stores the value; it takes effect on the next loadImage, so call it before
            // setData.
            this.userAgent = userAgent;
        }
    }

    public View getImageView() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6574, this);
            if (result != null) {
                return (View) result.objValue;
            }
        }
        return zoomImageView;
    }

    public Bitmap getImageViewBitmap() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6575, this);
            if (result != null) {
                return (Bitmap) result.objValue;
            }
        }
        Bitmap cacheBitmap = null;
        if (zoomImageView != null) {
            Drawable d = zoomImageView.getDrawable();
            if (DEBUG) {
                Log.d("PictureBrowseView", "PictureBrowseView#getImageViewBitmap(), getDrawable(),  drawable  = " + d);
            }
            // A BitmapDrawable hands back its own bitmap; other drawables go through
            // BitmapUtils.drawableToBitmap. The result is null when zoomImageView is null.
            cacheBitmap = d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : BitmapUtils.drawableToBitmap(d);
        }
        return cacheBitmap;
    }

    public boolean hasImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6567, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        boolean hasBitmap = false;
        if (zoomImageView != null) {
            // Answers false when zoomImageView is null.
            hasBitmap = zoomImageView.hasImage();
        }
        return hasBitmap;
    }

    private void showErrorLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6565, this) == null) {
            if (DEBUG) {
                Log.e("PictureBrowseView", "onLoadImageFailed, show the error layout, url = " + mImageUrl);
            }
            // Retry state: reload text shown, spinner hidden, overlay kept visible, and the
            // failure recorded.
            reloadView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            loadFailed = true;
        }
    }

    private void hideErrorLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(6564, this) == null) {
            if (DEBUG) {
                Log.e("PictureBrowseView", "onLoadImageFailed, show the error layout, url = " + mImageUrl);
            }
            // All three overlay parts are hidden and the failure flag cleared, leaving only the
            // image.
            reloadView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
            loadFailed = false;
        }
    }

    public boolean loadImage() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(6566, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Snapshot of the request fields, so values changed after this point do not affect the
        // request being built.
        final String imageUrl = mImageUrl;
        final String refer = referer;
        final String ua = userAgent;

        Uri uri = ResourceUtils3.parseUri(imageUrl);
        // unchanged is true when the URL cannot be parsed into a Uri; then no request is made.
        boolean unchanged = uri == null;

        // Traced: a parsable URL shows the spinner and hides the reload text; a null Uri hides the
        // spinner and shows the reload text. The overlay is visible either way until a later hide
        // or show call.
        progressBar.setVisibility(unchanged ? View.INVISIBLE : View.VISIBLE);
        reloadView.setVisibility(unchanged ? View.VISIBLE : View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        if (!unchanged) {
            loadFailed = false;
            Map<String, String> headers = new HashMap<>();
            // Headers are added only for non-empty values, so an empty referer or user agent sends
            // no header at all.
            if (!TextUtils.isEmpty(refer)) {
                headers.put("referer", refer);
            }
            if (!TextUtils.isEmpty(ua)) {
                headers.put("User-Agent", ua);
            }

            // Request is built from the URI with the display width and height and the headers;
            // results go to PictureViewImageSubscriber.
            // Fresco 0.12's request builder carries no headers, so the referer and user agent
            // above do not reach the image fetch.
            com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline()
                    .fetchDecodedImage(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri)
                            .setResizeOptions(new com.facebook.imagepipeline.common.ResizeOptions(Utility.getDisplayWidth(getContext()),
                                    Utility.getDisplayHeight(getContext())))
                            .build(), getContext())
                    .subscribe(new PictureViewImageSubscriber(this), com.facebook.common.executors.UiThreadImmediateExecutorService.getInstance());
        }
        // True means a fetch was started; false means the reload view is already showing.
        return !unchanged;
    }

    /**
     * Nothing in this class calls these methods; helpers reach the stored callback through
     * getCallback or getCallbackOf.
     */
    public interface LoadCallback {

        void onLoadSuccess();

        void onLoadFailed();
    }

    // Accessors used by the listeners and runnables of this package.
    public static ZoomImageView getZoomImageViewOf(PictureView owner) {
        return owner.zoomImageView;
    }

    public static boolean isLoadFailedOf(PictureView owner) {
        return owner.loadFailed;
    }

    public static void showErrorLayoutOf(PictureView owner) {
        owner.showErrorLayout();
    }

    public static void hideErrorLayoutOf(PictureView owner) {
        owner.hideErrorLayout();
    }

    public static LoadCallback getCallbackOf(PictureView owner) {
        return owner.callback;
    }
}
