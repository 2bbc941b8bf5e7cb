package com.baidu.searchbox.imsdk;

import android.content.Context;
import android.graphics.Bitmap;

import com.baidu.searchbox.push.PushNotificationHelper;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

/**
 * Shows a notification once its icon is loaded: with the icon, or without one when the load
 * fails.
 */
public class ImNotificationIconSubscriber extends BaseBitmapDataSubscriber {
    private final Context context;
    private final PushNotificationHelper.PushMessage pushMsg;

    public ImNotificationIconSubscriber(Context context, PushNotificationHelper.PushMessage pushMsg) {
        this.context = context;
        this.pushMsg = pushMsg;
    }

    @Override
    protected void onNewResultImpl(Bitmap bitmap) {
        PushNotificationHelper.getInstance().showNotification(context, pushMsg, bitmap, null);
    }

    @Override
    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        PushNotificationHelper.getInstance().showNotification(context, pushMsg, null, null);
    }
}
