package com.baidu.searchbox.home.feed.videodetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ext.DownloadClient;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.ui.NetworkErrorView;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.DownloadedVideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailNaActivityTest {

    /** A feed item's command opens the video page; with no server reachable it shows the fetch error. */
    @Test
    public void feedCommandOpensTheVideoPageWhichShowsTheFetchErrorWithoutAServer() {
        VideoDetailNaActivity activity = openFromFeed();
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout state = activity.findViewById(R.id.video_detail_state_view);
        NetworkErrorView error = null;
        for (int i = 0; i < state.getChildCount(); i++) {
            if (state.getChildAt(i) instanceof NetworkErrorView) {
                error = (NetworkErrorView) state.getChildAt(i);
            }
        }
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.VISIBLE, state.getVisibility());
    }

    static VideoDetailNaActivity openFromFeed() {
        android.app.Application context = RuntimeEnvironment.getApplication();
        new AppContextHolder(context);
        Intent intent = Utility.parseCommand(context, "{\"mode\":\"0\",\"intent\":\"intent:#Intent;"
                + "S.params=%7b%22vid%22%3a%22v1%22%2c%22feedid%22%3a%22f1%22%2c%22pd%22%3a%22feed%22%7d;end\","
                + "\"class\":\"" + VideoDetailNaActivity.class.getName() + "\",\"min_v\":\"0\"}");
        return Robolectric.buildActivity(VideoDetailNaActivity.class, intent).setup().visible().get();
    }

    @Test
    public void aCommandWithoutAVideoIdClosesThePage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailNaActivity.class);
        intent.putExtra("params", "{\"feedid\":\"f1\"}");
        VideoDetailNaActivity activity = Robolectric.buildActivity(VideoDetailNaActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
    }

    /** With the detail served from this machine, the page's header shows the title, the like row, the play count and the author. */
    @Test
    public void servedDetailShowsTheHeaderWithTitleLikesAndAuthor() throws Exception {
        byte[] answer = ("{\"errno\":\"0\",\"data\":{\"185\":{\"type\":1,\"meta\":{\"id\":\"n1\",\"title\":\"Sea turtles\",\"playcntText\":\"7 plays\","
                + "\"praise\":{\"count\":12},\"degrade\":{\"count\":3}},\"author\":{\"name\":\"Ocean Channel\",\"intro\":\"Nature\","
                + "\"icon\":\"http://127.0.0.1:9/a.png\",\"fansInfo\":{\"fansNum\":1200}},\"relate\":{\"list\":[]}}}}").getBytes("UTF-8");
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.baidu.searchbox.config.AppConfig.setPartFilter(null);
        java.io.File config = new java.io.File(app.getFilesDir(), com.baidu.searchbox.config.AppConfig.getConfigFileName());
        try (java.io.FileWriter writer = new java.io.FileWriter(config)) {
            writer.write("SERVER_HOST=http://127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        try {
            VideoDetailNaActivity activity = openFromFeed();
            TextView title = null;
            for (int i = 0; i < 250 && (title = activity.findViewById(R.id.video_detail_top_title)) == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            shadowOf(Looper.getMainLooper()).idle();
            android.view.ViewGroup list = activity.findViewById(R.id.video_detail_recyclerview);
            View header = list.getChildAt(0);
            assertTrue(header.getHeight() > 0 && header.getHeight() * 4 < list.getHeight() * 5);
            int[] ids = {R.id.video_detail_top_title, R.id.video_detail_like_text, R.id.video_detail_unlike_text,
                    R.id.video_detail_author_name, R.id.video_detail_author_count, R.id.video_detail_add_att_text, R.id.video_detail_playcntText};
            String[] texts = {"Sea turtles", "12", "3", "Ocean Channel", null, "Follow", "7 plays"};
            for (int i = 0; i < ids.length; i++) {
                TextView view = activity.findViewById(ids[i]);
                assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
                assertTrue(texts[i] == null ? view.getText().toString().startsWith("1") : texts[i].contentEquals(view.getText()));
            }
            View avatar = activity.findViewById(R.id.video_detail_author_avatar);
            assertTrue(avatar.getWidth() == avatar.getHeight() && avatar.getWidth() < header.getWidth() / 4);
        } finally {
            server.stop(0);
            config.delete();
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        }
    }

    /** A resource card's text with no poster beside it gets no photo: the photo takes no room. */
    @Test
    public void aResourceTextWithoutAPosterCollapsesItsPhoto() {
        android.app.Activity activity = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.baidu.searchbox.feed.template.TextRoundView view = new com.baidu.searchbox.feed.template.TextRoundView(activity);
        activity.setContentView(view);
        view.showImage(null, "Sea turtles");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, view.photoView.getLayoutParams().width);
        assertEquals(0, view.photoView.getLayoutParams().height);
    }

    /** A video downloaded from this machine is a row of the downloaded videos: thumbnail, title, size and Play side by side. */
    @Test
    public void aServedVideoDownloadIsARowOfTheDownloadedVideos() throws Exception {
        ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
        ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            exchange.sendResponseHeaders(200, 4000);
            exchange.getResponseBody().write(new byte[4000]);
            exchange.close();
        });
        server.start();
        try {
            android.app.Application app = RuntimeEnvironment.getApplication();
            SearchBoxDownloadManager.getInstance(app).doDownload("http://127.0.0.1:" + server.getAddress().getPort()
                    + "/clip.mp4", null, null, "video/mp4", null, 0);
            DownloadedVideoActivity page = Robolectric.buildActivity(DownloadedVideoActivity.class).setup().visible().get();
            for (int i = 0; i < 100 && page.mListView.getChildCount() <= page.mListView.getHeaderViewsCount(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            }
            View row = page.mListView.getChildAt(page.mListView.getHeaderViewsCount());
            View image = row.findViewById(R.id.video_download_img);
            TextView title = row.findViewById(R.id.video_download_title);
            TextView play = row.findViewById(R.id.video_download_play);
            assertEquals("clip.mp4", title.getText().toString());
            assertEquals("Play", play.getText().toString());
            assertTrue(image.getWidth() > image.getHeight() && image.getHeight() > 0 && image.getWidth() < row.getWidth() / 2);
            assertTrue(play.isShown() && title.getWidth() > 0 && image.getRight() <= title.getLeft() && title.getRight() <= play.getLeft());
        } finally {
            server.stop(0);
            ReflectionHelpers.setStaticField(DownloadClient.class, "sInstance", null);
            ReflectionHelpers.setStaticField(SearchBoxDownloadManager.class, "sInstance", null);
        }
    }
}
