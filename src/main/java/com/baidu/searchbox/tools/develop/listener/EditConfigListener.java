/*
 * On click, builds a tall EditText prefilled with AppConfig.getConfigContent() and shows it in a
 * BaseDialog titled "edit config file". Its confirm button hands the edited text to
 * EditConfigConfirmListener, and its cancel button only dismisses.
 */
package com.baidu.searchbox.tools.develop.listener;

import com.baidu.searchbox.config.AppConfig;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.titan.runtime.Interceptable;

public class EditConfigListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public EditConfigListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52043, this, v) == null) {
            EditText input = new EditText(DevSettingsPanel.getContext(this.owner));
            // Converts 55 dp to pixels and truncates before the sixfold multiply below; at density
            // 2.75 this gives 151 px, so the field is 906 px tall.
            int height = (int) (this.owner.getResources().getDisplayMetrics().density * 55.0f);
            // Width -1 is MATCH_PARENT, so the field fills the dialog horizontally.
            input.setLayoutParams(new LinearLayout.LayoutParams(-1, height * 6));
            // Gravity 3 is Gravity.LEFT; the text color -1 below is opaque white.
            input.setGravity(3);
            input.setBackgroundColor(HotFixTab.titleColor);
            input.setTextSize(10.0f);
            input.setTextColor(-1);
            input.setPadding(10, 0, 0, 0);
            input.setText(AppConfig.getConfigContent());
            new BaseDialog.DialogBuilder(DevSettingsPanel.getContext(this.owner)).setTitle("编辑配置文件").setView(input).setPositiveButton("确定", new EditConfigConfirmListener(this, input)).setNegativeButton("取消", null).create().show();
        }
    }
}
