/*
 * Creates desktop shortcuts as the OEM config asks: for each of the film, novel, camera and speech
 * types whose flag is on, it hands the desk icon protocol to the cloud shortcut helper as an
 * app-created shortcut. Then it starts the main shortcut task on the UI thread, but only if that
 * has not been done before and the config needs a shortcut.
 */
package com.baidu.searchbox;

import android.app.Activity;
import android.content.Context;

import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.database.OemConfig;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil.ShortCutStrategy;
import com.baidu.searchbox.shortcut.CloudShortcutSpUtil.ShortCutType;
import com.baidu.searchbox.util.Utility;

public final class ShortcutCreateTask implements Runnable {
    public final Activity activity;

    public ShortcutCreateTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Context context = AppRuntime.getAppContext();
        // The four type checks are independent, so any mix of them, or none, can run in one pass.
        if (OemConfig.getInstance(context).isCreateVideoShortcut()) {
            CloudShortcutSpUtil.parseDeskIconProtocol(context, ShortCutType.FILM, ShortCutStrategy.APP_CREATE);
        }
        if (OemConfig.getInstance(context).isCreateNovelShortcut()) {
            CloudShortcutSpUtil.parseDeskIconProtocol(context, ShortCutType.NOVEL, ShortCutStrategy.APP_CREATE);
        }
        if (OemConfig.getInstance(context).isCreateBarcodeShortcut()) {
            CloudShortcutSpUtil.parseDeskIconProtocol(context, ShortCutType.CAMERA, ShortCutStrategy.APP_CREATE);
        }
        if (OemConfig.getInstance(context).isCreateSpeechShortcut()) {
            CloudShortcutSpUtil.parseDeskIconProtocol(context, ShortCutType.SPEECH, ShortCutStrategy.APP_CREATE);
        }
        // The flag is set before the task is posted, so later runs skip this even if the posted
        // task does not finish; it is read through the activity but written without it.
        if (!ShortcutHelper.getFlag(this.activity, "KEY_CREATE_SHORTCUT_3") && OemConfig.getInstance(AppRuntime.getAppContext()).isNeedCreateShortcut()) {
            ShortcutHelper.setFlag("KEY_CREATE_SHORTCUT_3", true);
            Utility.runOnUiThread(ShortcutHelper.shortcutTask);
        }
    }
}
