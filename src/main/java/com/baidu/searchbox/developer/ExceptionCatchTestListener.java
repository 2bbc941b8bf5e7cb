/*
 * Shows a dialog that explains the plugin exception-capture check. Its positive button is wired to
 * ThrowTestExceptionListener, which throws on purpose. Its negative button has no listener and
 * only closes the dialog.
 */
package com.baidu.searchbox.developer;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BaseDialog;

/**
 * 弹出插件异常捕获检测对话框
 */
public class ExceptionCatchTestListener implements View.OnClickListener {

    public final AboutSettingsActivity activity;

    public ExceptionCatchTestListener(AboutSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The message tells the tester how to read the result: an abrupt exit means a plugin
        // caught the exception globally, and a force close means no plugin did.
        new BaseDialog.DialogBuilder(activity).setTitle("异常捕获检测").setMessage(
                "这是一个针对插件的异常捕获检测小\n" + "功能,目的是防止部分插件跟框" + "应用在相同进程时增加了全局捕获" + "从而导致部分异常不能正常通过MTJ反应出来的情况;"
                        + "\n检测后若出现闪退现象则认为是有插件全局捕获了不可处理的异常,"
                        + "\n若出现FC则认为没有插件全局捕获异常.")
                .setPositiveButton("检测", new ThrowTestExceptionListener(this))
                .setNegativeButton("取消", null)
                .create().show();
    }
}
