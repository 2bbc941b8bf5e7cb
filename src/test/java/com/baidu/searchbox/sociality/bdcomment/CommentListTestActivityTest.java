package com.baidu.searchbox.sociality.bdcomment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CommentListTestActivityTest {

    /** The comment test screen's button opens the comment detail window for its fixed topic. */
    @Test
    public void openButtonShowsTheCommentDetailWindow() {
        CommentListTestActivity activity = Robolectric.buildActivity(CommentListTestActivity.class).setup().get();
        activity.findViewById(R.id.open_content_detail).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.commentDetailWindow.isShowing());
        // No comment server is reachable: the window shows its error view with a back button.
        View error = activity.commentDetailWindow.errorView;
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(activity.getString(R.string.common_comment_back),
                String.valueOf(((TextView) error.findViewById(R.id.emptyview_btn)).getText()));
    }
}
