/*
 * Robolectric test that PluginShareActivity, started with title, content and url extras, has its
 * social share panel still closed after setup, and has it showing once its share view has been
 * drawn and the main looper has run.
 */
package com.baidu.searchbox.plugins;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;

import com.baidu.searchbox.R;
import com.baidu.searchbox.share.social.share.SocialShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class PluginShareActivityTest {

    @Test
    public void firstDrawOpensTheSharePanelForTheExtras() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PluginShareActivity.class)
                .putExtra("title", "A plugin page")
                .putExtra("content", "Worth a look")
                .putExtra("url", "http://127.0.0.1/page");
        // setup() takes the activity through its lifecycle to resumed, and the assertion below
        // requires the panel to be closed at that point, so the lifecycle alone must not open it.
        PluginShareActivity activity = Robolectric.buildActivity(PluginShareActivity.class, intent).setup().get();
        assertFalse(SocialShare.getInstance(activity).isShowing());

        PluginShareView view = activity.findViewById(R.id.plugin_share_view);
        // Drawing onto a 10 by 10 bitmap canvas gives the view a draw pass without a real window,
        // and idling the main looper then runs any work posted during that draw before the panel
        // is checked again.
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertTrue(SocialShare.getInstance(activity).isShowing());
    }
}
