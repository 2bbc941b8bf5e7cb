/*
 * Decides whether a numbered install step may go ahead for one package. Keys 1 and 5 always pass,
 * keys 2 to 4 pass only when the package has a stored file group entry, and any other key fails.
 * The context and package name are fixed at construction and read by every record check.
 */
package com.baidu.dynamic.download.state.install;

import android.content.Context;

import com.baidu.dynamic.download.db.ApsFileGroups;

public final class InstallStateChecker {
    public Context mAppContext;
    public String mPackageName;

    public InstallStateChecker(Context context, String packageName) {
        // Stores the application context rather than the caller's, so the checker does not hold on
        // to a shorter-lived context such as an activity.
        mAppContext = context.getApplicationContext();
        mPackageName = packageName;
    }

    /**
     * 检查执行步骤，未知的步骤返回false
     */
    public boolean checkStep(int key) {
        boolean success = false;
        // For example, checkStep(3) returns true only if the package has an installed, downloaded
        // or update entry, while checkStep(0) or checkStep(6) falls to the default case and
        // returns false.
        switch (key) {
            case 1:
                success = checkNone();
                break;

            case 2:
                success = checkRecordExists();
                break;

            case 3:
                success = checkRecordExistsOnInstall();
                break;

            case 4:
                success = checkRecordExistsOnDownload();
                break;

            case 5:
                success = checkNoop();
                break;

            default:
                success = false;
                break;
        }

        return (success);
    }

    /**
     * 检查是否存在记录
     */
    private boolean checkRecordExists() {
        // Keys 2, 3 and 4 all run the same lookup, so they give the same answer for the same
        // package at the same moment.
        return (hasPluginRecord());
    }

    /**
     * 检查是否存在该包的记录
     */
    private boolean checkRecordExistsOnDownload() {
        return (hasPluginRecord());
    }

    /**
     * 空检查
     */
    private boolean checkNone() {
        return (true);
    }

    /**
     * 检查是否存在该包的记录
     */
    private boolean checkRecordExistsOnInstall() {
        return (hasPluginRecord());
    }

    /**
     * 空操作
     */
    private boolean checkNoop() {
        // 不需要处理
        return (true);
    }

    /**
     * 检查该包的记录是否已存在
     */
    private boolean hasPluginRecord() {
        boolean hasRecord = false;
        // Looks up the group by the package name given at construction, so one checker always
        // answers for a single package.
        final ApsFileGroups.ApsFileGroup groups = ApsFileGroups.getGroup(mAppContext, mPackageName);
        // Any stored entry of the package (installed, downloaded or to update) is a record.
        if (groups.installAPSFile != null || groups.downloadAPSFile != null || groups.updateAPSFile != null) {
            hasRecord = true;
        }
        return (hasRecord);
    }
}
