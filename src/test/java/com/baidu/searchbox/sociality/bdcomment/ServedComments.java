package com.baidu.searchbox.sociality.bdcomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.sociality.bdcomment.bdcommentview.CommentListView;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * A topic's comments served from 127.0.0.1 (through the app's config file): "alice" with one reply
 * and "carol" with none; and the checks a news page's comment list answers on them.
 */
public final class ServedComments implements AutoCloseable {
    private static final String TIPS = "\"tips\":{\"emptymsg\":\"\",\"toolbar_placeholder_list\":\"\","
            + "\"commentBox_placeholder_list\":\"\",\"toolbar_placeholder_detail\":\"\"}";
    private static final String REPLY = "{\"topic_id\":\"t1\",\"reply_id\":\"r2\",\"uname\":\"bob\","
            + "\"create_time\":101,\"vtype\":\"0\",\"content\":\"A reply\"}";
    private static final String ALICE = "{\"topic_id\":\"t1\",\"reply_id\":\"r1\",\"uname\":\"alice\","
            + "\"uk\":\"U1\",\"create_time\":" + (System.currentTimeMillis() / 1000 - 600) + ",\"like_count\":3,\"reply_count\":1,\"vtype\":\"0\",\"content\":\"First comment\","
            + "\"reply_list\":[" + REPLY + "]}";
    private static final String CAROL = "{\"topic_id\":\"t1\",\"reply_id\":\"r3\",\"uname\":\"carol\","
            + "\"uk\":\"U3\",\"create_time\":102,\"reply_count\":0,\"vtype\":\"0\",\"content\":\"Second comment\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final HttpServer server;

    public ServedComments() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String form = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
            String body = exchange.getRequestURI().getPath().equals("/list")
                    ? "{\"errno\":\"0\",\"data\":{\"187\":{\"topic_id\":\"t1\",\"is_over\":true,\"start\":2,"
                    + "\"total_count\":2," + TIPS + ",\"list\":[" + ALICE + "," + CAROL + "]}}}"
                    : "{\"errno\":\"0\",\"data\":{\"188\":{\"topic_id\":\"t1\",\"is_over\":true,\"detail\":"
                    + (form.contains("r1") ? ALICE + ",\"list\":[" + REPLY + "]" : CAROL + ",\"list\":[]") + "}}}";
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        // The app's start-up lets a release build take only the maker's hosts from that file.
        AppConfig.setPartFilter(null);
        try (FileWriter writer = new FileWriter(new File(app.getFilesDir(), AppConfig.getConfigFileName()))) {
            writer.write("COMMENT_LIST_URL=" + host + "/list\nREPLY_LIST_URL=" + host + "/replies\n");
        }
        AppConfig.reloadConfig(app);
    }

    @Override
    public void close() {
        server.stop(0);
        new File(app.getFilesDir(), AppConfig.getConfigFileName()).delete();
        AppConfig.reloadConfig(app);
    }

    /** Runs the main looper (and its delayed tasks) until done holds; requests run in the background. */
    static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            SystemClock.sleep(20);
        }
    }

    private static void assertShown(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Shown on one line, as wide as its text. */
    private static void assertReadable(TextView text) {
        assertShown(text);
        assertTrue(text.getLineCount() == 1 && text.getWidth() >= text.getPaint().measureText(text.getText().toString()));
    }

    private static View row(CommentListView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object tag = list.getChildAt(i).getTag();
            if (tag instanceof CommonCommentAdapter.ViewHolder
                    && content.equals(((CommonCommentAdapter.ViewHolder) tag).contentView.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + content);
    }

    /**
     * The two comments show as rows (avatar left of name and content, time and reply under them, praise
     * and more at the right); a long press opens the copy popup, more opens the report/share/copy menu,
     * a tap opens the reply window: with the reply under "All replies", or the empty message.
     */
    public static void checkCommentList(CommentListView list) {
        idleUntil(() -> list.adapter.getCount() == 2 && list.getChildCount() > 1);
        CommonCommentAdapter adapter = list.adapter;
        View first = row(list, "First comment");
        CommonCommentAdapter.ViewHolder holder = (CommonCommentAdapter.ViewHolder) first.getTag();
        for (View v : new View[]{holder.avatarView, holder.userNameView, holder.contentView, holder.timeView,
                holder.replyView, holder.praiseIcon, holder.praiseCount, holder.moreIcon, holder.childContainer}) {
            assertShown(v);
        }
        assertEquals("alice", holder.userNameView.getText().toString());
        // One row: avatar at the left, praise at the right of its top, content beside the avatar, replies under.
        assertTrue(holder.contentView.getLeft() > holder.avatarView.getRight()
                && holder.avatarView.getTop() == holder.praiseLayout.getTop());
        assertTrue(holder.contentView.getBottom() < holder.childContainer.getTop() && first.getHeight() < 300);
        assertEquals(1, holder.dividerView.getHeight());
        // Ten minutes ago reads as words (a day, past midnight), and Reply keeps its one line beside it.
        assertTrue(holder.timeView.getText().toString(), holder.timeView.getText().toString().matches("(\\d+ min|1 d) ago"));
        assertReadable(holder.replyView);

        holder.contentView.performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.copyPopup.isShowing());
        assertShown(adapter.copyView.findViewById(R.id.btn_wv_copy));
        assertShown(adapter.copyView.findViewById(R.id.btn_wv_handle));
        adapter.dismissPopups();

        holder.moreLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(adapter.menuPopup.isShowing());
        for (int id : new int[]{R.id.common_comment_tv_first, R.id.common_comment_tv_share, R.id.common_comment_tv_copy}) {
            assertShown(adapter.popupView.findViewById(id));
        }
        assertTrue(adapter.popupView.getHeight() < 200);
        adapter.dismissPopups();

        // The reply-less comment: its window says so, under the label.
        row(list, "Second comment").performClick();
        BDCommentDetailWindow window = adapter.detailWindow;
        idleUntil(() -> window.emptyView.getParent() != null && window.emptyReplyText.getWidth() > 0);
        assertTrue(window.isShowing());
        assertShown(window.emptyReplyText);
        assertShown(window.replyButton);
        assertTrue(window.emptyTextView.isShown() && window.emptyTextView.getText().length() > 0);
        assertEquals(1, window.emptyLayout.getHeight());
        window.dismiss();

        // The commented one: its reply is listed, and the window's more opens the menu.
        CommonCommentAdapter.sLastClickTime = 0;
        first.performClick();
        BDCommentDetailWindow replies = adapter.detailWindow;
        idleUntil(() -> replies.commentAdapter.getCount() == 1 && replies.innerLayout != null);
        // The window: title bar, the replies filling the middle, the input/like/share bar at the bottom.
        for (View v : new View[]{replies.titleText, replies.closeButton, replies.refreshListView, replies.inputButton,
                replies.likeButton, replies.shareButton}) {
            assertShown(v);
        }
        assertTrue(replies.titleBar.getBottom() <= ((View) replies.refreshListView.getParent()).getTop()
                && replies.refreshListView.getHeight() > 300 && replies.toolBar.getHeight() < 200);
        // The list itself (not the pull header) starts under the title bar and ends at the bottom bar.
        int[] at = new int[2];
        replies.listView.getLocationInWindow(at);
        assertTrue(at[1] == replies.titleBar.getBottom() && at[1] + replies.listView.getHeight() == replies.toolBar.getTop());
        // Its comment is one row (avatar left of the content); a long press opens Copy and Report side by side.
        View content = replies.innerLayout.findViewById(R.id.bdcomment_item_content);
        assertReadable(replies.innerLayout.findViewById(R.id.bdcomment_item_reply));
        assertTrue(content.getLeft() > replies.innerLayout.findViewById(R.id.bdcomment_item_avatar).getRight()
                && replies.innerLayout.getHeight() < 300);
        content.performLongClick();
        ShadowLooper.idleMainLooper();
        View copy = replies.mPopupWindow.findViewById(R.id.btn_wv_copy);
        View report = replies.mPopupWindow.findViewById(R.id.btn_wv_search);
        assertShown(copy);
        assertShown(report);
        assertTrue(copy.getTop() == report.getTop() && report.getLeft() >= copy.getRight());
        replies.hidePopWindow();
        replies.innerLayout.findViewById(R.id.select_more_zone).performClick();
        ShadowLooper.idleMainLooper();
        assertShown(replies.popupListLayout.findViewById(R.id.common_comment_tv_share));
        assertTrue(replies.popupListLayout.getHeight() < 200);
        replies.dismiss();
    }
}
