package com.baidu.searchbox.discovery.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ShadowGles10;
import com.baidu.searchbox.ShadowNativeMemoryChunk;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.discovery.ad.AdAtlasPictureDescView;
import com.baidu.searchbox.discovery.picture.utils.PictureAlbumData;
import com.baidu.searchbox.util.Utility;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeMemoryChunk.class, ShadowGles10.class})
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

    /**
     * The light browser's menu opens its pictures (two served ones) at the one it names: each page shows
     * its picture laid out with a size, and the spinner goes once it is loaded.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lightBrowseShowsTheServedPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServedPictures served = new ServedPictures()) {
            String host = served.host;
            LightPictureBrowseActivity.startBrowseAlbum(app, new PictureAlbumData().setIndex(1)
                    .setUrls(new ArrayList<>(Arrays.asList(host + "a.png", host + "b.png"))).setSource("light"));
            Activity activity = startNext(LightPictureBrowseActivity.class);
            ViewGroup pager = activity.findViewById(R.id.light_picture_pager);
            // Each page's picture fills it, and its spinner is gone.
            ServedPictures.idleUntil(() -> pager.getChildCount() == 2 && pager.findViewWithTag(LOADING) == null
                    && ((View) pager.getChildAt(0).getTag()).getHeight() > 300
                    && ((View) pager.getChildAt(1).getTag()).getWidth() > 300);
            String texts = texts(activity);
            assertTrue(texts, texts.contains("[2/2]"));
            assertEquals(host + "b.png", LightPictureBrowseActivity.getCurrentUrl((LightPictureBrowseActivity) activity));
            // The index and the save button stay on screen below the pictures.
            assertTrue(activity.findViewById(R.id.picture_simple_desc_index).getHeight() > 0);
            assertTrue(activity.findViewById(R.id.picture_simple_desc_download).getHeight() > 0);
        }
    }

    private static final String LOADING = "com.baidu.android.ext.widget.LoadingView";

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

    private static void assertShown(Activity activity, int... ids) {
        for (int id : ids) {
            View view = activity.findViewById(id);
            assertTrue(view + " " + view.getWidth() + "x" + view.getHeight(), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /**
     * A card's command opens an album served from the feed API (two pictures, the first with a goods
     * line, and two related albums): the description shows the first picture's text and its goods row,
     * and the last page the related albums under their title.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumShowsItsDescriptionAndRelatedAlbums() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File config = new File(app.getFilesDir(), AppConfig.getConfigFileName());
        try (ServedPictures served = new ServedPictures()) {
            String h = served.host;
            // The album (data.105) and its related albums (data.106) in one answer.
            served.answer = "{\"errno\":\"0\",\"data\":{\"105\":{\"nid\":\"n1\",\"items\":[{\"desc\":\"By the sea\",\"image\":\"" + h
                    + "a.png\",\"spd_data\":{\"data\":[{\"spd_desc\":\"Toy car\"}]}},{\"title\":\"Orange house\",\"image\":\"" + h
                    + "b.png\"}]},\"106\":{\"items\":[{\"title\":\"Old town\",\"image\":\"" + h + "a.png\"},{\"title\":\"Green hills\",\"image\":\"" + h
                    + "b.png\"}]}}}";
            AppConfig.setPartFilter(null);
            try (FileWriter w = new FileWriter(config)) {
                w.write("API_URL=" + h + "api\n");
            }
            AppConfig.reloadConfig(app);
            Utility.invokeCommand(app, "{\"intent\":\"intent:#Intent;S.context=" + Uri.encode("{\"nid\":\"n1\"}")
                    + ";end\",\"class\":\"" + PictureBrowseActivity.class.getName() + "\"}");
            Activity activity = startNext(PictureBrowseActivity.class);
            ViewPager pager = activity.findViewById(R.id.picture_viewpager);
            ServedPictures.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3
                    && activity.findViewById(R.id.picture_title).getHeight() > 0);
            assertShown(activity, R.id.picture_content, R.id.picture_title, R.id.pic_show_detail_btn);
            // The description's box holds all of its text.
            View text = (View) activity.findViewById(R.id.picture_content).getParent();
            assertTrue(text.getHeight() + " in " + ((View) text.getParent()).getHeight(), ((View) text.getParent()).getHeight() >= text.getHeight());
            String texts = texts(activity);
            assertTrue(texts, texts.contains("[1/2   By the sea][Toy car][Details]"));
            pager.setCurrentItem(2, false);
            ServedPictures.idleUntil(() -> activity.findViewById(R.id.relative_album_text) != null
                    && activity.findViewById(R.id.relative_album_text).getHeight() > 0);
            assertShown(activity, R.id.picture_relative_title, R.id.relative_album_img, R.id.relative_album_text);
            texts = texts(activity);
            assertTrue(texts, texts.contains("[Related albums][Old town][Green hills]"));
        } finally {
            config.delete();
            AppConfig.reloadConfig(app);
        }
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

    /** A description longer than its box shrinks to the collapsed height once relayout's animation ends. */
    @Test
    public void longDescriptionCollapsesOnRelayout() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdAtlasPictureDescView desc = (AdAtlasPictureDescView) activity.getLayoutInflater().inflate(R.layout.picture_preview_desc, null);
        ((TextView) desc.findViewById(R.id.picture_content)).setText("line\nline\nline\nline\nline\nline\nline\nline\nline\nline\nline\nline");
        activity.setContentView(desc, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        desc.relayout();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.picture_desc_view_max_size), desc.getHeight());
    }
}
