package com.baidu.searchbox.liveshow.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;
import com.baidu.searchbox.schemedispatch.BdBoxSchemeDispatchActivity;
import com.baidu.searchbox.schemedispatch.united.module.SchemeUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {

    @Before
    public void setUp() {
        new AppContextHolder(RuntimeEnvironment.getApplication());
    }

    @Test
    public void liveSchemeOpensTheRoomAndAnUnreachableRoomShowsTheErrorView() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(SchemeUtils.buildLiveScheme("r1", "test")));
        BdBoxSchemeDispatchActivity dispatch = Robolectric.buildActivity(BdBoxSchemeDispatchActivity.class, view)
                .create().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(dispatch).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(LiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("r1", started.getStringExtra("roomId"));

        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, started).setup().get();
        View error = live.findViewById(R.id.liveshow_error_layout);
        long end = System.currentTimeMillis() + 15000;
        while (error.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, error.getVisibility());
    }

    /**
     * A room served from 127.0.0.1 opens past its template: template 2 shows its host and tabs, template 1
     * its video with the full-screen controls built over it.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void aServedRoomOpensPastItsTemplate() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] template = {"2"};
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("{\"errno\":\"0\",\"data\":{\"117\":{\"error_code\":0,\"status\":1,\"room_template\":" + template[0]
                    + ",\"online_users\":12,\"total_users\":\"12\",\"has_chat_room\":\"1\",\"has_host_room\":\"1\",\"show_host\":\"1\",\"has_video\":\"1\","
                    + "\"host\":{\"uid\":\"u1\",\"name\":\"Anna Morning Show\"},\"video\":{\"title\":\"Morning show\",\"screen\":\""
                    + ("2".equals(template[0]) ? "0" : "1") + "\"}}}}")
                    .getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        java.io.File config = new java.io.File(app.getFilesDir(), com.baidu.searchbox.config.AppConfig.getConfigFileName());
        try {
            com.baidu.searchbox.config.AppConfig.setPartFilter(null);
            try (java.io.FileWriter writer = new java.io.FileWriter(config)) {
                writer.write("LIVESHOW_JOIN_ROOM_URL=http://127.0.0.1:" + server.getAddress().getPort() + "/join\n");
            }
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
            LiveActivity live = openRoom(R.id.liveshow_host_name_iv);
            android.widget.TextView host = live.findViewById(R.id.liveshow_host_name_iv);
            assertEquals("Anna Morning Show", host.getText().toString());
            org.junit.Assert.assertTrue(host.isShown() && host.getHeight() > 0);
            // The room's total_users is its viewer count.
            assertEquals("12 watching", ((android.widget.TextView) live.findViewById(R.id.liveshow_viewer_num)).getText().toString());
            org.junit.Assert.assertTrue(live.findViewById(R.id.id_stickynavlayout_viewpager).getHeight() > 0);
            // The bottom bar's input opens the message box.
            live.findViewById(R.id.common_tool_item_input).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View input = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.liveshow_edittext);
            org.junit.Assert.assertTrue(input.isShown() && input.getWidth() > 0 && input.getHeight() > 0);
            // The video's switch button opens the full-screen dialog; its Follow label stays on one line beside the name.
            live.findViewById(R.id.liveshow_switch_view).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.widget.TextView follow = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.liveshow_host_follow_tv);
            org.junit.Assert.assertTrue(follow.isShown() && follow.getLineCount() == 1);

            template[0] = "1";
            live = openRoom(R.id.liveshow_live_video_view);
            org.junit.Assert.assertTrue(live.findViewById(R.id.liveshow_live_video_view).getHeight() > 0);
        } finally {
            server.stop(0);
            config.delete();
            com.baidu.searchbox.config.AppConfig.reloadConfig(app);
        }
    }

    /** A new intent for another room, delivered to the open activity, enters that room. */
    @Test
    public void aNewIntentForAnotherRoomEntersThatRoom() {
        Intent first = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("roomId", "r1");
        org.robolectric.android.controller.ActivityController<LiveActivity> controller =
                Robolectric.buildActivity(LiveActivity.class, first).setup();
        controller.newIntent(new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("roomId", "r2"));
        assertEquals("r2", controller.get().mPresenter.roomParam.roomId);
    }

    /** A pushed batch holding a message without a cast id still hands the others to the room. */
    @Test
    public void aPushedMessageWithoutCastIdKeepsTheRestOfTheBatch() throws Exception {
        com.baidu.searchbox.liveshow.im.LiveIMManager manager = new com.baidu.searchbox.liveshow.im.LiveIMManager();
        java.util.List<Long> got = new java.util.ArrayList<>();
        manager.setMessageListener(new com.baidu.searchbox.liveshow.im.LiveIMManager.MessageListener() {
            @Override
            public void onMessages(long gid, java.util.List<com.baidu.searchbox.liveshow.model.LiveMessage> message) {
                got.add(gid);
            }
        });
        new com.baidu.searchbox.liveshow.im.LiveMsgReceiveListener(manager).onReceiveMessage(0,
                new org.json.JSONArray("[{\"msgid\":1},{\"mcast_id\":\"5\",\"msgid\":2}]"));
        assertEquals(java.util.Collections.singletonList(5L), got);
    }

    /** A pushed voice message without content binds in the chat list as a voice row. */
    @Test
    public void aVoiceMessageWithoutContentBindsInTheChatList() throws Exception {
        com.baidu.searchbox.liveshow.presenter.chat.TeletextMessageView row =
                new com.baidu.searchbox.liveshow.presenter.chat.TeletextMessageView(RuntimeEnvironment.getApplication(), 0, null);
        row.onMessageChanged(com.baidu.searchbox.liveshow.im.MessageParser.fromJson(
                new org.json.JSONObject("{\"msgid\":3,\"sub_type\":\"5\"}")));
        assertEquals(View.VISIBLE, row.voiceView.getVisibility());
    }

    /** A fetched user's card gets the fan and follow counts the server gave. */
    @Test
    public void aFetchedUserCarriesItsFanAndFollowCounts() {
        com.baidu.searchbox.account.userinfo.model.OtherUserInfo info = new com.baidu.searchbox.account.userinfo.model.OtherUserInfo();
        info.setFansNum(5);
        info.setFollowNum(7);
        rx.observers.TestSubscriber<com.baidu.searchbox.liveshow.model.UserInfo> got = new rx.observers.TestSubscriber<>();
        new com.baidu.searchbox.liveshow.im.UserInfoCallback(null, got).onGetOtherUserInfo(0, info);
        assertEquals(5, got.getOnNextEvents().get(0).fansCount);
        assertEquals(7, got.getOnNextEvents().get(0).followCount);
    }

    /** Live messages from others that arrive while the user reads older ones are still added to the chat list. */
    @Test
    public void liveMessagesArrivingWhileScrolledAwayAreKept() {
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).create().get();
        com.baidu.searchbox.liveshow.presenter.chat.MessageListView list =
                new com.baidu.searchbox.liveshow.presenter.chat.MessageListView(live, null);
        list.pendingUnread = true;
        com.baidu.searchbox.liveshow.model.LiveMessage message = new com.baidu.searchbox.liveshow.model.LiveMessage();
        message.msgId = 7;
        list.onMessagesChanged(4, new java.util.ArrayList<>(java.util.Collections.singletonList(message)));
        assertEquals(message, list.getMessageAdapter().getFirstMessage());
    }

    /**
     * Opens room 1001 and waits (bounded) for its answer and for the view named to be laid out with a height,
     * at the size of the device's screen, from which the room sizes its video; the room shows, not the error.
     */
    private static LiveActivity openRoom(int viewId) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class).putExtra("roomId", "1001");
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class, intent).setup().get();
        View decor = live.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 15000;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 320, 470);
        } while ((live.findViewById(viewId) == null || live.findViewById(viewId).getHeight() == 0)
                && System.currentTimeMillis() < end);
        assertEquals(View.GONE, live.findViewById(R.id.liveshow_error_layout).getVisibility());
        return live;
    }
}
