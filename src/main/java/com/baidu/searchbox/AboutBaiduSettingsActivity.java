/*
 * Hosts the About settings page: the activity sets its transition animations and title and
 * supplies a preference fragment built from an XML resource. When its activity is created, the
 * fragment wires the check-update preference, which starts one automatic check. It also points the
 * service-protocol and privacy-policy preferences at SettingsCommonActivity, each with a URL and a
 * title. Tapping check-update shows a checking subtitle and starts a manual check; tapping any
 * preference that carries an intent sets slide animations for the next screen.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.preference.PreferenceScreen;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.config.AppConfig;
import com.baidu.searchbox.update.UpdateChecker;
import com.baidu.searchbox.update.UpdateManager;
import com.baidu.searchbox.update.UpdateStateListener;
import com.baidu.searchbox.util.Utility;

public class AboutBaiduSettingsActivity extends BasePreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate; the two leading arguments are zero, and the last two name the
        // hold and slide-to-bottom animations.
        setPendingTransition(0, 0,
                R.anim.hold,
                R.anim.slide_out_to_bottom);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.about_baidu_settings);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        return new AboutPreferenceFragment();
    }

    public static class AboutPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
        public Preference checkUpdatePref;

        public Preference serviceProtocolPref;

        public Preference privacyPolicyPref;

        /**
         * Built at field initialisation with a reference to this fragment and reused for every
         * manual check.
         */
        public UpdateStateListener updateCallback = new AboutUpdateCallbackWithToast(this);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.about_baidu_settings);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            Context context = getActivity().getApplicationContext();

            checkUpdatePref = findPreference("pref_key_check_update");
            if (checkUpdatePref != null) {
                checkUpdatePref.setOnPreferenceClickListener(this);
                // Runs an automatic check, with a new callback object, every time the activity is
                // created, but only when the preference exists in the XML.
                UpdateChecker.getInstance(context).checkUpdate(context, new AboutUpdateCallback(this));
            }

            serviceProtocolPref = findPreference("pref_key_service_protocal");
            if (serviceProtocolPref != null) {
                // Both link preferences open SettingsCommonActivity and differ only in the
                // load_url and title extras.
                Intent intent = new Intent(getActivity(), SettingsCommonActivity.class);
                intent.putExtra("load_url", AppConfig.getServiceProtocolUrl());
                intent.putExtra("title", getString(R.string.service_protocal));
                serviceProtocolPref.setIntent(intent);
            }

            privacyPolicyPref = findPreference("pref_key_privacy_policy");
            if (privacyPolicyPref != null) {
                Intent intent = new Intent(getActivity(), SettingsCommonActivity.class);
                intent.putExtra("load_url", AppConfig.getPrivacyPolicyUrl());
                intent.putExtra("title", getString(R.string.privacy_policy_statement));
                privacyPolicyPref.setIntent(intent);
            }

            // The base call comes after all the preferences are wired.
            super.onActivityCreated(savedInstanceState);
        }


        @Override
        public boolean onPreferenceClick(Preference preference) {
            // Comparing from the constant side keeps a preference with a null key from throwing.
            if ("pref_key_check_update".equals(preference.getKey())) {
                if (checkUpdatePref != null) {
                    Context context = getActivity().getApplicationContext();

                    checkUpdatePref.setSubTitle(R.string.about_checking);

                    // Special builds go through UpdateManager with the activity; other builds use
                    // UpdateChecker with the application context.
                    if (Utility.isSpecialVersion()) {
                        Activity activity = this.getActivity();
                        UpdateManager.getInstance(activity).checkUpdate(activity, updateCallback);
                    } else {
                        UpdateChecker.getInstance(context).checkUpdateManually(context, updateCallback);
                    }
                }
            }
            // Returns false for every preference, check-update included.
            return false;
        }

        @Override
        public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
            // Only preferences that carry an intent, such as the two link preferences set up
            // above, get the slide animations.
            if (preference.getIntent() != null) {
                BaseActivity.setNextPendingTransition(
                        R.anim.slide_in_from_right,
                        R.anim.slide_out_to_left,
                        R.anim.slide_in_from_left,
                        R.anim.slide_out_to_right);
            }
            return super.onPreferenceTreeClick(preferenceScreen, preference);
        }
    }

}
