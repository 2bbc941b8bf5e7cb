package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageStreamStateTest {

    /** A message category opened from the message center shows its title over its (empty) stream. */
    @Test
    public void categoryStreamOpensWithItsTitle() {
        // The extras NormalMessageClickHandler puts on its intent.
        Intent intent = new Intent().putExtra("cateId", 1).putExtra("title", "News")
                .putExtra("url", "http://127.0.0.1/news").putExtra("has_transition", true);
        MessageStreamState activity = Robolectric.buildActivity(MessageStreamState.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("News", String.valueOf(activity.getBdActionBar().getTitle()));
        assertFalse(activity.isFinishing());
    }
}
