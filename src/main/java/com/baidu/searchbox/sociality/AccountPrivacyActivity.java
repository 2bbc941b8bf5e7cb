/*
 * A settings screen where a signed-in user turns two account search switches on or off: being
 * found by phone number and being found by shared interests. The activity creates the inner
 * fragment and, on each back path, has it send the changes. The fragment loads the preference XML
 * and, when the user is not logged in, starts a login and closes the screen if login fails. It
 * fills the checkboxes from AccountUserInfoManager and requests fresh account info. On leaving,
 * only the switches whose state differs from the starting values are posted, as one bit mask plus
 * their values.
 */
package com.baidu.searchbox.sociality;

import android.os.Bundle;

import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.account.userinfo.AccountUserInfoManager;
import com.baidu.searchbox.account.userinfo.model.UserCounters;

public class AccountPrivacyActivity extends BasePreferenceActivity{
    public static final String TAG = AccountPrivacyActivity.class.getSimpleName();

    public static final boolean DEBUG = AppContextHolder.DEBUG;

    public AccountPrivacyFragment fragment;

    public static class AccountPrivacyFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener{

        /**
         * These two bits mark which switches are in a postUserSwitch request. The values
         * themselves go in the counters object.
         */
        private static final int NO_SEARCH_BY_PHONE_MASK = 0x00010000;
        private static final int NO_SEARCH_BY_INTEREST_MASK = 0x00100000;
        public CheckBoxPreference searchByPhonePref;
        public CheckBoxPreference searchByInterestPref;
        public Preference blackListPref;
        public BoxAccountManager mLoginManager;
        /**
         * Starts false, and saveSettings sends nothing while it stays false.
         */
        public boolean userInfoLoaded = false;
        /**
         * The baselines saveSettings compares against. Both start true.
         */
        public boolean initialPhoneSearch = true;
        public boolean initialInterestSearch = true;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.account_privacy_preference);

            mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(getActivity());
            if (!mLoginManager.isLogin()) {
                final LoginParams loginParams = new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native",
                        "account_user_info")).build();
                mLoginManager.login(getActivity(), loginParams, new BoxAccountManager.OnLoginResultListener() {
                    @Override
                    public void onResult(int resultCode) {
                        // The login status is checked again instead of trusting resultCode: a user
                        // who backs out of login leaves the screen, and a signed-in user gets the
                        // settings fetched.
                        if (!mLoginManager.isLogin()) {
                            getActivity().finish();
                        } else {
                            fetchSettings();
                        }
                    }
                });
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // Each preference is null-checked because findPreference returns null if the XML has
            // no entry with that key.
            searchByPhonePref = (CheckBoxPreference) findPreference("pref_key_search_me_by_phone_number");
            if(searchByPhonePref!=null) {
                // The checkboxes first show the values AccountUserInfoManager already holds.
                // fetchSettings below then asks for account info again.
                boolean checked = AccountUserInfoManager.isSearchByTel();
                searchByPhonePref.setChecked(checked);
                searchByPhonePref.setOnPreferenceClickListener(this);
                searchByPhonePref.setSummary(R.string.sociality_searc_me_by_phone_number_subtitle);
            }

            searchByInterestPref = (CheckBoxPreference) findPreference("pref_key_search_me_by_intresting_people");
            if(searchByInterestPref!=null) {
                boolean checked = AccountUserInfoManager.isSearchByInterest();
                searchByInterestPref.setChecked(checked);
                searchByInterestPref.setOnPreferenceClickListener(this);
                searchByInterestPref.setSummary(R.string.sociality_searc_me_by_intresting_people_subtitle);
            }

            blackListPref = findPreference("pref_black_list");
            if(blackListPref!=null) {
                blackListPref.setOnPreferenceClickListener(this);
                blackListPref.setSummary("");
            }
            // This runs whether or not login has finished. After a successful login, the login
            // callback calls fetchSettings again.
            fetchSettings();
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            return false;
        }

        private void fetchSettings() {
            // PrivacyInfoListener gets this fragment, which lets the response reach its fields.
            AccountUserInfoManager.fetchUserInfo(16,new PrivacyInfoListener(this), true);
        }

        private void saveSettings() {
            if (!userInfoLoaded) {
                return;
            }
            // These dereference both checkboxes without the null checks used in onActivityCreated.
            boolean byPhone = searchByPhonePref.isChecked();
            boolean byInterest = searchByInterestPref.isChecked();
            // only the switches that changed since loading are sent
            int mask = 0;
            UserCounters counters = new UserCounters();
            // Example: both baselines are true and the user unchecks only the phone switch. The
            // mask is then 0x00010000 and score is 0, with rank left unset. If both switches
            // change, the mask is 0x00110000.
            if (byInterest != initialInterestSearch) {
                mask += NO_SEARCH_BY_INTEREST_MASK;
                counters.rank = booleanToInt(byInterest);
            }
            if (byPhone != initialPhoneSearch) {
                mask += NO_SEARCH_BY_PHONE_MASK;
                counters.score = booleanToInt(byPhone);
            }
            // If neither switch changed, no request is made.
            if (mask != 0) {
                AccountUserInfoManager.postUserSwitch(mask, counters, new PrivacyModifyListener(this), true);
            }
        }

        private int booleanToInt(boolean b) {
            return b ? 1 : 0;
        }

        public boolean isNonZero(int value) {
            return value != 0;
        }

    }

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.account_privacy_setting);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        // The back handlers below use this field, so they depend on this method having run first.
        fragment = new AccountPrivacyFragment();
        return fragment;
    }

    @Override
    public void onBackPressed() {
        // Settings are posted before the activity handles back, here and in
        // onActionBarBackPressed.
        fragment.saveSettings();
        super.onBackPressed();
    }

    @Override
    protected void onActionBarBackPressed() {
        fragment.saveSettings();
        super.onActionBarBackPressed();
    }

    @Override
    public void onToolbarBackPressed() {
        // Unlike the other two back paths, the superclass runs first and the save comes after.
        super.onToolbarBackPressed();
        fragment.saveSettings();
    }
}
