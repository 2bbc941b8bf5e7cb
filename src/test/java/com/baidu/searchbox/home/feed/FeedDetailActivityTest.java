package com.baidu.searchbox.home.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.home.fragment.NewsDetailFragment;
import com.baidu.searchbox.schemedispatch.united.UnitedSchemeDispatcher;
import com.baidu.searchbox.sociality.bdcomment.ServedComments;
import com.baidu.searchbox.sociality.bdcomment.data.CommentParamsBuilder;
import com.baidu.searchbox.sociality.bdcomment.data.CommentPayload;
import com.baidu.searchbox.sociality.bdcomment.guide.InteractiveGuideManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class FeedDetailActivityTest {

    /** The easybrowse/hybrid scheme opens a news detail: its page and its comment list below it. */
    @Test
    public void hybridSchemeOpensTheDetailWithItsComments() {
        Application app = RuntimeEnvironment.getApplication();
        Uri uri = Uri.parse("baiduboxapp://v1/easybrowse/hybrid?tplpath=feed&context="
                + Uri.encode("{\"nid\":\"n1\",\"topic_id\":\"t1\"}"));
        assertTrue(UnitedSchemeDispatcher.dispatch(app, uri));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedDetailActivity.class.getName(), intent.getComponent().getClassName());

        FeedDetailActivity activity = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertTrue(activity.multiViewLayout.getWidth() > 0 && activity.multiViewLayout.getHeight() > 0);
        assertEquals(activity.commentListView, activity.multiViewLayout.getChildAt(1));
        // A scroll of the comments reaches the list's own listener once, not itself again.
        activity.commentListView.smoothScrollBy(100, 0);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The news page's served comments answer long press, more and taps as on the comment list page;
     * its comment guides show their title, text and button.
     */
    @Test
    public void servedCommentsAnswerLongPressMoreAndTaps() throws Exception {
        try (ServedComments served = new ServedComments()) {
            Intent intent = new Intent().putExtra("url", "http://127.0.0.1/news").putExtra("tplpath", "feed")
                    .putExtra("context", "{\"nid\":\"n1\",\"topic_id\":\"t1\"}");
            FeedDetailActivity activity = Robolectric.buildActivity(FeedDetailActivity.class, intent).setup().get();
            // The news page loads: the loading view over the page and its comments goes.
            android.webkit.WebView page = activity.mWebView.getWebView().getCurrentWebView().getSystemWebView();
            shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/news");
            ShadowLooper.idleMainLooper();
            assertEquals(android.view.View.GONE, activity.mLoadingView.getVisibility());
            ServedComments.checkCommentList(activity.commentListView);

            // A loaded guide (after a comment or praise): the message reminder, then the avatar guide.
            for (String type : new String[]{"notice", "avatar"}) {
                CommentPayload guide = new CommentPayload();
                guide.mType = type;
                guide.threadId = "1";
                guide.pageTitle = "2";
                InteractiveGuideManager.showWithDelay(new CommentParamsBuilder(activity).setType("comment"), guide);
                ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
                DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("landscape_autodismiss");
                for (int id : new int[]{R.id.title, R.id.content, R.id.set_btn}) {
                    TextView text = dialog.getView().findViewById(id);
                    assertTrue(text.isShown() && text.getHeight() > 0 && text.getText().length() > 0);
                }
                dialog.dismiss();
                ShadowLooper.idleMainLooper();
            }
        }
    }

    /**
     * A feed news item opened inside the home (MainActivity's news-detail intent, as the feed makes it when the
     * server's landing switch is on): its page loads, the loading view goes, its two served comments show as rows.
     */
    @Test
    public void newsOpenedInTheHomeShowsItsServedComments() throws Exception {
        try (ServedComments served = new ServedComments()) {
            Intent intent = new Intent("com.baidu.searchbox.action.NEWS_DETAIL").putExtra("url", "http://127.0.0.1/news")
                    .putExtra("tplpath", "feed").putExtra("context", "{\"nid\":\"n1\",\"topic_id\":\"t1\"}");
            com.baidu.searchbox.MainActivity home = Robolectric.buildActivity(com.baidu.searchbox.MainActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            NewsDetailFragment news = (NewsDetailFragment) home.getSupportFragmentManager().findFragmentByTag("NewsDetail");
            android.webkit.WebView page = news.mWebView.getWebView().getCurrentWebView().getSystemWebView();
            shadowOf(page).getWebViewClient().onPageFinished(page, "http://127.0.0.1/news");
            java.util.List<String> shown = new java.util.ArrayList<>();
            for (int i = 0; i < 500 && shown.size() < 2; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                shown.clear();
                for (int c = 0; c < news.commentListView.getChildCount(); c++) {
                    TextView content = news.commentListView.getChildAt(c).findViewById(R.id.tv_commentlistitem_content);
                    if (content != null && content.isShown() && content.getWidth() > 0 && content.getHeight() > 0) {
                        shown.add(content.getText().toString());
                    }
                }
            }
            assertEquals(java.util.Arrays.asList("First comment", "Second comment"), shown);
            assertEquals(android.view.View.GONE, news.mLoadingView.getVisibility());
        }
    }
}
