package com.baidu.searchbox.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.home.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.personalcenter.newtips.PersonalItemObservable;
import com.baidu.searchbox.ui.BdActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home's follow, video and personal tabs, opened from the tab bar. */
@RunWith(RobolectricTestRunner.class)
public class AttentionFragmentTest {

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static Activity openTab(String tag) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        find(activity.getWindow().getDecorView(), HomeFragmentTabHost.class).setCurrentTabByTag(tag);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void theFollowTabShowsItsTitleBarAndItsListOrEmptyState() throws Exception {
        Activity activity = openTab("Follow");
        View list = activity.findViewById(R.id.root_rv);
        View blank = activity.findViewById(R.id.blank);
        BdActionBar bar = activity.findViewById(R.id.common_title_bar);
        assertEquals(activity.getString(R.string.follow_my_follow), bar.getTitle());
        assertTrue(bar.getHeight() > 0);
        View shown = list.getVisibility() == View.VISIBLE ? list : blank;
        assertTrue(shown.getWidth() > 0 && shown.getHeight() > 0);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void thePersonalTabListsThePresetEntries() throws Exception {
        Activity activity = openTab("Persional");
        ListView list = activity.findViewById(R.id.personal_list);
        com.baidu.searchbox.personalcenter.PersonalGroupAdapter adapter =
                (com.baidu.searchbox.personalcenter.PersonalGroupAdapter) ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(adapter.getCount() > 0);
        assertEquals("Downloads", ((com.baidu.searchbox.personalcenter.ItemInfo) adapter.findItemByKey("download")).getTitle());
        assertTrue(list.getHeight() > 0);
        // A label too wide for its cell shows whole on two lines, inside the grid.
        TextView cards = findText(activity.getWindow().getDecorView(), "Cards and coupons");
        android.text.Layout lines = cards.getLayout();
        int last = lines.getLineCount() - 1;
        assertTrue(lines.getLineEnd(last) == cards.length() && lines.getEllipsisCount(last) == 0 && lines.getLineBottom(last) <= cards.getHeight());
        View cardsCell = (View) cards.getParent();
        assertTrue(cardsCell.getTop() + cards.getBottom() <= ((View) cardsCell.getParent()).getHeight());

        // The Settings entry opens the settings screen (SettingsCommonActivity on its own is the feedback page).
        View cell = (View) findText(activity.getWindow().getDecorView(), "Settings").getParent();
        android.widget.GridView grid = (android.widget.GridView) cell.getParent();
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        grid.performItemClick(cell, grid.indexOfChild(cell), 0);
        assertEquals(com.baidu.searchbox.SearchBoxSettingsActivity.class.getName(),
                shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The Stars entry opens the star square on its page, which stays open.
        View stars = (View) findText(activity.getWindow().getDecorView(), "Stars").getParent();
        grid = (android.widget.GridView) stars.getParent();
        grid.performItemClick(stars, grid.indexOfChild(stars), 0);
        android.content.Intent square = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertTrue(!Robolectric.buildActivity(com.baidu.searchbox.sociality.star.activity.StarSquareActivity.class, square)
                .setup().get().isFinishing());
    }

    /** Signed out, the header's name, hint and login button each read on what they sit on, apart from each other. */
    @Test
    public void theSignedOutPersonalHeaderShowsItsNameHintAndLoginButtonApart() throws Exception {
        Activity activity = openTab("Persional");
        View header = activity.findViewById(R.id.login_view);
        int[] ids = {R.id.login_name, R.id.signature_text_view, R.id.login_btn};
        android.graphics.Rect[] shown = new android.graphics.Rect[ids.length];
        for (int i = 0; i < ids.length; i++) {
            TextView text = activity.findViewById(ids[i]);
            shown[i] = new android.graphics.Rect();
            assertTrue(text.getText().length() > 0 && text.getGlobalVisibleRect(shown[i]) && shown[i].height() > 0);
            View behind = ids[i] == R.id.login_btn ? text : header;
            int back = ((android.graphics.drawable.GradientDrawable) behind.getBackground().getCurrent()).getColor().getDefaultColor();
            assertTrue(ids[i] + "", android.support.v4.graphics.ColorUtils.calculateContrast(text.getCurrentTextColor(), back) > 3);
        }
        assertTrue(!android.graphics.Rect.intersects(shown[0], shown[1]) && !android.graphics.Rect.intersects(shown[0], shown[2])
                && !android.graphics.Rect.intersects(shown[1], shown[2]));
    }

    @Test
    public void theVideoTabLaysOutItsChannelTabsAndPages() throws Exception {
        Activity activity = openTab("Video");
        View root = ((HomeVideoFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("Video")).videoHelper.mRootView;
        for (int id : new int[]{R.id.sliding_tabs, R.id.video_viewpager}) {
            View view = root.findViewById(id);
            assertTrue(view + " is " + view.getWidth() + "x" + view.getHeight(), view.getWidth() > 0 && view.getHeight() > 0);
        }
    }

    /** The follow tab's kept view, asked for again while it still sits in its old container, comes back free to be placed. */
    @Test
    public void theFollowTabsKeptViewIsDetachedWhenCreatedAgain() throws Exception {
        Activity activity = openTab("Follow");
        AttentionFragment fragment = (AttentionFragment) ((android.support.v4.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("Follow");
        View view = fragment.onCreateView(activity.getLayoutInflater(), null, null);
        new android.widget.FrameLayout(activity).addView(view);
    }

    /** Paused before its first load ends, the personal tab registers its tip observers when it resumes. */
    @Test
    public void thePersonalTabPausedBeforeItsFirstLoadWatchesTipsOnResume() throws Exception {
        org.robolectric.android.controller.ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity activity = controller.get();
        find(activity.getWindow().getDecorView(), HomeFragmentTabHost.class).setCurrentTabByTag("Persional");
        activity.getSupportFragmentManager().executePendingTransactions();
        controller.pause();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(com.baidu.searchbox.personalcenter.PersonalCenterNewTipsManager.getInstance().newTipsObserver != null);
    }

    /** A tip stored for an entry (the Downloads dot) shows on that entry. */
    @Test
    public void aStoredTipShowsOnItsPersonalEntry() throws Exception {
        PersonalItemObservable.getInstance().setItemTipType("download", 1);
        PersonalItemObservable.getInstance().setDotNewTip("download", false);
        Activity activity = openTab("Persional");
        View cell = (View) findText(activity.getWindow().getDecorView(), "Downloads").getParent();
        View dot = cell.findViewById(R.id.new_tip_img);
        assertTrue(dot.isShown() && dot.getWidth() > 0 && dot.getHeight() > 0);
    }

    /** A served "single" group shows its entries one under the other, each a row with its title. */
    @Test
    public void aSingleGroupStacksItsRows() throws Exception {
        com.baidu.searchbox.personalcenter.PersonalSecondPageActivityTest.storeServedList();
        try {
            Activity activity = openTab("Persional");
            // The served single group is the list's last row, below the fold: scrolled to, as a user scrolls.
            ListView list = activity.findViewById(R.id.personal_list);
            list.setSelection(list.getCount() - 1);
            shadowOf(Looper.getMainLooper()).idle();
            TextView echo = findText(activity.getWindow().getDecorView(), "Echo");
            TextView foxtrot = findText(activity.getWindow().getDecorView(), "Foxtrot");
            assertTrue(echo.getWidth() > 0 && echo.getHeight() > 0 && foxtrot.getHeight() > 0);
            int[] a = new int[2];
            int[] b = new int[2];
            echo.getLocationOnScreen(a);
            foxtrot.getLocationOnScreen(b);
            assertTrue(a[0] == b[0] && b[1] > a[1]);
        } finally {
            com.baidu.searchbox.personalcenter.PersonalItemInfoManager.release();
        }
    }

    /** Opens the follow tab with the follow list served from this machine (the config file names it). */
    static Activity openFollowTabServed(String data) throws Exception {
        byte[] answer = ("{\"errno\":0,\"timestamp\":1,\"data\":{\"200\":{" + data
                + (data.contains("\"toollist\"") ? "" : ",\"toollist\":{\"sign\":\"t\",\"status\":200,\"items\":[]}") + "}}}").getBytes("UTF-8");
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/searchbox", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // The app's start-up lets a release build take only the maker's hosts from that file.
        com.baidu.searchbox.config.AppConfig.setPartFilter(null);
        java.io.File config = new java.io.File(app.getFilesDir(), com.baidu.searchbox.config.AppConfig.getConfigFileName());
        try (java.io.FileWriter writer = new java.io.FileWriter(config)) {
            writer.write("SERVER_HOST=http://127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        try {
            Activity activity = openTab("Follow");
            for (int i = 0; i < 250 && findText(activity.getWindow().getDecorView(), "Travel") == null
                    && findText(activity.getWindow().getDecorView(), "Alice") == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return activity;
        } finally {
            server.stop(0);
            config.delete();
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        }
    }

    static String followed(String id, String title) {
        return "{\"id\":\"" + id + "\",\"ts\":1500000000000,\"third_id\":\"t" + id + "\",\"data\":{\"title\":\"" + title
                + "\",\"intro\":\"News\",\"logo\":\"http://127.0.0.1/l.png\",\"cmd\":\"{}\",\"remind_type\":\"1\",\"vip_type\":\"1\"}}";
    }

    @Test
    public void theFollowTabListsTheServedFollowedAccounts() throws Exception {
        Activity activity = openFollowTabServed("\"itemlist\":{\"sign\":\"s\",\"status\":200,\"items\":["
                + followed("1", "Alice") + "," + followed("2", "Bob") + "]}");
        View list = activity.findViewById(R.id.root_rv);
        for (String name : new String[]{"Alice", "Bob"}) {
            TextView text = findText(list, name);
            assertTrue(name, text != null && text.getWidth() > 0 && text.getHeight() > 0);
            View row = (View) text.getParent();
            View logo = row.findViewById(R.id.image_follow);
            assertTrue(logo.getWidth() > 0 && logo.getHeight() > 0);
            assertTrue(((TextView) row.findViewById(R.id.follow_introduce)).getText().toString().contains("News"));
        }
    }

    @Test
    public void withNothingFollowedTheFollowTabOffersTheServedInterests() throws Exception {
        Activity activity = openFollowTabServed("\"itemlist\":{\"sign\":\"s\",\"status\":200,\"items\":[]},"
                + "\"catelist\":{\"items\":[{\"category_id\":\"1\",\"title\":\"Travel\",\"logo\":\"http://127.0.0.1/t.png\"},"
                + "{\"category_id\":\"2\",\"title\":\"Food\",\"logo\":\"http://127.0.0.1/f.png\"}]}");
        android.widget.GridView grid = activity.findViewById(R.id.interest_gridview);
        assertEquals(2, grid.getChildCount());
        for (String name : new String[]{"Travel", "Food"}) {
            View cell = (View) findText(grid, name).getParent();
            assertTrue(name, cell.getWidth() > 0 && cell.getHeight() > 0);
        }
        TextView open = activity.findViewById(R.id.follow_interest_open);
        assertTrue(open.getHeight() > 0 && open.getText().length() > 0
                && ((TextView) activity.findViewById(R.id.sub_title)).getHeight() > 0);
    }

    /** Served app entries and discovery bars show above the followed rows, each laid out with its texts. */
    @Test
    public void theFollowTabShowsServedAppAndBarEntries() throws Exception {
        Activity activity = openFollowTabServed("\"itemlist\":{\"sign\":\"s\",\"status\":200,\"items\":[" + followed("1", "Alice") + "]},"
                + "\"toollist\":{\"sign\":\"t\",\"status\":200,\"items\":[{\"id\":\"a\",\"title\":\"Weather\",\"logo\":\"http://127.0.0.1/w.png\","
                + "\"cmd\":\"{}\",\"intro\":\"i\",\"update_msg\":\"2 new\",\"update_items\":[{\"logo\":\"http://127.0.0.1/u.png\"}]}]},"
                + "\"barlist\":{\"status\":200,\"items\":[{\"id\":\"b\",\"title\":\"Discover\",\"intro\":\"More to follow\",\"logo\":\"http://127.0.0.1/d.png\"}]}");
        View list = activity.findViewById(R.id.root_rv);
        for (String text : new String[]{"Weather", "2 new", "Discover", "More to follow"}) {
            TextView view = findText(list, text);
            assertTrue(text, view != null && view.getWidth() > 0 && view.getHeight() > 0);
            View logo = ((View) view.getParent().getParent()).findViewById(R.id.logo);
            assertTrue(text, logo.getWidth() > 0 && logo.getHeight() > 0);
        }
    }

    public static TextView findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
