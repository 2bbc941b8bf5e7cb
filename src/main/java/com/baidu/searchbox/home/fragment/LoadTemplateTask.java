/*
 * Prepares the fragment's hybrid template on disk and then posts loading of it. It creates the
 * template directory and its module subdirectory, and stores the update entry's version and the
 * asset version in the fragment's shared fields. It then branches on whether template storage is
 * enabled: without it, the module directory is refilled from assets; with it, a recorded version
 * path is searched, or a stale local copy is deleted. Both branches post the local template load
 * before the update zip is checked and a leftover delete directory is removed.
 */
package com.baidu.searchbox.home.fragment;

import android.text.TextUtils;

import com.baidu.searchbox.home.feed.HybridTemplateUpdater;
import com.baidu.searchbox.home.feed.util.HybridTemplateUtils;
import com.baidu.searchbox.util.FileUtils2;

import java.io.File;

public class LoadTemplateTask implements Runnable {
    public final NewsDetailFragment fragment;

    public LoadTemplateTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        String dir = fragment.getTemplatePath();

        File bigDir = new File(dir);
        fragment.mkdirsIfNeed(bigDir);


        File templateDir = new File(dir + File.separator + fragment.mTemplateModuleName);
        fragment.mkdirsIfNeed(templateDir);

        HybridTemplateUpdater.TemplateEntry entry = HybridTemplateUtils.getUpdateTemplateEntry(fragment.mTemplateModuleName);

        fragment.mAssetVersion = HybridTemplateUtils.getAssetTemplateVersion(fragment.mContext, fragment.mTemplateModuleName);

        // Both versions are reset to -1, so a missing or unparsable update entry leaves
        // mUpdateVersion at -1 rather than a previous value.
        fragment.mLocalVersion = -1;
        fragment.mUpdateVersion = -1;
        if (entry != null) {
            try {
                // A non-numeric version string throws NumberFormatException, which is logged and
                // reported, and the field stays at -1.
                fragment.mUpdateVersion = Long.valueOf(entry.getVersion());
            } catch (NumberFormatException e) {
                e.printStackTrace();
                HybridTemplateUtils.ubcTemplateEvent(fragment.mContext, fragment.buildModeTemplateUbc(107));
            }
        }

        if (!HybridTemplateUtils.isTemplateStorageEnabled(fragment.mTemplateModuleName)) {
            // listFiles returns null when the path is not a readable directory, so null and zero
            // entries both count as no local copy.
            if (templateDir.listFiles() == null || (templateDir.listFiles().length <= 0)) {
                fragment.doCopyFromAssetAndUnzipToModuleDir(dir);
            } else {
                // local template older than the asset one: unzip again from asset
                Long assetedVersion = HybridTemplateUtils.getLocalTemplateVersion(dir, fragment.mTemplateModuleName);
                // Example: local version 3 with asset version 5 re-unzips from assets, and so does
                // a local version of 0 or less; local 5 with asset 5 keeps the local copy and
                // records 5.
                if (assetedVersion <= 0 || (assetedVersion < fragment.mAssetVersion)) {
                    fragment.doCopyFromAssetAndUnzipToModuleDir(dir);
                } else {
                    fragment.setModuleTemplateVersion(assetedVersion);
                }
            }
            fragment.postLoadLocalTemplate(dir);
        } else {
            String versionPath = HybridTemplateUtils.getTemplateVersionPath(fragment.mTemplateModuleName);
            if (TextUtils.isEmpty(versionPath)) {
                if (templateDir.listFiles() != null && (templateDir.listFiles().length > 0)) {
                    Long assetedVersion = HybridTemplateUtils.getLocalTemplateVersion(dir, fragment.mTemplateModuleName);
                    // In this branch only a negative local version counts as unknown, so a local
                    // version 0 with asset version 0 is kept.
                    if (assetedVersion < 0 || (fragment.mAssetVersion > assetedVersion)) {
                        //delete  local template
                        FileUtils2.deleteFile(templateDir);
                    } else {
                        fragment.setModuleTemplateVersion(assetedVersion);
                    }
                }
            } else {
                boolean result = fragment.findModuleTemplate(dir, versionPath, templateDir);
                if (!result) {
                    fragment.resetModuleTemplateVersion();
                }
            }
            fragment.postLoadLocalTemplate(dir);
        }

        // Runs whichever branch ran, after the local load was posted; entry may still be null
        // here.
        fragment.checkAndUnzipUpdateModuleZipFile(entry, dir);
        //统一检查删除目录
        File deletePath = new File(dir + File.separator + "delete");
        if (deletePath.exists() && deletePath.isDirectory()) {
            if (FileUtils2.deleteFile(deletePath)) {
                HybridTemplateUtils.ubcTemplateEvent(fragment.mContext, fragment.buildModeTemplateUbc(37));
            } else {
                HybridTemplateUtils.ubcTemplateEvent(fragment.mContext, fragment.buildModeTemplateUbc(19));
            }
        }
    }
}
