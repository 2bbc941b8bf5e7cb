package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.database.SearchCategoryControl;
import com.baidu.searchbox.database.SuggestionItem;
import com.baidu.searchbox.feedback.onekey.OnekeyUploadActivity;
import com.baidu.searchbox.frame.widget.SearchPageHostView;
import com.baidu.searchbox.util.Utility;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchIntentOpensScreenWithQueryInSearchBox() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("key_value", "weather");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        EditText box = activity.findViewById(R.id.SearchTextInput);
        assertNotNull(box);
        assertEquals("weather", box.getText().toString());
        assertNotNull(activity.findViewById(R.id.search_suggestion_list));
    }

    /** A word searched once is suggested again when its start is typed, in a list with a size, its row's refine button with one. */
    @Test
    public void typingSuggestsAnEarlierSearchInAListWithASize() throws Exception {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = first.findViewById(R.id.SearchTextInput);
        box.setText("weather today");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        box = activity.findViewById(R.id.SearchTextInput);
        ListView list = activity.findViewById(R.id.search_suggestion_list);
        box.setText("weath");
        for (int i = 0; i < 100 && (list.getAdapter() == null || list.getAdapter().getCount() == 0); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(list.getAdapter().getCount() > 0);
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
        // The row's refine button, which opens the suggestion, shows beside its text.
        View refine = list.findViewById(R.id.suggestion_item_refine);
        assertTrue(refine.isShown() && refine.getWidth() > 0 && refine.getHeight() > 0);
    }

    /** With a search kept, a tap on the clear-history row asks to confirm in a dialog. */
    @Test
    public void clearHistoryTapAsksToConfirm() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity first = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = first.findViewById(R.id.SearchTextInput);
        box.setText("weather today");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View clear = activity.findViewById(R.id.clear_history_relativelayout);
        assertTrue(clear.isShown());
        clear.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * With two searches kept, the screen opened with an empty query lists both in its history list, and a
     * long press on one opens the more menu with its rows; the search frame's history page lists them too.
     */
    @Test
    public void anEmptyQueryListsTheHistoryWhoseRowsOpenTheMoreMenu() throws Exception {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        for (String query : new String[] {"weather today", "blue sky"}) {
            EditText box = Robolectric.buildActivity(SearchActivity.class, intent).setup().get().findViewById(R.id.SearchTextInput);
            box.setText(query);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.search_suggestion_list);
        waitForRows(list, "weather today", "blue sky");
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        assertTrue(list.getWidth() > 0 && list.getHeight() > 0);
        View row = list.getChildAt(list.getHeaderViewsCount());
        assertTrue(row.getHeight() > 0);
        row.performLongClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        PopupWindow more = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(more.isShowing());
        for (int id : new int[] {R.id.more_settings, R.id.local_search_setting, R.id.search_privacy_text}) {
            TextView item = more.getContentView().findViewById(id);
            assertTrue(item.isShown() && item.getWidth() > 0 && item.getHeight() > 0 && item.getText().length() > 0);
        }

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchPageHostView pages = new SearchPageHostView(host, new View(host));
        host.setContentView(pages);
        pages.updatePagesVisibility(true);
        ListView history = pages.findViewById(R.id.search_suggestion_list);
        waitForRows(history, "weather today", "blue sky");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(history.getWidth() > 0 && history.getHeight() > 0);
    }

    /** Typed text shows the suggestions the suggestion server answers as rows of the laid-out list. */
    @Test
    public void typedTextShowsServedSuggestionsInTheLaidOutList() throws Exception {
        byte[] answer = "{\"q\":\"harbor\",\"s\":[\"harbor bridge\",\"harbor lights\",\"harbor seal\"]}".getBytes("UTF-8");
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/su", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The app's start-up lets a release build take only the maker's hosts from the config file.
        AppConfig.setPartFilter(null);
        File config = new File(app.getFilesDir(), AppConfig.getConfigFileName());
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("SEARCH_HOST=http://127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        AppConfig.reloadConfig(app);
        SearchCategoryControl.getInstance(app).invalidateCache();
        try {
            Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH").setClass(app, SearchActivity.class);
            SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
            ListView list = activity.findViewById(R.id.search_suggestion_list);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The typed text is laid out before its suggestions come, as on a phone.
            ((EditText) activity.findViewById(R.id.SearchTextInput)).setText("harbor");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            waitForRows(list, "harbor bridge", "harbor lights", "harbor seal");
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Set<String> shown = new HashSet<>();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(R.id.suggestion_item_title);
                if (text != null && text.isShown() && text.getWidth() > 0 && text.getHeight() > 0) {
                    shown.add(text.getText().toString());
                }
            }
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("harbor bridge", "harbor lights", "harbor seal")));
        } finally {
            server.stop(0);
            config.delete();
            AppConfig.reloadConfig(app);
            SearchCategoryControl.getInstance(app).invalidateCache();
        }
    }

    /** A tap on a served suggestion, of either answer form, opens the search page for its words. */
    @Test
    public void aTapOnAServedSuggestionSearchesForItsWords() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/su", exchange -> {
            byte[] answer = (exchange.getRequestURI().getRawQuery().contains("quay")
                    ? "{\"type\":1,\"errno\":\"0\",\"data\":[{\"type\":0,\"word\":\"quay crane tours\"}],\"extend\":{}}"
                    : "{\"q\":\"ferry\",\"s\":[\"ferry timetable winter\"]}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppConfig.setPartFilter(null);
        File config = new File(app.getFilesDir(), AppConfig.getConfigFileName());
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("SEARCH_HOST=http://127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        AppConfig.reloadConfig(app);
        SearchCategoryControl.getInstance(app).invalidateCache();
        try {
            for (String[] typed : new String[][] {{"ferry", "ferry timetable winter"}, {"quay", "quay crane tours"}}) {
                Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH").setClass(app, SearchActivity.class);
                SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
                ListView list = activity.findViewById(R.id.search_suggestion_list);
                ((EditText) activity.findViewById(R.id.SearchTextInput)).setText(typed[0]);
                waitForRows(list, typed[1]);
                View decor = activity.getWindow().getDecorView();
                decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                decor.layout(0, 0, 480, 800);
                for (int i = 0; i < list.getChildCount(); i++) {
                    Object item = list.getChildAt(i).getTag();
                    if (item instanceof SuggestionItem && typed[1].equals(((SuggestionItem) item).getText())) {
                        list.getChildAt(i).performClick();
                    }
                }
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Intent started = Shadows.shadowOf(app).getNextStartedActivity();
                assertNotNull(typed[1], started);
                assertEquals(typed[1], Uri.parse(started.getStringExtra(Utility.EXTRA_URL)).getQueryParameter("word"));
            }
        } finally {
            server.stop(0);
            config.delete();
            AppConfig.reloadConfig(app);
            SearchCategoryControl.getInstance(app).invalidateCache();
        }
    }

    /** Waits for the list to hold a row for each query. */
    private static void waitForRows(ListView list, String... queries) throws InterruptedException {
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < 100 && shown.size() < queries.length; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getCount(); row++) {
                Object item = list.getAdapter().getItem(row);
                if (item instanceof SuggestionItem && Arrays.asList(queries).contains(((SuggestionItem) item).getText())) {
                    shown.add(((SuggestionItem) item).getText());
                }
            }
        }
        assertEquals(queries.length, shown.size());
    }

    @Test
    public void bugCommandTypedInSearchBoxOpensOnekeyUpload() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.SearchTextInput);
        box.setText("BDBOX://bug");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TextView button = activity.findViewById(R.id.float_search_or_cancel);
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(OnekeyUploadActivity.class.getName(), started.getComponent().getClassName());
    }

    /** Typed text shows the clear button at the row's end, the text field keeping its width. */
    @Test
    public void typedTextShowsTheClearButtonBesideTheTextField() {
        Intent intent = new Intent("com.baidu.searchbox.action.BAIDU_SEARCH")
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        EditText box = activity.findViewById(R.id.SearchTextInput);
        box.setText("weather");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View clear = activity.findViewById(R.id.float_clear_content);
        assertTrue(clear.isShown() && clear.getWidth() > 0 && clear.getHeight() > 0);
        assertTrue(box.getWidth() > 0 && box.getRight() <= clear.getLeft());
    }
}
