/*
 * Shows the ad-block settings screen: the activity sets slide transitions and a title and supplies
 * a SettingsFragment. The fragment inflates its preferences from XML in onCreate, looks them up by
 * key in onActivityCreated, and in onResume syncs checked states and counts from AdBlockManager
 * and AdBlockPrefs. Clicks on the two switches persist the new state, and the main switch also
 * shows or hides the manual category and the result switch. This order matters because the lookups
 * need the inflated hierarchy and onResume needs the fields they fill.
 */
package com.baidu.browser.abblock;

import android.content.Context;
import android.os.Bundle;

import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.BasePreferenceActivity;
import com.baidu.searchbox.R;
import com.baidu.searchbox.appframework.BaseActivity;
import com.baidu.searchbox.ng.browser.utils.NgWebViewUtils;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;
import java.util.Map;

public class AdBlockSettingActivity extends BasePreferenceActivity {
    // Runtime patch hook; a non-null result from it replaces the method body.
    public static Interceptable $ic;

    public static class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {
        public static Interceptable $ic;
        /**
         * Categories and the result switch are kept in fields so setCategoriesVisible can add them
         * back after removing them from the screen.
         */
        public PreferenceCategory adBlockCategory;
        public CheckBoxPreference adBlockSwitch;
        public Preference filterPreference;
        public PreferenceCategory manualCategory;
        public Preference manualFilterPreference;
        public CheckBoxPreference resultSwitch;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(7090, this, savedInstanceState) != null) {
                return;
            }
            super.onCreate(savedInstanceState);
            // Must run before onActivityCreated, whose findPreference calls depend on this
            // hierarchy.
            addPreferencesFromResource(R.xml.ad_block_switch);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeL(7089, this, savedInstanceState) != null) {
                return;
            }
            super.onActivityCreated(savedInstanceState);
            // A key missing from the XML gives null here; the switches and filter entries are
            // null-checked before use.
            this.adBlockCategory = (PreferenceCategory) findPreference("pref_key_ad_block_category");
            this.manualCategory = (PreferenceCategory) findPreference("pref_key_ad_block_manual");
            this.adBlockSwitch = (CheckBoxPreference) findPreference("pref_key_ad_block");
            if (this.adBlockSwitch != null) {
                this.adBlockSwitch.setOnPreferenceClickListener(this);
                this.adBlockSwitch.setSummary(R.string.ad_block_sub_title);
            }
            this.resultSwitch = (CheckBoxPreference) findPreference("pref_key_ad_block_result");
            if (this.resultSwitch != null) {
                this.resultSwitch.setOnPreferenceClickListener(this);
                this.resultSwitch.setSummary(R.string.ad_block_result_sub_title);
            }
            this.filterPreference = findPreference("pref_key_ad_block_filter");
            if (this.filterPreference != null) {
                // The block count is passed as a Long into the format string from
                // ad_block_filter_num.
                this.filterPreference.setSubTitle(String.format(getResources().getString(R.string.ad_block_filter_num), new Object[]{Long.valueOf(AdBlockPrefs.getBlockCount())}));
            }
            // Its subtitle is filled in onResume rather than here, so it is refreshed each time
            // the screen returns.
            this.manualFilterPreference = findPreference("pref_key_ad_block_manual_filter");
        }

        @Override
        public void onResume() {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeV(7091, this) != null) {
                return;
            }
            super.onResume();
            // The main switch shows as on only if ad blocking is both enabled and available, so it
            // appears off when unavailable even if it was saved as on.
            boolean enable = AdBlockManager.isAdBlockEnabled(getContext()) && AdBlockManager.isAdBlockAvailable(getContext());
            if (this.adBlockSwitch != null) {
                this.adBlockSwitch.setChecked(enable);
            }
            if (this.resultSwitch != null) {
                this.resultSwitch.setChecked(AdBlockPrefs.isResultEnabled());
            }
            List<Map.Entry<String, AdBlockSiteRecord>> filterList = AdBlockManager.getSortedManualRules();
            if (this.manualFilterPreference != null) {
                // A null rule list is shown as "0", the same as an empty one.
                this.manualFilterPreference.setSubTitle(String.valueOf(filterList != null ? filterList.size() : 0));
            }
            // The same combined flag drives visibility, so the categories match the switch each
            // time the screen resumes.
            setCategoriesVisible(enable);
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeL(7085, this, preference);
                if (result != null) {
                    return result.booleanValue;
                }
            }
            // Uses the application context for the manager calls rather than the fragment's own
            // context.
            Context context = AppContextHolder.getAppContext();
            String key = preference.getKey();
            if ("pref_key_ad_block".equals(key)) {
                // Order: update visibility, save the switch state, apply the enabled flag (false
                // as the last argument, unlike the true passed by AdBlockFlowLayout.onOpen), then
                // refresh no-ads mode from NgWebViewUtils.
                boolean checked = ((CheckBoxPreference) preference).isChecked();
                setCategoriesVisible(checked);
                AdBlockManager.saveSwitchState(checked);
                AdBlockManager.setAdBlockEnabled(context, checked, false);
                AdBlockManager.setNoAdsMode(NgWebViewUtils.isNoAdsModeEnabled(context));
            } else if ("pref_key_ad_block_result".equals(key)) {
                AdBlockPrefs.setResultEnabled(((CheckBoxPreference) preference).isChecked());
            }
            // Returning false reports the click as not consumed, for every key.
            return false;
        }

        /**
         * True adds the manual category and, when AdBlockPrefs allows it, the result switch; false
         * removes both.
         */
        private void setCategoriesVisible(boolean adBlockOther) {
            Interceptable interceptable = $ic;
            if (interceptable != null && interceptable.invokeZ(7083, this, adBlockOther) != null) {
                return;
            }
            if (adBlockOther) {
                getPreferenceScreen().addPreference(this.manualCategory);
            } else {
                getPreferenceScreen().removePreference(this.manualCategory);
            }
            if (this.adBlockCategory == null) {
                return;
            }
            // The result switch needs both the main switch on and isResultSwitchAvailable;
            // otherwise it is removed from the category.
            if (adBlockOther && AdBlockPrefs.isResultSwitchAvailable()) {
                this.adBlockCategory.addPreference(this.resultSwitch);
            } else {
                this.adBlockCategory.removePreference(this.resultSwitch);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(7096, this, savedInstanceState) != null) {
            return;
        }
        // Registers the four slide animation resources before super.onCreate runs.
        BaseActivity.setNextPendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected CharSequence getTitleText() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7095, this);
            if (result != null) {
                return (CharSequence) result.objValue;
            }
        }
        return getString(R.string.ad_block_setting_title);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(7097, this);
            if (result != null) {
                return (PreferenceFragment) result.objValue;
            }
        }
        // Returns a new fragment on every call; nothing is cached here.
        return new SettingsFragment();
    }
}
