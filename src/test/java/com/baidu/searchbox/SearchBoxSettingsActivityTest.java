package com.baidu.searchbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.mms.voicesearch.voice.SettingActivity;
import com.baidu.searchbox.account.QrLoginSettingsActivity;
import com.baidu.searchbox.push.set.MsgSetActivity;
import com.baidu.searchbox.push.set.MsgSetConstants;
import com.baidu.searchbox.util.FontSizeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchBoxSettingsActivityTest {

    /** Taps the row of the preference with this key, as the settings list does. */
    static void tapRow(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + key);
    }

    static boolean hasRow(ListView list, String key) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
                return true;
            }
        }
        return false;
    }

    /** Signed out, the QR login entry opens its settings and the account rows are hidden. */
    @Test
    public void signedOutTheQrEntryOpensItsScreenAndTheAccountRowsAreHidden() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchBoxSettingsActivity.class)
                .putExtra("key_hidden_animation", true);
        SearchBoxSettingsActivity activity = Robolectric.buildActivity(SearchBoxSettingsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.getSupportFragmentManager().findFragmentByTag("Settings").getView();
        assertFalse(hasRow(list, "pref_key_logout"));
        assertFalse(hasRow(list, "pref_key_account_center"));
        // Without lock screen support or the web kernel, their entries leave their categories.
        assertFalse(hasRow(list, "pref_key_lockscreen"));
        assertFalse(hasRow(list, "pref_key_save_stream"));
        tapRow(list, "pref_key_qrcode_login");
        assertEquals(QrLoginSettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The message and voice entries open their screens; messages open on type 0.
        tapRow(list, "pref_key_push_message");
        Intent messages = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgSetActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(0, messages.getIntExtra(MsgSetConstants.ChatKeys.KEY_TYPE, -1));
        tapRow(list, "pref_key_voice_weak_up");
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFontEntryShowsTheSizeAndOpensItsSetting() {
        FontSizeUtils.setFontSize(RuntimeEnvironment.getApplication(), 2);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchBoxSettingsActivity.class)
                .putExtra("key_hidden_animation", true);
        SearchBoxSettingsActivity activity = Robolectric.buildActivity(SearchBoxSettingsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SearchBoxSettingsActivity.SettingsFragment fragment = (SearchBoxSettingsActivity.SettingsFragment)
                activity.getSupportFragmentManager().findFragmentByTag("Settings");
        assertEquals(activity.getString(R.string.font_setting_big), fragment.fontSizePref.getSubTitle().toString());

        tapRow((ListView) fragment.getView(), "pref_key_font_size");
        assertEquals(FontSizeSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        tapRow((ListView) fragment.getView(), "pref_key_history_privacy");
        assertEquals(HistoryPrivacySettingsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap on the QR login entry clears its "new" tip for the later visits too. */
    @Test
    public void tappingTheQrEntryClearsItsNewTipForGood() {
        SearchBoxSettingsActivity.putBooleanPreference(RuntimeEnvironment.getApplication(), "qrcode_login_notify", true);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SearchBoxSettingsActivity.class)
                .putExtra("key_hidden_animation", true);
        SearchBoxSettingsActivity activity = Robolectric.buildActivity(SearchBoxSettingsActivity.class, start).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        tapRow((ListView) activity.getSupportFragmentManager().findFragmentByTag("Settings").getView(), "pref_key_qrcode_login");
        assertFalse(SearchBoxSettingsActivity.getBooleanPreference(RuntimeEnvironment.getApplication(), "qrcode_login_notify", true));
    }
}
