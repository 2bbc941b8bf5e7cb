package com.baidu.mms.voicesearch.mmsvoicesearchv2.uikit.setting;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mms.voicesearch.voice.utils.SkinManager;
import com.baidu.resources.VoiceResources;

/**
 * One switch row of the voice settings page: title, hint and a check box. A tap does not flip the
 * box itself: it tells the callback, with this row's hashCode() as the id, that the row was
 * selected (box off) or deselected (box on); the page decides and calls setChecked.
 */
public class SettingFunctionView extends LinearLayout implements View.OnClickListener {
    public TextView titleView;
    public TextView hintView;
    public CheckBox checkBox;
    public IndexSelectionListener settingCallback;
    /**
     * Each skin key is this prefix plus a setter name, e.g.
     * "SettingPage/SettingFunctionView/setTitleTextColor".
     */
    public String skinKeyPrefix = "SettingPage/SettingFunctionView/";

    public SettingFunctionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        checkBox = new CheckBox(context);
        checkBox.setClickable(false);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(checkBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        hintView = new TextView(context);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    public void setSettingCallback(IndexSelectionListener callback) {
        this.settingCallback = callback;
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setHintText(String text) {
        hintView.setText(text);
    }

    public void setCheckBoxID(int id) {
        checkBox.setId(id);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void onClick(View v) {
        if (settingCallback == null) {
            return;
        }
        if (checkBox.isChecked()) {
            settingCallback.onItemDeselected(hashCode());
        } else {
            settingCallback.onItemSelected(hashCode());
        }
    }

    public void applySkin(String skinName) {
        SkinManager.getInstance().setTextColor(getContext(), skinName, titleView, skinKeyPrefix + "setTitleTextColor",
                VoiceResources.ColorIds.mms_voice_robot_setting_text_color);
        SkinManager.getInstance().setTextColor(getContext(), skinName, hintView, skinKeyPrefix + "setHintTextColor",
                VoiceResources.ColorIds.mms_voice_robot_setting_text_color);
    }

    public void release() {
        settingCallback = null;
        setOnClickListener(null);
    }
}
