/*
 * Toggles a checkbox-like view and saves its new state. Each click flips checkView's selected flag
 * and writes the same value under the save_add_video_card preference, so the stored flag follows
 * what the view shows.
 */
package com.baidu.searchbox;

import android.view.View;

import com.baidu.searchbox.util.PreferenceUtils2;
import com.baidu.titan.runtime.Interceptable;

public class AddVideoCardClickListener implements View.OnClickListener {
    /** Titan patch hook, checked before each method body runs. */
    public static Interceptable $ic;
    public final VideoPlayHistoryActivity activity;
    public final View checkView;

    public AddVideoCardClickListener(VideoPlayHistoryActivity activity, View checkView) {
        this.activity = activity;
        this.checkView = checkView;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(18281, this, v) != null) {
            return;
        }
        // Example: a selected view becomes unselected and false is stored; an unselected one
        // becomes selected and true is stored. The early return keeps both branches from running.
        if (this.checkView.isSelected()) {
            this.checkView.setSelected(false);
            PreferenceUtils2.setBoolean("save_add_video_card", false);
            return;
        }
        this.checkView.setSelected(true);
        PreferenceUtils2.setBoolean("save_add_video_card", true);
    }
}
