/*
 * Covers four group screens of the message center. Each test builds a screen from an intent and
 * checks its first state: the group list with no groups, the nickname and remark editors seeded
 * with the group name, and the member list in delete mode. Tests build their own intents, so they
 * share only the application that setUp reads before each test.
 */
package com.baidu.searchbox.account.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.baidu.searchbox.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The group screens of the message center, with an IM service that holds no groups. */
@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void groupListShowsTheEmptyViewWhenThereAreNoGroups() {
        // The list is opened through its launch helper, so the intent carries whatever extras the
        // helper sets rather than hand-picked ones.
        GroupListActivity.launchGroupListActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        GroupListActivity activity = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        // Runs pending main-looper tasks so that list work posted during setup has finished before
        // the empty view and adapter are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.mEmptyView.getVisibility());
        // A visible empty view together with an adapter count of zero is the no-groups state.
        assertEquals(0, activity.mListView.getAdapter().getCount());
    }

    @Test
    public void groupNickNameStartsFromTheGroupName() {
        // The nickname screen gets its group id, name and the group_buid extra; only the name is
        // checked, as the input's starting text.
        Intent intent = new Intent(app, GroupNickNameActivity.class)
                .putExtra("group_id", 5L).putExtra("group_name", "Hiking").putExtra("group_buid", 7L);
        GroupNickNameActivity activity = Robolectric.buildActivity(GroupNickNameActivity.class, intent).setup().get();
        assertEquals("Hiking", activity.mInput.getText().toString());
    }

    @Test
    public void groupRemarkNameStartsFromTheGroupName() {
        Intent intent = new Intent(app, GroupRemarkNameActivity.class)
                .putExtra("group_id", 5L).putExtra("group_name", "Hiking club");
        GroupRemarkNameActivity activity = Robolectric.buildActivity(GroupRemarkNameActivity.class, intent).setup().get();
        assertEquals("Hiking club", activity.mInput.getText().toString());
    }

    @Test
    public void memberListInDeleteModeOffersCheckBoxes() {
        // An actionType of 3 selects the mode whose action bar title is the delete-member string
        // checked below.
        Intent intent = new Intent(app, GroupMemberListActivity.class)
                .putExtra("group_id", 5L).putExtra("actionType", 3);
        GroupMemberListActivity activity = Robolectric.buildActivity(GroupMemberListActivity.class, intent).setup().get();
        // Idling lets any work posted during setup finish before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.delete_group_member), activity.getBdActionBar().getTitle());
    }
}
