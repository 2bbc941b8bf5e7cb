/*
 * Starts the command activity with a URL and a from extra. It checks that both are forwarded in a
 * browser-action intent that the package manager resolves to the main activity.
 */
package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandActivityTest {

    @Test
    public void aCommandIsHandedToTheMainScreensBrowser() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CommandActivity.class)
                .putExtra("key_url", "https://m.example.com/page").putExtra("from", "push");
        CommandActivity activity = Robolectric.buildActivity(CommandActivity.class, start).setup().get();

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.searchbox.action.BROWSER", browser.getAction());
        assertEquals("https://m.example.com/page", browser.getStringExtra("key_url"));
        assertEquals("push", browser.getStringExtra("from"));
        // Resolving through the package manager checks the manifest's filter for the browser
        // action, not only the intent the activity built.
        ResolveInfo target = activity.getPackageManager().resolveActivity(browser, 0);
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
    }
}
