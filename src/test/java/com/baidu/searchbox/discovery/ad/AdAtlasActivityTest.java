package com.baidu.searchbox.discovery.ad;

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
import com.baidu.searchbox.ShadowGles10;
import com.baidu.searchbox.ShadowNativeMemoryChunk;
import com.baidu.searchbox.discovery.picture.ServedPictures;
import com.baidu.searchbox.discovery.picture.widget.PictureBrowseView;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowNativeMemoryChunk.class, ShadowGles10.class})
public class AdAtlasActivityTest {

    /**
     * The ad scheme's atlas action (baiduboxapp://v1/unitedscheme/ad/atlas?params=...) hands its
     * query to the atlas as extras; with the ad server out of reach the atlas shows its load error.
     */
    @Test
    public void atlasShowsTheLoadErrorWithoutTheAdServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AdAtlasActivity.class);
        intent.putExtra("params", new JSONObject().put("lpUrl", "http://127.0.0.1:9/atlas").toString());
        Activity activity = Robolectric.buildActivity(AdAtlasActivity.class, intent).setup().get();
        for (int i = 0; i < 100; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, ((AdAtlasActivity) activity).networkErrorContainer.getVisibility());
    }

    /**
     * With the ad server's answer (two pictures) the atlas pages them: the pictures fill the screen
     * above the description (title first) and the tool bar, all laid out with a size.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void atlasShowsTheServedPictures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        try (ServedPictures served = new ServedPictures()) {
            Intent intent = new Intent(app, AdAtlasActivity.class)
                    .putExtra("params", new JSONObject().put("lpUrl", served.host + "atlas").toString());
            AdAtlasActivity activity = Robolectric.buildActivity(AdAtlasActivity.class, intent).setup().get();
            ViewGroup pager = activity.findViewById(R.id.picture_viewpager);
            ServedPictures.idleUntil(() -> pager.getChildCount() == 2
                    && PictureBrowseView.isImageLoaded((PictureBrowseView) pager.getChildAt(0))
                    && PictureBrowseView.isImageLoaded((PictureBrowseView) pager.getChildAt(1)));
            View title = activity.findViewById(R.id.picture_title);
            assertEquals("Blue car", ((TextView) title).getText().toString());
            View bar = activity.mToolBar;
            assertTrue(pager.getHeight() > 300 && pager.getChildAt(0).getHeight() > 300);
            assertTrue(title.isShown() && title.getHeight() > 0 && bar.isShown() && bar.getHeight() > 0);
            int[] t = new int[2];
            int[] b = new int[2];
            title.getLocationOnScreen(t);
            bar.getLocationOnScreen(b);
            assertTrue(t[1] + title.getHeight() <= b[1]);
        }
    }

    /** Without an ad page to load, the atlas closes. */
    @Test
    public void atlasWithoutParamsCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(AdAtlasActivity.class, new Intent(app, AdAtlasActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
