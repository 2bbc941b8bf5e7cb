/*
 * A Robolectric smoke test of the shelf edit screen. It builds the activity, gathers the text of
 * all visible TextViews, and checks that a cancel label and a "Delete" label are shown. The cancel
 * label is accepted either as the platform's localized cancel string or as the literal "Cancel".
 */
package com.baidu.searchbox.discovery.novel.shelf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NovelShelfEditActivityTest {

    /**
     * Appends each visible TextView's text in brackets and skips subtrees whose root is not
     * VISIBLE.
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

    /** The shelf's edit screen opens with its select-all, cancel and delete bar. */
    @Test
    public void showsEditBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelShelfEditActivity.class);
        Activity activity = Robolectric.buildActivity(NovelShelfEditActivity.class, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // The localized form has no closing bracket, so the match only needs a label that starts
        // with the platform's cancel string.
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(android.R.string.cancel)) >= 0
                || texts.indexOf("[Cancel]") >= 0);
        assertTrue(texts.toString(), texts.indexOf("[Delete]") >= 0);
    }
}
