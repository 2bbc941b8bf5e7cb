/*
 * Robolectric tests of the novel explore screen, which shows word groups as rows that can be
 * picked from. Before each test, nine generated word groups are handed to the shared
 * ExploreWordCache. Each test then builds the activity and drains the main looper in timed rounds,
 * finds views by their exact text and clicks them. It reads the screen's state through
 * NovelExploreActivity's static accessors, then finishes the activity and starts a fresh one to
 * check whether the picks outlast the visit.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.android.ext.widget.toast.SingleToast;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.cache.ExploreWordCache;
import com.baidu.searchbox.discovery.novel.state.BufferingState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NovelExploreActivityTest {

    /**
     * Builds groups "group0" to "group8", each holding two words; for i = 3 that is name "group3"
     * with words "w3a" and "w3b", the exact texts the tests later search for and click.
     */
    @Before
    public void nineWordGroups() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JSONArray groups = new JSONArray();
        for (int i = 0; i < 9; i++) {
            groups.put(new JSONObject().put("name", "group" + i)
                    .put("value", new JSONArray().put("w" + i + "a").put("w" + i + "b")));
        }
        ExploreWordCache cache = ExploreWordCache.getInstance(app);
        // Setup fails here if the cache does not accept the generated JSON, so no test runs
        // against an unknown word list.
        assertTrue(cache.updateFromJson(groups));
        cache.clear();
    }

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets work
     * posted during startup reach the views before any assertion looks at them.
     */
    private static NovelExploreActivity start() {
        NovelExploreActivity activity = Robolectric.buildActivity(NovelExploreActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Ten rounds of 200 ms real sleep followed by running the due main-looper tasks, about two
     * seconds in all, give work from other threads time to post its results back to the UI.
     */
    private static void idle() {
        for (int i = 0; i < 10; i++) {
            SystemClock.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string
     * exactly, or null; callers use null to prove a word is absent. Visibility is not checked, so
     * a hidden view with the text still counts.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Offline, a search for the picked word shows the network error and waits for a new search. */
    @Test
    public void pickedWordSearchOfflineShowsNetErrorAndKeepsPick() {
        NovelExploreActivity activity = start();
        View root = activity.getWindow().getDecorView();
        assertTrue(find(root, "group0") != null);
        View status = NovelExploreActivity.getStatusView(activity).view;
        // With nothing picked yet, the search status view starts disabled.
        assertFalse(status.isEnabled());

        find(root, "w0b").performClick();
        idle();
        // Picking one word is enough to enable the search.
        assertTrue(status.isEnabled());
        // the category row now shows the pick beside its name
        assertTrue(find(NovelExploreActivity.getScrollView(activity), "w0b") != null);

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device looks offline, so the search below must take its
        // error path.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clearing the last toast ensures the toast read below was shown by this search, not an
        // earlier one.
        SingleToast.currentToast = null;
        status.performClick();
        idle();

        // currentToast holds a reference whose get() returns the toast; its view is read from the
        // private mView field by reflection.
        View toast = ReflectionHelpers.getField(SingleToast.currentToast.get(), "mView");
        assertEquals(activity.getString(R.string.novel_net_error),
                ((TextView) toast.findViewById(R.id.normal_toast_text)).getText().toString());
        // The screen stays in BufferingState with the loading view gone, ready for another search.
        assertTrue(NovelExploreActivity.getStateController(activity).getCurrentState() instanceof BufferingState);
        assertEquals(View.GONE, NovelExploreActivity.getLoadingView(activity).getVisibility());
        // the pick stays for the next visit
        activity.finish();
        NovelExploreActivity again = start();
        assertTrue(find(NovelExploreActivity.getScrollView(again), "w0b") != null);
    }

    /** The clear button drops every pick; the search turns off and a new visit starts empty. */
    @Test
    public void clearButtonDropsAllPicks() {
        NovelExploreActivity activity = start();
        View root = activity.getWindow().getDecorView();
        find(root, "w0a").performClick();
        idle();
        ((View) find(root, "group3").getParent()).performClick();
        idle();
        find(root, "w3b").performClick();
        idle();
        // Two picks, one from group0 and one from group3, make the count 2 and enable the title
        // bar's right button, which acts as the clear button.
        assertEquals(2, NovelExploreActivity.getSelectedCount(activity));
        assertTrue(NovelExploreActivity.getTitleBar(activity).rightButton.isEnabled());

        NovelExploreActivity.getTitleBar(activity).rightButton.performClick();
        idle();

        assertEquals(0, NovelExploreActivity.getSelectedCount(activity));
        assertFalse(NovelExploreActivity.getStatusView(activity).view.isEnabled());
        // After the idle the clearing flag is back to false, so the clear has run to its end.
        assertFalse(NovelExploreActivity.isTagClearing(activity));
        assertTrue(find(NovelExploreActivity.getScrollView(activity), "w3b") == null);
        activity.finish();
        NovelExploreActivity again = start();
        assertEquals(0, NovelExploreActivity.getSelectedCount(again));
    }
}
