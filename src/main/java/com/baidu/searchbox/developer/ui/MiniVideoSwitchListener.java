/*
 * Stores the mini-video switch under "ab_mini_video" in the default shared preferences and applies
 * it to VideoPlayConfig at once as an icon config. It then shows a toast.
 */
package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.baidu.searchbox.video.play.VideoPlayConfig;
import com.baidu.searchbox.util.ResourceUtils3;
import com.baidu.titan.runtime.Interceptable;

public class MiniVideoSwitchListener implements CompoundButton.OnCheckedChangeListener {
    // Set by the Titan hotfix runtime; a non-null result from it skips the method body.
    public static Interceptable $ic;
    public final DebugPanelView host;

    public MiniVideoSwitchListener(DebugPanelView host) {
        this.host = host;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLZ(46761, this, buttonView, isChecked) != null) {
            return;
        }
        // Going through the application context puts the value in the app-wide default preferences
        // file. commit() writes synchronously on the UI thread.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.host.mContext.getApplicationContext()).edit();
        editor.putBoolean("ab_mini_video", isChecked);
        editor.commit();
        // Checked maps to 1 and unchecked to 0. For example, turning the switch on stores true and
        // sets the icon config to 1.
        VideoPlayConfig.setIconConfig(isChecked ? 1 : 0);
        // The fixed toast text tells the user the change takes effect after the app restarts.
        ResourceUtils3.showToast("已切换，重启示例应用后生效", false);
    }
}
