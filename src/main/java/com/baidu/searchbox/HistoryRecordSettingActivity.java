/*
 * Builds the settings screen with two history switches: search history and feed reading history.
 * The activity creates the preference fragment, keeps a reference to it, and subscribes to sticky
 * private-mode results for its own lifetime. The search switch is disabled while an update runs,
 * and is re-enabled and reset from the stored flag when a result comes back. The feed switch
 * stores its new value at once.
 */
package com.baidu.searchbox;

import android.os.Bundle;

import com.baidu.android.app.event.RxBus;
import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.database.PrivateModeControl;
import com.baidu.searchbox.search.sug.SugUbcReporter;
import com.baidu.searchbox.util.multiwindow.IncognitoStateUtil;

public class HistoryRecordSettingActivity extends BasePreferenceActivity {

    public HistoryRecordPreferenceFragment preferenceFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the enter and exit animations before super.onCreate, so they are registered before
        // the base activity sets itself up.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);
        // The subscription is tied to this activity and is released in onDestroy; the listener
        // gets a reference to this activity.
        RxBus.subscribeSticky(this, PrivateModeControl.PrivateModeResult.class, new HistoryRecordSyncResultListener(this));
    }


    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.search_history_record_setting_title);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        // Kept in a field so that code outside the fragment can reach it, for example to pass on
        // sync results.
        preferenceFragment = new HistoryRecordPreferenceFragment();
        return  preferenceFragment;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregisters after super.onDestroy so no result is delivered to this activity once it is
        // gone.
        RxBus.unregister(this);
    }

    public static class HistoryRecordPreferenceFragment extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
        public PreferenceCategory historyCategory;
        public CheckBoxPreference searchHistoryPreference;

        public CheckBoxPreference feedHistoryPreference;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.history_record_settings);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The lookups run here, not in onCreate, and the casts rely on these keys being
            // declared in history_record_settings with these types.
            historyCategory = (PreferenceCategory) findPreference("pref_key_history_record");
            searchHistoryPreference = (CheckBoxPreference) findPreference("pref_key_search_history");
            searchHistoryPreference.setOnPreferenceChangeListener(this);
            boolean isNoHistory = PrivateModeControl.isNoHistory(getActivity()); //默认是开启历史记录
            // The stored flag means "no history", so the switch shows its inverse: isNoHistory
            // false means checked.
            searchHistoryPreference.setChecked(!isNoHistory);
            if (PrivateModeControl.isPrivateModeUpdating()) {
                // While an earlier switch is still being applied, the box stays disabled until
                // onSearchHistorySyncResult re-enables it.
                searchHistoryPreference.setEnabled(false);
            }
            if (IncognitoStateUtil.isPrivateModeUnsupported()) {
                // Removal only hides the switch; the field and its listener stay set.
                historyCategory.removePreference(searchHistoryPreference);
            }

            feedHistoryPreference = (CheckBoxPreference) findPreference("pref_key_feed_history");
            feedHistoryPreference.setOnPreferenceChangeListener(this);

            boolean shouldWrite = PrivateModeControl.isHistoryFeedRead(); //默认是开启信息流阅读记录
            feedHistoryPreference.setChecked(shouldWrite);

        }


        @Override
        public boolean onPreferenceChange(Preference pref, Object newValue) {

            String key = pref.getKey();
            CheckBoxPreference checkpref = (CheckBoxPreference) pref;
            // This is the state before the click, so the value reported below is the old one.
            boolean isChecked = checkpref.isChecked();

            if ("pref_key_search_history".equals(key)) {
                SugUbcReporter.reportSecondSearchHis(isChecked);

                if (searchHistoryPreference != null) {
                    searchHistoryPreference.setEnabled(false); //设置处理中状态
                }
                // Reads the stored flag as it is now, before any update, and passes it on
                // unchanged to both calls.
                boolean shouldWrite = !PrivateModeControl.isNoHistory(getActivity());
                PrivateModeControl.updatePrivateMode(getContext(), shouldWrite);
                IncognitoStateUtil.onSearchHistorySwitched(shouldWrite);

            } else if ("pref_key_feed_history".equals(key)){
                SugUbcReporter.reportSecondReadHis(isChecked);
                // The box still holds the old state here: the new one is stored and shown.
                PrivateModeControl.setHistoryFeedRead((Boolean) newValue);
                return true;
            }

            // Returning false leaves the search box unchanged, and it is redrawn later from the
            // stored flag. Any other key is also rejected.
            return false;
        }


        /**
         * Called with the outcome of a search history update. Before onActivityCreated the field
         * is null, so a result that arrives that early changes nothing and shows no toast.
         */
        public void onSearchHistorySyncResult(boolean isSucceed) {
            if (searchHistoryPreference != null) {
                searchHistoryPreference.setEnabled(true);  //处理完毕，设置正常状态
                boolean isNoHistory = PrivateModeControl.isNoHistory(getActivity());
                // Resets the box from storage instead of trusting the click, so after a failed
                // update it shows the mode that actually took effect.
                searchHistoryPreference.setChecked(!isNoHistory);
                if (!isSucceed) {
                    ToastBuilder.makeText(getActivity(), R.string.private_mode_sync_failed).show(); //同步失败则弹出提示
                }
            }

        }

    }


}
