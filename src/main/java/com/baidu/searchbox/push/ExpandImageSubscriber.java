/*
 * Receives the result of a Fresco bitmap request and posts the held push message as a
 * notification, passing a bitmap copy when one was decoded and null on failure. Each outcome goes
 * through the static PushIntentService.showNotification with the stored context and message.
 */
package com.baidu.searchbox.push;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class ExpandImageSubscriber extends BaseBitmapDataSubscriber {
    public final PushIntentService service;
    public final Context context;
    public final PushNotificationHelper.PushMessage pushMessage;

    public ExpandImageSubscriber(PushIntentService service, Context context, PushNotificationHelper.PushMessage pushMessage) {
        this.service = service;
        this.context = context;
        this.pushMessage = pushMessage;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // A null or recycled bitmap falls back to the plain notification, as the failure path
        // does.
        if (bitmap == null || bitmap.isRecycled()) {
            PushIntentService.showNotification(context, pushMessage, null);
            return;
        }
        // Fresco only keeps the delivered bitmap valid during this callback, so a mutable copy is
        // handed on; a bitmap with no known config is copied as ARGB_8888.
        Bitmap mutableBitmap = bitmap.getConfig() == null ? bitmap.copy(Bitmap.Config.ARGB_8888, true) :
                bitmap.copy(bitmap.getConfig(), true);
        PushIntentService.showNotification(context, pushMessage, mutableBitmap);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // A failed fetch still posts the notification, only without the expanded image.
        PushIntentService.showNotification(context, pushMessage, null);
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Cancellation only runs the base class handling, so this class posts no notification in
        // that case.
        super.onCancellation(dataSource);
    }

}
