/*
 * Picks which copy of a module's template to use, then loads it, all through methods on the owning
 * activity. It creates the base and module directories if needed and records the asset, local and
 * update versions on the activity. It then branches on whether template storage is enabled for the
 * module. Either branch ends by posting a load of the local template, after which any update zip
 * is checked and unzipped, and a leftover "delete" directory is removed, with the result reported.
 */
package com.baidu.searchbox.home.feed;

import android.text.TextUtils;

import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.FileUtils2;

import java.io.File;

/**
 * Prepare the module template directory, pick the template version to use and load it.
 */
public class LocalTemplateLoadTask implements Runnable {

    public final FeedDetailActivity activity;

    public LocalTemplateLoadTask(FeedDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        String basePath = activity.getTemplatePath();
        File hybridTemplateDir = new File(basePath);
        activity.mkdirsIfNeed(hybridTemplateDir);
        File moduleDir = new File(basePath + File.separator + activity.mTemplateModuleName);//cache模板 unzip目录
        activity.mkdirsIfNeed(moduleDir);

        HybridTemplateUpdater.TemplateEntry template = HybridTemplateUtils.getUpdateTemplateEntry(activity.mTemplateModuleName);

        activity.mAssetVersion = HybridTemplateUtils.getAssetTemplateVersion(activity, activity.mTemplateModuleName);
        activity.mLocalVersion = -1L;
        activity.mUpdateVersion = -1L;
        if (template != null) {
            try {
                activity.mUpdateVersion = Long.valueOf(template.getVersion()); //cache服务端的版本号
            } catch (NumberFormatException e) {
                e.printStackTrace();
                // A version string that is not a number is reported as 107, and mUpdateVersion
                // stays at -1.
                HybridTemplateUtils.ubcTemplateEvent(activity, activity.buildModeTemplateUbc(107));
            }
        }
        final boolean hasUpdateTemplate = HybridTemplateUtils.isTemplateStorageEnabled(activity.mTemplateModuleName);
        if (hasUpdateTemplate) { // 服务端版本
            String latestTemplatePath = HybridTemplateUtils.getTemplateVersionPath(activity.mTemplateModuleName);
            if (TextUtils.isEmpty(latestTemplatePath)) {
                if (moduleDir.listFiles() != null && moduleDir.listFiles().length > 0) {
                    long currTemplateVersion = HybridTemplateUtils.getLocalTemplateVersion(basePath, activity.mTemplateModuleName);//cache模板的版本号
                    // The cached unzip is kept only if its version is non-negative and not older
                    // than the asset version: with asset 3, cache 5 is kept and cache 2 is
                    // deleted.
                    if (currTemplateVersion >= 0 && activity.mAssetVersion <= currTemplateVersion) {
                        activity.setModuleTemplateVersion(currTemplateVersion); //记录cache版本号
                    } else {
                        FileUtils2.deleteFile(moduleDir);
                    }
                }
            } else {
                // If no module template is found under the latest path, the recorded module
                // version is reset.
                if (!activity.findModuleTemplate(basePath, latestTemplatePath, moduleDir)) {
                    activity.resetModuleTemplateVersion();
                }
            }
            activity.postLoadLocalTemplate(basePath);//模板目录最基本层次
        } else {
            if ((moduleDir.listFiles() != null && moduleDir.listFiles().length > 0)) {
                long currTemplateVersion = HybridTemplateUtils.getLocalTemplateVersion(basePath, activity.mTemplateModuleName);
                // This is stricter than the other branch: cache version 0 fails here and the asset
                // zip is unpacked again, while asset 3 with cache 3 is kept.
                if (currTemplateVersion > 0 && currTemplateVersion >= activity.mAssetVersion) {
                    activity.setModuleTemplateVersion(currTemplateVersion);
                } else {
                    activity.doCopyFromAssetAndUnzipToModuleDir(basePath); //copy asset templateZip and unzip
                }
            } else {
                // An empty or unlistable module directory always gets the asset copy unpacked.
                activity.doCopyFromAssetAndUnzipToModuleDir(basePath); //copy asset templateZip and unzip
            }
            activity.postLoadLocalTemplate(basePath);
        }

        // This runs after the load has been posted and uses the entry read above, which may be
        // null.
        activity.checkAndUnzipUpdateModuleZipFile(template, basePath);

        // delete delete dir
        File deleteDir = new File(basePath + File.separator + "delete");
        if (deleteDir.exists() && deleteDir.isDirectory()) {
            // A successful deletion is reported as 37 and a failed one as 19.
            if (FileUtils2.deleteFile(deleteDir)) {
                HybridTemplateUtils.ubcTemplateEvent(activity, activity.buildModeTemplateUbc(37));
            } else {
                HybridTemplateUtils.ubcTemplateEvent(activity, activity.buildModeTemplateUbc(19));
            }
        }
    }
}
