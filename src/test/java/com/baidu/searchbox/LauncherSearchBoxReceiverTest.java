/*
 * Checks that the search-box broadcast receiver starts a different screen for each part's id. Each
 * tap sends one broadcast, runs the main looper, and reads back what was started. The search field
 * opens the search screen. The go button opens the home with a scrolled-down flag. The voice
 * button starts a voice-search action. An unknown id starts nothing.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherSearchBoxReceiverTest {

    /**
     * Sends one broadcast with the part's id as the "id" extra and returns the activity start it
     * caused, or null when it caused none.
     */
    private static Intent tap(Application app, int id) {
        Intent intent = new Intent(app, LauncherSearchBoxReceiver.class);
        intent.putExtra("id", id);
        app.sendBroadcast(intent);
        // The broadcast reaches the receiver only when the main looper runs, so the start must be
        // read after idling.
        shadowOf(Looper.getMainLooper()).idle();
        // Each call takes one start off Robolectric's queue, so a later tap never sees an earlier
        // tap's start.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachPartOfTheSearchBoxOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(SearchActivity.class.getName(),
                tap(app, R.id.launcher_search_box_textinput).getComponent().getClassName());

        Intent home = tap(app, R.id.launcher_search_box_gosearch);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(true, home.getBooleanExtra("GridViewScrolledDown", false));

        assertEquals("com.baidu.searchbox.plugin.action.VOICESEARCH_FROM_WIDGET",
                tap(app, R.id.launcher_search_box_voice_btn).getAction());

        // Id 0 names no part, so the receiver starts no screen and the queue gives back null.
        assertNull(tap(app, 0));
    }
}
