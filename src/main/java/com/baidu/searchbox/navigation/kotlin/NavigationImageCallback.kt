/*
 * Fresco subscriber that shows a fetched bitmap in an optional ImageView and, when showPlaceholder
 * is set, retries once with fallbackUrl after a failure, a cancellation or an unusable bitmap. The
 * retry passes false for that flag, so the second callback shows no placeholder and never retries
 * again.
 */
package com.baidu.searchbox.navigation.kotlin

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.widget.ImageView
import com.baidu.searchbox.R
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage

class NavigationImageCallback(private val imageView: ImageView?, private val showPlaceholder: Boolean, private val fallbackUrl: String?, private val context: Context, private val primaryUrl: String?) : BaseBitmapDataSubscriber() {


    override fun onNewResultImpl(bitmap: Bitmap?) {
        if (bitmap != null && !bitmap.isRecycled) {

            try {
                // A copy is shown rather than the delivered bitmap, because the subscriber's
                // bitmap is only valid during this call; a bitmap with a null config is copied as
                // ARGB_8888.
                val bitmap = if (bitmap.config == null) {
                    bitmap.copy(Bitmap.Config.ARGB_8888, true)
                } else {
                    //拷贝一份可变位图（true）
                    bitmap.copy(bitmap.config, true)
                }
                this.imageView?.setImageBitmap(bitmap)
                return
            } catch (oom: OutOfMemoryError) {
                // Running out of memory while copying falls through to the fallback retry below.
                System.gc()
            }

        }

        if (showPlaceholder && !TextUtils.isEmpty(fallbackUrl)) {
            NavigationConfigLoader.loadIcon(context, imageView, primaryUrl, fallbackUrl, false)
        }
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        if (showPlaceholder) {
            // Failure and cancellation both show the default drawable first, then retry with
            // fallbackUrl when it is non-empty.
            this.imageView?.setImageDrawable(context.resources.getDrawable(R.drawable.ns_navigation_default))
            if (!TextUtils.isEmpty(fallbackUrl)) {
                NavigationConfigLoader.loadIcon(context, imageView, primaryUrl, fallbackUrl, false)
            }
        }
    }

    override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>?) {
        if (showPlaceholder) {
            this.imageView?.setImageDrawable(context.resources.getDrawable(R.drawable.ns_navigation_default))
            if (!TextUtils.isEmpty(fallbackUrl)) {
                NavigationConfigLoader.loadIcon(context, imageView, primaryUrl, fallbackUrl, false)
            }
        }
    }
}
