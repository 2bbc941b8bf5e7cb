/*
 * Shows a confirmation dialog on click that explains the exception-capture check. Pressing the
 * positive button hands control to ThrowTestExceptionListener, built with this listener, while the
 * negative button only dismisses the dialog.
 */
package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.searchbox.developer.ThrowTestExceptionListener;

import com.baidu.android.ext.widget.dialog.BaseDialog;

/**
 * 点击异常捕获检测监听类
 */
public class ExceptionCatchTestListener implements View.OnClickListener {
    /**
     * Supplies the Context used to build the dialog.
     */
    public final DebugBasicOpTab owner;

    /**
     * 构造方法
     * @param owner DebugBasicOpTab对象
     */
    public ExceptionCatchTestListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        new BaseDialog.DialogBuilder(owner.getContext())
                .setTitle("异常捕获检测")
                .setMessage("这是一个针对插件的异常捕获检测小\n"
                        + "功能,目的是防止部分插件跟框应用在相同进程时增加了全局捕获从而导致部分异常不能正常通过MTJ反应出来的情况;\n"
                        + "检测后若出现闪退现象则认为是有插件全局捕获了不可处理的异常,\n"
                        + "若出现FC则认为没有插件全局捕获异常.")
                .setPositiveButton("检测", new ThrowTestExceptionListener(this))
                .setNegativeButton("取消",null)
                .create()
                .show();
    }
}
