/*
 * Shows a toast naming the newly created shortcut type. CloudShortcutSpUtil.showAddHint posts it
 * to the UI thread, and it uses the application context, so it holds no other reference.
 */
package com.baidu.searchbox.shortcut;

import android.text.TextUtils;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

/**
 * 创建快捷方式成功后的提示
 */
public final class ShortcutHintTask implements Runnable {

    public final CloudShortcutSpUtil.ShortCutType type;

    public ShortcutHintTask(final CloudShortcutSpUtil.ShortCutType type) {
        this.type = type;
    }

    @Override
    public void run() {

        int strId;
        // Types are matched by their mType string. BARCODE has no branch and falls through to
        // return, so no toast is shown for it.
        if (TextUtils.equals(type.mType, CloudShortcutSpUtil.ShortCutType.NOVEL.mType)) {
            strId = R.string.novel_add_to_shelf_shortcut;
        } else if (TextUtils.equals(type.mType, CloudShortcutSpUtil.ShortCutType.CAMERA.mType)) {
            strId = R.string.barcode_add_launcher;
        } else if (TextUtils.equals(type.mType, CloudShortcutSpUtil.ShortCutType.FILM.mType)) {
            strId = R.string.video_add_launcher;
        } else if (TextUtils.equals(type.mType, CloudShortcutSpUtil.ShortCutType.DISCOVERY.mType)) {
            strId = R.string.discovery_add_launcher;
        } else if(TextUtils.equals(type.mType, CloudShortcutSpUtil.ShortCutType.SPEECH.mType)) {
            strId = R.string.speech_add_launcher;
        } else if(TextUtils.equals(type.mType, CloudShortcutSpUtil.ShortCutType.GUARD.mType)) {
            strId = R.string.guard_add_launcher;
        } else {
            return;
        }

        // Must run on the UI thread, which is why showAddHint posts this task through
        // Utility.runOnUiThread.
        ToastBuilder.makeText(AppContextHolder.getAppContext(), strId).show();
    }
}
