/*
 * Exercises Utility's JSON commands and its URL helpers. A command carries a mode, an intent URI,
 * an optional class and a minimum version. The tests check the resulting Intent's component,
 * package, action and extras, a null result for commands that are too new or malformed, and mode 7
 * falling through to a nested command.
 */
package com.baidu.searchbox.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityCommandTest {
    private Context context;

    @Before
    public void setUp() {
        // Set up the way the application does at start, before any Utility call is made.
        new AppContextHolder(RuntimeEnvironment.getApplication());
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void commandNamesTheClassInThisAppAndCarriesTheIntentExtras() {
        Intent intent = Utility.parseCommand(context, "{\"mode\":\"0\",\"intent\":\"intent:#Intent;"
                + "S.bdsb_light_start_url=http%3a%2f%2fwww.baidu.com;end\",\"class\":"
                + "\"com.baidu.searchbox.lightbrowser.LightBrowserActivity\",\"min_v\":\"0\"}");
        assertEquals("com.baidu.searchbox.lightbrowser.LightBrowserActivity", intent.getComponent().getClassName());
        // The package is the app's own even though the command names only a class. The
        // percent-encoded extra arrives decoded.
        assertEquals(context.getPackageName(), intent.getComponent().getPackageName());
        assertEquals("http://www.baidu.com", intent.getStringExtra("bdsb_light_start_url"));
    }

    @Test
    public void commandsThatThisVersionCannotRunOrThatAreMalformedGiveNoIntent() {
        String tooNew = "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=x;end\",\"min_v\":\"99999999\"}";
        // A min_v far above the installed version code makes both parseCommand and
        // isCommandAvaliable reject the command. Text that is not JSON, and a command with no
        // intent, also give null.
        assertNull(Utility.parseCommand(context, tooNew));
        assertFalse(Utility.isCommandAvaliable(context, tooNew));
        assertNull(Utility.parseCommand(context, "not json"));
        assertNull(Utility.parseCommand(context, "{\"mode\":\"0\",\"min_v\":\"0\"}"));
    }

    @Test
    public void theAppsOwnNovelCommandRunsOnThisVersion() {
        Intent intent = Utility.parseCommand(context, com.baidu.searchbox.story.NovelUtility.buildNovelTabCommand(0, "shelf"));
        assertEquals("com.baidu.searchbox.discovery.novel.NovelHomeActivity", intent.getComponent().getClassName());
    }

    @Test
    public void modeSevenTakesTheFirstNestedCommandThatParses() {
        // The first nested command has a min_v too high to run, so the parser skips it and returns
        // the second one, whose intent is pinned to this app's package.
        Intent intent = Utility.parseCommand(context, "{\"mode\":\"7\",\"commands\":["
                + "{\"mode\":\"6\",\"intent\":\"intent:#Intent;action=first;end\",\"min_v\":\"99999999\"},"
                + "{\"mode\":\"0\",\"intent\":\"intent:#Intent;action=second;end\",\"min_v\":\"0\"}]}");
        assertEquals("second", intent.getAction());
        assertEquals(context.getPackageName(), intent.getPackage());
    }

    @Test
    public void urlParamsAreReadAddedAndRemovedInPlace() {
        String url = Utility.addParam("http://m.baidu.com/s?word=a#top", "from", "1");
        // The new parameter is inserted before the #top fragment. Deleting word then leaves from=1
        // as the only query parameter, still ahead of the fragment.
        assertEquals("http://m.baidu.com/s?word=a&from=1#top", url);
        assertEquals("1", Utility.getUrlField(url, "from"));
        assertEquals("http://m.baidu.com/s?from=1#top",
                Utility.deleteParam(url, java.util.Collections.singleton("word")));
        assertTrue(Utility.isUrl("www.baidu.com"));
        assertFalse(Utility.isUrl("two words"));
    }
}
