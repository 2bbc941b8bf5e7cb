/*
 * Background step that makes sure an extracted weather template exists and then asks the activity
 * to load it. On a first run with no template directory, it creates the directory and unpacks the
 * bundled zip. Otherwise an incomplete copy is deleted, and a complete one is checked against the
 * asset version and loaded. If unpacking fails, the activity is finished instead.
 */
package com.baidu.searchbox.home.feed.widget.weather;

import android.util.Log;

import java.io.File;

public class TemplateCopyTask implements Runnable {

    public final HomeWeatherLocationPickerActivity activity;

    public TemplateCopyTask(HomeWeatherLocationPickerActivity loadingActivity) {
        this.activity = loadingActivity;
    }

    @Override
    public void run() {
        String weatherParentAbsolutePath = activity.getFilesDir().getAbsolutePath() + File.separator + HomeWeatherLocationPickerActivity.TEMPLATE_FILE_NAME;
        File pathFileDir = new File(weatherParentAbsolutePath);
        if (!pathFileDir.exists() || !pathFileDir.isDirectory()) {
            pathFileDir.mkdirs();
        } else {
            // 判断目录是否删除正常
            activity.deleteWeatherTemplateIfNeeded();
            // Checked after the cleanup because deleteWeatherTemplateIfNeeded may just have
            // removed the directory; in that case control falls through and the template is
            // extracted again.
            boolean copyAndUnzipSuccess = new File(weatherParentAbsolutePath + File.separator + HomeWeatherLocationPickerActivity.MODE_NAME + File.separator
                    + HomeWeatherLocationPickerActivity.TEMPLATE_NAME).exists();
            if (copyAndUnzipSuccess) {
                // 检查模板更新
                activity.checkTemplateUpdate(weatherParentAbsolutePath);
                activity.postLoadLocalTemplate(weatherParentAbsolutePath);
                return;
            }
        }
        long begin = System.currentTimeMillis();
        boolean copyAndUzipSuccess = activity.copyAndUnzipLandingTemplate(weatherParentAbsolutePath);
        if (HomeWeatherLocationPickerActivity.DEBUG) {
            Log.i("LightBrowserActivity", "copyAndUnzipLandingTemplate time = " + (System.currentTimeMillis() - begin));
        }
        if (copyAndUzipSuccess) {
            activity.postLoadLocalTemplate(weatherParentAbsolutePath);
        } else {// 失败关闭页面
            activity.finish();
        }
    }

}
