package com.baidu.searchbox.socialshare;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.android.app.event.RxBus;

/**
 * The screenshot share: the time the home screen finished starting (screenshots older than it are
 * not offered), and the tag its RxBus subscription of ShareEvent.Payload is kept under. While the
 * home screen watches, each new screenshot that the media store gets is posted as a
 * ShareEvent.Payload naming its file.
 */
public class ScreenshotShareManager {
    public static final Object SUBSCRIBER = new Object();
    public static long launchTime;

    private static ScreenshotObserver sObserver;

    /** Starts watching the media store's images; a second call while watching does nothing. */
    public static synchronized void startWatching(Context context) {
        if (sObserver == null) {
            ContentResolver resolver = context.getApplicationContext().getContentResolver();
            sObserver = new ScreenshotObserver(resolver);
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, sObserver);
        }
    }

    public static synchronized void stopWatching(Context context) {
        if (sObserver != null) {
            context.getApplicationContext().getContentResolver().unregisterContentObserver(sObserver);
            sObserver = null;
        }
    }

    /**
     * The file of the newest image when it is a screenshot added since launchTime, else null.
     */
    static String findNewScreenshot(ContentResolver resolver) {
        String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED};
        Cursor cursor = null;
        try {
            cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            String path = cursor.getString(0);
            // date_added is in seconds.
            long added = cursor.getLong(1) * 1000L;
            if (TextUtils.isEmpty(path) || added < launchTime / 1000L * 1000L
                    || !path.toLowerCase().contains("screenshot")) {
                return null;
            }
            return path;
        } catch (SecurityException e) {
            // Without the storage permission no screenshot is offered.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Posts each new screenshot once, on the main thread. */
    private static class ScreenshotObserver extends ContentObserver {
        private final ContentResolver mResolver;
        private String mLastPath;

        ScreenshotObserver(ContentResolver resolver) {
            super(new Handler(Looper.getMainLooper()));
            mResolver = resolver;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            String path = findNewScreenshot(mResolver);
            if (path != null && !path.equals(mLastPath)) {
                mLastPath = path;
                RxBus.post(new ShareEvent.Payload(path));
            }
        }
    }
}
