/*
 * Covers the font size screen in two ways. A tap at the right end of its slider raises the stored
 * size from 1 to 3 and gives the title preview the very big size. Switching night mode on and off
 * repaints the preview background and text in night and day colours.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.baidu.searchbox.skin.NightModeHelper;
import com.baidu.searchbox.util.FontSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FontSizeSettingActivityTest {

    @Test
    public void draggingTheSliderToTheEndKeepsTheLargestSize() {
        FontSizeUtils.setFontSize(RuntimeEnvironment.getApplication(), 1);
        FontSizeSettingActivity activity = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        assertEquals(1, activity.sliderBar.getThumbIndex());

        // The touch lands one pixel inside the right edge at mid height; down and up at the same
        // point make a tap.
        float x = activity.sliderBar.getWidth() - 1;
        float y = activity.sliderBar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        activity.sliderBar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.sliderBar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // One second of main-looper time lets any posted slider or preference work finish.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);

        assertEquals(3, FontSizeUtils.getFontSize(activity));
        assertEquals((float) activity.titleSizeVeryBig, activity.titlePreview.getTextSize(), 0.01f);
    }

    @Test
    public void nightModeRepaintsThePreviewInTheNightSkinsColours() {
        FontSizeSettingActivity activity = Robolectric.buildActivity(FontSizeSettingActivity.class).setup().get();
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.previewContainer.getBackground()).getColor());

        // The menu's night mode item switches the app to the night skin.
        NightModeHelper.setNightMode(true);

        // The colours are read right after the switch with no idling, so the repaint happens
        // within setNightMode.
        assertEquals(0xFF1F1F1F, ((ColorDrawable) activity.previewContainer.getBackground()).getColor());
        assertEquals(0xFFCCCCCC, activity.titlePreview.getCurrentTextColor());
        NightModeHelper.setNightMode(false);
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.previewContainer.getBackground()).getColor());
    }
}
