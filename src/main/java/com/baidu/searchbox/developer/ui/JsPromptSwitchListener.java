package com.baidu.searchbox.developer.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * onJsPrompt switch: on, off or as the AB test says; the three boxes exclude each other and the
 * checked one is stored as KEY_ON_JS_PROMPT_SWITCH ("on", "off", "ab").
 */
public class JsPromptSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DebugPanelView owner;
    public final CheckBox onCheckBox;
    public final CheckBox offCheckBox;
    public final CheckBox abCheckBox;

    public JsPromptSwitchListener(DebugPanelView owner, CheckBox onCheckBox, CheckBox offCheckBox, CheckBox abCheckBox) {
        this.owner = owner;
        this.onCheckBox = onCheckBox;
        this.offCheckBox = offCheckBox;
        this.abCheckBox = abCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other boxes re-enters with isChecked false, which writes nothing.
        if (!isChecked) {
            return;
        }
        String state;
        if (buttonView == onCheckBox) {
            state = "on";
            offCheckBox.setChecked(false);
            abCheckBox.setChecked(false);
        } else if (buttonView == offCheckBox) {
            state = "off";
            onCheckBox.setChecked(false);
            abCheckBox.setChecked(false);
        } else {
            state = "ab";
            onCheckBox.setChecked(false);
            offCheckBox.setChecked(false);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(owner.mContext.getApplicationContext());
        prefs.edit().putString("KEY_ON_JS_PROMPT_SWITCH", state).commit();
    }
}
