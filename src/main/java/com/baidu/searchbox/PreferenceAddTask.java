/*
 * Adds each preference in a list to the category of the load task that created it. That load task
 * posts this one to a handler after loading a non-empty list.
 */
package com.baidu.searchbox;

import com.baidu.android.ext.widget.preference.Preference;
import com.baidu.titan.runtime.Interceptable;

import java.util.List;

public class PreferenceAddTask implements Runnable {
    // Hotfix hook; when set it may take over the methods below.
    public static Interceptable $ic;
    public final PreferenceLoadTask parent;
    /**
     * Raw list whose elements are cast to Preference in the loop. An element of another type
     * throws ClassCastException there.
     */
    public final List preferences;

    public PreferenceAddTask(PreferenceLoadTask preferenceLoadTask, List preferences) {
        this.parent = preferenceLoadTask;
        this.preferences = preferences;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(8216, this) == null) {
            // Preferences are added one by one in list order.
            for (Preference pref : (List<Preference>) this.preferences) {
                parent.category.addPreference(pref);
            }
        }
    }
}
