package com.baidu.searchbox.ugc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** PublishActivity as the developer menu opens it, then the album it opens for pictures. */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    @Test
    public void typingCountsTowardsTheLimit_andThePictureButtonOpensTheAlbum() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PublishActivity.class).putExtra("launchFrom", "menu").putExtra("type", 0);
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        TextView counter = activity.findViewById(R.id.ugc_text_number);
        assertEquals("0/200", counter.getText().toString());
        ((EditText) activity.findViewById(R.id.ugc_edittext)).setText("hello");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/200", counter.getText().toString());

        activity.findViewById(R.id.ugc_pic_entrance).performClick();
        Intent album = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(album);
        assertEquals(LocalAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(0, album.getIntExtra("from", -1));

        LocalAlbumActivity albumPage = Robolectric.buildActivity(LocalAlbumActivity.class, album).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, albumPage.isFinishing());
        assertNotNull(albumPage.findViewById(android.R.id.content));
    }
}
