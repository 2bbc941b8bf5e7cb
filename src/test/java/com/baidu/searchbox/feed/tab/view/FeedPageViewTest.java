package com.baidu.searchbox.feed.tab.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.DebugLogSetup;
import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.config.DefaultPrefs;
import com.baidu.searchbox.database.SearchBoxDownloadControl;
import com.baidu.searchbox.discovery.novel.NovelBookShelfManager;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.feed.data.TabDataManagerFactory;
import com.baidu.searchbox.feed.template.appdownload.CircularDownloadStateButton;
import com.baidu.searchbox.story.data.OnlineBookInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedPageViewTest {
    /** The row kinds that FeedParserFactory parses and FeedViewFactory draws, with their data. */
    public static final String[][] ROWS = {
            {"titleonly", "{}"},
            {"image1", "{\"image\":\"IMG\"}"},
            {"image3", "{\"items\":[{\"image\":\"IMG\"},{\"image\":\"IMG\"},{\"image\":\"IMG\"}]}"},
            {"bigimage", "{\"image\":\"IMG\"}"},
            {"livevideo", "{\"image\":\"IMG\",\"type\":\"live\"}"},
            {"image1_video", "{\"image\":\"IMG\",\"type\":\"video\",\"duration\":\"01:00\"}"},
            {"ad_image1", "{\"mode\":\"ad\",\"operate\":{\"type\":\"command\",\"button\":{\"text\":\"Open\",\"cmd\":\"baiduboxapp://v1/easybrowse/open\"}},\"image\":\"IMG\"}"},
            {"ad_image3", "{\"mode\":\"ad\",\"operate\":{\"type\":\"command\",\"button\":{\"text\":\"Open\",\"cmd\":\"baiduboxapp://v1/easybrowse/open\"}},\"items\":[{\"image\":\"IMG\"},{\"image\":\"IMG\"},{\"image\":\"IMG\"}]}"},
            {"ad_bigimage", "{\"mode\":\"ad\",\"operate\":{\"type\":\"command\",\"button\":{\"text\":\"Open\",\"cmd\":\"baiduboxapp://v1/easybrowse/open\"}},\"image\":\"IMG\"}"},
            {"hot", "{\"items\":[{\"title\":\"N1\"},{\"title\":\"N2\"},{\"title\":\"N3\"},{\"title\":\"N4\"}]}"},
            {"polymerize", "{\"items\":[{\"type\":\"text\",\"title\":\"T1\"},{\"type\":\"text\",\"title\":\"T2\"},{\"type\":\"text\",\"title\":\"T3\"},{\"type\":\"text\",\"title\":\"T4\"}]}"},
            {"ad_channel_video", "{\"mode\":\"ad\",\"operate\":{\"type\":\"command\",\"button\":{\"text\":\"Open\",\"cmd\":\"baiduboxapp://v1/easybrowse/open\"}},\"image\":\"IMG\",\"video_url\":\"IMG\",\"video_list\":[{\"playUrl\":\"IMG\"}]}"},
            {"ad_channel_bigimage", "{\"mode\":\"ad\",\"operate\":{\"type\":\"command\",\"button\":{\"text\":\"Open\",\"cmd\":\"baiduboxapp://v1/easybrowse/open\"}},\"image\":\"IMG\",\"video_list\":[{\"playUrl\":\"IMG\"}]}"},
            {"novel_top", "{\"novel_items\":[{\"icon\":\"IMG\",\"text\":\"B1\",\"cmd\":\"c\"},{\"icon\":\"IMG\",\"text\":\"B2\",\"cmd\":\"c\"},{\"icon\":\"IMG\",\"text\":\"B3\",\"cmd\":\"c\"}]}"},
            {"slide", "{\"items\":[{\"image\":\"IMG\"},{\"image\":\"IMG\"},{\"image\":\"IMG\"},{\"image\":\"IMG\"}]}"},
            {"diversion_video", "{\"poster\":\"IMG\"}"},
            {"text", "{\"text0\":\"A joke\"}"},
            {"gif", "{\"gifimageurls\":[{\"url\":\"IMG\",\"gifsrc\":\"IMG\",\"width\":\"300\",\"height\":\"200\"}]}"},
            {"po_textlink", "{}"},
    };

    private ServerSocket server;
    public final List<String> requests = new ArrayList<>();
    public volatile String answer;
    public volatile boolean notFound;

    @Before
    public void setUp() throws Exception {
        server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        Thread serving = new Thread(this::serve);
        serving.setDaemon(true);
        serving.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        new AppContextHolder(app);
        // The developer config, as the code reads it: API_URL in the activated config file, with
        // the dev_settings switch on.
        try (FileWriter w = new FileWriter(new File(app.getFilesDir(), "searchbox_config.txt"))) {
            w.write("API_URL=http://127.0.0.1:" + server.getLocalPort() + "/api\n");
        }
        DefaultPrefs.getInstance().putBoolean("dev_settings", true);
        AppConfig.reloadConfig(app);
        DebugLogSetup.setupDebugLogging();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
        // The shelf test's followed books stay with its app's store.
        SearchBoxDownloadControl.release();
        ReflectionHelpers.setStaticField(NovelBookShelfManager.class, "instance", null);
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
    }

    /** A plain HTTP/1.0 server: each request's line and form body are kept, the answer sent back. */
    private void serve() {
        while (!server.isClosed()) {
            try (Socket socket = server.accept()) {
                BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
                String line = in.readLine();
                int length = 0;
                for (String h; (h = in.readLine()) != null && !h.isEmpty(); ) {
                    if (h.toLowerCase().startsWith("content-length:")) {
                        length = Integer.parseInt(h.substring(15).trim());
                    }
                }
                char[] body = new char[length];
                for (int n = 0; n < length; ) {
                    n += Math.max(0, in.read(body, n, length - n));
                }
                synchronized (requests) {
                    requests.add(line + " " + URLDecoder.decode(new String(body), "UTF-8"));
                }
                while (answer == null) {
                    Thread.sleep(10); // an answer not set yet is waited for
                }
                byte[] out = answer.getBytes("UTF-8");
                OutputStream os = socket.getOutputStream();
                String status = line.contains("/missing") || notFound ? "404 Not Found" : "200 OK";
                os.write(("HTTP/1.0 " + status + "\r\nContent-Type: application/json\r\nContent-Length: "
                        + out.length + "\r\n\r\n").getBytes("UTF-8"));
                os.write(out);
                os.flush();
            } catch (Exception e) {
                // the server was closed
            }
        }
    }

    public static String page(String prefix, String[]... rows) {
        StringBuilder items = new StringBuilder();
        for (String[] row : rows) {
            for (int copy = 0; copy < 2; copy++) {
                String id = prefix + row[0] + copy;
                String data = row[1].replace("IMG", "http://127.0.0.1:1/" + id + ".jpg");
                data = "{\"title\":\"Row " + id + "\"," + data.substring(1);
                if (data.endsWith(",}")) {
                    data = data.substring(0, data.length() - 2) + "}";
                }
                items.append(items.length() > 0 ? "," : "")
                        .append("{\"id\":\"").append(id).append("\",\"layout\":\"").append(row[0])
                        .append("\",\"data\":").append(data).append("}");
            }
        }
        return "{\"errno\":\"0\",\"timestamp\":\"" + System.currentTimeMillis()
                + "\",\"data\":{\"100\":{\"itemlist\":{\"items\":[" + items + "]}}}}";
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    ChannelFeedPageView open(Activity activity) {
        // The channel's data manager and its stored rows live for the process; each test starts from none.
        TabDataManagerFactory.getManager("1").clearCache();
        TabDataManagerFactory.getManager("1").resetFeedState();
        ChannelFeedPageView page = new ChannelFeedPageView();
        Bundle bundle = new Bundle();
        bundle.putString("channelId", "1");
        page.openPage(activity, "1", "1", bundle);
        activity.setContentView(page.createHeaderView(activity, bundle));
        return page;
    }

    /** Each row of the list, scrolled into view in turn; returns the titles shown. */
    private static List<String> shownTitles(RecyclerView list, int count) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View row = holder.itemView;
            TextView title = row.findViewById(R.id.feed_template_base_title_id);
            title = title != null ? title : firstText(row);
            assertTrue(row.getClass().getSimpleName() + " " + i, row.getWidth() > 0 && row.getHeight() > 0
                    && title.getHeight() > 0 && title.getWidth() >= title.getPaint().measureText(title.getText().toString()));
            titles.add(title.getText().toString());
        }
        return titles;
    }

    /** The first text shown in a row that has no base title: its first item's. */
    private static TextView firstText(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0 && view.isShown()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            TextView text = firstText(((android.view.ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    private static List<String> expected(String prefix, String[][] rows) {
        List<String> titles = new ArrayList<>();
        for (String[] row : rows) {
            // A hot news grid and a novel list show their first item's text.
            String own = row[0].equals("hot") ? "N1" : row[0].equals("novel_top") ? "B1" : null;
            titles.add(own != null ? own : "Row " + prefix + row[0] + 0);
            titles.add(own != null ? own : "Row " + prefix + row[0] + 1);
        }
        return titles;
    }

    @Test
    public void aServedPageShowsTwoRowsOfEachKindLaidOutWithTheirTitles() throws Exception {
        answer = page("a", ROWS);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= ROWS.length * 2);
        assertTrue(page.recyclerView.getHeight() > 0);
        assertEquals(expected("a", ROWS), shownTitles(page.recyclerView, page.adapter.getFeedItems().size()));
    }

    /**
     * A link row, a star row and download-ad rows show their views as they bind them; a refresh
     * then puts the time line under the new rows.
     */
    @Test
    public void linkStarAndDownloadAdRowsAndTheTimeLineAfterARefresh() throws Exception {
        String user = "\"user\":{\"photo\":\"IMG\",\"v_url\":\"IMG\",\"name\":{\"text\":\"Star\"},\"desc\":{\"text\":\"Singer\"}}";
        String ad = "{\"mode\":\"ad\",\"author\":\"Maker\",\"tag\":\"Ad\",\"image\":\"IMG\",\"video_url\":\"IMG\","
                + "\"video_list\":[{\"playUrl\":\"IMG\"}],\"operate\":{\"type\":\"download\",\"button\":{\"text\":\"Get\"},"
                + "\"desc\":{\"text\":\"App\"}},\"extra_data\":{\"ad_download\":{\"pkgname\":\"a.b\",\"download_url\":\"IMG\"}}}";
        String[][] rows = {{"po_textlink", "{\"tag\":\"Hot\"}"}, {"star_text", "{" + user + ",\"text0\":\"Words\"}"},
                {"ad_channel_video", ad}, {"ad_channel_bigimage", ad}, {"ad_image1", ad}};
        int[][] views = {{R.id.feed_tpl_po_text_link_tag, R.id.feed_tpl_po_text_link_split, R.id.feed_tpl_po_text_link_title, R.id.feed_tpl_po_text_link_close},
                {R.id.feed_star_profile_image_id, R.id.feed_star_v_icon, R.id.feed_star_name_id, R.id.feed_star_cat_id},
                {R.id.tab_video_author_txt_icon, R.id.tab_video_author_text, R.id.tab_video_ad_tag, R.id.tab_video_ad_operate_progress_button, R.id.tab_video_more_image},
                {R.id.tab_video_author_txt_icon, R.id.tab_video_author_text, R.id.tab_video_ad_tag, R.id.tab_video_ad_operate_progress_button},
                {R.id.feed_ad_operate_download_app_name, R.id.feed_ad_operate_progress_button}};
        String[] texts = {"Hot|丨|Row lpo_textlink", "Star|Singer", "M|Maker|Ad", "M|Maker|Ad", "App"};
        answer = page("l", rows);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= 10);
        for (int i = 0; i < 10; i++) {
            page.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = page.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            List<String> shown = new ArrayList<>();
            for (int id : views[i / 2]) {
                View view = row.findViewById(id);
                // A text is as wide as its words; a picture or button more than a pixel each way.
                boolean text = view instanceof TextView;
                assertTrue(rows[i / 2][0] + " " + view, view.isShown() && view.getHeight() > 1 && (text
                        ? view.getWidth() >= ((TextView) view).getPaint().measureText(((TextView) view).getText().toString())
                        : view.getWidth() > 1));
                if (text) {
                    shown.add(((TextView) view).getText().toString());
                }
            }
            assertTrue(rows[i / 2][0] + shown, String.join("|", shown).startsWith(texts[i / 2]));
        }
        // A refresh brings new rows in front, and the time line between them and the older rows.
        answer = page("r", ROWS[0]);
        page.refreshFeed("0", false);
        waitFor(() -> page.adapter.getFeedItems().size() >= 12);
        page.recyclerView.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        TextView time = page.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.time_line_text);
        assertTrue(time.getText().toString(), time.isShown() && time.getHeight() > 0 && time.length() > 0
                && time.getWidth() >= time.getPaint().measureText(time.getText().toString()));
    }

    /**
     * On wifi a tap on a video download ad's ring fetches the served apk and the bar then reads
     * Install; an apk that answers 404 is tried three times more and ends paused, to continue.
     */
    @Test
    public void aDownloadAdFetchesTheServedApkAndItsBarReadsInstall() throws Exception {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String ad = "{\"mode\":\"ad\",\"author\":\"Maker\",\"tag\":\"Ad\",\"image\":\"IMG\",\"video_url\":\"IMG\","
                + "\"video_list\":[{\"playUrl\":\"IMG\"}],\"operate\":{\"type\":\"download\",\"button\":{\"text\":\"Get\"},"
                + "\"desc\":{\"text\":\"App\"}},\"extra_data\":{\"ad_download\":{\"pkgname\":\"a.b\",\"download_url\":\"http://127.0.0.1:"
                + server.getLocalPort() + "/APK.apk\"}}}";
        answer = page("d", new String[]{"ad_channel_video", ad.replace("APK", "app")},
                new String[]{"ad_channel_bigimage", ad.replace("APK", "missing")});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= 4);
        for (int row = 0; row <= 2; row += 2) {
            page.recyclerView.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            CircularDownloadStateButton ring = page.recyclerView.findViewHolderForAdapterPosition(row).itemView
                    .findViewById(R.id.tab_video_ad_operate_progress_button);
            ring.performClick();
            String end = activity.getString(row == 0 ? R.string.feed_ad_button_install : R.string.feed_ad_button_continue);
            waitFor(() -> ring.stateText.getText().toString().equals(end));
            assertEquals(end, ring.stateText.getText().toString());
        }
        assertTrue(requests.toString(), requests.contains("GET /app.apk HTTP/1.1 "));
        // The page leaves the window, so its bars unregister the receivers they share.
        activity.setContentView(new View(activity));
    }

    /** Video ads (download, command) served without labels still show "more"; a tap on it keeps the list. */
    @Test
    public void aTapOnMoreOfAVideoAdWithNoLabelsKeepsTheRows() throws Exception {
        String ad = "{\"mode\":\"ad\",\"author\":\"Maker\",\"tag\":\"Ad\",\"image\":\"IMG\",\"video_url\":\"IMG\","
                + "\"video_list\":[{\"playUrl\":\"IMG\"}],\"operate\":{\"type\":\"download\",\"button\":{\"text\":\"Get\"},"
                + "\"desc\":{\"text\":\"App\"}},\"extra_data\":{\"ad_download\":{\"pkgname\":\"a.b\",\"download_url\":\"IMG\"}}}";
        answer = page("m", new String[]{"ad_channel_video", ad}, ROWS[11]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= 4);
        for (int row = 0; row <= 2; row += 2) {
            page.recyclerView.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            View more = page.recyclerView.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tab_video_more_image);
            assertTrue(more.isShown());
            more.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(4, page.adapter.getFeedItems().size());
        activity.setContentView(new View(activity));
    }

    /** Video rows show their picture with a size, and their title where the row has one. */
    @Test
    public void aServedPageShowsVideoRowsWithTheirPicturesAndTitles() throws Exception {
        String data = "{\"image\":\"IMG\",\"hw\":1.5}";
        String[][] rows = {{"microvideo", data}, {"mini_video", data}, {"user_mini_video", data}, {"video_play", data}};
        int[] covers = {R.id.feed_tab_talent_iv_cover, R.id.feed_tab_mini_video_iv_cover,
                R.id.feed_tab_mini_video_iv_cover, R.id.tab_video_img};
        int[] titles = {0, R.id.feed_tab_mini_video_title, R.id.feed_tab_mini_video_title, R.id.feed_template_base_title_id};
        answer = page("v", rows);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= 8);
        assertEquals(8, page.adapter.getFeedItems().size());
        for (int i = 0; i < 8; i++) {
            page.recyclerView.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View row = page.recyclerView.findViewHolderForAdapterPosition(i).itemView;
            View cover = row.findViewById(covers[i / 2]);
            assertTrue(rows[i / 2][0], cover.getWidth() > 0 && cover.getHeight() > 1);
            if (titles[i / 2] != 0) {
                assertEquals("Row v" + rows[i / 2][0] + i % 2, ((TextView) row.findViewById(titles[i / 2])).getText().toString());
            }
        }
        // A tap on a played video row's picture (no clarity URLs to play) leaves the list as it was.
        page.recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.tab_video_img).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPullRefreshAnswered404KeepsTheRows() throws Exception {
        answer = page("a", ROWS[0]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= 2);
        notFound = true;
        int asked = requests.size();
        page.refreshFeed("0", true);
        waitFor(() -> requests.size() > asked && !page.dataManager.isRefreshing);
        assertTrue(requests.size() > asked);
        assertEquals(2, page.adapter.getFeedItems().size());
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageAndAnEmptyPageStopsPaging() throws Exception {
        answer = page("a", ROWS[0], ROWS[1]);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() > 0);
        answer = page("b", ROWS[2]);
        RecyclerView list = page.recyclerView;
        list.scrollToPosition(page.adapter.getItemCount() - 1);
        waitFor(() -> page.adapter.getFeedItems().size() > 4);
        assertTrue(requests.get(requests.size() - 1).contains("\"refresh_state\":\"7\""));
        List<String> titles = expected("a", new String[][]{ROWS[0], ROWS[1]});
        titles.addAll(expected("b", new String[][]{ROWS[2]}));
        assertEquals(titles, shownTitles(list, page.adapter.getFeedItems().size()));

        // A next page with no rows keeps the list and stops asking for more.
        answer = "{\"errno\":\"0\",\"data\":{\"100\":{\"itemlist\":{\"items\":[]}}}}";
        int asked = requests.size();
        list.scrollToPosition(page.adapter.getItemCount() - 1);
        waitFor(() -> !page.isLoadingMore && requests.size() > asked);
        assertEquals(6, page.adapter.getFeedItems().size());
        assertTrue(!page.hasMoreData);
    }

    /**
     * With two books followed, the novel shelf row shows both; hot words show three lines of two;
     * the footer under the rows shows its spinner and hint, and after an empty page its message.
     */
    @Test
    public void aServedPageShowsTheNovelShelfHotWordsAndTheFooter() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        for (int gid = 1; gid <= 2; gid++) {
            OnlineBookInfo book = new OnlineBookInfo();
            book.setGid(gid);
            book.setBookName("Book " + gid);
            book.setFileName("Book " + gid);
            book.setUrl("http://127.0.0.1:1/" + gid + ".jpg");
            NovelBookShelfManager.getInstance(app).addBookToShelf(book, true);
        }
        answer = page("s", new String[]{"novel_bookshelf", "{}"}, new String[]{"hotword1", "{\"items\":["
                + "{\"text\":\"W1\"},{\"text\":\"W2\"},{\"text\":\"W3\"},{\"text\":\"W4\"},{\"text\":\"W5\"},{\"text\":\"W6\"}]}"});
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChannelFeedPageView page = open(activity);
        waitFor(() -> page.adapter.getFeedItems().size() >= 4);
        RecyclerView list = page.recyclerView;
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        View shelf = list.findViewHolderForAdapterPosition(0).itemView;
        List<String> books = new ArrayList<>();
        for (int slot : new int[]{R.id.feed_tpl_novel_bookshelf_book1, R.id.feed_tpl_novel_bookshelf_book2}) {
            View cover = shelf.findViewById(slot).findViewById(R.id.tpl_novel_bookshelf_item_cover);
            TextView title = shelf.findViewById(slot).findViewById(R.id.tpl_novel_bookshelf_item_title);
            assertTrue(cover.getWidth() > 0 && cover.getHeight() > 0 && shown(title));
            books.add(title.getText().toString());
        }
        assertTrue(books.contains("Book 1") && books.contains("Book 2"));
        assertTrue(shown(shelf.findViewById(R.id.feed_tpl_novel_bookshelf_title)) && shown(shelf.findViewById(R.id.feed_tpl_novel_bookshelf_more)));

        list.scrollToPosition(2);
        shadowOf(Looper.getMainLooper()).idle();
        View words = list.findViewHolderForAdapterPosition(2).itemView;
        int[] ids = {R.id.line1_left, R.id.line1_right, R.id.line2_left, R.id.line2_right, R.id.line3_left, R.id.line3_right};
        for (int i = 0; i < 6; i++) {
            TextView word = words.findViewById(ids[i]);
            assertEquals("W" + (i + 1), word.getText().toString());
            View first = words.findViewById(ids[i - i % 2]);
            // Two words to a line: the right one beside the left, each line under the one before.
            assertTrue(shown(word) && word.getTop() == first.getTop() && (i % 2 == 0 || word.getLeft() >= first.getRight())
                    && (i < 2 || ((View) word.getParent()).getTop() > ((View) words.findViewById(ids[i - 2]).getParent()).getTop()));
        }

        answer = null;
        list.scrollToPosition(page.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.footerView.loadingAnimView.getWidth() > 0 && page.footerView.loadingAnimView.getHeight() > 0
                && shown(page.footerView.loadHintView));
        answer = "{\"errno\":\"0\",\"data\":{\"100\":{\"itemlist\":{\"items\":[]}}}}";
        waitFor(() -> !page.isLoadingMore && !page.hasMoreData);
        list.scrollToPosition(page.adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(page.footerView.mTextView) && !page.footerView.loadHintView.isShown());
    }

    /** Laid out with a size, wide enough for its text. */
    private static boolean shown(TextView text) {
        return text.isShown() && text.length() > 0 && text.getHeight() > 0
                && text.getWidth() >= text.getPaint().measureText(text.getText().toString());
    }
}
