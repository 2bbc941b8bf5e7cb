/*
 * Fresco bitmap subscriber that puts a fetched icon into an ImageView. For a primary load it falls
 * back to fallbackUrl when the result is missing, recycled, too large to copy, failed or
 * cancelled. The retry goes through NavigationUtils.loadIcon with usePrimary false, which creates
 * a new listener with isPrimary false, so a failing fallback stops there instead of looping.
 */
package com.baidu.searchbox.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.baidu.searchbox.R;
import com.baidu.titan.runtime.Interceptable;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public final class NavigationImageListener extends BaseBitmapDataSubscriber {
    public static Interceptable $ic;
    /**
     * True for the first load of url, false for the fallback load.
     */
    public final boolean isPrimary;
    public final String fallbackUrl;
    public final Context context;
    public final ImageView imageView;
    public final String url;

    public NavigationImageListener(ImageView imageView, boolean isPrimary, String fallbackUrl, Context context, String url) {
        this.imageView = imageView;
        this.isPrimary = isPrimary;
        this.fallbackUrl = fallbackUrl;
        this.context = context;
        this.url = url;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        Bitmap copy;
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(32129, this, bitmap) == null) {
            if (bitmap != null && !bitmap.isRecycled()) {
                // The view gets its own mutable copy rather than the pipeline's bitmap, since the
                // pipeline may release the decoded bitmap once this callback returns.
                try {
                    // Bitmap.copy needs a config, and getConfig can return null for some formats,
                    // so ARGB_8888 is used then.
                    if (bitmap.getConfig() == null) {
                        copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    } else {
                        copy = bitmap.copy(bitmap.getConfig(), true);
                    }
                    this.imageView.setImageBitmap(copy);
                } catch (OutOfMemoryError e) {
                    // On OutOfMemoryError the view keeps whatever it showed, and only a primary
                    // load with a fallback URL retries.
                    System.gc();
                    if (this.isPrimary && !TextUtils.isEmpty(this.fallbackUrl)) {
                        NavigationUtils.loadIcon(this.context, this.imageView, this.url, this.fallbackUrl, false);
                    }
                }
            } else if (this.isPrimary && !TextUtils.isEmpty(this.fallbackUrl)) {
                NavigationUtils.loadIcon(this.context, this.imageView, this.url, this.fallbackUrl, false);
            }
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(32128, this, dataSource) == null) {
            if (this.isPrimary) {
                // The default icon is set before the fallback fetch, so the view shows something
                // while that loads or if it also fails.
                this.imageView.setImageResource(R.drawable.ns_navigation_default);
                if (!TextUtils.isEmpty(this.fallbackUrl)) {
                    NavigationUtils.loadIcon(this.context, this.imageView, this.url, this.fallbackUrl, false);
                }
            }
        }
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(32127, this, dataSource) == null) {
            if (this.isPrimary) {
                this.imageView.setImageResource(R.drawable.ns_navigation_default);
                if (!TextUtils.isEmpty(this.fallbackUrl)) {
                    NavigationUtils.loadIcon(this.context, this.imageView, this.url, this.fallbackUrl, false);
                }
            }
        }
    }
}
