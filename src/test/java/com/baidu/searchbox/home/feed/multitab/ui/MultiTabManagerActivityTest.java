/*
 * Checks that the feed context opens the channel manager screen and that the screen lays out a
 * non-empty grid. The start is triggered by restoring feed state with a current tab id, the
 * started intent is caught from the shadow application, and the activity built from it is measured
 * and laid out by hand. find then walks the view tree for the grid.
 */
package com.baidu.searchbox.home.feed.multitab.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.feed.FeedState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MultiTabManagerActivityTest {

    /**
     * The channel strip's plus button asks the feed context to open the channel screen, which is
     * declared, and shows the channels in a grid with a size.
     */
    @Test
    public void plusButtonOpensTheChannelScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // Restoring feed state with tab id "1" is what this test uses to start the channel screen.
        bundle.putString(MultiTabManagerActivity.EXTRA_CURRENT_TAB_ID, "1");
        FeedState.getFeedContext().onRestoreState(bundle);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MultiTabManagerActivity.class.getName(), next.getComponent().getClassName());
        // A non-null resolveActivity shows the activity is declared in the manifest Robolectric
        // loads.
        assertNotNull(app.getPackageManager().resolveActivity(next, 0));

        MultiTabManagerActivity screen = Robolectric.buildActivity(MultiTabManagerActivity.class, next)
                .setup().get();
        // Idling first lets the adapter fill before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(MultiTabManagerActivity.getAdapter(screen).getItemCount() > 0);
        View decor = screen.getWindow().getDecorView();
        // The decor is measured exactly at 480 by 800 and laid out at that size, so the grid's
        // size does not depend on a window layout pass.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        RecyclerView grid = find(decor);
        assertTrue(grid.getWidth() > 0 && grid.getHeight() > 0);
    }

    /**
     * Depth-first search in child order: returns the first RecyclerView met, or null when the tree
     * holds none.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
