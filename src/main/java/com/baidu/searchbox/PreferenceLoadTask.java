/*
 * Loads the settings holder's preference list. When the list is non-empty, it posts a
 * PreferenceAddTask to the holder's handler, so the category is filled on that handler's thread.
 */
package com.baidu.searchbox;

import com.baidu.android.ext.widget.preference.PreferenceCategory;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PreferenceLoadTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final LocalSearchSettingsActivity.SettingsHolder settingsHolder;
    /**
     * Target category. The posted PreferenceAddTask reaches it through its reference to this task.
     */
    public final PreferenceCategory category;

    public PreferenceLoadTask(LocalSearchSettingsActivity.SettingsHolder settingsHolder, PreferenceCategory category) {
        this.settingsHolder = settingsHolder;
        this.category = category;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8192, this) == null) {
            List preferences = LocalSearchSettingsActivity.SettingsHolder.getPreferenceList(this.settingsHolder);
            // A null or empty list posts nothing and leaves the category unchanged.
            if (preferences != null && preferences.size() > 0) {
                LocalSearchSettingsActivity.SettingsHolder.getHandler(this.settingsHolder).post(new PreferenceAddTask(this, preferences));
            }
        }
    }
}
