/*
 * Writes a small PNG to a temp file, calls IcafeIssueActivity.launch from a plain activity, and
 * checks that the started intent targets IcafeIssueActivity. The activity, built from that intent,
 * must show the image in an ImageView as the first child of its content view. The bitmap's 8 pixel
 * width lets the last assertion confirm that the file itself was decoded.
 */
package com.baidu.searchbox.icafebugreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class IcafeIssueActivityTest {

    @Test
    public void launchOpensTheReportPageOnTheScreenshot() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        File shot = File.createTempFile("screenshot", ".png");
        // The temp file is removed when the JVM exits.
        shot.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        IcafeIssueActivity.launch(caller, shot.getAbsolutePath());
        // Robolectric records started intents instead of launching them, so the test builds the
        // target activity itself from this intent.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(IcafeIssueActivity.class.getName(), started.getComponent().getClassName());

        IcafeIssueActivity page = Robolectric.buildActivity(IcafeIssueActivity.class, started).setup().get();
        ViewGroup content = (ViewGroup) page.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) content.getChildAt(0)).getDrawable();
        assertNotNull(shown);
        assertEquals(8, shown.getBitmap().getWidth());
    }
}
