package com.baidu.searchbox.sociality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.baidu.searchbox.R;
import com.baidu.searchbox.ui.CommonEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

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
}
