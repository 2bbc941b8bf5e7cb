package com.baidu.searchbox.personalcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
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
        intent.putExtra("id", "no-such-entry");
        PersonalServiceActivity activity = Robolectric.buildActivity(PersonalServiceActivity.class, intent)
                .setup().get();
        assertEquals(activity.getString(R.string.personal_center_service), activity.getBdActionBar().getTitle());
        ListView list = (ListView) activity.findViewById(R.id.personal_list);
        assertNotNull(list.getAdapter());
    }
}
