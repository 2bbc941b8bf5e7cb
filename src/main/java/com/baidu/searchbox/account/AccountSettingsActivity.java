/*
 * Shows an account settings screen whose rows let a logged-in user change the portrait, password,
 * bound phone and email, and view an operation record; a logged-out user is sent to login instead.
 * The activity hands out one cached SettingsFragment and owns a loading view, built when first
 * needed, that the fragment shows and hides through casts of its host. The fragment reads the
 * cached account from the account manager, fills the row subtitles, and asks the manager for a
 * fresh account when data is missing, the refresh is forced or no fetch has been made yet. Results
 * from child screens and from login come back through handleActivityResult, which refreshes or
 * prompts login again. Every method first offers its call to a static Interceptable $ic and skips
 * its own body when that returns a non-null result.
 */
package com.baidu.searchbox.account;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.baidu.android.app.account.BoxAccount;
import com.baidu.android.app.account.BoxAccountManager;
import com.baidu.android.app.account.BoxAccountManagerFactory;
import com.baidu.android.app.account.UserxHelper;
import com.baidu.android.app.account.activity.PortraitSettingActivity;
import com.baidu.android.app.account.utils.LoginParams;
import com.baidu.android.app.account.utils.LogoutParams;
import com.baidu.android.common.logging.Log;
import com.baidu.android.ext.widget.LoadingView;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.browser.lightapp.config.LightAppConfig;
import com.baidu.sapi2.utils.enums.BindWidgetAction;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.newtips.NewTipsUiHandler;
import com.baidu.searchbox.newtips.type.NewTipsNodeID;
import com.baidu.searchbox.clickrank.StatisticsHelper;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public class AccountSettingsActivity extends BasePreferenceActivity {
    /**
     * Hook checked at the start of every method in the activity; while it is null the methods run
     * their own bodies.
     */
    public static Interceptable $ic;
    /**
     * Gates the debug logging in showLoadingView and hideLoadingView.
     */
    public static final boolean DEBUG = LightAppConfig.DEBUG;
    private static final String TAG = "AccountSettingsActivity";
    /**
     * Created by createSettingsFragment on first need and reused afterwards.
     */
    public SettingsFragment settingsFragment;
    /**
     * Built on the first showLoadingView call that finds a root view, then kept; null until then,
     * which is why hideLoadingView checks it.
     */
    public LoadingView mLoadingView;
    /**
     * Parent for the loading view; while it is null, showLoadingView returns without showing
     * anything.
     */
    public RelativeLayout mRootView;

    @Override
    protected void onCreate(Bundle bundle) {
        Interceptable interceptable = $ic;
        // The hook receives this and the bundle; a non-null answer skips super.onCreate and the
        // root-view lookup.
        if (interceptable == null || interceptable.invokeL(36428, this, bundle) == null) {
            super.onCreate(bundle);
            this.mRootView = (RelativeLayout) findViewById(R.id.settings_fragment);
        }
    }

    @Override
    protected CharSequence getTitleText() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // A non-null hook result supplies the title in place of the string resource.
        if (interceptable != null && (invokeV = interceptable.invokeV(36426, this)) != null) {
            return (CharSequence) invokeV.objValue;
        }
        return getString(R.string.login_settings_title);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(36429, this)) != null) {
            return (PreferenceFragment) invokeV.objValue;
        }
        // Because of this check, repeated calls return the same fragment that the settingsFragment
        // field refers to.
        if (this.settingsFragment == null) {
            this.settingsFragment = new SettingsFragment();
        }
        return this.settingsFragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The three arguments go to the hook in a four-slot array whose last slot stays null;
            // a non-null answer suppresses super.onActivityResult.
            Object[] args = new Object[4];
            args[0] = requestCode;
            args[1] = resultCode;
            args[2] = intent;
            if (interceptable.invokeCommon(36427, this, args) != null) {
                return;
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Preference screen that handles clicks on all five account rows itself. Its fields hold the
     * current account, the row objects and two flags that steer when the account is fetched again.
     */
    public static class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
        public static Interceptable $ic = null;
        /**
         * Keys 100 and 200 map to the album and take-photo title strings; the map is filled once
         * in the static block.
         */
        public static SparseIntArray photoSourceTitles;
        /**
         * Account last read from the manager. It is replaced by each cache read and by any fetched
         * account with a non-empty portrait, and may be null.
         */
        public BoxAccount account;
        public Preference bindEmailPref;
        public Preference bindPhonePref;
        public BoxAccountManager mLoginManager;
        public Preference modifyPwdPref;
        public Preference portraitPref;
        public Preference recordPref;
        /**
         * True between onResume and onPause; onFailed shows its toast and login prompt only while
         * this is set.
         */
        public boolean resumed = false;
        /**
         * Set when the first remote fetch is made, so later non-forced refreshes with complete
         * data skip the fetch.
         */
        public boolean accountRequested = false;
        /**
         * Created in onCreate, registered in onResume and unregistered in onPause.
         */
        public TipsStateListener tipsListener = null;

        static {
            SparseIntArray sparseIntArray = new SparseIntArray();
            photoSourceTitles = sparseIntArray;
            sparseIntArray.put(100, R.string.select_from_album);
            photoSourceTitles.put(200, R.string.select_take_photo);
        }

        @Override
        public void onCreate(Bundle bundle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(36414, this, bundle) == null) {
                super.onCreate(bundle);
                // The XML must define the five keys looked up in onActivityCreated, since each
                // findPreference result is used without a null check.
                addPreferencesFromResource(R.xml.account_settings);
                this.mLoginManager = BoxAccountManagerFactory.getBoxAccountManager(getActivity());
                this.tipsListener = new TipsStateListener();
            }
        }

        @Override
        public void onActivityCreated(Bundle bundle) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(36412, this, bundle) == null) {
                super.onActivityCreated(bundle);
                // Rows are looked up here, after onCreate has inflated the XML, and each is wired
                // to this fragment's onPreferenceClick.
                this.portraitPref = findPreference("pref_key_portrait_settings");
                this.portraitPref.setOnPreferenceClickListener(this);
                this.modifyPwdPref = findPreference("pref_key_modify_pwd");
                this.modifyPwdPref.setOnPreferenceClickListener(this);
                this.bindPhonePref = findPreference("pref_key_bind_phone");
                this.bindPhonePref.setOnPreferenceClickListener(this);
                this.bindEmailPref = findPreference("pref_key_bind_email");
                this.bindEmailPref.setOnPreferenceClickListener(this);
                this.recordPref = findPreference("pref_key_account_record");
                this.recordPref.setOnPreferenceClickListener(this);
                // Fixed summaries are set once; phone and email values later go into the separate
                // subtitle.
                this.bindPhonePref.setSummary(R.string.bind_phone_subtitle);
                this.bindEmailPref.setSummary(R.string.bind_email_subtitle);
                this.account = this.mLoginManager.getBoxAccount();
                // The spinner is shown when the cached account is null or lacks a portrait, phone
                // or email. refreshAccount then hides it at once if a cached account exists or the
                // user is logged out. It therefore stays up only while the account is null, until
                // a fetch callback ends.
                if (needsDataRefresh()) {
                    showLoadingView(R.string.login_setting_data_updating);
                }
                // Not forced, but the first call still fetches while logged in, because
                // accountRequested starts false.
                refreshAccount(false);
            }
        }

        @Override
        public void onPause() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(36415, this) == null) {
                super.onPause();
                if (this.tipsListener != null) {
                    this.tipsListener.unregister();
                }
                // Cleared so that a late onFailed callback logs out without a toast or login
                // screen.
                this.resumed = false;
            }
        }

        @Override
        public void onResume() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(36416, this) == null) {
                super.onResume();
                this.resumed = true;
                // No null check here; this relies on onCreate having created the listener.
                this.tipsListener.register();
            }
        }

        /**
         * Tip handler that is registered only while the fragment is resumed. Apart from the hook
         * check, each show and hide override defers to NewTipsUiHandler, and isNodeRegistered
         * answers false unless the hook answers.
         */
        private class TipsStateListener extends NewTipsUiHandler {
            public static Interceptable $ic;

            private TipsStateListener() {
            }

            @Override
            protected boolean isNodeRegistered(NewTipsNodeID newTipsNodeID) {
                InterceptResult invokeL;
                Interceptable interceptable = $ic;
                if (interceptable != null && (invokeL = interceptable.invokeL(36388, this, newTipsNodeID)) != null) {
                    return invokeL.booleanValue;
                }
                // Default answer when the hook is absent or returns null.
                return false;
            }

            @Override
            protected void showDotTip(NewTipsNodeID newTipsNodeID) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(36381, this, newTipsNodeID) == null) {
                    super.showDotTip(newTipsNodeID);
                }
            }

            @Override
            protected void showNumTip(NewTipsNodeID newTipsNodeID, String str) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeLL(36382, this, newTipsNodeID, str) == null) {
                    super.showNumTip(newTipsNodeID, str);
                }
            }

            @Override
            protected void showTxtTip(NewTipsNodeID newTipsNodeID, String str) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeLL(36385, this, newTipsNodeID, str) == null) {
                    super.showTxtTip(newTipsNodeID, str);
                }
            }

            @Override
            protected void showTxtRedBgTip(NewTipsNodeID newTipsNodeID, String str) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeLL(36387, this, newTipsNodeID, str) == null) {
                    super.showTxtRedBgTip(newTipsNodeID, str);
                }
            }

            @Override
            protected void showTimeTip(NewTipsNodeID newTipsNodeID) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(36384, this, newTipsNodeID) == null) {
                    super.showTimeTip(newTipsNodeID);
                }
            }

            @Override
            protected void hideTip(NewTipsNodeID newTipsNodeID) {
                Interceptable interceptable = $ic;
                if (interceptable == null || interceptable.invokeL(36386, this, newTipsNodeID) == null) {
                    super.hideTip(newTipsNodeID);
                }
            }
        }

        /**
         * Redraws the rows from the cached account and, when needed, from the manager's
         * asynchronous getBoxAccount. z forces the fetch and is passed to setIconUrl in the
         * success callback. When the user is logged out, the method only clears the subtitles and
         * hides the spinner.
         */
        public void refreshAccount(boolean z) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeZ(36402, this, z) == null) {
                if (this.mLoginManager.isLogin()) {
                    this.account = this.mLoginManager.getBoxAccount();
                    if (this.account != null) {
                        this.portraitPref.setIconUrl(this.account.portrait, false);
                        updateSummaries();
                        hideLoadingView();
                    }
                    // Trace: with an account that has portrait, phone and email, z false and an
                    // earlier fetch already made, nothing is fetched. A null account, any missing
                    // field, z true or no earlier fetch each trigger one.
                    if (this.account == null || needsDataRefresh() || z || !this.accountRequested) {
                        this.accountRequested = true;
                        this.mLoginManager.getBoxAccount(12, new BoxAccountManager.OnGetBoxAccountListener() {
                            public static Interceptable $ic;

                            @Override
                            public void onSuccess(BoxAccount boxAccount) {
                                Interceptable interceptable = $ic;
                                // Callbacks may arrive after the fragment has detached; a null
                                // getActivity makes them do nothing.
                                if ((interceptable == null || interceptable.invokeL(36376, this, boxAccount) == null) && getActivity() != null) {
                                    SettingsFragment.this.hideLoadingView();
                                    // A fetched account without a portrait is not adopted, but the
                                    // summaries are still redrawn from the account already held.
                                    if (boxAccount != null && !TextUtils.isEmpty(boxAccount.portrait)) {
                                        SettingsFragment.this.account = boxAccount;
                                        SettingsFragment.this.portraitPref.setIconUrl(boxAccount.portrait, z);
                                    }
                                    SettingsFragment.this.updateSummaries();
                                }
                            }

                            @Override
                            public void onFailed(int i) {
                                Interceptable interceptable = $ic;
                                if ((interceptable == null || interceptable.invokeI(36375, this, i) == null) && getActivity() != null) {
                                    SettingsFragment.this.hideLoadingView();
                                    // Only -1 gets special handling; other codes just drop the
                                    // spinner. On -1 the subtitles are cleared and the manager
                                    // logs out with a source item marked as an expired login.
                                    if (i == -1) {
                                        SettingsFragment.this.clearBindSummaries();
                                        LogoutParams build = new LogoutParams.Builder().setLogoutSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGOUT, "native", "passport_bduss_expired")).build();
                                        SettingsFragment.this.mLoginManager.logout(build);
                                        // While the fragment is paused the logout is silent; the
                                        // toast and new login prompt appear only if it is resumed
                                        // and still attached.
                                        if (SettingsFragment.this.resumed && getActivity() != null) {
                                            ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.login_statue_expired).show();
                                            SettingsFragment.this.launchLogin("account_modifypwd");
                                        }
                                    }
                                }
                            }
                        });
                    }
                } else {
                    // Logged out: no fetch is made and the rows lose their values.
                    clearBindSummaries();
                    hideLoadingView();
                }
            }
        }

        /**
         * Redraws the row text after an account read by delegating to updateBindSummaries.
         */
        private void updateSummaries() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(36392, this) == null) {
                updateBindSummaries();
            }
        }

        /**
         * Resets both bind rows to their plain titles with empty subtitles. It is used on logout,
         * on a -1 fetch failure and after a password change.
         */
        private void clearBindSummaries() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(36393, this) == null) {
                String phoneTitle = getResources().getString(R.string.bind_phone_title);
                String emailTitle = getResources().getString(R.string.bind_email_title);
                this.bindPhonePref.setTitle(phoneTitle);
                this.bindEmailPref.setTitle(emailTitle);
                this.bindPhonePref.setSubTitle("");
                this.bindEmailPref.setSubTitle("");
            }
        }

        /**
         * Titles are reset on every call. Subtitles show the phone and email when logged in with a
         * known account, become empty when logged out, and stay unchanged when logged in with a
         * null account.
         */
        private void updateBindSummaries() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(36394, this) == null) {
                String phoneTitle = getResources().getString(R.string.bind_phone_title);
                String emailTitle = getResources().getString(R.string.bind_email_title);
                this.bindPhonePref.setTitle(phoneTitle);
                this.bindEmailPref.setTitle(emailTitle);
                if (!this.mLoginManager.isLogin()) {
                    this.bindPhonePref.setSubTitle("");
                    this.bindEmailPref.setSubTitle("");
                } else if (this.account != null) {
                    if (!TextUtils.isEmpty(this.account.phone)) {
                        this.bindPhonePref.setSubTitle(this.account.phone);
                    } else {
                        this.bindPhonePref.setSubTitle("");
                    }
                    if (!TextUtils.isEmpty(this.account.email)) {
                        this.bindEmailPref.setSubTitle(this.account.email);
                    } else {
                        this.bindEmailPref.setSubTitle("");
                    }
                }
            }
        }

        /**
         * Maps the clicked row's key to its screen. Returns true for the five known keys, even
         * when nothing opens because the account is null, and false for any other key.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            InterceptResult invokeL;
            boolean z = false;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeL = interceptable.invokeL(36407, this, preference)) != null) {
                return invokeL.booleanValue;
            }
            String key = preference.getKey();
            // The transition is set before the key is checked, so it is set for unknown keys as
            // well.
            BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            if ("pref_key_portrait_settings".equals(key)) {
                // Each row sends a logged-out user to login with its own source string instead of
                // opening its screen.
                if (!this.mLoginManager.isLogin()) {
                    launchLogin("account_setportrait");
                } else {
                    // Request code 100 comes back to handleActivityResult as a forced refresh
                    // without a spinner.
                    startActivityForResult(new Intent(getActivity(), PortraitSettingActivity.class), 100);
                    StatisticsHelper.onEvent(getActivity(), "016802", "portrait");
                }
                z = true;
            } else if ("pref_key_modify_pwd".equals(key)) {
                if (!this.mLoginManager.isLogin()) {
                    launchLogin("account_modifypwd");
                } else {
                    // handleActivityResult treats 20001 apart: success forces a new login, and any
                    // other result forces a refresh.
                    startActivityForResult(new Intent(getActivity(), ModifyPwdActivity.class), 20001);
                    StatisticsHelper.onEvent(getActivity(), "016802", "modifypwd");
                }
                z = true;
            } else if ("pref_key_bind_phone".equals(key)) {
                if (!this.mLoginManager.isLogin()) {
                    launchLogin("account_bindphone");
                } else if (this.account != null) {
                    // An empty phone picks the bind flow (20002) and a present phone the rebind
                    // flow (20004); on success both codes refresh the account.
                    if (TextUtils.isEmpty(this.account.phone)) {
                        Intent intent = new Intent(getActivity(), BindWidgetActivity.class);
                        intent.putExtra("EXTRA_BIND_WIDGET_ACTION", BindWidgetAction.BIND_MOBILE);
                        startActivityForResult(intent, 20002);
                        StatisticsHelper.onEvent(getActivity(), "016802", "bindphone");
                    } else {
                        Intent intent = new Intent(getActivity(), BindWidgetActivity.class);
                        intent.putExtra("EXTRA_BIND_WIDGET_ACTION", BindWidgetAction.REBIND_MOBILE);
                        startActivityForResult(intent, 20004);
                        StatisticsHelper.onEvent(getActivity(), "016802", "rebindphone");
                    }
                }
                z = true;
            } else if ("pref_key_bind_email".equals(key)) {
                if (!this.mLoginManager.isLogin()) {
                    launchLogin("account_bindemail");
                } else if (this.account != null) {
                    // The same split for email, with 20005 for bind and 20007 for rebind.
                    if (TextUtils.isEmpty(this.account.email)) {
                        Intent intent = new Intent(getActivity(), BindWidgetActivity.class);
                        intent.putExtra("EXTRA_BIND_WIDGET_ACTION", BindWidgetAction.BIND_EMAIL);
                        startActivityForResult(intent, 20005);
                        StatisticsHelper.onEvent(getActivity(), "016802", "bindemail");
                    } else {
                        Intent intent = new Intent(getActivity(), BindWidgetActivity.class);
                        intent.putExtra("EXTRA_BIND_WIDGET_ACTION", BindWidgetAction.REBIND_EMAIL);
                        startActivityForResult(intent, 20007);
                        StatisticsHelper.onEvent(getActivity(), "016802", "rebindemail");
                    }
                }
                z = true;
            } else if ("pref_key_account_record".equals(key)) {
                if (!this.mLoginManager.isLogin()) {
                    launchLogin("account_record");
                } else {
                    // Started without asking for a result, so returning from the record screen
                    // triggers no refresh.
                    startActivity(new Intent(getActivity(), OperationRecordActivity.class));
                    StatisticsHelper.onEvent(getActivity(), "016802", "record");
                }
                z = true;
            }
            return z;
        }

        /**
         * Shared result handler for child screens and for login, which calls it with code 20008. A
         * resultCode of -1 equals Activity.RESULT_OK.
         */
        public void handleActivityResult(int requestCode, int resultCode, Intent intent) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[4];
                args[0] = requestCode;
                args[1] = resultCode;
                args[2] = intent;
                if (interceptable.invokeCommon(36401, this, args) != null) {
                    return;
                }
            }
            if (resultCode == -1) {
                switch (requestCode) {
                    case 20001:
                        // After a successful password change the bind rows are cleared and login
                        // is shown again.
                        clearBindSummaries();
                        launchLogin("account_modifypwd");
                        return;
                    case 20002:
                    case 20004:
                    case 20005:
                    case 20007:
                    // 20008: reported after a successful login
                    case 20008:
                        // Bind, rebind and login success show the updating spinner and force a
                        // fetch; the fetch's success or failure callback hides the spinner.
                        showLoadingView(R.string.login_setting_data_updating);
                        refreshAccount(true);
                        return;
                    default:
                        // The portrait screen (100) forces a refresh without a spinner, and only
                        // while the fragment is attached; all other codes are ignored.
                        if (requestCode == 100 && getActivity() != null) {
                            refreshAccount(true);
                            return;
                        }
                        return;
                }
            } else if (requestCode == 20001) {
                refreshAccount(true);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent intent) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                Object[] args = new Object[4];
                args[0] = requestCode;
                args[1] = resultCode;
                args[2] = intent;
                if (interceptable.invokeCommon(36413, this, args) != null) {
                    return;
                }
            }
            // Results delivered to the fragment go to the shared handler once the hook has
            // declined them.
            handleActivityResult(requestCode, resultCode, intent);
        }

        /**
         * Starts the manager's login with a source item built from str; does nothing while the
         * fragment is detached.
         */
        private void launchLogin(String str) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeL(36405, this, str) == null) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    this.mLoginManager.login(activity, new LoginParams.Builder().setLoginSrc(new UserxHelper.UserAccountActionItem(UserxHelper.UserAccountAction.LOGIN, "native", str)).build(), new BoxAccountManager.OnLoginResultListener() {
                        public static Interceptable $ic;

                        @Override
                        public void onResult(int i) {
                            Interceptable interceptable = $ic;
                            // Result 0 is passed to handleActivityResult as code 20008 with -1,
                            // which reuses the spinner and forced-refresh path; other results are
                            // ignored.
                            if ((interceptable == null || interceptable.invokeI(36378, this, i) == null) && i == 0) {
                                handleActivityResult(20008, -1, null);
                            }
                        }
                    });
                }
            }
        }

        /**
         * True when there is no account or when any of portrait, phone or email is empty. For
         * example, an account with portrait and phone but no bound email gives true, so every
         * refreshAccount call fetches again.
         */
        private boolean needsDataRefresh() {
            InterceptResult invokeV;
            Interceptable interceptable = $ic;
            if (interceptable != null && (invokeV = interceptable.invokeV(36395, this)) != null) {
                return invokeV.booleanValue;
            }
            if (this.account == null || TextUtils.isEmpty(this.account.portrait) || TextUtils.isEmpty(this.account.phone) || TextUtils.isEmpty(this.account.email)) {
                return true;
            }
            return false;
        }

        /**
         * Both loading helpers cast the host to AccountSettingsActivity, so the fragment must be
         * hosted there; a detached fragment skips the call.
         */
        private void showLoadingView(int i) {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeI(36418, this, i) == null) {
                if (getActivity() != null) {
                    ((AccountSettingsActivity) getActivity()).showLoadingView(i);
                }
            }
        }

        private void hideLoadingView() {
            Interceptable interceptable = $ic;
            if (interceptable == null || interceptable.invokeV(36411, this) == null) {
                if (getActivity() != null) {
                    ((AccountSettingsActivity) getActivity()).hideLoadingView();
                }
            }
        }
    }

    /**
     * Builds the loading view inside mRootView on first use, then on every call sets its message
     * from resource i and shows it.
     */
    public void showLoadingView(int i) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeI(36430, this, i) == null) {
            if (DEBUG) {
                Log.d(TAG, "showLoadingView");
            }
            // Creation happens once; later calls only update the message and show the view.
            if (this.mLoadingView == null) {
                // With no root view nothing is shown and mLoadingView stays null, so a later call
                // tries again.
                if (this.mRootView == null) {
                    return;
                }
                this.mLoadingView = new LoadingView(this);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(13);
                // The view is removed from any existing parent before being added to mRootView,
                // since an Android view can have only one parent.
                ViewGroup viewGroup = (ViewGroup) this.mLoadingView.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(this.mLoadingView);
                }
                this.mRootView.addView(this.mLoadingView, layoutParams);
            }
            this.mLoadingView.setMsg(i);
            this.mLoadingView.show();
        }
    }

    /**
     * Dismisses the spinner if it was ever built; calling this before any show does nothing.
     */
    public void hideLoadingView() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(36425, this) == null) {
            if (DEBUG) {
                Log.d(TAG, "hideLoadingView");
            }
            if (this.mLoadingView != null) {
                this.mLoadingView.dismiss();
            }
        }
    }
}
