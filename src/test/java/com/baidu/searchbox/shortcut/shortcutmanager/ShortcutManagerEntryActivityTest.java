/*
 * Feeds ShortcutManagerEntryActivity a shortcut intent whose "command" extra is JSON holding a
 * mode, an intent URI and a minimum version. If this build meets min_v, the intent URI is parsed
 * and started. If it does not, nothing is started. In both cases the activity finishes at once, so
 * it never stays on screen.
 */
package com.baidu.searchbox.shortcut.shortcutmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShortcutManagerEntryActivityTest {
    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    /**
     * Each shortcut intent carries a VIEW action, the command JSON and a fixed id.
     */
    private Intent shortcutIntent(String command) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShortcutManagerEntryActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra("command", command);
        intent.putExtra("id", "s1");
        return intent;
    }

    @Test
    public void shortcutRunsItsCommandAndCloses() {
        // With min_v "0" any build qualifies, so the intent URI's action and string extra must
        // show up in the started intent.
        Activity activity = Robolectric.buildActivity(ShortcutManagerEntryActivity.class,
                shortcutIntent("{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=com.baidu.searchbox.action.HOME;"
                        + "S.extra_target_tab=HomeTab;end\",\"min_v\":\"0\"}")).setup().get();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.searchbox.action.HOME", started.getAction());
        assertEquals("HomeTab", started.getStringExtra("extra_target_tab"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aCommandThisVersionCannotRunStartsNothing() {
        // A very high min_v is above this build's version, so the command is skipped.
        Activity activity = Robolectric.buildActivity(ShortcutManagerEntryActivity.class,
                shortcutIntent("{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=x;end\",\"min_v\":\"99999999\"}"))
                .setup().get();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
