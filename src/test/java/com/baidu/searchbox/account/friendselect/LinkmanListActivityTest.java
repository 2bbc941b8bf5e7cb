package com.baidu.searchbox.account.friendselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.follow.followaddrlist.db.DbControl;
import com.baidu.searchbox.follow.followaddrlist.db.FollowAddrItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The friend picker of a share: its follow list, the picking rule and the send preview. */
@RunWith(RobolectricTestRunner.class)
public class LinkmanListActivityTest {

    @Before
    public void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    private static LinkmanListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkmanListActivity.class);
        intent.putExtra("title", "A page");
        intent.putExtra("link_url", "https://example.com/page");
        intent.putExtra("thumb_data", new byte[0]);
        LinkmanListActivity activity = Robolectric.buildActivity(LinkmanListActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void follow(String id, String uk, String title) {
        FollowAddrItem item = new FollowAddrItem();
        item.setId(id);
        item.setUk(uk);
        item.setTitle(title);
        item.setPinyin(title.toUpperCase());
        assertTrue(DbControl.getInstance(RuntimeEnvironment.getApplication()).saveItem(item));
    }

    /** Offline, the follow tab loads at once and says the refresh failed; nothing is picked yet. */
    @Test
    public void opensOnTheFollowTabAndShowsTheNetworkError() {
        LinkmanListActivity activity = open();
        DataListView followTab = LinkmanListActivity.getFollowTab(activity);
        assertTrue(followTab.hasLoadData());
        assertEquals(View.VISIBLE, followTab.mEmptyView.getVisibility());
        assertEquals("Network error, tap to retry", followTab.mEmptyView.getText().toString());
        assertEquals("Send (0)", activity.mSendButton.getText().toString());
        assertFalse(activity.mSendButton.isEnabled());
    }

    /** Tapping a followed user picks it; send opens the preview addressed to that user. */
    @Test
    public void pickingAFriendEnablesSendAndOpensThePreview() {
        follow("1", "uk-amy", "Amy");
        LinkmanListActivity activity = open();
        FriendListAdapter adapter = LinkmanListActivity.getFollowTab(activity).mAdapter;
        assertEquals(1, adapter.getCount());

        View row = adapter.getView(0, null, new FrameLayout(activity));
        row.performClick();
        assertEquals("Send (1)", activity.mSendButton.getText().toString());
        assertTrue(activity.mSendButton.isEnabled());

        activity.mSendButton.performClick();
        ShadowLooper.idleMainLooper();
        ShareDataPreviewDialog dialog = (ShareDataPreviewDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("share_preview");
        assertNotNull(dialog);
        assertEquals("Amy", ((TextView) dialog.userNamesView).getText().toString());

        // A second tap takes the friend back out.
        row.performClick();
        assertEquals("Send (0)", activity.mSendButton.getText().toString());
    }

    /** A tap on a friend's check box itself picks the friend, as a tap on the row does. */
    @Test
    public void aTapOnAFriendsCheckBoxPicksTheFriend() {
        follow("1", "uk-amy", "Amy");
        LinkmanListActivity activity = open();
        ShadowLooper.idleMainLooper();
        View box = shown(activity.getWindow().getDecorView(), com.baidu.searchbox.R.id.checkBox);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        float x = at[0] + box.getWidth() / 2f;
        float y = at[1] + box.getHeight() / 2f;
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue(((CheckBox) box).isChecked());
        assertEquals("Send (1)", activity.mSendButton.getText().toString());
    }

    /** A picked friend's check box draws apart from an unpicked one; the rows show no group-manager badge. */
    @Test
    public void aPickedFriendsCheckBoxDrawsApart() {
        follow("1", "uk-amy", "Amy");
        follow("2", "uk-bob", "Bob");
        LinkmanListActivity activity = open();
        FriendListAdapter adapter = LinkmanListActivity.getFollowTab(activity).mAdapter;
        adapter.getView(0, null, new FrameLayout(activity)).performClick();
        View picked = adapter.getView(0, null, new FrameLayout(activity));
        View unpicked = adapter.getView(1, null, new FrameLayout(activity));
        android.graphics.drawable.Drawable on = ((FriendListAdapter.ViewHolder) picked.getTag()).checkBox.getBackground().getCurrent();
        android.graphics.drawable.Drawable off = ((FriendListAdapter.ViewHolder) unpicked.getTag()).checkBox.getBackground().getCurrent();
        assertTrue(((android.graphics.drawable.GradientDrawable) on).getColor().getDefaultColor()
                != ((android.graphics.drawable.GradientDrawable) off).getColor().getDefaultColor());
        assertEquals(View.GONE, picked.findViewById(com.baidu.searchbox.R.id.img_group_manager).getVisibility());
    }

    /** At most ten friends are picked: the eleventh is refused and stays unchecked. */
    @Test
    public void refusesAnEleventhFriend() {
        for (int i = 0; i < 11; i++) {
            follow(String.valueOf(i), "uk" + i, "User" + (char) ('A' + i));
        }
        LinkmanListActivity activity = open();
        FriendListAdapter adapter = LinkmanListActivity.getFollowTab(activity).mAdapter;
        for (int i = 0; i < 11; i++) {
            adapter.getView(i, null, new FrameLayout(activity)).performClick();
        }
        assertEquals(10, activity.mSelectManager.getSelectedItems().size());
        View last = adapter.getView(10, null, new FrameLayout(activity));
        assertFalse(((FriendListAdapter.ViewHolder) last.getTag()).checkBox.isChecked());
        assertEquals("Send (10)", activity.mSendButton.getText().toString());
    }

    private static View shown(View root, int id) {
        View view = root.findViewById(id);
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** The follow list's section header is a thin letter bar over the rows; the send preview shows who, what and its two buttons side by side. */
    @Test
    public void theListHeaderAndTheSendPreviewShowTheirTexts() {
        follow("1", "uk-amy", "Amy");
        LinkmanListActivity activity = open();
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        TextView header = (TextView) shown(screen, com.baidu.searchbox.R.id.header_index);
        assertEquals("A", header.getText().toString());
        assertTrue(header.getHeight() < screen.getHeight() / 8);

        FriendListAdapter adapter = LinkmanListActivity.getFollowTab(activity).mAdapter;
        adapter.getView(0, null, new FrameLayout(activity)).performClick();
        activity.mSendButton.performClick();
        ShadowLooper.idleMainLooper();
        View preview = ((ShareDataPreviewDialog) activity.getSupportFragmentManager()
                .findFragmentByTag("share_preview")).getDialog().getWindow().getDecorView();
        assertEquals("Send to:", ((TextView) shown(preview, com.baidu.searchbox.R.id.tv_share_to_tip)).getText().toString());
        assertEquals("Amy", ((TextView) shown(preview, com.baidu.searchbox.R.id.tv_user_names)).getText().toString());
        assertTrue(((TextView) shown(preview, com.baidu.searchbox.R.id.tv_title)).getText().toString().endsWith("A page"));
        shown(preview, com.baidu.searchbox.R.id.et_msg);
        View cancel = shown(preview, com.baidu.searchbox.R.id.btn_cancel);
        View send = shown(preview, com.baidu.searchbox.R.id.btn_send);
        assertTrue(cancel.getTop() == send.getTop() && cancel.getRight() <= send.getLeft());
    }

    /** Once refused, the contacts tab first explains the permission: both tips and an OK button. */
    @Test
    public void theContactsTabExplainsThePermission() {
        LinkmanListActivity activity = open();
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS, true);
        activity.mTabHost.getViewPager().setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        PermissionDialogFragment dialog = (PermissionDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("contacts_permission");
        View root = dialog.getDialog().getWindow().getDecorView();
        assertTrue(((TextView) shown(root, com.baidu.searchbox.R.id.contact_perm_dialog_tip)).getText().length() > 0);
        assertTrue(((TextView) shown(root, com.baidu.searchbox.R.id.contact_perm_dialog_content_tip)).getText().length() > 0);
        assertEquals("Ok", ((TextView) shown(root, com.baidu.searchbox.R.id.tv_ok)).getText().toString());
    }
}
