/*
 * Turns a patch install result code into a toast shown with the HotFixTab panel's context, which
 * it reaches through the click listener that started the install.
 */
package com.baidu.searchbox.tools.develop.listener;

import android.os.Bundle;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.titan.pm.PatchManager;

//处理安装结果
public class PatchInstallResultObserver implements PatchManager.PatchInstallObserver {
    public final PatchInstallClickListener listener;

    public PatchInstallResultObserver(PatchInstallClickListener patchInstallClickListener) {
        listener = patchInstallClickListener;
    }

    @Override
    public void onPatchInstalled(int retCode, Bundle extras) {
        // Codes 0 and 1 each have their own message. Any other code is converted to text and
        // shown, so for example -2 appears as the characters -2.
        if (retCode == 0) {
            ToastBuilder.makeText(listener.panel.getContext(), "").showToast();
        } else if (retCode == 1) {
            ToastBuilder.makeText(listener.panel.getContext(), "").showToast();
        } else {
            ToastBuilder.makeText(listener.panel.getContext(), "" + retCode).showToast();
        }
    }
}
