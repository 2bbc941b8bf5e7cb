/*
 * A Robolectric smoke test of the novel home screen. It builds the activity, gathers the text of
 * every visible TextView into one string, and checks that both the novel title and the bookshelf
 * tab label appear in it.
 */
package com.baidu.searchbox.discovery.novel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NovelHomeActivityTest {

    /**
     * Appends each visible TextView's text wrapped in brackets, such as "[Bookshelf]", and skips
     * whole subtrees whose root is not VISIBLE.
     */
    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.append('[').append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The novel home opens with its title and the shelf tab among its tabs. */
    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelHomeActivity.class);
        Activity activity = Robolectric.buildActivity(NovelHomeActivity.class, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // The collected texts are the failure message, so a failed run shows everything that was
        // on screen.
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.discovery_novel) + "]") >= 0);
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.novel_bookshelf) + "]") >= 0);
    }
}
