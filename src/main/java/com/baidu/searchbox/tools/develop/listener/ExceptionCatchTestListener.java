/*
 * On click, opens a dialog explaining the exception-catch test. Its positive button runs
 * ExceptionTestDialogListener, which throws on purpose, and its cancel button closes the dialog.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.titan.runtime.Interceptable;

public class ExceptionCatchTestListener implements View.OnClickListener {
    public static Interceptable $ic;

    public final DevSettingsPanel owner;

    public ExceptionCatchTestListener(DevSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(52031, this, v) == null) {
            // The message reads a plain crash after the test as a plugin having globally caught
            // the exception, and an FC as no plugin doing so.
            new BaseDialog.DialogBuilder(DevSettingsPanel.getContext(this.owner)).setTitle("异常捕获检测").setMessage("这是一个针对插件的异常捕获检测小\n功能,目的是防止部分插件跟框应用在相同进程时增加了全局捕获从而导致部分异常不能正常通过MTJ反应出来的情况;\n检测后若出现闪退现象则认为是有插件全局捕获了不可处理的异常,\n若出现FC则认为没有插件全局捕获异常.").setPositiveButton("检测", new ExceptionTestDialogListener(this)).setNegativeButton("取消", null).create().show();
        }
    }
}
