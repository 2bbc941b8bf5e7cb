package com.baidu.searchbox.developer.ui;

import android.view.View;

import com.baidu.disasterrecovery.jnicrash.NativeCrashCapture;

/**
 * Native崩溃检测点击事件监听器类
 */
public class NativeCrashClickListener implements View.OnClickListener {
    public final DebugBasicOpTab owner;

    /**
     * 构造方法
     * @param owner DebugBasicOpTab实例
     */
    public NativeCrashClickListener(DebugBasicOpTab owner) {
        this.owner = owner;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // Each click goes straight to NativeCrashCapture.makeCrash() with no confirmation dialog,
        // unlike the exception-catch test.
        NativeCrashCapture.makeCrash();
    }
}
