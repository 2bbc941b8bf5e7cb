package com.baidu.searchbox;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.app.event.RxBus;
import com.baidu.searchbox.database.PrivateModeControl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryPrivacySettingsActivityTest {

    @Test
    public void historyIsKeptAndClearingItAsksFirst() {
        BasePreferenceActivity.setBooleanSetting(RuntimeEnvironment.getApplication(), "nohistory", false);
        HistoryPrivacySettingsActivity activity =
                Robolectric.buildActivity(HistoryPrivacySettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment fragment = (PreferenceFragment) activity.getSupportFragmentManager().findFragmentByTag("Settings");
        assertTrue(((CheckBoxPreference) fragment.findPreference("pref_key_history_private_mode")).isChecked());

        SearchBoxSettingsActivityTest.tapRow((ListView) fragment.getView(), "pref_key_clear_history");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void turningPrivateModeOffShowsNoSyncFailure() {
        BasePreferenceActivity.setBooleanSetting(RuntimeEnvironment.getApplication(), "nohistory", false);
        HistoryPrivacySettingsActivity activity =
                Robolectric.buildActivity(HistoryPrivacySettingsActivity.class).setup().get();
        RxBus.post(new PrivateModeControl.PrivateModeResult(true, false));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(activity.getString(R.string.private_mode_sync_failed), ShadowToast.getTextOfLatestToast());
    }
}
