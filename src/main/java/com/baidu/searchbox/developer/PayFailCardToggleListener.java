/*
 * Writes the switch state straight to the PAY_FAIL_CAN_ADD_CARD flag in the default shared
 * preferences, using the application context. Nothing else happens on a change.
 */
package com.baidu.searchbox.developer;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

public class PayFailCardToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final AboutSettingsActivity activity;

    public PayFailCardToggleListener (AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(buttonView.getContext().getApplicationContext()).edit();
        editor.putBoolean("PAY_FAIL_CAN_ADD_CARD",isChecked);
        // commit writes synchronously, so the flag is stored before the callback returns.
        editor.commit();
   }
}
