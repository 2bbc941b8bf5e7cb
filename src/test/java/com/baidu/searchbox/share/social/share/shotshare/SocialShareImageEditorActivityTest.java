package com.baidu.searchbox.share.social.share.shotshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.skin.ResourcesProvider;
import com.baidu.searchbox.skin.SkinManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = SocialShareImageEditorActivityTest.SkinApp.class)
public class SocialShareImageEditorActivityTest {

    /** The application's part that the skin needs (SearchboxApplication is not in the build yet). */
    public static class SkinApp extends Application implements ResourcesProvider {
        @Override
        public Resources getResources2() {
            return getResources();
        }
    }

    @Before
    public void setUp() {
        // As the application does at start.
        new AppContextHolder(RuntimeEnvironment.getApplication());
        SkinManager.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void screenshotOpensInTheEditorAndTabsSwitchPanels() {
        // As the screenshot share screen does: the bitmap first, then launch from an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SocialShareImageEditorActivity.setSharedBitmap(Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888));
        SocialShareImageEditorActivity.launch(host);
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(SocialShareImageEditorActivity.class.getName(), started.getComponent().getClassName());

        SocialShareImageEditorActivity editor =
                Robolectric.buildActivity(SocialShareImageEditorActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(editor.shotImage.getDrawable());
        assertEquals(View.VISIBLE, editor.stickerSelector.getVisibility());

        // The second tab opens the paint panel.
        ((android.view.ViewGroup) editor.bottomTabs.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(View.VISIBLE, editor.paintSelector.getVisibility());
        assertEquals(View.GONE, editor.stickerSelector.getVisibility());
    }

    /** The title bar shows Close, the title and Share, each with a size. */
    @Test
    public void theTitleBarShowsCloseTitleAndShare() {
        SocialShareImageEditorActivity.setSharedBitmap(Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888));
        SocialShareImageEditorActivity editor = Robolectric.buildActivity(SocialShareImageEditorActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (android.widget.TextView text : new android.widget.TextView[]{editor.leftText, editor.centerTitleText, editor.rightText}) {
            assertEquals(true, text.isShown() && text.getWidth() > 0 && text.getHeight() > 0 && text.getText().length() > 0);
        }
        assertEquals("Share", editor.rightText.getText().toString());
    }
}
