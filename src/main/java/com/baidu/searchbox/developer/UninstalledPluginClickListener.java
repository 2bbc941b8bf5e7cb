package com.baidu.searchbox.developer;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;

import java.io.File;
import java.util.List;

/**
 * Shows the package info of the not yet installed plugin file (the screen's local path).
 */
public class UninstalledPluginClickListener implements View.OnClickListener {
    public final DebugPluginActivity activity;

    public UninstalledPluginClickListener(DebugPluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String localPath = DebugPluginActivity.getLocalPath(activity);
        if (TextUtils.isEmpty(localPath) || !new File(localPath).exists()) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "未安装的插件包不存在").setDuration(3).show();
            return;
        }
        List<String> info = PluginViewFactory.getApkInfo(activity.getApplicationContext(), localPath);
        if (info == null) {
            ToastBuilder.makeText(AppContextHolder.getAppContext(), "插件无法检测包信息").setDuration(3).show();
            return;
        }
        View infoView = PluginViewFactory.createInfoView(activity.getApplicationContext(), "插件包信息", info);
        DebugPluginActivity.getUninstalledContainer(activity).removeAllViews();
        DebugPluginActivity.getUninstalledContainer(activity).addView(infoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
