/*
 * Receives an icon bitmap from the image pipeline and passes it to the PushNotificationHelper
 * singleton, together with a fallback bitmap given at construction. Both success and failure post
 * the notification. A null, recycled or failed result posts it with both bitmaps null.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public final class NotificationIconSubscriber extends BaseBitmapDataSubscriber {

    public final Context context;
    public final PushNotificationHelper.PushMessage pushMessage;
    public final Bitmap defaultBitmap;

    public NotificationIconSubscriber(Context context, PushNotificationHelper.PushMessage pushMessage,
                                      Bitmap defaultBitmap) {
        this.context = context;
        this.pushMessage = pushMessage;
        this.defaultBitmap = defaultBitmap;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // A null or recycled result also drops defaultBitmap, so this notification gets neither
        // image.
        if (bitmap == null || bitmap.isRecycled()) {
            PushNotificationHelper.getInstance().showNotification(context, pushMessage, null, null);
            return;
        }
        // The bitmap is copied because the pipeline releases the delivered one once this callback
        // returns. A null config falls back to ARGB_8888.
        Bitmap mutableBitmap = bitmap.getConfig() == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) :
                bitmap.copy(bitmap.getConfig(), true);
        PushNotificationHelper.getInstance().showNotification(context, pushMessage, mutableBitmap, defaultBitmap);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        PushNotificationHelper.getInstance().showNotification(context, pushMessage, null, null);
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        super.onCancellation(dataSource);
    }

}
