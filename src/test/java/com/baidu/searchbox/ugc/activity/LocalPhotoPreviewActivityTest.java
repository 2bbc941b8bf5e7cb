/*
 * Checks the photo preview as the publish screen opens it. Three paths go into the static
 * ImageSelection and the preview opens at position 1, so its page label reads "2/3". Deleting the
 * shown photo drops b.jpg from the selection, c.jpg moves into index 1, and the label becomes
 * "2/2".
 */
package com.baidu.searchbox.ugc.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ugc.model.ImageStruct;
import com.baidu.searchbox.ugc.util.ImageSelection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LocalPhotoPreviewActivityTest {

    @After
    public void tearDown() {
        ImageSelection.clear();
    }

    @Test
    public void publishPreviewPagesThroughTheSelectedPhotos_deleteDropsTheShownOne() {
        // Cleared before adding, so picks left by another test cannot change the count of three.
        ImageSelection.clear();
        ImageSelection.add(new ImageStruct("/sdcard/DCIM/a.jpg"));
        ImageSelection.add(new ImageStruct("/sdcard/DCIM/b.jpg"));
        ImageSelection.add(new ImageStruct("/sdcard/DCIM/c.jpg"));
        // As PhotoChooseView opens it for the second photo.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalPhotoPreviewActivity.class)
                .putExtra("position", 1).putExtra("from", "publish");
        LocalPhotoPreviewActivity activity = Robolectric.buildActivity(LocalPhotoPreviewActivity.class, intent)
                .setup().get();
        // Idling lets any page or label update posted during setup run before the label is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TextView pages = activity.findViewById(R.id.ugc_photo_pages);
        // Position 1 is zero-based while the label is one-based: page 1 + 1 = 2 of 3 photos.
        assertEquals("2/3", pages.getText().toString());

        activity.findViewById(R.id.ugc_photo_select_delete_view).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Three photos minus the deleted one leaves two.
        assertEquals(2, ImageSelection.getSelectedCount());
        assertEquals("/sdcard/DCIM/c.jpg", ImageSelection.getSelectedImages().get(1).path);
        // The shown index stays 1, which now holds c.jpg, over a total of 2.
        assertEquals("2/2", pages.getText().toString());
    }
}
