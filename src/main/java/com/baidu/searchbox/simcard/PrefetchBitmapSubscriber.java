/*
 * Receives the decoded bitmap from the Fresco prefetch that SimcardBindManager.prefetchImage
 * starts. It caches the bitmap in SimcardBindDataManager under the requested URL. If the manager's
 * show conditions still hold, it asks the manager to show the bind page. A failed fetch is only
 * logged in debug builds and shows nothing.
 */
package com.baidu.searchbox.simcard;

import android.graphics.Bitmap;
import android.util.Log;

import com.baidu.titan.runtime.Interceptable;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class PrefetchBitmapSubscriber extends BaseBitmapDataSubscriber {
    public static Interceptable $ic;
    public final String imageUrl;
    public final SimcardBindManager manager;

    public PrefetchBitmapSubscriber(SimcardBindManager manager, String imageUrl) {
        this.manager = manager;
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45331, this, bitmap) != null) {
            return;
        }
        if (bitmap == null && SimcardBindManager.DEBUG) {
            Log.d(SimcardBindManager.TAG, "prefetch bitmap is null");
        }

        // The bitmap is cached even when it is null. The bind page looks it up by URL and loads
        // the URL itself when no bitmap comes back.
        SimcardBindDataManager.getInstance().cacheImage(imageUrl, bitmap);

        // The conditions are checked again because they can change while the image loads, for
        // example when the feed is no longer resumed or the page has already been shown.
        if (SimcardBindManager.checkCanShowBindPage(manager)) {
            SimcardBindManager.showBindPageIfNeeded(manager);
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(45330, this, dataSource) != null) {
            return;
        }
        if (SimcardBindManager.DEBUG) {
            Log.d(SimcardBindManager.TAG, "prefetch bitmap failed");
        }
    }
}
