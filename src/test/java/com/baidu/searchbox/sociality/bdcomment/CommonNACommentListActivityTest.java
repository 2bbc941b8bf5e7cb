package com.baidu.searchbox.sociality.bdcomment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommonNACommentListActivityTest {

    /** The native comment list opens for a topic with its list and comment tool bar. */
    @Test
    public void commentListOpensForATopic() {
        Intent intent = new Intent().putExtra("topic_id", "1070000001393180").putExtra("nid", "417275645");
        CommonNACommentListActivity activity = Robolectric.buildActivity(CommonNACommentListActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.commentList));
        assertFalse(activity.isFinishing());
        // The empty panel's reply button shows with the empty result, not while the list loads.
        View reply = activity.findViewById(R.id.chapter_empty_reply_btn);
        assertFalse(reply.isShown());
        activity.commentStatusView.updateContentState();
        ShadowLooper.idleMainLooper();
        assertTrue(reply.isShown() && reply.getWidth() > 0 && reply.getHeight() > 0);
    }

    @Test
    public void aThemeChangeWhileTheListLoadsKeepsTheEmptyPanelHidden() {
        Intent intent = new Intent().putExtra("topic_id", "1070000001393180").putExtra("nid", "417275645");
        CommonNACommentListActivity activity = Robolectric.buildActivity(CommonNACommentListActivity.class, intent)
                .setup().get();
        ShadowLooper.idleMainLooper();
        activity.commentStatusView.updateTheme();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.findViewById(R.id.chapter_empty_reply_btn).isShown());
    }

    /** Served comments: rows, long press, more, and the reply window of each (ServedComments). */
    @Test
    public void servedCommentsAnswerLongPressMoreAndTaps() throws Exception {
        try (ServedComments served = new ServedComments()) {
            Intent intent = new Intent().putExtra("topic_id", "t1").putExtra("nid", "n1");
            CommonNACommentListActivity activity = Robolectric.buildActivity(CommonNACommentListActivity.class, intent)
                    .setup().get();
            ServedComments.checkCommentList(activity.commentListView);
        }
    }
}
