package com.baidu.searchbox.developer;

import android.view.View;
import android.widget.Button;

import com.baidu.searchbox.util.PreferenceUtils2;

/**
 * Steps the local RN switch ("debug_rn_ab_key" in "debug_rn_sp", read by RNSwitchManager):
 * 0 follows the server, 1 forces RN on, 2 forces it off, then back to 0.
 */
public class AbTestClickListener implements View.OnClickListener {
    public final DebugRNActivity activity;
    public final Button button;

    public AbTestClickListener(DebugRNActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        int mode = (PreferenceUtils2.getPreferences("debug_rn_sp").getInt("debug_rn_ab_key", 0) + 1) % 3;
        PreferenceUtils2.getPreferences("debug_rn_sp").edit().putInt("debug_rn_ab_key", mode).apply();
        button.setText(mode == 0 ? "业务形态：Follow线上" : "");
    }
}
