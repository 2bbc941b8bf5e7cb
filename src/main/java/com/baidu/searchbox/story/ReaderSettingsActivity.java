/*
 * Builds the reader's settings screen. The activity inflates its layout and swaps in a
 * ReaderSettingsFragment built from the "gid" intent extra. The fragment loads its preferences
 * from an XML resource, binds them by key in onActivityCreated and fills them from ReaderManager
 * in onResume. User edits come back through onPreferenceChange (list and time values) and
 * onPreferenceClick (checkboxes and feedback), which write to ReaderManager or to the download
 * manager. While the screen is visible, the reader's stored brightness is applied to the window,
 * and it is released on stop. Each method other than the constructors first offers the call to the
 * static $ic interceptor and runs its own body only when that is null or returns null.
 */
package com.baidu.searchbox.story;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.WindowManager;

import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.PreferenceScreen;
import com.baidu.android.ext.widget.preference.SingleChoicePreference;
import com.baidu.android.ext.widget.preference.TimePickerPreference;
import com.baidu.android.readersdk.ReaderManager;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.CommandActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.discovery.novel.view.pay.NovelPayManager;
import com.baidu.searchbox.downloads.manage.SearchBoxDownloadManager;
import com.baidu.searchbox.feedback.FeedbackHelper;
import com.baidu.searchbox.ng.browser.init.BrowserInitializer;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

/**
 * Thin host activity: it builds the fragment, applies the exit slide animation and gives
 * brightness control back to the system when it stops.
 */
public class ReaderSettingsActivity extends CommandActivity {
    /**
     * Static interceptor checked at the top of each method; while it is null, every method simply
     * runs its own body.
     */
    public static Interceptable $ic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(48566, this, savedInstanceState) == null) {
            super.onCreate(savedInstanceState);
            BrowserInitializer.getInstance(this).init();
            setContentView(R.layout.reader_activity_settings);
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction t = fm.beginTransaction();
            // The extra may be missing, empty or not a number; the fragment constructor then keeps
            // gid at -1, which makes getAutoBuyStatus return null and hides the auto-buy category.
            String chapterSet = getIntent().getStringExtra("gid");
            Fragment fragment = new ReaderSettingsFragment(chapterSet);
            // Replacing drops a fragment restored on recreation, which has lost its gid. The tag
            // lets the fragment be found again through the fragment manager.
            t.replace(R.id.settings_fragment, fragment, "ReaderSettingsActivity");
            // commit schedules the transaction rather than running it, so the fragment's onCreate
            // and onActivityCreated happen after this method returns.
            t.commit();
        }
    }

    @Override
    public void finish() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48562, this) == null) {
            super.finish();
            // Must follow finish directly so that this slide pair replaces the default exit
            // transition.
            overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
    }

    @Override
    protected void onStop() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(48567, this) == null) {
            super.onStop();
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // -1 is WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so the window returns to
            // the system brightness and drops the override that the fragment's onResume set from
            // the reader's stored value.
            attributes.screenBrightness = -1.0F;
            getWindow().setAttributes(attributes);
        }
    }

    /**
     * Preference UI for reader options. Lookups happen in onActivityCreated, the display is
     * refreshed from ReaderManager in onResume, and edits are persisted through the two listener
     * callbacks; the fields below are null until onActivityCreated has run.
     */
    public static class ReaderSettingsFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {
        public static Interceptable $ic;
        /**
         * onResume uses nextPagePref, voiceFlipPref and screenTimeoutPref without null checks, so
         * their keys must exist in reader_more_settings.
         */
        public SingleChoicePreference nextPagePref;
        public SingleChoicePreference screenTimeoutPref;
        public CheckBoxPreference voiceFlipPref;
        public Preference feedbackPref;
        public SingleChoicePreference restTimeoutPref = null;
        public SingleChoicePreference prefetchPref = null;
        public CheckBoxPreference autoSwitchModePref = null;
        public CheckBoxPreference autoBuyPref = null;
        public PreferenceCategory autoBuyCategory = null;
        public TimePickerPreference autoSwitchNightPref = null;
        public TimePickerPreference autoSwitchDayPref = null;
        public CheckBoxPreference leftHandPref = null;
        /**
         * Same 1..100 scale that onResume uses when it turns the stored brightness into a window
         * fraction.
         */
        public final int screenBrightnessMax = 100;
        /**
         * Book id keying auto-buy reads and writes; -1 means no book was given or it did not
         * parse.
         */
        public long gid = -1L;

        /**
         * Used when the system recreates the fragment by reflection, which leaves gid at -1.
         */
        public ReaderSettingsFragment() {
        }

        /**
         * "123" sets gid to 123; "abc" prints the parse failure and leaves -1; null or "" is
         * skipped before parsing.
         */
        public ReaderSettingsFragment(String gid) {
            if (!TextUtils.isEmpty(gid)) {
                try {
                    this.gid = Long.parseLong(gid);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(48558, this, savedInstanceState) == null) {
                super.onCreate(savedInstanceState);
                // Must run before onActivityCreated, whose findPreference calls only find
                // preferences inflated here.
                addPreferencesFromResource(R.xml.reader_more_settings);
            }
        }

        /**
         * Returns the stored status for this book only when the user is logged in and gid is 0 or
         * more, and null otherwise. onActivityCreated reads "0" as unchecked and "1" as checked,
         * and hides the category for anything else.
         */
        public String getAutoBuyStatus() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            return (interceptable == null || (invokeV = interceptable.invokeV(48543, this)) == null) ? BoxAccountManagerFactory.getBoxAccountManager(getActivity()).isLogin() && this.gid >= 0 ? SearchBoxDownloadManager.getInstance(getActivity()).getLoginUserAutoBuyStatus(this.gid) : null : (String) invokeV.objValue;
        }

        /**
         * Binds each preference by key. List and time pickers report through onPreferenceChange
         * and checkboxes through onPreferenceClick. It then decides whether the auto-buy category
         * stays, and calls super only after all listeners are set.
         */
        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(48557, this, savedInstanceState) == null) {
                this.nextPagePref = (SingleChoicePreference) findPreference("pref_key_next_page");
                this.nextPagePref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
                this.nextPagePref.setDisplayMode(2);
                this.voiceFlipPref = (CheckBoxPreference) findPreference("pref_key_voice_flip");
                this.voiceFlipPref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
                this.screenTimeoutPref = (SingleChoicePreference) findPreference("pref_key_screen_timeout");
                this.screenTimeoutPref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
                this.leftHandPref = (CheckBoxPreference) findPreference("pref_key_left_hand_mode");
                this.leftHandPref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
                this.restTimeoutPref = (SingleChoicePreference) findPreference("pref_key_rest_timeout");
                this.restTimeoutPref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
                this.prefetchPref = (SingleChoicePreference) findPreference("pref_key_prefetch");
                this.prefetchPref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
                this.autoBuyPref = (CheckBoxPreference) findPreference("pref_key_autobuy");
                this.autoBuyPref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
                final PreferenceScreen preferenceScreen = getPreferenceScreen();
                this.autoBuyCategory = (PreferenceCategory) findPreference("pref_key_category_autobuy");
                String autoBuyStatus = getAutoBuyStatus();
                if (TextUtils.equals("0", autoBuyStatus)) {
                    this.autoBuyPref.setChecked(false);
                } else if (TextUtils.equals("1", autoBuyStatus)) {
                    this.autoBuyPref.setChecked(true);
                } else {
                    preferenceScreen.removePreference(this.autoBuyCategory);
                }
                // A second filter after the status check. The category survives only when the
                // status is "1", no pay preview is showing and the book is buyable. For example,
                // status "1" with isBuyable false is still removed.
                if (TextUtils.equals("0", autoBuyStatus) || NovelPayManager.getInstance().isPayPreviewShowing(getContext()) || !NovelPayManager.getInstance().isBuyable(getContext())) {
                    preferenceScreen.removePreference(this.autoBuyCategory);
                }
                this.autoSwitchModePref = (CheckBoxPreference) findPreference("pref_key_auto_switch_mode");
                this.autoSwitchModePref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
                this.autoSwitchNightPref = (TimePickerPreference) findPreference("pref_key_auto_switch_night");
                this.autoSwitchNightPref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
                this.autoSwitchDayPref = (TimePickerPreference) findPreference("pref_key_auto_switch_day");
                this.autoSwitchDayPref.setOnPreferenceChangeListener((Preference.OnPreferenceChangeListener) this);
                this.feedbackPref = findPreference("pref_key_feedback");
                // The feedback entry may be absent from the XML, so unlike the other lookups it is
                // null-checked.
                if (this.feedbackPref != null) {
                    this.feedbackPref.setOnPreferenceClickListener((Preference.OnPreferenceClickListener) this);
                }
                super.onActivityCreated(savedInstanceState);
            }
        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            return (interceptable == null || (invokeLL = interceptable.invokeLL(48545, this, preferenceScreen, preference)) == null) ? super.onPreferenceTreeClick(preferenceScreen, preference) : invokeLL.booleanValue;
        }

        @Override
        public void onResume() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(48559, this) == null) {
                super.onResume();
                getListView().setPadding(0, 0, 0, 0);
                ReaderManager readerManager = ReaderManager.getInstance(getActivity());
                // The reader keeps brightness as 1..100; 40 becomes 0.4f. A value of 0 or outside
                // the range leaves the window attributes untouched.
                int brightnessValue = readerManager.getScreenBrightnessValue();
                WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
                if (brightnessValue > 0 && brightnessValue <= 100) {
                    attributes.screenBrightness = brightnessValue / 100.0f;
                    getActivity().getWindow().setAttributes(attributes);
                }
                // Refreshed on every resume, so the screen shows the current stored values.
                // Numbers are passed as strings, the same form in which onPreferenceChange matches
                // entry values.
                this.nextPagePref.setValue(getFlipAnimationValue());
                this.voiceFlipPref.setChecked(readerManager.isFlipByVolumeKeyEnabled());
                this.screenTimeoutPref.setValue(getScreenTimeoutValue());
                if (this.restTimeoutPref != null) {
                    this.restTimeoutPref.setValue(getRestTimeoutValue());
                }
                if (this.prefetchPref != null) {
                    this.prefetchPref.setValue(getPrefetchValue());
                }
                // Updated only when all three auto-switch preferences were found. The times are
                // shown as the decimal string of the stored long, which parseLongOrZero turns back
                // into a number.
                if (!(this.autoSwitchModePref == null || this.autoSwitchNightPref == null || this.autoSwitchDayPref == null)) {
                    this.autoSwitchModePref.setChecked(readerManager.isAutoSwitchModeEnabled());
                    this.autoSwitchNightPref.setValue(String.valueOf(readerManager.getAutoSwitchNightTime()));
                    this.autoSwitchDayPref.setValue(String.valueOf(readerManager.getAutoSwitchDayTime()));
                }
                if (this.leftHandPref != null) {
                    this.leftHandPref.setChecked(readerManager.isLeftHandModeEnabled());
                }
            }
        }

        /**
         * Checkbox keys copy isChecked into ReaderManager or the download store and return false.
         * Only the feedback entry returns true. Unknown keys do nothing and return false.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(48551, this, preference)) != null) {
                return invokeL.booleanValue;
            }
            String key = preference.getKey();
            if ("pref_key_voice_flip".equals(key)) {
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                ReaderManager.getInstance(getActivity()).setFlipByVolumeKeyEnabled(checkBoxPreference.isChecked());
            } else if ("pref_key_left_hand_mode".equals(key)) {
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                ReaderManager.getInstance(getActivity()).setLeftHandModeEnabled(checkBoxPreference.isChecked());
            } else if ("pref_key_auto_switch_mode".equals(key)) {
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) preference;
                ReaderManager.getInstance(getActivity()).setAutoSwitchModeEnabled(checkBoxPreference.isChecked());
            } else if ("pref_key_feedback".equals(key)) {
                FeedbackHelper.openFaqActivity("2");
                StatisticsHelper.onEvent(AppContextHolder.getAppContext(), "010609", "2");
                return true;
            } else if ("pref_key_autobuy".equals(key)) {
                // Stored as "1" or "0", the same strings that getAutoBuyStatus returns and
                // onActivityCreated compares against.
                String json = ((CheckBoxPreference) preference).isChecked() ? "1" : "0";
                SearchBoxDownloadManager.getInstance(getActivity()).saveOrUpdateAutoBuyStatus(this.gid, json);
                // Runs after the status is saved, with the book id as a decimal string (-1 when
                // none was given).
                NovelUtility.addAccountEntry(getContext(), String.valueOf(this.gid));
            }
            return false;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            InterceptResult invokeLL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeLL = interceptable.invokeLL(48544, this, preference, newValue)) != null) {
                return invokeLL.booleanValue;
            }
            String key = preference.getKey();
            if ("pref_key_next_page".equals(key)) {
                String force = (String) newValue;
                int type = 0;
                // newValue is accepted only if it equals one of the entry values. For example, "2"
                // found in the array is parsed to 2. Unlike the other lists there is no fallback
                // here, so an unmatched value stores flip type 0.
                String[] values = getResources().getStringArray(R.array.reader_flip_ani_entry_values);
                int length = values.length;
                int i = 0;
                while (i < length) {
                    String value = values[i];
                    if (!value.equals(force)) {
                        i++;
                    } else {
                        try {
                            type = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                ReaderManager.getInstance(getActivity()).setFlipAnimationType(type);
                return true;
            } else if ("pref_key_screen_timeout".equals(key)) {
                String force = (String) newValue;
                int timeout = 0;
                // Same match-then-parse loop as for the flip type, followed by the values[0]
                // fallback described below.
                String[] values = getResources().getStringArray(R.array.reader_screen_time_entry_values);
                int len = values.length;
                int i = 0;
                while (i < len) {
                    String value = values[i];
                    if (!value.equals(force)) {
                        i++;
                    } else {
                        try {
                            timeout = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                // No match, or a value that parses to 0, falls back to the first entry value;
                // "abc" is stored as values[0].
                if (timeout == 0) {
                    try {
                        timeout = Integer.parseInt(values[0]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                ReaderManager.getInstance(getActivity()).setScreenOffTimeValue(timeout);
                return true;
            } else if ("pref_key_rest_timeout".equals(key)) {
                String force = (String) newValue;
                long timeout = 0;
                // Same pattern as the screen timeout, but in long arithmetic for
                // ReaderManager.setRestTimeValue.
                String[] values = getResources().getStringArray(R.array.reader_rest_time_entry_values);
                int len = values.length;
                int i = 0;
                while (true) {
                    if (i < len) {
                        String value = values[i];
                        if (!value.equals(force)) {
                            i++;
                        } else {
                            try {
                                timeout = Long.parseLong(value);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // The fallback reads values[0], so the entry array must hold at least one value.
                if (timeout == 0) {
                    try {
                        timeout = Long.parseLong(values[0]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                ReaderManager.getInstance(getActivity()).setRestTimeValue(timeout);
                return true;
            } else if ("pref_key_prefetch".equals(key)) {
                String force = (String) newValue;
                int count = 0;
                // An entry value of "0" matches, parses to 0, and is then replaced by values[0];
                // only a first entry that is 0 or fails to parse lets 0 be stored.
                String[] values = getResources().getStringArray(R.array.reader_prefetch_entry_values);
                int len = values.length;
                int i = 0;
                while (i < len) {
                    String value = values[i];
                    if (!value.equals(force)) {
                        i++;
                    } else {
                        try {
                            count = Integer.parseInt(value);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                if (count == 0) {
                    try {
                        count = Integer.parseInt(values[0]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                ReaderManager.getInstance(getActivity()).setPrefetchNumber(count);
                return true;
            } else if ("pref_key_auto_switch_night".equals(key)) {
                // The picker's string goes through parseLongOrZero, so text with non-digits, such
                // as "-5" or "12:30", stores 0.
                long time = parseLongOrZero((String) newValue);
                ReaderManager.getInstance(getActivity()).setAutoSwitchNightTime(time);
                return true;
            } else if (!"pref_key_auto_switch_day".equals(key)) {
                return true;
            } else {
                long time = parseLongOrZero((String) newValue);
                ReaderManager.getInstance(getActivity()).setAutoSwitchDayTime(time);
                return true;
            }
        }

        /**
         * The digits-only check rejects signs and separators before parsing. An all-digit string
         * too long for a long, such as twenty nines, throws inside parseLong and also yields 0.
         */
        private long parseLongOrZero(String src) {
            InterceptResult invokeL;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(48542, this, src)) != null) {
                return invokeL.longValue;
            }
            if (TextUtils.isDigitsOnly(src)) {
                try {
                    return Long.parseLong(src);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    return 0;
                }
            } else {
                return 0;
            }
        }

        /**
         * Decimal string of the stored flip type, used by onResume to select the matching entry.
         */
        private String getFlipAnimationValue() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            return (interceptable == null || (invokeV = interceptable.invokeV(48547, this)) == null) ? String.valueOf(ReaderManager.getInstance(getActivity()).getFlipAnimationType()) : (String) invokeV.objValue;
        }

        /**
         * Decimal string of the stored screen-off time, used by onResume.
         */
        private String getScreenTimeoutValue() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            return (interceptable == null || (invokeV = interceptable.invokeV(48548, this)) == null) ? String.valueOf(ReaderManager.getInstance(getActivity()).getScreenOffTimeValue()) : (String) invokeV.objValue;
        }

        /**
         * Decimal string of the stored rest time, used by onResume.
         */
        private String getRestTimeoutValue() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            return (interceptable == null || (invokeV = interceptable.invokeV(48549, this)) == null) ? String.valueOf(ReaderManager.getInstance(getActivity()).getRestTimeValue()) : (String) invokeV.objValue;
        }

        /**
         * Decimal string of the stored prefetch count, used by onResume.
         */
        private String getPrefetchValue() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            return (interceptable == null || (invokeV = interceptable.invokeV(48550, this)) == null) ? String.valueOf(ReaderManager.getInstance(getActivity()).getPrefetchNumber()) : (String) invokeV.objValue;
        }
    }
}
