package com.baidu.searchbox.downloads;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.baidu.searchbox.downloads.ext.DownloadClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotificationActionReceiverTest {
    private static DownloadInfo download(long id, int status) {
        DownloadInfo info = new DownloadInfo();
        info.mId = id;
        info.mStatus = status;
        info.mVisibility = 1;
        info.mTitle = "file" + id;
        return info;
    }

    @Test
    public void stopCancelsRunningDownloadNotificationsAndStartResumesThem() {
        // The service reads the download provider's rows: an earlier test's download client is dropped.
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        DownloadInfo running = download(5, 192);
        DownloadInfo done = download(6, 200);
        DownloadService.getDownloads(service).put(running.mId, running);
        DownloadService.getDownloads(service).put(done.mId, done);
        new DownloadNotifier(service, service.mNotifier).updateNotifications(Arrays.asList(running, done));
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(5));
        assertNotNull(shadowOf(manager).getNotification(6));

        service.sendBroadcast(new Intent("com.baidu.searchbox.download.STOP_NOTIFICATION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.mNotificationsStopped);
        assertNull(shadowOf(manager).getNotification(5));
        assertNotNull(shadowOf(manager).getNotification(6));

        service.sendBroadcast(new Intent("com.baidu.searchbox.download.STATRT_NOTIFICATION"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.mNotificationsStopped);
    }
}
