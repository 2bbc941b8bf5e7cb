package com.baidu.searchbox.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.database.BaiduMsgControl;
import com.baidu.searchbox.database.SiteAggregateControl;
import com.baidu.searchbox.push.message.view.TextItemView;
import com.baidu.searchbox.subscribes.SubscribeCategory;
import com.baidu.searchbox.subscribes.SubscribeInfo;
import com.baidu.searchbox.subscribes.SubscribeManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageStreamStateTest {

    /** A message category opened from the message center shows its title over its (empty) stream. */
    @Test
    public void categoryStreamOpensWithItsTitle() {
        // The extras NormalMessageClickHandler puts on its intent.
        Intent intent = new Intent().putExtra("cateId", 1).putExtra("title", "News")
                .putExtra("url", "http://127.0.0.1/news").putExtra("has_transition", true);
        MessageStreamState activity = Robolectric.buildActivity(MessageStreamState.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("News", String.valueOf(activity.getBdActionBar().getTitle()));
        assertFalse(activity.isFinishing());
    }

    /** Stores two messages of category 1, as a push sync does. */
    static void storeTwoMessages() {
        List<PushMsgManager.PushMessage> messages = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            PushMsgManager.PushMessage message = new PushMsgManager.PushMessage();
            message.mMsgId = "m" + i;
            message.cateId = 1;
            message.mTitle = "Title " + i;
            message.mContent = "Content " + i;
            message.mUrl = "http://127.0.0.1/m" + i;
            message.time = 1700000000L + i;
            messages.add(message);
        }
        BaiduMsgControl.getInstance(RuntimeEnvironment.getApplication()).insertMessages(messages);
    }

    /** Waits (bounded) for the background load to show the view with this id; null if it never does. */
    static View waitFor(android.app.Activity activity, int id) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View view = activity.findViewById(id);
            if (view != null && view.isShown()) {
                return view;
            }
        }
        return null;
    }

    /** Stored messages show as rows with title and content inside the message zone; a tap there opens the message. */
    @Test
    public void storedMessagesShowAndOpenOnTap() throws Exception {
        storeTwoMessages();
        Intent intent = new Intent().putExtra("cateId", 1).putExtra("title", "News")
                .putExtra("url", "http://127.0.0.1/news").putExtra("has_transition", true);
        MessageStreamState activity = Robolectric.buildActivity(MessageStreamState.class, intent).setup().get();
        View zone = waitFor(activity, R.id.msg_body_zones);
        assertTrue(zone.getParent().getParent() instanceof TextItemView);
        TextView title = zone.findViewById(R.id.title_view);
        TextView content = zone.findViewById(R.id.content_view);
        assertTrue(title.getText().toString().startsWith("Title "));
        assertEquals("Content " + title.getText().toString().substring(6), content.getText().toString());
        assertTrue(content.getWidth() > 0 && content.getHeight() > 0);
        assertTrue(title.getParent() == zone && content.getParent() == zone);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        zone.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A long press on a message shows a small Delete popup; a tap on it asks to confirm the delete. */
    @Test
    public void longPressShowsDeletePopup() throws Exception {
        storeTwoMessages();
        Intent intent = new Intent().putExtra("cateId", 1).putExtra("title", "News")
                .putExtra("url", "http://127.0.0.1/news").putExtra("has_transition", true);
        MessageStreamState activity = Robolectric.buildActivity(MessageStreamState.class, intent).setup().get();
        View zone = waitFor(activity, R.id.msg_body_zones);
        zone.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View content = popup.getContentView();
        View root = activity.getWindow().getDecorView();
        assertTrue(content.getHeight() > 0 && content.getHeight() < root.getHeight() / 4
                && content.getWidth() < root.getWidth() / 2);
        assertTrue(content.findViewById(R.id.message_stream_delete_down_arrow).isShown()
                != content.findViewById(R.id.message_stream_delete_up_arrow).isShown());
        TextView label = (TextView) ((ViewGroup) content).getChildAt(1);
        assertEquals(activity.getString(R.string.delete), label.getText().toString());
        assertTrue(label.getWidth() > 0 && label.getHeight() > 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        content.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Stored picture messages (ext layout 2 and 3, as a scene push stores them) show as their picture rows. */
    @Test
    public void storedPictureMessagesShowTheirImages() throws Exception {
        String item = "{\"image\":\"http://127.0.0.1/p.png\",\"url\":\"http://127.0.0.1/a\",\"description\":\"Pic ";
        String[] exts = {
            "{\"layout\":2,\"body\":{\"url\":\"http://127.0.0.1/b\",\"image\":\"http://127.0.0.1/p.png\"}}",
            "{\"layout\":3,\"items\":[" + item + "1\",\"type\":\"big\"}," + item + "2\"}]}"};
        List<PushMsgManager.PushMessage> messages = new ArrayList<>();
        for (int i = 0; i < exts.length; i++) {
            PushMsgManager.PushMessage stored = new PushMsgManager.PushMessage();
            stored.mMsgId = "p" + i;
            stored.cateId = 1;
            stored.mTitle = "Picture news";
            stored.mContent = "With a picture";
            stored.time = 1700000000L + i;
            stored.mExt = exts[i];
            messages.add(stored);
        }
        BaiduMsgControl.getInstance(RuntimeEnvironment.getApplication()).insertMessages(messages);
        Intent intent = new Intent().putExtra("cateId", 1).putExtra("title", "News")
                .putExtra("url", "http://127.0.0.1/news").putExtra("has_transition", true);
        MessageStreamState activity = Robolectric.buildActivity(MessageStreamState.class, intent).setup().get();
        assertNotNull(waitFor(activity, R.id.msg_big_item));
        View single = activity.mListView.getChildAt(activity.mListView.getHeaderViewsCount());
        View multi = activity.mListView.getChildAt(activity.mListView.getHeaderViewsCount() + 1);
        assertEquals("With a picture", ((TextView) single.findViewById(R.id.msg_content)).getText().toString());
        View picture = single.findViewById(R.id.msg_img);
        assertTrue(picture.getWidth() > activity.mListView.getWidth() / 2 && picture.getHeight() > 0);
        View big = multi.findViewById(R.id.msg_big_item);
        assertEquals("Pic 1", ((TextView) big.findViewById(R.id.msg_title)).getText().toString());
        assertTrue(big.findViewById(R.id.msg_img).getHeight() > 0);
        View second = multi.findViewById(R.id.msg_left_item1);
        assertEquals("Pic 2", ((TextView) second.findViewById(R.id.msg_title)).getText().toString());
        assertTrue(second.findViewById(R.id.msg_img).getWidth() > 0
                && second.findViewById(R.id.msg_title).getLeft() > second.findViewById(R.id.msg_img).getRight());
        assertFalse(multi.findViewById(R.id.msg_left_item2).isShown());
    }

    /** An aggregated class-type stream shows each stored message of its subscribed category once. */
    @Test
    public void aClassTypeStreamShowsEachStoredMessageOnce() throws Exception {
        // The message database outlives a test here; drop what an earlier test kept under these ids.
        BaiduMsgControl.getInstance(RuntimeEnvironment.getApplication()).deleteMessage("m1");
        BaiduMsgControl.getInstance(RuntimeEnvironment.getApplication()).deleteMessage("m2");
        SubscribeCategory category = new SubscribeCategory();
        category.mType = 5;
        category.mTitle = "Aggregated";
        SiteAggregateControl.getInstance(RuntimeEnvironment.getApplication()).saveSiteAggregate(category, true);
        SubscribeInfo info = new SubscribeInfo();
        info.setAppId("1");
        info.setTitle("News");
        info.setUrl("http://127.0.0.1/news");
        info.setClassType(5);
        SubscribeManager.getInstance().saveSubscribeInfo(info);
        storeTwoMessages();
        Intent intent = new Intent().putExtra("classType", 5).putExtra("has_transition", true);
        MessageStreamState activity = Robolectric.buildActivity(MessageStreamState.class, intent).setup().get();
        assertNotNull(waitFor(activity, R.id.msg_body_zones));
        assertEquals(2, activity.messageList.size());
    }
}
