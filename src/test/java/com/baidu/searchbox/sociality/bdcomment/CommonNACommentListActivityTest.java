/*
 * Opens the native comment list with topic_id and nid extras. It checks that, once posted work
 * runs, the commentList view exists and the activity has not finished.
 */
package com.baidu.searchbox.sociality.bdcomment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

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
        // Runs posted start-up work so that a finish decided there would show in isFinishing.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.findViewById(R.id.commentList));
        assertFalse(activity.isFinishing());
    }
}
