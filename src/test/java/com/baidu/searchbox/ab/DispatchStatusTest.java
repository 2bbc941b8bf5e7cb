/*
 * Tests scheme dispatch through a two-level dispatcher tree built here: RootDispatcher handles
 * nothing itself and maps the module lottery to LotteryDispatcher, which accepts only
 * activity/close. Each lottery URI goes through dispatch with a Page that records any callback it
 * is given. The tests check whether the URI was handled, what reached the page and what status
 * ended up in params.result. A third test checks how nested senior parameters count toward scheme
 * depth.
 */
package com.baidu.searchbox.ab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DispatchStatusTest {
    /**
     * Keeps the last callback name and result passed to it; both stay null when no callback is
     * made.
     */
    static class Page implements CallbackHandler {
        String callback;
        String result;

        @Override
        public void handleSchemeDispatchCallback(String callback, String result) {
            this.callback = callback;
            this.result = result;
        }

        @Override
        public String getCurrentPageUrl() {
            return "https://page.example/";
        }
    }

    /** Handles lottery/activity/close, reading its path the way LotteryDispatcher does. */
    public static class LotteryDispatcher extends BaseDispatcher {
        /**
         * No sub-dispatcher is returned, so invoke alone decides what this dispatcher handles.
         */
        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String path) {
            return null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
            // For the URI ending in lottery/activity/close, the first test passes only if
            // getPath(false) yields activity and getPath(true) yields close.
            String path = params.getPath(false);
            String action = params.getPath(true);
            if (!"activity".equals(path) || !"close".equals(action)) {
                return false;
            }
            // callbackStatus answers the handler's callback and returns the status object kept as
            // the result; the first test reads status 0 from the JSON the page received.
            params.result = DispatchStatus.callbackStatus(handler, params, DispatchStatus.OK);
            return true;
        }
    }

    public static class RootDispatcher extends BaseDispatcher {
        @Override
        public Class<? extends SubDispatcher> getSubDispatcher(String module) {
            // Only the module lottery has a sub-dispatcher; any other module maps to null.
            return "lottery".equals(module) ? LotteryDispatcher.class : null;
        }

        @Override
        public boolean invoke(Context context, ActivityParams params, CallbackHandler handler) {
            // Returning false leaves every URI to the sub-dispatcher.
            return false;
        }
    }

    @Test
    public void aSchemeIsRoutedToItsSubDispatcherAndAnswersItsCallback() throws Exception {
        Page page = new Page();
        ActivityParams params = new ActivityParams(
                Uri.parse("baiduboxapp://v1/lottery/activity/close?callback=onClosed"));
        assertTrue(new RootDispatcher().dispatch(RuntimeEnvironment.getApplication(), params, page));
        assertTrue(params.isHandled());
        assertEquals("onClosed", page.callback);
        assertEquals("0", new JSONObject(page.result).getString("status"));
    }

    @Test
    public void anUnknownActionIsNotHandledAndAnswersNothing() throws Exception {
        Page page = new Page();
        ActivityParams params = new ActivityParams(
                Uri.parse("baiduboxapp://v1/lottery/activity/open?callback=onClosed"));
        // With the action open, LotteryDispatcher returns false, so nothing is handled and no
        // callback reaches the page, yet params.result still holds status 301.
        assertFalse(new RootDispatcher().dispatch(RuntimeEnvironment.getApplication(), params, page));
        assertFalse(params.isHandled());
        assertNull(page.callback);
        assertEquals("301", params.result.getString("status"));
    }

    @Test
    public void nestedSeniorSchemesAreCounted() {
        // The innermost URI is encoded into the middle one, and the middle one is encoded again as
        // the outer senior value; outer, middle and innermost give a depth of 3.
        String inner = Uri.encode("baiduboxapp://c/d?senior=" + Uri.encode("baiduboxapp://e/f"));
        assertEquals(3, DispatchStatus.getSchemeDepth(Uri.parse("baiduboxapp://a/b?senior=" + inner)));
    }
}
