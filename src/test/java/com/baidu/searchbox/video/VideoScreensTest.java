package com.baidu.searchbox.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.searchbox.MainActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.downloads.ui.DownloadActivity;
import com.baidu.searchbox.feed.model.FeedBaseModel;
import com.baidu.searchbox.feed.model.FeedVideoItem;
import com.baidu.searchbox.feed.template.FeedVideoPlayView;
import com.baidu.searchbox.util.Utility;
import com.baidu.searchbox.video.download.DownloadedEpisodeActivity;
import com.baidu.searchbox.video.download.DownloadedVideoActivity;
import com.baidu.searchbox.video.favorite.VideoLiveFavoriteActivity;
import com.baidu.searchbox.video.history.VideoPlayHistoryDBControl;
import com.baidu.searchbox.video.history.VideoPlayHistoryItem;
import com.baidu.searchbox.video.local.VideoLocalListActivity;
import com.baidu.searchbox.video.local.data.LocalVideoDao;
import com.baidu.searchbox.video.local.model.LocalVideoItem;
import com.baidu.searchbox.video.pageplay.BdVideoPlayerProxy;
import com.baidu.searchbox.video.plugin.videoplayer.model.VideoPopupInfo;
import com.baidu.searchbox.video.videoplayer.ui.full.BdContinueBar;
import com.baidu.searchbox.video.videoplayer.ui.full.BdVideoControlView;
import com.baidu.searchbox.video.videoplayer.ui.full.VideoInfo;
import com.baidu.searchbox.video.videoplayer.ui.half.EmbeddedMainView;
import com.baidu.searchbox.video.videoplayer.utils.BdNetLimitUtils;
import com.baidu.searchbox.video.videoplayer.vplayer.AbsVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.BaseVPlayer;
import com.baidu.searchbox.video.videoplayer.vplayer.VPlayerManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The video screens: the hot films entry, the command-opened frames, local and downloaded videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).clearNextStartedActivities();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static String loadedUrl(VideoFrameBaseActivity frame) {
        return shadowOf(frame.mWebView.getWebView().getCurrentWebView().getSystemWebView()).getLastLoadedUrl();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void hotFilmsShortcutOpensTheVideoHome() {
        Intent shortcut = new Intent("com.baidu.searchbox.action.HOME")
                .setComponent(new ComponentName(app, "com.baidu.searchbox.HotFilms"));
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(shortcut, 0).activityInfo.targetActivity);
        Robolectric.buildActivity(MainActivity.class, shortcut).create();
        Intent home = nextStarted();
        while (home != null && !VideoHomeActivity.class.getName().equals(home.getComponent().getClassName())) {
            home = nextStarted();
        }
        assertEquals("https://sv.example?entry=box_nav", home.getStringExtra("bdsb_light_start_url"));
        // Created, the frame loads its page; each resume then asks the page to sync its favourites.
        ActivityController<VideoHomeActivity> screen = Robolectric.buildActivity(VideoHomeActivity.class, home).create();
        assertTrue(loadedUrl(screen.get()).startsWith("https://sv.example?entry=box_nav"));
        screen.start().resume();
        assertEquals("javascript:window.syncCallback('')", loadedUrl(screen.get()));
    }

    @Test
    public void recommendCommandOpensItsPageInTheRecommendFrame() {
        assertTrue(Utility.invokeCommand(app, "{\"class\":\"" + VideoRecommendActivity.class.getName() + "\","
                + "\"intent\":\"intent:#Intent;S.bdsb_light_start_url=http%3A%2F%2F127.0.0.1%2Frec;end\",\"mode\":\"0\"}"));
        Intent intent = nextStarted();
        assertEquals(VideoRecommendActivity.class.getName(), intent.getComponent().getClassName());
        VideoRecommendActivity screen = Robolectric.buildActivity(VideoRecommendActivity.class, intent).create().get();
        assertTrue(loadedUrl(screen).startsWith("http://127.0.0.1/rec"));
    }

    @Test
    public void liveFavouritesWithoutFavouritesShowTheEmptyNote() {
        VideoLiveFavoriteActivity screen = Robolectric.buildActivity(VideoLiveFavoriteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, screen.listView.getAdapter().getCount());
        assertEquals(app.getString(R.string.video_live_favorite_empty_desc),
                ((TextView) screen.emptyView.findViewById(R.id.empty_view_description)).getText().toString());
    }

    @Test
    public void localVideoListPlaysAStoredVideoAndRefusesAMissingFile() throws Exception {
        File clip = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        LocalVideoItem item = new LocalVideoItem();
        item.setPath(clip.getPath());
        new LocalVideoDao(app).saveAll(Collections.singletonList(item));

        VideoLocalListActivity list = Robolectric.buildActivity(VideoLocalListActivity.class).setup().get();
        waitFor(() -> list.listView.getAdapter().getCount() > 0);
        assertEquals(1, list.listView.getAdapter().getCount());
        View row = list.listView.getAdapter().getView(0, null, list.listView);
        assertEquals("clip.mp4", ((TextView) row.findViewById(R.id.video_local_title)).getText().toString());

        list.listView.performItemClick(row, 0, 0);
        Intent play = nextStarted();
        assertEquals(VideoLocalPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(Uri.fromFile(clip), play.getData());
        Activity player = Robolectric.buildActivity(VideoLocalPlayActivity.class, play).setup().get();
        assertFalse(player.isFinishing());

        Intent missing = new Intent(Intent.ACTION_VIEW, Uri.fromFile(new File(app.getFilesDir(), "gone.mp4")),
                app, VideoLocalPlayActivity.class);
        assertTrue(Robolectric.buildActivity(VideoLocalPlayActivity.class, missing).create().get().isFinishing());
    }

    @Test
    public void downloadedVideosFromTheDownloadsShowTheEmptyListAndAnEmptyEpisodeListCloses() throws Exception {
        Intent intent = new Intent(app, DownloadedVideoActivity.class).putExtra("from", DownloadActivity.class.getName());
        DownloadedVideoActivity videos = Robolectric.buildActivity(DownloadedVideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = videos.findViewById(R.id.video_list);
        assertEquals(View.VISIBLE, list.getEmptyView().getVisibility());
        assertFalse(videos.isFinishing());

        Intent episodes = new Intent(app, DownloadedEpisodeActivity.class).putExtra("vid", "v1").putExtra("title", "Show");
        DownloadedEpisodeActivity episodeList = Robolectric.buildActivity(DownloadedEpisodeActivity.class, episodes)
                .setup().get();
        // The episode loader queries on a background thread; its result reaches the screen through
        // the main looper once the query ends, which takes longer on a busy machine.
        for (int i = 0; i < 100 && !episodeList.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(episodeList.isFinishing());
    }

    private void onWifi() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    private static VideoPlayHistoryItem historyRow(String title, String url, long startTime) {
        VideoPlayHistoryItem item = new VideoPlayHistoryItem();
        item.setId(VideoPlayHistoryItem.md5(url));
        item.setTitle(title);
        item.setUrl(url);
        item.setPlayProgress("1/1");
        item.setVideoCurLength("30");
        item.setVideoTotalLength("120");
        item.setStartPlayTime(startTime);
        return item;
    }

    /** A local file plays in the player, and leaving it keeps a history row with how far it got. */
    @Test
    public void aLocalVideoPlaysToAHistoryRow() throws Exception {
        File clip = new File(app.getFilesDir(), "trip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // On wifi the player plays at once (on mobile data it first asks).
        onWifi();
        Intent play = new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip), app, VideoLocalPlayActivity.class);
        Robolectric.buildActivity(VideoLocalPlayActivity.class, play).setup();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        BaseVPlayer vplayer = VPlayerManager.getPlayer();
        assertTrue(vplayer.videoPlayer.isPlaying());
        // Leaving the player pauses it, which keeps how far it got, and stops it.
        vplayer.end();
        VideoPlayHistoryDBControl history = VideoPlayHistoryDBControl.getInstance(app);
        waitFor(() -> history.getHistoryItem(VideoPlayHistoryItem.md5(clip.getPath())) != null);
        VideoPlayHistoryItem row = history.getHistoryItem(VideoPlayHistoryItem.md5(clip.getPath()));
        assertTrue(String.valueOf(history.queryAllHistoryItems()), row != null);
        assertEquals("trip.mp4", row.getTitle());
        assertTrue(row.getVideoCurLength(), Long.parseLong(row.getVideoCurLength()) > 0);
        clearHistory();
    }

    /**
     * A splash video names only its file (no page URL): it starts playing with no history to look
     * up, in its holder on the screen, and goes on past the screen's measure with its seek bar laid
     * out, though the player refuses the file.
     */
    @Test
    public void aSplashVideoOfAFileAloneStartsPlaying() throws Exception {
        File clip = new File(app.getFilesDir(), "splash.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        onWifi();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout holder = new FrameLayout(home);
        home.setContentView(holder);
        BdVideoPlayerProxy proxy = new BdVideoPlayerProxy(home, AbsVPlayer.VPType.VP_AD);
        proxy.setVideoViewHolder(holder);
        HashMap<Integer, String> source = new HashMap<>();
        source.put(0, clip.getPath());
        proxy.setDataSource(source);
        proxy.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(clip.getPath(), VPlayerManager.getPlayer().getVideoModel().getVideoData().getPlayUrl());
        View decor = home.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        View seekBar = decor.findViewById(R.id.embedded_view_seekbar);
        assertTrue(seekBar.getWidth() > 0 && seekBar.getHeight() > 0);
        proxy.end();
    }

    /**
     * A served suffix ad without a button reaches the playing video, its button taking the ad's
     * own command.
     */
    @Test
    public void aServedSuffixAdWithoutAButtonReachesThePlayingVideo() throws Exception {
        File clip = new File(app.getFilesDir(), "suffix.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        onWifi();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout holder = new FrameLayout(home);
        home.setContentView(holder);
        BdVideoPlayerProxy proxy = new BdVideoPlayerProxy(home);
        proxy.setVideoViewHolder(holder);
        HashMap<Integer, String> source = new HashMap<>();
        source.put(0, clip.getPath());
        proxy.setDataSource(source);
        proxy.play();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            proxy.setSuffixAdInfo("[{\"id\":\"ad1\",\"image\":\"http://ad.example/1.jpg\","
                    + "\"cmd\":\"baiduboxapp://v1/easybrowse/open?url=http%3A%2F%2Fad.example\"}]");
            VideoPopupInfo ad = VPlayerManager.getPlayer().getVideoModel().getAdInfo();
            assertEquals("http://ad.example/1.jpg", ad.getImage());
            assertEquals("baiduboxapp://v1/easybrowse/open?url=http%3A%2F%2Fad.example", ad.getButtonCommand());
        } finally {
            proxy.end();
            VPlayerManager.manager = null;
        }
    }

    /**
     * The half-screen player on mobile data first asks, its tip readable above its button; going
     * on, a file the player refuses shows the error view to retry; its continue bar shows the next
     * title at the bottom.
     */
    @Test
    public void theHalfScreenPlayerAsksOnMobileDataThenShowsItsErrorAndContinueBar() throws Exception {
        File clip = new File(app.getFilesDir(), "half.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout holder = new FrameLayout(home);
        home.setContentView(holder);
        BdVideoPlayerProxy proxy = new BdVideoPlayerProxy(home);
        proxy.setVideoViewHolder(holder);
        HashMap<Integer, String> source = new HashMap<>();
        source.put(0, clip.getPath());
        proxy.setDataSource(source);
        proxy.play();
        shadowOf(Looper.getMainLooper()).idle();
        View decor = home.getWindow().getDecorView();
        Runnable layout = () -> {
            decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 480, 800);
        };
        layout.run();
        EmbeddedMainView main = VPlayerManager.getFullPlayerView().getEmbeddedMain();
        TextView tips = main.netTipsLayout.findViewById(R.id.tv_net_tips);
        View go = main.netTipsLayout.findViewById(R.id.bt_continue_play);
        assertEquals(app.getString(R.string.not_wifi_tips), tips.getText().toString());
        assertTrue(tips.isShown() && tips.getHeight() > 0 && go.getTop() >= tips.getBottom() && go.getHeight() > 0);

        go.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout.run();
        TextView retry = main.playErrorLayout.findViewById(R.id.play_error_layout_retry);
        assertEquals(app.getString(R.string.play_error_retry), retry.getText().toString());
        assertTrue(retry.isShown() && retry.getWidth() > 0 && retry.getHeight() > 0);

        main.continueBar.showContinueBar("Next clip", "v2");
        layout.run();
        TextView next = main.continueBar.mTitle;
        assertEquals("Next clip", next.getText().toString());
        assertTrue(next.isShown() && next.getHeight() > 0 && main.continueBar.getTop() > main.getHeight() / 2);
        proxy.end();
        VPlayerManager.manager = null;
    }

    /**
     * A served video_play row with two titled clarity sources, as the video tab binds it: full
     * screen, the clarity label names the source in use and opens the panel listing both titles,
     * and a tap on the other plays its address.
     */
    @Test
    public void aVideoWithTwoClaritiesSwitchesToTheOtherFromTheFullScreenPanel() throws Exception {
        onWifi();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        String videoInfo = "{\"posterImage\":\"http://v.example/poster.jpg\",\"ext\":{\"clarityUrl\":["
                + "{\"key\":\"sd\",\"title\":\"Standard\",\"rank\":0,\"url\":\"http://v.example/sd.mp4\"},"
                + "{\"key\":\"hd\",\"title\":\"High\",\"rank\":1,\"url\":\"http://v.example/hd.mp4\"}]}}";
        JSONObject row = new JSONObject().put("title", "Two clarities").put("image", "http://v.example/i.jpg")
                .put("cmd", "baiduboxapp://v1/easybrowse/open?params="
                        + Uri.encode(new JSONObject().put("videoInfo", new JSONObject(videoInfo)).toString()));
        FeedBaseModel model = new FeedBaseModel();
        model.itemData = new FeedVideoItem(row);
        FeedVideoPlayView card = new FeedVideoPlayView(home);
        home.setContentView(card);
        card.bind(model, false, false, false);
        card.play();
        shadowOf(Looper.getMainLooper()).idle();
        try {
            VPlayerManager.getManager().switchPlayMode(AbsVPlayer.PlayMode.FULL_MODE);
            shadowOf(Looper.getMainLooper()).idle();
            BdVideoControlView controls = VPlayerManager.getFullPlayerView().getMainView().getControlView();
            android.widget.Button label = controls.getSeekBarCurrent().clarityButton;
            assertEquals("High", label.getText().toString());
            label.performClick();
            assertEquals(View.VISIBLE, controls.clarityPanel.getVisibility());
            assertEquals(2, controls.clarityButtons.size());
            assertEquals("High", controls.clarityButtons.get(0).getText().toString());
            android.widget.Button sd = controls.clarityButtons.get(1);
            assertEquals("Standard", sd.getText().toString());
            sd.performClick();
            assertEquals("http://v.example/sd.mp4", VPlayerManager.getPlayer().videoPlayer.getVideoUrl());
            assertEquals("Standard", label.getText().toString());
            assertEquals(app.getColor(R.color.video_player_clarity_bt_selected), sd.getCurrentTextColor());
        } finally {
            BdNetLimitUtils.setLimit(-1);
            card.stop();
            VPlayerManager.manager = null;
        }
    }

    /** With two history rows the home offers to go on with the newest one in its banner. */
    @Test
    public void homeBannerOffersTheNewestOfTwoHistoryRows() throws Exception {
        clearHistory();
        VideoPlayHistoryDBControl history = VideoPlayHistoryDBControl.getInstance(app);
        history.insertHistory(historyRow("Older", "https://v.example/1", 1000L));
        history.insertHistory(historyRow("Newer", "https://v.example/2", 2000L));
        waitFor(() -> history.queryAllHistoryItems().size() == 2);

        Intent home = new Intent(app, VideoHomeActivity.class).putExtra("bdsb_light_start_url", "https://sv.example");
        VideoHomeActivity screen = Robolectric.buildActivity(VideoHomeActivity.class, home).setup().get();
        waitFor(() -> screen.bannerView != null);
        assertEquals("Newer", ((TextView) screen.bannerView.findViewById(R.id.banner_note_textview)).getText().toString());
        waitFor(() -> screen.bannerView.getHeight() > 0);
        assertTrue(screen.bannerView.getWidth() > 0 && screen.bannerView.getHeight() > 0);
        clearHistory();
    }

    /**
     * A local file opened by a VIEW intent plays full screen in the activity: the title bar shows
     * the file's name with its back button, and dragging the seek bar moves the position.
     */
    @Test
    public void aLocalVideoPlaysFullScreenAndItsSeekBarMovesThePosition() throws Exception {
        File clip = new File(app.getFilesDir(), "seek.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        onWifi();
        Intent play = new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip), app, VideoLocalPlayActivity.class);
        Activity screen = Robolectric.buildActivity(VideoLocalPlayActivity.class, play).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        try {
            View root = VPlayerManager.getFullPlayerView();
            assertEquals(screen.findViewById(android.R.id.content), root.getParent());
            View decor = screen.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 800, 480);
            // A tap on the video shows its controls.
            long now = android.os.SystemClock.uptimeMillis();
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 400, 240, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 400, 240, 0));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            decor.layout(0, 0, 800, 480);
            var controls = VPlayerManager.getFullPlayerView().getMainView().getControlView();
            TextView title = controls.getTitleBarView().titleText;
            assertEquals("seek.mp4", title.getText().toString());
            assertTrue(title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);
            assertTrue(controls.getTitleBarView().backButton.getWidth() > 0);
            var seekBar = controls.getSeekBarCurrent().seekBar;
            assertTrue(seekBar.getWidth() > 100 && seekBar.getHeight() > 0);

            int before = VPlayerManager.getManager().getCurrentPosition();
            float x = seekBar.getWidth() / 2f;
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5, 0));
            seekBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // Half way along a 60 s video.
            assertEquals(before + " -> 30", 30, VPlayerManager.getManager().getCurrentPosition());
            // At its end on wifi no next video is recommended: the continue bar stays off the player.
            ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
            BdContinueBar bar = VPlayerManager.getFullPlayerView().getMainView().continueBar;
            assertFalse(bar.isShown());
            // One offered shows its poster and title in the bar along the bottom.
            VideoInfo next = new VideoInfo();
            next.mTitle = "Next clip";
            bar.show(Collections.singletonList(next));
            decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 800, 480);
            assertEquals("Next clip", bar.mTitle.getText().toString());
            assertTrue(bar.mTitle.isShown() && bar.mTitle.getHeight() > 0 && bar.posterView.getHeight() > 0);
            assertTrue(bar.getTop() > 240);
            // Over the ended video the player offers to replay, its label laid out on its button.
            View replay = ((com.baidu.searchbox.video.videoplayer.ui.full.BdVideoStandardView)
                    VPlayerManager.getFullPlayerView().getMainView().playEndView).replayButton;
            TextView replayLabel = (TextView) ((android.view.ViewGroup) replay).getChildAt(1);
            assertEquals(app.getString(R.string.player_common_replay), replayLabel.getText().toString());
            assertTrue(replayLabel.isShown() && replayLabel.getWidth() > 0 && replayLabel.getHeight() > 0);
        } finally {
            VPlayerManager.getPlayer().end();
            VPlayerManager.manager = null;
            clearHistory();
        }
    }

    /** A quick swipe right on the full-screen video, one move long, skips ahead 15 s per 100 px. */
    @Test
    public void aQuickSwipeOnTheFullScreenVideoSkipsAhead() throws Exception {
        File clip = new File(app.getFilesDir(), "swipe.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[16]);
        }
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        onWifi();
        Intent play = new Intent(Intent.ACTION_VIEW, Uri.fromFile(clip), app, VideoLocalPlayActivity.class);
        Activity screen = Robolectric.buildActivity(VideoLocalPlayActivity.class, play).setup().get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        try {
            View decor = screen.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 800, 480);
            int before = VPlayerManager.getManager().getCurrentPosition();
            long now = android.os.SystemClock.uptimeMillis();
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 240, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_MOVE, 400, 240, 0));
            decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 400, 240, 0));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(before + 30, VPlayerManager.getManager().getCurrentPosition());
        } finally {
            VPlayerManager.getPlayer().end();
            VPlayerManager.manager = null;
            clearHistory();
        }
    }

    /** The play history outlives a test (one database a process); each test that writes it clears it. */
    private void clearHistory() throws InterruptedException {
        VideoPlayHistoryDBControl history = VideoPlayHistoryDBControl.getInstance(app);
        history.clearAll();
        waitFor(() -> history.queryAllHistoryItems().isEmpty());
    }
}
