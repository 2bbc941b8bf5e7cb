package com.baidu.searchbox.discovery.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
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

    /** Without an ad page to load, the atlas closes. */
    @Test
    public void atlasWithoutParamsCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Activity activity = Robolectric.buildActivity(AdAtlasActivity.class, new Intent(app, AdAtlasActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
