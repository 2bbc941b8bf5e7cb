/*
 * On click, finds the installed APK file for the activity's plugin package, reads its package
 * information and shows it in the activity's installed container, replacing what was there. Each
 * failure ends with a toast and leaves the container as it was.
 */
package com.baidu.searchbox.developer;

import android.view.View;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.util.List;

public class DebugPluginInfoClickListener implements View.OnClickListener {
    public static Interceptable $ic;
    public final DebugPluginActivity activity;

    public DebugPluginInfoClickListener(DebugPluginActivity debugPluginActivity) {
        this.activity = debugPluginActivity;
    }

    @Override
    public void onClick(View v) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(46186, this, v) == null) {
            File apkFile = PluginViewFactory.getInstalledApkFile(this.activity.getApplicationContext(), DebugPluginActivity.getPluginPackageName(this.activity));
            // A missing file stops here, with a toast saying that the locally installed plugin
            // package does not exist.
            if (!apkFile.exists()) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), "本地安装的插件包不存在").setDuration(3).show();
                return;
            }
            List<String> info = PluginViewFactory.getApkInfo(this.activity.getApplicationContext(), apkFile.getAbsolutePath());
            // A null info list ends with a toast saying that the package info cannot be detected.
            // An empty list still builds the info view.
            if (info == null) {
                ToastBuilder.makeText(AppContextHolder.getAppContext(), "插件无法检测包信息").setDuration(3).show();
                return;
            }
            View infoView = PluginViewFactory.createInfoView(this.activity.getApplicationContext(), "插件包信息", info);
            DebugPluginActivity.getInstalledContainer(this.activity).removeAllViews();
            DebugPluginActivity.getInstalledContainer(this.activity).addView(infoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
