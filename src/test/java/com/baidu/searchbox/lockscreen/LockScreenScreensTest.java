package com.baidu.searchbox.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.lockscreen.notification.LockScreenNotificationActivity;
import com.baidu.searchbox.lockscreen.notification.NotificationMonitorService;
import com.baidu.searchbox.lockscreen.pictures.LockScreenPicturesActivity;
import com.baidu.searchbox.lockscreen.settings.LockScreenSettingActivity;
import com.baidu.searchbox.lockscreen.util.MiuiGuideLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens the lock screen opens: its settings and notification buttons (LockScreenClickListener),
 * the card pages its commands name, and the MIUI permission guide.
 */
@RunWith(RobolectricTestRunner.class)
public class LockScreenScreensTest {

    private Application app;
    private LockScreenActivity lockScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LockScreenGlobals.sAppContext = app;
        shadowOf(app).clearNextStartedActivities();
        lockScreen = Robolectric.buildActivity(LockScreenActivity.class).setup().get();
    }

    @Test
    public void theLockScreenShowsItsPagesAndButtons() {
        assertFalse(lockScreen.isFinishing());
        assertTrue(lockScreen.viewPager.getWidth() > 0 && lockScreen.viewPager.getHeight() > 0);
        assertTrue(lockScreen.settingsButton.getWidth() > 0 && lockScreen.notificationButton.getWidth() > 0);
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void settingsButtonOpensSettingsWhoseReadSwitchTurnsTheLockScreenOff() {
        LockScreenPrefs.putBooleanAsString("key_lockscreen", true);
        new LockScreenClickListener(lockScreen).onClick(lockScreen.settingsButton);
        assertEquals(View.GONE, lockScreen.settingsNewTip.getVisibility());
        Intent intent = nextStarted();
        assertEquals(LockScreenSettingActivity.class.getName(), intent.getComponent().getClassName());

        LockScreenSettingActivity settings = Robolectric.buildActivity(LockScreenSettingActivity.class, intent)
                .setup().get();
        assertTrue(settings.lockReadCheckBox.isChecked());
        settings.lockReadCheckBox.performClick();
        assertFalse(LockScreenPrefs.isLockScreenEnabled(app));
    }

    @Test
    public void notificationButtonOpensTheListThatShowsPostedNotifications() {
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationMonitorService.class).flattenToString());
        new LockScreenClickListener(lockScreen).onClick(lockScreen.notificationButton);
        Intent intent = nextStarted();
        assertEquals(LockScreenNotificationActivity.class.getName(), intent.getComponent().getClassName());
        LockScreenNotificationActivity list = Robolectric.buildActivity(LockScreenNotificationActivity.class, intent)
                .setup().get();

        NotificationMonitorService monitor = Robolectric.buildService(NotificationMonitorService.class).create().get();
        Notification notification = new Notification.Builder(app, "default")
                .setContentTitle("Mail")
                .setContentText("Two new messages")
                .setContentIntent(PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE))
                .build();
        monitor.onNotificationPosted(new StatusBarNotification("com.example.mail", "com.example.mail", 7, null,
                1000, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis()));
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recycler = findRecycler(list.getWindow().getDecorView());
        // The posted notification and the clear-all footer.
        assertEquals(2, recycler.getAdapter().getItemCount());
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 1920);
        TextView title = recycler.findViewById(R.id.notify_title);
        assertEquals("Mail", title.getText().toString());
    }

    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void cardCommandsOpenTheContentDetailAndThePictures() {
        ILockScreenContext context = LockScreenGlobals.getLockScreenContext();
        assertNotNull(context);
        String pageContext = "{\"nid\":\"n1\"}";
        assertTrue(context.invokeCommand(app, "{\"class\":\"" + LockScreenContentDetail.class.getName() + "\","
                + "\"intent\":\"intent:#Intent;S.bdsb_light_start_url=http%3A%2F%2F127.0.0.1%2Fnews;"
                + "S.context=%7B%22nid%22%3A%22n1%22%7D;end\",\"mode\":\"0\"}"));
        Intent detailIntent = nextStarted();
        assertEquals(LockScreenContentDetail.class.getName(), detailIntent.getComponent().getClassName());
        LockScreenContentDetail detail = Robolectric.buildActivity(LockScreenContentDetail.class, detailIntent)
                .setup().get();
        assertEquals("n1", detail.mContentID);
        assertFalse(detail.isFinishing());

        assertTrue(context.invokeCommand(app, "{\"class\":\"" + LockScreenPicturesActivity.class.getName() + "\","
                + "\"intent\":\"intent:#Intent;S.context=%7B%22nid%22%3A%22n2%22%7D;end\",\"mode\":\"0\"}"));
        Intent picturesIntent = nextStarted();
        assertEquals(pageContext.replace("n1", "n2"), picturesIntent.getStringExtra("context"));
        LockScreenPicturesActivity pictures = Robolectric.buildActivity(LockScreenPicturesActivity.class,
                picturesIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // No picture server is reachable, so the page offers to reload.
        assertEquals(View.VISIBLE, pictures.findViewById(R.id.pictures_network_error).getVisibility());
    }

    @Test
    public void aTapOnThePicturesPageWithoutPicturesLeavesItOpen() {
        Intent intent = new Intent(app, LockScreenPicturesActivity.class).putExtra("context", "{\"nid\":\"n2\"}");
        LockScreenPicturesActivity pictures = Robolectric.buildActivity(LockScreenPicturesActivity.class, intent)
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        pictures.findViewById(R.id.pictures_root_view).performClick();
        assertFalse(pictures.isFinishing());
    }

    @Test
    public void miuiGuideOpensAndATapClosesIt() {
        // The settings screen that asks for the MIUI permission hands the launcher its own context.
        new MiuiGuideLauncher(Robolectric.buildActivity(android.app.Activity.class).setup().get()).run();
        Intent intent = nextStarted();
        assertEquals(LockScreenMiuiGuideActivity.class.getName(), intent.getComponent().getClassName());
        LockScreenMiuiGuideActivity guide = Robolectric.buildActivity(LockScreenMiuiGuideActivity.class, intent)
                .setup().get();
        // The guide's pop view holds its animation, at the bottom of the mask.
        assertTrue(guide.dialog.getHeight() > 0 && guide.frameAnimation.getWidth() > 0);
        assertEquals(guide.root.getBottom(), guide.dialog.getBottom());
        guide.root.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(guide.isFinishing());
    }

    /** Served videos fill the lock screen's video list one row each, the second right under the first. */
    @Test
    public void theVideoListShowsEachVideoInItsOwnRow() throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 2; i++) {
            items.append(i > 0 ? "," : "").append("{\"id\":\"v").append(i).append("\",\"title\":\"Video ").append(i)
                    .append("\",\"author\":{\"name\":\"Zoe\"},\"feedback\":{\"ext\":\"\"},\"videoInfo\":{\"vid\":\"v")
                    .append(i).append("\",\"ext\":{}}}");
        }
        byte[] list = ("{\"errno\":0,\"data\":{\"204\":{\"items\":[" + items + "]}}}").getBytes("UTF-8");
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, list.length);
            exchange.getResponseBody().write(list);
            exchange.close();
        });
        server.start();
        // The first row starts playing, and the player asks what network the phone is on.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        org.robolectric.util.ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf(cm).setActiveNetworkInfo(wifi);
        java.io.File config = new java.io.File(app.getFilesDir(), com.baidu.searchbox.config.AppConfig.getConfigFileName());
        try {
            com.baidu.searchbox.config.AppConfig.setPartFilter(null);
            try (java.io.FileWriter writer = new java.io.FileWriter(config)) {
                writer.write("VIDEO_LIST_URL=http://127.0.0.1:" + server.getAddress().getPort() + "/list\n");
            }
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
            com.baidu.searchbox.lockscreen.video.LockScreenVideoDeatilActivity videos = Robolectric.buildActivity(
                    com.baidu.searchbox.lockscreen.video.LockScreenVideoDeatilActivity.class).setup().get();
            for (int i = 0; i < 100 && videos.recyclerView.getChildCount() < 2; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View first = videos.recyclerView.getChildAt(0);
            View second = videos.recyclerView.getChildAt(1);
            assertTrue(first.getHeight() > 0 && first.getHeight() < videos.recyclerView.getHeight());
            assertEquals(first.getBottom(), second.getTop());
            assertTrue(second.getTop() < videos.recyclerView.getHeight());
        } finally {
            server.stop(0);
            config.delete();
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        }
    }

    /** A served album opens on its first picture under the action bar; a tap on like counts it and marks it. */
    @Test
    public void aPictureCardShowsItsPictureAndItsLikeCounts() throws Exception {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        byte[] album = ("{\"errno\":0,\"data\":{\"203\":{\"nid\":\"n2\",\"author\":{\"name\":\"Daily\"},"
                + "\"items\":[{\"title\":\"Sea\",\"image\":\"" + host + "/1.png\"}],\"like\":\"12\"}}}").getBytes("UTF-8");
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, album.length);
            exchange.getResponseBody().write(album);
            exchange.close();
        });
        server.start();
        java.io.File config = new java.io.File(app.getFilesDir(), com.baidu.searchbox.config.AppConfig.getConfigFileName());
        try {
            com.baidu.searchbox.config.AppConfig.setPartFilter(null);
            try (java.io.FileWriter writer = new java.io.FileWriter(config)) {
                writer.write("LOCK_SCREEN_PICTURES_URL=" + host + "/pictures\n");
            }
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
            Intent intent = new Intent(app, LockScreenPicturesActivity.class).putExtra("context", "{\"nid\":\"n2\"}");
            LockScreenPicturesActivity pictures = Robolectric.buildActivity(LockScreenPicturesActivity.class, intent)
                    .setup().get();
            View like = pictures.findViewById(R.id.pictures_like_layout);
            for (int i = 0; i < 100 && !like.isShown(); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View root = pictures.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            View picture = pictures.findViewById(R.id.zoom_imageview);
            assertTrue(picture.isShown() && picture.getWidth() > 0 && picture.getHeight() > 0);
            assertTrue(like.getWidth() > 0 && like.getHeight() > 0);
            assertTrue(pictures.findViewById(R.id.pictures_close_button).getWidth() > 0);
            like.performClick();
            assertTrue(like.isSelected());
            assertEquals("13", ((TextView) pictures.findViewById(R.id.pictures_like_num)).getText().toString());
        } finally {
            server.stop(0);
            config.delete();
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        }
    }
}
