package com.baidu.browser.abblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.searchbox.SearchBoxSettingsActivity;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdBlockSettingActivityTest {

    @Before
    public void setUp() {
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    static PreferenceFragment settingsOf(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) activity.getSupportFragmentManager().findFragmentByTag("Settings");
    }

    /** Clicks the preference's row as the user does and returns the screen it starts. */
    static Intent clickRow(Activity activity, PreferenceFragment fragment, String key) {
        Preference preference = fragment.findPreference(key);
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return shadowOf(activity).getNextStartedActivity();
            }
        }
        throw new AssertionError("no row for " + key);
    }

    @Test
    public void settingsEntryOpensAdBlockSettingsShowingTheSwitchAsTheUserLeftIt() {
        RuntimeEnvironment.getApplication().getSharedPreferences("plugins", Context.MODE_PRIVATE)
                .edit().putBoolean("ad_blocking_user_action", true).commit();
        SearchBoxSettingsActivity settings = Robolectric.buildActivity(SearchBoxSettingsActivity.class).setup().get();
        Intent next = clickRow(settings, settingsOf(settings), "pref_key_ad_block");
        assertEquals(AdBlockSettingActivity.class.getName(), next.getComponent().getClassName());

        AdBlockSettingActivity activity = Robolectric.buildActivity(AdBlockSettingActivity.class, next).setup().get();
        AdBlockSettingActivity.SettingsFragment fragment =
                (AdBlockSettingActivity.SettingsFragment) settingsOf(activity);
        assertTrue(fragment.adBlockSwitch.isChecked());
        // With blocking on, the manual filter entry is listed, with no rules counted yet.
        assertNotNull(fragment.getPreferenceScreen().findPreference("pref_key_ad_block_manual_filter"));

        // Turning the switch off hides the manual filter entry (the choice is kept only where the
        // web kernel is loaded).
        clickRow(activity, fragment, "pref_key_ad_block");
        assertFalse(fragment.adBlockSwitch.isChecked());
        assertEquals(null, fragment.getPreferenceScreen().findPreference("pref_key_ad_block_manual_filter"));
    }
}
