/*
 * Listens to image-pipeline events for one picture and routes the outcome into the fragment:
 * submission hides the progress indicator, failure shows the error view, and a final image is
 * handed to the browse callback and then shown either as a zoomable static bitmap, tiled when too
 * large for a GL texture, or as a non-zoomable animated image. Reliability stats record an
 * exception when the image arrives after the activity has gone or when a static result carries no
 * bitmap.
 */
package com.baidu.searchbox.discovery.picture;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.util.Log;

import com.baidu.searchbox.discovery.picture.utils.GlUtils;
import com.baidu.searchbox.discovery.picture.widget.ImageSource;
import com.baidu.searchbox.feed.report.ReliabilityStatsManager;
import com.baidu.searchbox.feed.report.ReportEvent;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

public class PictureImageRequestListener extends BaseControllerListener {
    public static Interceptable $ic;
    public final PictureFragment fragment;

    public PictureImageRequestListener(PictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSubmit(String id, Object callerContext) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6808, this, id, callerContext) != null) {
            return;
        }
        super.onSubmit(id, callerContext);
        // Progress is hidden only while the fragment is still attached to an activity.
        if (PictureFragment.isActivityAttached(this.fragment)) {
            PictureFragment.hideProgress(this.fragment);
        }
    }

    @Override
    public void onFinalImageSet(String id, Object callerContext, Animatable anim) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLLL(6807, this, id, callerContext, anim) != null) {
            return;
        }
        super.onFinalImageSet(id, callerContext, anim);
        // The browse callback hears of every final image, even one that arrives after the activity
        // has left.
        if (PictureFragment.getBrowseCallback(this.fragment) != null) {
            PictureFragment.getBrowseCallback(this.fragment).onEvent(PictureFragment.getPictureInfo(this.fragment).getUrl(), callerContext);
        }
        // When the activity is gone the image is not shown; only an exception event of type 203 is
        // recorded.
        if (!PictureFragment.isActivityAttached(this.fragment)) {
            ReportEvent event = new ReportEvent();
            event.type = 203;
            event.description = "LightPictureBrowserFragment: onFinalImageSet; Activity Exit";
            ReliabilityStatsManager.createStats("landing").addException(event).setFrom("333").end();
        } else if (callerContext instanceof CloseableStaticBitmap) {
            PictureFragment.setSourceUrl(this.fragment, "pic");
            if (PictureFragment.isDebug()) {
                Log.i(PictureFragment.getLogTag(), "show static bitmap-->");
            }
            this.fragment.photoView.setIsDynamicBitmap(false);
            this.fragment.photoView.setZoomEnabled(true);
            PictureFragment.updateLayout(this.fragment);
            Bitmap bitmap = ((CloseableStaticBitmap) callerContext).getUnderlyingBitmap();
            // A static result without a bitmap is reported as type 204 and shown as an error
            // instead of an empty view.
            if (bitmap == null) {
                ReportEvent event2 = new ReportEvent();
                event2.type = 204;
                event2.description = "LightPictureBrowserFragment: onFinalImageSet CloseableStaticBitmap";
                ReliabilityStatsManager.createStats("landing").addException(event2).setFrom("333").end();
                PictureFragment.displayError(this.fragment);
                return;
            }
            // getMaxTextureSize fills an array whose first entry is the limit used for both width
            // and height below.
            this.fragment.positionBuffer = GlUtils.getMaxTextureSize();
            if (PictureFragment.isDebug()) {
                Log.i("GLES10", "maxTextureSize: " + this.fragment.positionBuffer[0]);
            }
            // Example: with a limit of 4096, a 3000x5000 bitmap is tiled because its height is not
            // below the limit, while 3000x4095 is not.
            ImageSource imageSource = ImageSource.fromBitmap(bitmap);
            // Tiling is only needed when the bitmap exceeds the GL max texture size
            if (bitmap.getWidth() < this.fragment.positionBuffer[0] && bitmap.getHeight() < this.fragment.positionBuffer[0]) {
                imageSource.disableTiling();
            } else {
                imageSource.enableTiling();
            }
            this.fragment.photoView.setImage(imageSource);
            if (this.fragment.getBrowseActivity() != null) {
                this.fragment.getBrowseActivity().setMediaType("pic");
            }
        } else if (callerContext instanceof CloseableImage) {
            PictureFragment.setSourceUrl(this.fragment, "gif");
            if (PictureFragment.isDebug()) {
                Log.i(PictureFragment.getLogTag(), "show gif -->");
            }
            // Animated images are shown fit-centre with zoom off, and the custom layout is reset
            // instead of updated.
            PictureFragment.displayLoading(this.fragment);
            this.fragment.photoView.setIsDynamicBitmap(true);
            this.fragment.photoView.setZoomEnabled(false);
            this.fragment.photoView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            PictureFragment.resetImageLayout(this.fragment);
            if (this.fragment.getBrowseActivity() != null) {
                this.fragment.getBrowseActivity().setMediaType("gif");
            }
        }
    }

    @Override
    public void onFailure(String id, Throwable throwable) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(6806, this, id, throwable) != null) {
            return;
        }
        super.onFailure(id, throwable);
        // Any load failure ends in the error view, without an activity check.
        PictureFragment.displayError(this.fragment);
    }
}
