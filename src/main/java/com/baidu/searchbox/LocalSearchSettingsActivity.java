package com.baidu.searchbox;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.baidu.android.ext.widget.preference.CheckBoxPreference;
import com.baidu.android.ext.widget.preference.PreferenceFragment;
import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.search.SuggestionSearchManager;
import com.baidu.searchbox.search.appsearch.AppSearchManager;
import com.baidu.searchbox.search.appsearch.SearchSource;

import java.util.ArrayList;
import java.util.List;

/**
 * The local search settings: one switch per search source on the phone (apps, contacts, other
 * apps' providers) that the search box may query. A switch writes the source's
 * "enable_source_" key in the "settings" file, which AppSearchManager reads.
 */
public class LocalSearchSettingsActivity extends BasePreferenceActivity {

    @Override
    protected CharSequence getTitleText() {
        return getString(R.string.local_search_settings);
    }

    @Override
    protected PreferenceFragment createSettingsFragment() {
        return new SettingsHolder();
    }

    /** The list of source switches; the sources are read on a worker thread (PreferenceLoadTask). */
    public static class SettingsHolder extends PreferenceFragment implements Preference.OnPreferenceChangeListener {
        private final Handler mHandler = new Handler(Looper.getMainLooper());
        private Context mAppContext;

        /** One switch per source that AppSearchManager knows, checked as the settings say. */
        public static List getPreferenceList(SettingsHolder holder) {
            return holder.buildPreferences();
        }

        public static Handler getHandler(SettingsHolder holder) {
            return holder.mHandler;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mAppContext = getActivity().getApplicationContext();
            addPreferencesFromResource(R.xml.local_search_settings);
            PreferenceCategory category = (PreferenceCategory) findPreference("pref_key_local_search_sources");
            TaskExecutor.execute(new PreferenceLoadTask(this, category), "local_search_sources");
        }

        private List<Preference> buildPreferences() {
            List<Preference> preferences = new ArrayList<>();
            for (SearchSource source : AppSearchManager.getInstance(mAppContext).getAllApps()) {
                String key = SuggestionSearchManager.getEnableSourceKey(source.getAuthority());
                CheckBoxPreference preference = new CheckBoxPreference(getActivity());
                preference.setPersistent(false);
                preference.setKey(key);
                preference.setTitle(source.getLabel());
                preference.setChecked(getBooleanSetting(mAppContext, key, SuggestionSearchManager.isBuiltinSource(key)));
                preference.setOnPreferenceChangeListener(this);
                preferences.add(preference);
            }
            return preferences;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            setBooleanSetting(mAppContext, preference.getKey(), (Boolean) newValue);
            AppSearchManager.getInstance(mAppContext).setNeedsReload(true);
            return true;
        }
    }
}
