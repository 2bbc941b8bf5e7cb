/*
 * Privacy settings screen: a preference fragment offers clearing cookies and clearing history,
 * each behind a confirm dialog, and a private-mode checkbox whose checked state means history is
 * recorded, the inverse of PrivateModeControl.isNoHistory. Clicking the checkbox disables it and
 * asks PrivateModeControl to switch, and the activity registers on RxBus for PrivateModeResult
 * events. onHistoryPrivacyChanged passes such a result to the fragment's onPrivacySyncResult,
 * which re-enables and resyncs the box, shows a toast and logs a statistic.
 */
package com.baidu.searchbox;

import android.os.Bundle;
import android.os.Handler;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import android.widget.Toast;

import com.baidu.android.ext.widget.dialog.CommonAlertDialog;
import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.clickrank.StatisticsHelper;

import java.util.ArrayList;

/**
 * 隐私设置界面
 *
 */
public class HistoryPrivacySettingsActivity extends BasePreferenceActivity {
    private PrivacySettingsFragment privacySettingsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: no start transition, and finishing uses the hold /
        // slide_out_to_bottom pair.
        setPendingTransition(0, 0, R.anim.hold, R.anim.slide_out_to_bottom);
        super.onCreate(savedInstanceState);
        // Registers for PrivateModeResult events with a PrivacyChangeListener; onDestroy
        // unregisters this activity.
        com.baidu.android.app.event.RxBus.register(this, PrivateModeControl.PrivateModeResult.class, new PrivacyChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.baidu.android.app.event.RxBus.unregister(this);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.history_private_setting);
    }

    /**
     * The fragment is kept so onHistoryPrivacyChanged can reach it.
     */
    @Override
    protected PreferenceFragment createSettingsFragment() {
        PrivacySettingsFragment settingsFragment = new PrivacySettingsFragment();
        settingsFragment.setHandler(getHandler());
        this.privacySettingsFragment = settingsFragment;
        return settingsFragment;
    }

    /**
     * A null event counts as a failure. The event's success flag is forwarded, and the event is
     * dropped while the fragment is detached, since onPrivacySyncResult uses getActivity.
     */
    public void onHistoryPrivacyChanged(PrivateModeControl.PrivateModeResult event) {
        boolean success = event != null ? event.success : false;
        if (this.privacySettingsFragment == null || this.privacySettingsFragment.getActivity() == null) {
            return;
        }
        this.privacySettingsFragment.onPrivacySyncResult(success);
    }

    /**
     * PrivacySettingsFragment
     * 隐私设置fragment
     *
     */
    public static class PrivacySettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
        /**
         * Null until onActivityCreated runs; onPrivacySyncResult skips the checkbox update while
         * it is null.
         */
        private CheckBoxPreference privateModePreference;
        private Handler handler;

        public void setHandler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.privacy_settings);
        }

        /**
         * Listeners are set before super.onActivityCreated. The checkbox starts checked when
         * history is recorded and stays disabled while a private-mode update is still in progress.
         */
        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            findPreference("pref_key_clear_cookie").setOnPreferenceClickListener(this);
            findPreference("pref_key_clear_history").setOnPreferenceClickListener(this);
            boolean hasOpenPrivateMode = PrivateModeControl.isNoHistory(getActivity());
            CheckBoxPreference pvt = (CheckBoxPreference)findPreference("pref_key_history_private_mode");
            pvt.setChecked(!hasOpenPrivateMode);
            pvt.setOnPreferenceClickListener(this);

            if (PrivateModeControl.isPrivateModeUpdating()) {
                pvt.setEnabled(false);
            }

            pvt.setOnPreferenceChangeListener(new PrivacyModeChangeListener(this));
            this.privateModePreference = pvt;
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Returns false in every case, reporting the click as not consumed.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            String key = preference.getKey();
            if ("pref_key_clear_cookie".equals(key)) {
                new CommonAlertDialog.Builder(getActivity()).setTitle((CharSequence)getString(R.string.delete_cookies)).setMessage(getString(R.string.confirm_clean_visit_cookies)).setNegativeButton(R.string.cancel_clean, null).setPositiveButton(R.string.confirm_clean, new ClearCookieConfirmListener(this)).show(true);
            } else if ("pref_key_clear_history".equals(key)) {
                new CommonAlertDialog.Builder(getActivity()).setTitle((CharSequence)getString(R.string.clear_history)).setMessage(getString(R.string.confirm_clean_search_history)).setPositiveButton(getString(R.string.confirm_clean), new ClearHistoryConfirmListener(this)).setNegativeButton(R.string.cancel_clean, null).show(true);
            } else if ("pref_key_history_private_mode".equals(key)) {
                // Disabled until the sync result arrives.
                disablePrivateModePreference();
                // The request flips the current state: if history is being recorded (isNoHistory
                // false), enablePrivacyMode is true and private mode is asked for.
                boolean enablePrivacyMode = !PrivateModeControl.isNoHistory(getActivity());
                PrivateModeControl.updatePrivateMode(getActivity().getApplicationContext(), enablePrivacyMode);
            }
            return false;
        }

        private void disablePrivateModePreference() {
            if (privateModePreference != null) {
                privateModePreference.setEnabled(false);
            }
        }

        /**
         * Re-reads isNoHistory instead of trusting the request, so after a failure the box shows
         * the state actually stored. It toasts only on a successful switch into private mode or on
         * any failure; the statistic is logged even when the preference is unset, with "1" or "0"
         * for the login state.
         */
        public void onPrivacySyncResult(boolean success) {
            if (privateModePreference != null) {
                privateModePreference.setEnabled(true);
                boolean isChecked = PrivateModeControl.isNoHistory(getActivity());
                // An unchecked box means private mode is on.
                privateModePreference.setChecked(!isChecked);

                if (success) {
                    if (isChecked) {
                        Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.private_mode_open_tip), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), getActivity().getResources().getText(R.string.private_mode_sync_failed), Toast.LENGTH_SHORT).show();
                }
            }
            boolean isLogin = com.baidu.android.app.account.LoginManager.getInstance(AppConfig.getContext()).isLogin();
            ArrayList<String> list = new ArrayList<String>();
            list.add(isLogin ? "1" : "0");
            list.add("priacty");
            StatisticsHelper.onEvent(AppConfig.getContext(), "010714", list);
        }
    }
}
