/*
 * Covers the update download manager and its data. One test writes UpdateInfo to a Parcel and
 * reads it back field by field. One checks that a downloaded file is installed only when its MD5
 * matches the one in DownloadInfo, and is deleted otherwise. One checks that postponing pushes the
 * user delay time at least a day ahead. Before each test the manager's singleton is cleared.
 */
package com.baidu.searchbox.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import com.baidu.searchbox.util.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadManagerTest {
    /** The singleton may still hold the Application of an earlier test. */
    @Before
    public void dropTheEarlierInstance() throws Exception {
        // Set to null by reflection so getInstance builds a fresh manager with this test's
        // Application.
        Field instance = UpdateDownloadManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void updateInfoCrossesAParcelWithEveryField() {
        UpdateInfo info = new UpdateInfo();
        info.setUpdateVersionCode(42);
        info.setUrl("http://127.0.0.1/update");
        info.setVersionStr("9.1");
        info.setHtml("<html/>");
        info.setRn("rn");
        info.setJsData("{}");
        info.setPreDownCon("wifi");
        info.setForceUpgrade(true);
        Parcel parcel = Parcel.obtain();
        info.writeToParcel(parcel, 0);
        // The parcel is rewound to its start before reading, or the read would begin after the
        // written data.
        parcel.setDataPosition(0);
        UpdateInfo read = UpdateInfo.CREATOR.createFromParcel(parcel);
        assertEquals(42, read.getUpdateVersionCode());
        assertEquals("http://127.0.0.1/update", read.getUrl());
        assertEquals("9.1", read.versionStr);
        assertEquals("<html/>", read.getHtml());
        assertEquals("rn", read.getRn());
        assertEquals("{}", read.getJsData());
        assertEquals("wifi", read.getPreDownCon());
        assertTrue(read.getForceUpgrade());
        // The signature check flag was never set, so it reads false after the round trip.
        assertFalse(read.getSigCheckMatched());
    }

    @Test
    public void downloadedPackageIsInstalledOnlyWhenItsMd5Matches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UpdateDownloadManager manager = UpdateDownloadManager.getInstance(app);
        File apk = new File(app.getCacheDir(), "update.apk");
        FileOutputStream out = new FileOutputStream(apk);
        out.write("package".getBytes());
        out.close();
        Uri uri = Uri.parse("content://x.downloads/my_downloads/1");

        // "00" does not match the file's MD5, so the file is deleted and no install screen starts.
        manager.installDownloadedFile(1, apk, new UpdateDownloadManager.DownloadInfo("u", "00", uri));
        assertFalse(apk.exists());
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());

        // The file is written again because the mismatch deleted it.
        out = new FileOutputStream(apk);
        out.write("package".getBytes());
        out.close();
        manager.installDownloadedFile(1, apk,
                new UpdateDownloadManager.DownloadInfo("u", Utility.toMd5(apk, false), uri));
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The install intent is ACTION_VIEW with the Android package MIME type.
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void postponingKeepsTheUpdateAwayForADay() {
        UpdateDownloadManager manager = UpdateDownloadManager.getInstance(RuntimeEnvironment.getApplication());
        long before = System.currentTimeMillis();
        manager.postponeUpdate();
        // 24L * 60 * 60 * 1000 = 86,400,000 ms, one day, in long arithmetic; the time read before
        // the call makes the lower bound hold.
        assertTrue(manager.getUserDelayTime() >= before + 24L * 60 * 60 * 1000);
    }
}
