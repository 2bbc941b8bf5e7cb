/*
 * Runnable posted by CoverBitmapDataSubscriber onto the UI thread; it passes the subscriber's
 * book, index and copied cover bitmap to the owner's showPlayNotification.
 */
package com.baidu.searchbox.story;

import android.graphics.Bitmap;

public class CoverBitmapSetter implements Runnable {
    public final Bitmap bitmap;
    public final CoverBitmapDataSubscriber subscriber;

    public CoverBitmapSetter(CoverBitmapDataSubscriber subscriber, Bitmap bitmap) {
        this.subscriber = subscriber;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.subscriber.owner.showPlayNotification(this.subscriber.bookInfo, this.subscriber.index, this.bitmap);
    }
}
