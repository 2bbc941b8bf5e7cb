package com.baidu.searchbox.discovery.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PictureScreensTest {

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private final List<ActivityController<? extends Activity>> started = new ArrayList<>();

    /** Closes the screens a test opened, so that their pending layout passes do not reach the next test. */
    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private Activity startNext(Class<? extends Activity> expected) {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(expected, next).setup();
        started.add(controller);
        Activity activity = controller.get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String texts(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The browser menu's "view pictures" opens the light browser at the picture it names. */
    @Test
    public void lightBrowseOpensAtTheGivenPicture() {
        Application app = RuntimeEnvironment.getApplication();
        LightPictureBrowseActivity.startBrowse(app, new ArrayList<>(Arrays.asList(
                "http://127.0.0.1/a.jpg", "http://127.0.0.1/b.jpg", "http://127.0.0.1/c.jpg")), 1, "test", null, "0");
        Activity activity = startNext(LightPictureBrowseActivity.class);
        String texts = texts(activity);
        assertFalse(activity.isFinishing());
        assertTrue(texts, texts.contains("[2/3]"));
        assertEquals("http://127.0.0.1/b.jpg", LightPictureBrowseActivity.getCurrentUrl((LightPictureBrowseActivity) activity));
        // The index and the save button stay on screen below the pictures.
        assertTrue(activity.findViewById(R.id.picture_simple_desc_index).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.picture_simple_desc_download).getHeight() > 0);
    }

    /** A downloaded picture's click opens the album browser over the downloaded pictures. */
    @Test
    public void albumBrowseOpensTheDownloadedPictures() {
        Application app = RuntimeEnvironment.getApplication();
        PictureAlbumData album = new PictureAlbumData().setIndex(0)
                .setUrls(new ArrayList<>(Arrays.asList("/sdcard/a.jpg", "/sdcard/b.jpg")))
                .setSource("download").setShowIndex(false);
        PictureBrowseActivity.launch(app, album);
        Activity activity = startNext(PictureBrowseActivity.class);
        String texts = texts(activity);
        assertFalse(activity.isFinishing());
    }

    /** The browser menu's "set as wallpaper" opens the wallpaper screen: no picture yet, so no pick; cancel closes it. */
    @Test
    public void wallpaperOpensForThePicture() {
        Activity browser = Robolectric.buildActivity(Activity.class).setup().get();
        PictureWallpaperActivity.startPictureDefault(browser, "http://127.0.0.1:9/w.jpg", "5", false);
        Activity activity = startNext(PictureWallpaperActivity.class);
        texts(activity);
        assertFalse(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.picture_wallpaper_pick).isEnabled());
        // The picture and both buttons are on screen.
        assertTrue(activity.findViewById(R.id.picture_wallpaper_browseview).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.picture_wallpaper_pick).getHeight() > 0);
        activity.findViewById(R.id.picture_wallpaper_cancel).performClick();
        assertTrue(activity.isFinishing());
    }
}
