/*
 * Tests MenuDispatcher as the handler of easybrowse schemes in a UnifiedDispatcher. Its
 * ShowMenuListener counts how often the menu is asked to show, and the page records the callback
 * result. showmenu calls the listener once and answers status 0. hidemenu is refused with status
 * 302 and leaves the count unchanged.
 */
package com.baidu.searchbox.schemedispatch.united.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.ActivityParams;
import com.baidu.searchbox.ab.CallbackHandler;
import com.baidu.searchbox.schemedispatch.united.UnifiedDispatcher;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuDispatcherTest {
    static class Page implements CallbackHandler {
        String result;

        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
            this.result = result;
        }

        @Override
        public String getCurrentPageUrl() {
            return "https://page.example/";
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aPageOfTheLightBrowserOpensItsMenu() throws Exception {
        // The light browser registers the dispatcher for its pages' "easybrowse" schemes.
        final int[] shown = {0};
        MenuDispatcher menu = new MenuDispatcher();
        menu.setShowMenuListener(new MenuDispatcher.ShowMenuListener() {
            @Override
            public void onShowMenu() {
                shown[0]++;
            }
        });
        UnifiedDispatcher dispatcher = new UnifiedDispatcher();
        dispatcher.registerDispatcher("easybrowse", menu);

        Page page = new Page();
        assertTrue(dispatcher.dispatch(context,
                new ActivityParams(Uri.parse("baiduboxapp://v1/easybrowse/showmenu?callback=cb")), page));
        assertEquals(1, shown[0]);
        assertEquals(0, new JSONObject(page.result).getInt("status"));

        ActivityParams other = new ActivityParams(Uri.parse("baiduboxapp://v1/easybrowse/hidemenu?callback=cb"));
        assertFalse(dispatcher.dispatch(context, other, new Page()));
        // The unknown action gets 302, the same status UnifiedDispatcher gives an unknown module.
        assertEquals(302, other.result.getInt("status"));
        assertEquals(1, shown[0]);
    }
}
