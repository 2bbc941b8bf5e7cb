package com.baidu.android.ext.widget.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.searchbox.R;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PreferenceFragmentTest {

    /** A settings fragment as the screens write them: one XML file, read in onCreate. */
    public static class XmlFragment extends PreferenceFragment {
        int xml;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(xml);
        }
    }

    @Before
    public void setUp() {
        // The app sets up its image pipeline at start (AppInitializer); the rows' portrait view
        // needs it.
        Fresco.initialize(RuntimeEnvironment.getApplication());
    }

    private static XmlFragment show(int xml) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XmlFragment fragment = new XmlFragment();
        fragment.xml = xml;
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private static int position(PreferenceFragment fragment, Preference preference) {
        ListView list = fragment.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                return i;
            }
        }
        return -1;
    }

    private static void click(PreferenceFragment fragment, Preference preference) {
        int position = position(fragment, preference);
        fragment.getListView().performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(PreferenceFragment fragment, Preference preference) {
        ListView list = fragment.getListView();
        return list.getAdapter().getView(position(fragment, preference), null, list);
    }

    @Test
    public void checkBoxRowFlipsStoresAndAsksItsListeners() {
        XmlFragment fragment = show(R.xml.privacy_settings);
        CheckBoxPreference box = (CheckBoxPreference) fragment.findPreference("pref_key_history_private_mode");
        assertEquals(8, fragment.getListView().getAdapter().getCount());
        final List<Boolean> seen = new ArrayList<Boolean>();
        box.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                seen.add(((CheckBoxPreference) preference).isChecked());
                return false;
            }
        });

        click(fragment, box);

        assertTrue(box.isChecked());
        assertEquals(1, seen.size());
        assertTrue(seen.get(0));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("pref_key_history_private_mode", false));
        ViewGroup widgetFrame = (ViewGroup) row(fragment, box).findViewById(R.id.widget_frame);
        assertTrue(((CheckBox) widgetFrame.getChildAt(0)).isChecked());

        // A change listener that refuses keeps the value.
        box.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                return false;
            }
        });
        click(fragment, box);
        assertTrue(box.isChecked());

        // A disabled row takes no click; a new screen starts from the stored value.
        box.setEnabled(false);
        seen.clear();
        click(fragment, box);
        assertTrue(seen.isEmpty());
        CheckBoxPreference again = (CheckBoxPreference) show(R.xml.privacy_settings)
                .findPreference("pref_key_history_private_mode");
        assertTrue(again.isChecked());
    }

    @Test
    public void screenAddsAPreferenceOnceAndDropsRemovedRows() {
        XmlFragment fragment = show(R.xml.privacy_settings);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        Preference cookie = fragment.findPreference("pref_key_clear_cookie");

        screen.removePreference(cookie);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, fragment.getListView().getAdapter().getCount());
        assertEquals(-1, position(fragment, cookie));

        screen.addPreference(cookie);
        screen.addPreference(cookie);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, fragment.getListView().getAdapter().getCount());
        assertNull(fragment.findPreference("no_such_key"));
    }

    @Test
    public void singleChoicePickStoresTheEntryValueTheListenerAllows() {
        XmlFragment fragment = show(R.xml.reader_more_settings);
        SingleChoicePreference nextPage = (SingleChoicePreference) fragment.findPreference("pref_key_next_page");
        final List<Object> offered = new ArrayList<Object>();
        nextPage.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                offered.add(newValue);
                return !"1".equals(newValue);
            }
        });
        ViewGroup widgetFrame = (ViewGroup) row(fragment, nextPage).findViewById(R.id.widget_frame);
        SingleChoiceView choices = (SingleChoiceView) widgetFrame.getChildAt(0);

        SingleChoiceView.getItemContainer(choices).getChildAt(2).performClick();
        assertEquals("2", nextPage.getValue());
        assertEquals(2, choices.getSelectedIndex());
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("pref_key_next_page", null));

        SingleChoiceView.getItemContainer(choices).getChildAt(1).performClick();
        assertEquals("2", nextPage.getValue());
        assertEquals(2, offered.size());
        assertEquals("1", offered.get(1));
    }

    @Test
    public void timePickerDialogStoresTheChosenTimeAndShowsIt() {
        XmlFragment fragment = show(R.xml.reader_more_settings);
        TimePickerPreference night = (TimePickerPreference) fragment.findPreference("pref_key_auto_switch_night");

        click(fragment, night);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePickerPreference.getTimePicker(night).setHour(22);
        TimePickerPreference.getTimePicker(night).setMinute(30);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.valueOf(22 * 3600000L + 30 * 60000L), night.getValue());
        assertEquals("22:30", night.getSummary());
        assertFalse(dialog.isShowing());
    }
}
