/*
 * Fresco subscriber for the notice image. A decoded bitmap leads to the manager's image dialog,
 * and a failed load falls back to the text confirmation dialog.
 */
package com.baidu.searchbox.push.notification;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.push.PushNotificationHelper.PushMessage;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

public class NoticeImageCallback extends BaseBitmapDataSubscriber {

    public final NoticeInAppManager manager;
    public final Context context;
    public final PushMessage notice;

    public NoticeImageCallback(NoticeInAppManager manager, Context context, PushMessage notice) {
        this.manager = manager;
        this.context = context;
        this.notice = notice;
    }


    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        // A null or recycled bitmap shows nothing at all, with no fallback dialog.
        if (bitmap != null && !bitmap.isRecycled()) {
            Bitmap inAppBitmap = null;
            // The pipeline's bitmap is only guaranteed valid during this callback, so a mutable
            // copy is handed to the dialog. A missing config makes copy impossible, so ARGB_8888
            // is used then.
            if (bitmap.getConfig() == null) {
                inAppBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            } else {
                inAppBitmap = bitmap.copy(bitmap.getConfig(), true);
            }
            manager.showImageDialog(context, notice, inAppBitmap);
        }
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // The text dialog still gives the user the notice's title and description without the
        // image.
        manager.showConfirmDialog(context, notice);
    }

    @Override
    public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
        // Cancellation only runs the base handling, so no dialog of either kind is shown.
        super.onCancellation(dataSource);
    }
}
