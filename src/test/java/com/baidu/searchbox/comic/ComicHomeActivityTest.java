/*
 * Starts ComicHomeActivity under Robolectric and checks that its title string appears among the
 * window's visible text views.
 */
package com.baidu.searchbox.comic;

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
public class ComicHomeActivityTest {

    /**
     * Walks the view tree depth-first and appends each visible TextView's text in brackets. A view
     * that is not VISIBLE is skipped together with its whole subtree, so a hidden title does not
     * count.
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

    /** The comic home opens with its title bar. */
    @Test
    public void opens() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComicHomeActivity.class);
        Activity activity = Robolectric.buildActivity(ComicHomeActivity.class, intent).setup().get();
        StringBuilder texts = new StringBuilder();
        collect(activity.getWindow().getDecorView(), texts);
        // The brackets make the match a whole text view's text rather than part of a longer label.
        // The collected texts serve as the failure message.
        assertTrue(texts.toString(), texts.indexOf("[" + activity.getString(R.string.comic_home_title) + "]") >= 0);
    }
}
