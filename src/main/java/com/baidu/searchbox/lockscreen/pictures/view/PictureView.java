/*
 * Shows one image from a URL string, with a shimmer animation while it loads and a reload view
 * when it cannot. setData stores the URL and calls updateView. updateView picks the loading or
 * reload state and hands the parsed URI to a new Fresco controller that has a PictureLoadListener
 * attached. The static helpers expose the private reload, success and failure methods and the
 * imageLoaded flag to other classes. onLoadSuccess and onLoadFailed switch the overlay and update
 * imageLoaded. The views found in init are used later without null checks, so the layout must
 * contain them.
 */
package com.baidu.searchbox.lockscreen.pictures.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.android.common.logging.Log;
import com.baidu.fresco.view.PhotoDraweeView;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.BdShimmerView;
import com.baidu.searchbox.util.ImageUriParser;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

public class PictureView extends FrameLayout {
    public static Interceptable $ic;
    /**
     * ANDing with true leaves this equal to AppContextHolder.DEBUG.
     */
    public static final boolean DEBUG = AppContextHolder.DEBUG & true;
    public PhotoDraweeView photoView;
    public String mImageUrl;
    public BdShimmerView loadingProgress;
    public View reloadView;
    public View loadingLayout;
    /**
     * Set true by showLoadSuccess and false by showErrorLayout; it starts false.
     */
    public boolean imageLoaded;

    public static boolean isImageLoaded(PictureView pictureView) {
        return pictureView.imageLoaded;
    }

    /**
     * Returns the value it stored, so a caller can assign and test in one expression.
     */
    public static boolean setImageLoaded(PictureView pictureView, boolean loaded) {
        pictureView.imageLoaded = loaded;
        return loaded;
    }

    /**
     * Reruns updateView with the URL already stored, without taking a new one.
     */
    public static void reload(PictureView pictureView) {
        pictureView.updateView();
    }

    public static void onLoadFailed(PictureView pictureView) {
        pictureView.showErrorLayout();
    }

    public static void onLoadSuccess(PictureView pictureView) {
        pictureView.showLoadSuccess();
    }

    public static PhotoDraweeView getPhotoView(PictureView pictureView) {
        return pictureView.photoView;
    }

    public PictureView(Context context) {
        this(context, null);
    }

    public PictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mImageUrl = null;
        this.loadingProgress = null;
        this.reloadView = null;
        this.loadingLayout = null;
        this.imageLoaded = false;
        // Runs after the fields are reset, so the views it finds are not overwritten.
        init(context);
    }

    private void init(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29939, this, context) == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Passing this as the root attaches the layout, so the returned view is this
            // FrameLayout itself.
            View view = inflater.inflate(R.layout.lockscreen_pictures_item, this);
            this.loadingProgress = (BdShimmerView) view.findViewById(R.id.picture_load_progressbar);
            this.reloadView = view.findViewById(R.id.picture_reload_textview);
            this.loadingLayout = view.findViewById(R.id.picture_loading_layout);
            this.photoView = (PhotoDraweeView) view.findViewById(R.id.zoom_imageview);
            this.photoView.setOnViewTapListener(new PictureTapListener(this));
        }
    }

    public void setData(String data) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(29940, this, data) == null) {
            this.mImageUrl = data;
            updateView();
        }
    }

    private void updateView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29931, this) == null) {
            boolean showReload = false;
            String imageString = this.mImageUrl;
            // A null result means the string gave no usable URI, and the load is never started.
            Uri imageUri = ImageUriParser.parseUri(imageString);
            // without a usable uri the reload view is shown instead of the loading animation
            if (imageUri == null) {
                showReload = true;
            }
            // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the view keeps its space; the reload
            // view below gets the opposite value.
            this.loadingProgress.setVisibility(showReload ? 4 : 0);
            if (showReload) {
                this.loadingProgress.stopShimmerAnimation();
            } else {
                this.loadingProgress.startShimmerAnimation();
            }
            this.reloadView.setVisibility(showReload ? 0 : 4);
            // The loading layout stays visible both while loading and when there is no URI; only
            // showLoadSuccess hides it.
            this.loadingLayout.setVisibility(View.VISIBLE);
            if (!showReload) {
                // The memory-cache check only logs; the controller is built either way.
                if (Fresco.getImagePipeline().isInBitmapMemoryCache(imageUri)) {
                    Log.d("PictureView", "fresco image cache exists:" + imageString);
                }
                PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
                builder.setAutoPlayAnimations(true);
                builder.setUri(imageUri);
                // Passes the current controller so Fresco can reuse it for the new request.
                builder.setOldController(this.photoView.getController());
                // A new listener holding this view is attached on every load.
                builder.setControllerListener(new PictureLoadListener(this));
                this.photoView.setController(builder.build());
            }
        }
    }

    /**
     * Hides the reload view, the shimmer and the loading layout so only the photo shows, and stops
     * the animation.
     */
    private void showLoadSuccess() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29932, this) == null) {
            this.imageLoaded = true;
            this.reloadView.setVisibility(View.INVISIBLE);
            this.loadingProgress.setVisibility(View.INVISIBLE);
            this.loadingProgress.stopShimmerAnimation();
            this.loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the reload view over a visible loading layout with the shimmer stopped, so the user
     * sees the error state rather than a spinner.
     */
    private void showErrorLayout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(29933, this) == null) {
            if (DEBUG) {
                Log.e("PictureView", "onLoadImageFailed, show the error layout, url = " + this.mImageUrl);
            }
            this.imageLoaded = false;
            this.reloadView.setVisibility(View.VISIBLE);
            this.loadingProgress.setVisibility(View.INVISIBLE);
            this.loadingProgress.stopShimmerAnimation();
            this.loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
