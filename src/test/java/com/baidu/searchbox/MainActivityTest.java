package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.socialshare.screenshortshare.SystemScreenshotShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void aFreshInstallOpensOnTheIntroductionWhoseProtocolLinkOpensTheProtocolAndWhoseEntranceOpensTheHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        TextView protocol = activity.findViewById(R.id.introduction_service_protocol);
        assertNotNull(protocol);
        assertNull(activity.findViewById(R.id.home_feed_bar));

        Spanned text = (Spanned) protocol.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[0].onClick(protocol);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsCommonActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(activity.getString(R.string.service_protocal), opened.getStringExtra("title"));

        activity.findViewById(R.id.introduction_entrance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.home_feed_bar));
    }

    /** The media store as the screenshot watcher reads it: one image, added now. */
    public static class OneImageMediaStore extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A screenshot taken while the home runs opens the screenshot share layer with that picture. */
    @Test
    public void aScreenshotTakenWhileTheHomeRunsOpensTheShareLayer() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity activity = home.get();
        activity.initGlobalEnvironment();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity.getApplication()).clearNextStartedActivities();

        OneImageMediaStore.path = "/sdcard/Pictures/Screenshots/Screenshot_1.png";
        Robolectric.buildContentProvider(OneImageMediaStore.class).create("media");
        activity.getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();

        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity();
        while (share != null && !SystemScreenshotShareActivity.class.getName().equals(share.getComponent().getClassName())) {
            share = shadowOf(activity.getApplication()).getNextStartedActivity();
        }
        assertNotNull(share);
        assertEquals(OneImageMediaStore.path, share.getStringExtra("extra_image_uri"));
        home.pause().stop().destroy();
        // The launch state is kept by a preference store made for this test's application.
        ReflectionHelpers.setStaticField(DefaultPrefs.class, "sInstance", null);
    }
}
