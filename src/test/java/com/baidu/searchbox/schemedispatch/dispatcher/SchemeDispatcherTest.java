/*
 * Checks SchemeDispatcher's two entry points: one runs an intent's pending next scheme, the other
 * takes the links a page's web view client is asked to open. For an intent, a united scheme in the
 * nextscheme extra runs once and the extra is cleared. A web URL, a missing extra or a null intent
 * returns false. For a page, an app command runs and answers the page's callback while returning
 * false, and a plain web link returns true.
 */
package com.baidu.searchbox.schemedispatch.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.ab.CallbackHandler;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeDispatcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    /** A screen opened by a scheme with a "next" parameter (SchemeIntents.putNextScheme). */
    private static Intent openedWithNext(String next) {
        // The extra key must match the one the dispatcher reads and removes.
        return new Intent().putExtra("nextscheme", next);
    }

    @Test
    public void theNextSchemeOfAnOpenedScreenRunsOnce() {
        Intent intent = openedWithNext("baiduboxapp://v16/theme/getNightMode");
        assertTrue(SchemeDispatcher.dispatch(context, intent));
        // The extra is removed after dispatch, and that removal is what stops a second run.
        assertNull(intent.getStringExtra("nextscheme"));
        // The screen made again from the same intent does not run it a second time.
        assertFalse(SchemeDispatcher.dispatch(context, intent));
    }

    @Test
    public void onlyUnitedSchemesAreRun() {
        assertFalse(SchemeDispatcher.dispatch(context, openedWithNext("https://page.example/")));
        assertFalse(SchemeDispatcher.dispatch(context, new Intent()));
        assertFalse(SchemeDispatcher.dispatch(context, null));
    }

    @Test
    public void aPagesAppCommandRunsAndAnswersThePageWhileItsWebLinksLoad() throws Exception {
        final String[] answer = new String[2];
        CallbackHandler page = new CallbackHandler() {
            @Override
            public void handleSchemeDispatchCallback(String callback, String result) {
                answer[0] = callback;
                answer[1] = result;
            }

            @Override
            public String getCurrentPageUrl() {
                return "https://comic.example/reader";
            }
        };
        // As a page's web view client hands on the links it is asked to open.
        assertFalse(SchemeDispatcher.dispatch(context, "https://comic.example/reader",
                "baiduboxapp://v16/theme/getNightMode?callback=onMode", page));
        // The callback name comes from the scheme's callback parameter, and status "0" in the JSON
        // answer marks success.
        assertEquals("onMode", answer[0]);
        assertEquals("0", new JSONObject(answer[1]).getString("status"));
        // For the same page, a plain web link gives true.
        assertTrue(SchemeDispatcher.dispatch(context, "https://comic.example/reader", "https://comic.example/2", page));
    }
}
