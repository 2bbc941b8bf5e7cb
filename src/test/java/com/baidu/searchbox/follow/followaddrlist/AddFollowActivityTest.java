package com.baidu.searchbox.follow.followaddrlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddFollowActivityTest {

    /** The follow list's "add" button opens the add page, whose scan row opens the code scanner. */
    @Test
    public void addButtonOpensAddPageWhoseScanRowOpensScanner() {
        FollowListActivity list = Robolectric.buildActivity(FollowListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        list.findViewById(R.id.titlebar_right_imgzone2).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(AddFollowActivity.class.getName(), addIntent.getComponent().getClassName());

        AddFollowActivity add = Robolectric.buildActivity(AddFollowActivity.class, addIntent).setup().get();
        assertEquals(add.getString(R.string.follow_add), String.valueOf(add.getBdActionBar().getTitle()));
        // The scan row is one row with its name, not a view stretched over the screen.
        View scanRow = add.findViewById(R.id.scan);
        assertTrue(scanRow.isShown() && scanRow.getHeight() > 0
                && scanRow.getHeight() < add.getWindow().getDecorView().getHeight() / 4);
        assertTrue(((TextView) add.findViewById(R.id.scan_name)).getText().length() > 0);
        scanRow.performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals("com.baidu.searchbox.CodeScannerActivity", scan.getComponent().getClassName());
        assertEquals("12", scan.getStringExtra("from"));
    }
}
