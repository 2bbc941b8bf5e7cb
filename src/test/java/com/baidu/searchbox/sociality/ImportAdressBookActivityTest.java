package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.sociality.data.FriendUser;
import com.baidu.searchbox.ui.CommonEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ImportAdressBookActivityTest {

    /** The address book import asks for the contacts permission; refused, it shows the permission tip. */
    @Test
    public void asksForContactsAndShowsTipWhenRefused() {
        ImportAdressBookActivity activity = Robolectric.buildActivity(ImportAdressBookActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The contacts list fills the screen; the empty view waits for a result to show.
        View list = activity.findViewById(R.id.sociality_addrbook_list);
        assertTrue(list.getHeight() > activity.getWindow().getDecorView().getHeight() / 2);
        assertEquals(View.GONE, activity.findViewById(R.id.emptyview).getVisibility());
        assertEquals(Manifest.permission.READ_CONTACTS,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.READ_CONTACTS},
                new int[] {PackageManager.PERMISSION_DENIED});
        CommonEmptyView empty = (CommonEmptyView) activity.findViewById(R.id.emptyview);
        assertEquals(View.VISIBLE, empty.getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(empty.getHeight() > 0);
        assertEquals(activity.getString(R.string.video_smail_window_need_permission_tip),
                String.valueOf(empty.mTitle.getText()));
    }

    @Test
    public void aRowReusedForAContactWithoutRelationOffersNoActionOfThePreviousContact() {
        ImportAdressBookActivity activity = Robolectric.buildActivity(ImportAdressBookActivity.class).setup().get();
        ContactsUploader.ContactItem ann = new ContactsUploader.ContactItem();
        ann.contact = new ContactsUploader.ContactEntry("13800000001", "Ann", new char[] {'A'});
        ann.relation = new FriendUser();
        ann.relation.relation = Relation.NONE;
        ContactsUploader.ContactItem bob = new ContactsUploader.ContactItem();
        bob.contact = new ContactsUploader.ContactEntry("13800000002", "Bob", new char[] {'B'});
        List<ContactsUploader.ContactItem> items = new ArrayList<>();
        items.add(ann);
        items.add(bob);
        activity.adapter.setData(items);

        View row = activity.adapter.getView(0, null, null);
        ImportAdressBookActivity.ItemHolder holder = (ImportAdressBookActivity.ItemHolder) row.getTag();
        assertEquals(View.VISIBLE, holder.actionView.getVisibility());
        activity.adapter.getView(1, row, null);
        assertFalse(holder.actionView.getVisibility() == View.VISIBLE || holder.actionView.hasOnClickListeners());
    }
}
