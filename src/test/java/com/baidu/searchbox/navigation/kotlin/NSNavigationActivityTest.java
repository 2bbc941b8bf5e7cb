package com.baidu.searchbox.navigation.kotlin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.net.ServerCommandFetchTask;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NSNavigationActivityTest {

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void navigationPageShowsTheSavedSitesWithoutTheIncompleteOne() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list the server last sent is kept as ns_navigation.json in the files dir.
        String json = "{\"list\":["
                + "{\"name\":\"Maps\",\"type\":\"map\",\"scheme\":\"baiduboxapp://v1/easybrowse/open\",\"img_default\":\"http://127.0.0.1/map.png\"},"
                + "{\"name\":\"Weather\",\"type\":\"weather\",\"command\":\"{}\",\"img_default\":\"http://127.0.0.1/w.png\"},"
                + "{\"name\":\"NoIcon\",\"type\":\"x\",\"scheme\":\"baiduboxapp://v1/easybrowse/open\"}]}";
        try (FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "ns_navigation.json"))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }

        // The home header's navigation entry opens this page by class.
        NSNavigationActivity activity = Robolectric.buildActivity(NSNavigationActivity.class,
                new Intent(app, NSNavigationActivity.class)).setup().get();
        for (int i = 0; i < 250 && activity.mRecyclerView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The grid pads the last row to a full row of NavigationAdapter.spanCount cells.
        assertEquals(4, activity.mRecyclerView.getAdapter().getItemCount());
        activity.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        activity.mRecyclerView.layout(0, 0, 1080, 1920);
        assertTrue(shows(activity.mRecyclerView, "Maps"));
        assertTrue(shows(activity.mRecyclerView, "Weather"));
        assertTrue(!shows(activity.mRecyclerView, "NoIcon"));
    }

    @Test
    public void navigationPageShowsThePresetWhenNothingWasSaved_itsNovelTileOpensTheNovelScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NSNavigationActivity activity = Robolectric.buildActivity(NSNavigationActivity.class,
                new Intent(app, NSNavigationActivity.class)).setup().get();
        for (int i = 0; i < 250 && activity.mRecyclerView.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // assets/preset/navigation/all/ns_navigation.json: two full rows.
        assertEquals(8, activity.mRecyclerView.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mRecyclerView.getWidth() > 0 && activity.mRecyclerView.getHeight() > 0);
        assertTrue(shows(activity.mRecyclerView, "News"));
        assertTrue(activity.mRecyclerView.getChildAt(0).getHeight() > 0);

        activity.mRecyclerView.getChildAt(2).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NovelHomeActivity.class.getName(), started.getComponent().getClassName());
        NovelHomeActivity novel = Robolectric.buildActivity(NovelHomeActivity.class, started).setup().get();
        View content = novel.findViewById(android.R.id.content);
        assertTrue(!novel.isFinishing() && content.getWidth() > 0 && content.getHeight() > 0);
    }

    @Test
    public void hometabConfigAnswerIsTheListThePageShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String list = "{\"list\":[{\"name\":\"Lottery\",\"type\":\"lottery\",\"scheme\":\"baiduboxapp://v1/easybrowse/open\","
                + "\"img_default\":\"asset:///preset/navigation/all/icons/news.png\"}]}";
        byte[] answer = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><root><do><action>hometab</action>"
                + "<data_set version=\"42\"><item name=\"data\"><![CDATA[" + list + "]]></item></data_set></do></root>")
                .getBytes(StandardCharsets.UTF_8);
        // The config server is this machine, named in the app's config file.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/searchbox", exchange -> {
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        AppConfig.setPartFilter(null);
        File config = new File(app.getFilesDir(), AppConfig.getConfigFileName());
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("SERVER_HOST=http://127.0.0.1:" + server.getAddress().getPort() + "\n");
        }
        AppConfig.reloadConfig(app);
        try {
            // The config request with every listener the app registers; "hometab" saves its list.
            new ServerCommandFetchTask().run();
            File saved = new File(app.getFilesDir(), "ns_navigation.json");
            for (int i = 0; i < 250 && !saved.isFile(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }

            NSNavigationActivity activity = Robolectric.buildActivity(NSNavigationActivity.class,
                    new Intent(app, NSNavigationActivity.class)).setup().get();
            for (int i = 0; i < 250 && activity.mRecyclerView.getAdapter() == null; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(4, activity.mRecyclerView.getAdapter().getItemCount());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shows(activity.mRecyclerView, "Lottery"));
            assertTrue(!shows(activity.mRecyclerView, "News"));
        } finally {
            server.stop(0);
            config.delete();
            AppConfig.reloadConfig(app);
        }
    }

    /** Night mode switched while the list is still loading: the page takes the new colours and stays open. */
    @Test
    public void nightModeSwitchedBeforeTheListLoadsKeepsThePageOpen() {
        Application app = RuntimeEnvironment.getApplication();
        NSNavigationActivity activity = Robolectric.buildActivity(NSNavigationActivity.class,
                new Intent(app, NSNavigationActivity.class)).create().get();
        activity.onNightModeChanged(true);
        assertTrue(!activity.isFinishing() && activity.mRecyclerView.getAdapter() == null);
    }
}
