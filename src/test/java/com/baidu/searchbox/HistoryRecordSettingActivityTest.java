package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.widget.ListView;

import com.baidu.searchbox.database.PrivateModeControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryRecordSettingActivityTest {

    @Test
    public void theFeedReadSwitchShowsTheStoredChoice() {
        PrivateModeControl.setHistoryFeedRead(false);
        HistoryRecordSettingActivity activity =
                Robolectric.buildActivity(HistoryRecordSettingActivity.class).setup().get();
        assertEquals(activity.getString(R.string.search_history_record_setting_title), activity.getTitleText());
        assertFalse(activity.preferenceFragment.feedHistoryPreference.isChecked());
    }

    @Test
    public void tappingTheFeedReadSwitchStoresAndShowsTheNewChoice() {
        PrivateModeControl.setHistoryFeedRead(true);
        HistoryRecordSettingActivity activity =
                Robolectric.buildActivity(HistoryRecordSettingActivity.class).setup().get();
        SearchBoxSettingsActivityTest.tapRow((ListView) activity.preferenceFragment.getView(), "pref_key_feed_history");
        assertFalse(PrivateModeControl.isHistoryFeedRead());
        assertFalse(activity.preferenceFragment.feedHistoryPreference.isChecked());
    }

    /** Recreated, as on a rotation, the screen holds one settings list, the one it reaches. */
    @Test
    public void aRecreatedScreenHoldsOneSettingsList() {
        HistoryRecordSettingActivity activity =
                Robolectric.buildActivity(HistoryRecordSettingActivity.class).setup().recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        assertSame(activity.preferenceFragment, activity.getSupportFragmentManager().findFragmentByTag("Settings"));
    }
}
