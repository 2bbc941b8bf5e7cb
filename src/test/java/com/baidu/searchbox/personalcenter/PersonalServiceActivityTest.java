/*
 * Checks the service screen's title and list for two ids. An unknown id falls back to the
 * string-resource title, with an adapter still set. The "service" id, once the item manager has
 * loaded its preset, shows that entry's own title and its two child items, both laid out.
 */
package com.baidu.searchbox.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.searchbox.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "more services" screen of the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class PersonalServiceActivityTest {

    @Test
    public void withoutAMatchingEntryTheScreenShowsTheDefaultServiceTitleAndItsList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalServiceActivity.class);
        // An id that no entry has forces the default title path.
        intent.putExtra("id", "no-such-entry");
        PersonalServiceActivity activity = Robolectric.buildActivity(PersonalServiceActivity.class, intent)
                .setup().get();
        assertEquals(activity.getString(R.string.personal_center_service), activity.getBdActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(R.id.personal_list);
        assertNotNull(list.getAdapter());
    }

    /** The preset's "more services" entry opens with its own title and lists its child services. */
    @Test
    public void thePresetServiceEntryListsItsChildServicesLaidOut() {
        // The launch's PersonalCenterTask loads the items (the preset, before any server answer).
        PersonalItemInfoManager.getInstance().loadData(RuntimeEnvironment.getApplication(), false);
        // The items are loaded before the activity is built, so the screen can find the service
        // entry when it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonalServiceActivity.class);
        intent.putExtra("id", "service");
        PersonalServiceActivity activity = Robolectric.buildActivity(PersonalServiceActivity.class, intent)
                .setup().get();
        // Idling runs posted work, including the layout pass that gives the list its height and
        // child views.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("More services", activity.getBdActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(R.id.personal_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Robot", ((PersonalCenterItem) list.getAdapter().getItem(0)).getTitle());
        // Two child views with nonzero height show that both rows were rendered, not just counted
        // by the adapter.
        assertTrue(list.getHeight() > 0 && list.getChildCount() == 2 && list.getChildAt(1).getHeight() > 0);
    }
}
