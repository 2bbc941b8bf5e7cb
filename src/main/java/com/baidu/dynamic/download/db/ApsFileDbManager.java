/*
 * Keeps each package's update records consistent across three types (1 installed, 2 downloaded, 3
 * to be updated) as network, install-start, installed and reset events arrive. Every handler reads
 * the package's current rows as one ApsFileGroup, deletes or retypes rows through APSFileControl,
 * and then may re-add one chosen PackageUpdateInfo with a new type. Each handler and
 * clearPatchRecords runs inside synchronized (this) on the shared singleton. As a result, one
 * handler's read-then-write sequence cannot interleave with another's.
 */
package com.baidu.dynamic.download.db;

import android.content.Context;
import android.util.Log;

import com.baidu.dynamic.download.PackageUpdateInfo;
import com.baidu.dynamic.download.config.DebugConfig;

/**
 * ApsFile db manager.
 * Types: 1 installed, 2 downloaded, 3 to be updated.
 */
public class ApsFileDbManager {

    /**
     * Holds the application context taken from the first caller, so the singleton does not keep a
     * shorter-lived context alive.
     */
    public Context mAppContext;

    public static ApsFileDbManager instance;

    /**
     * @return the singleton
     */
    public static ApsFileDbManager getInstance(Context context) {
        // Creation happens under the class lock, so concurrent first calls build only one
        // instance; the context passed on any later call is ignored.
        synchronized (ApsFileDbManager.class) {
            if (instance == null) {
                instance = new ApsFileDbManager(context);
            }
            return instance;
        }
    }

    private ApsFileDbManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    /**
     * Updating both db & records.
     */
    public void handleNet(PackageUpdateInfo updateInfo) {
        synchronized (this) {
            if (DebugConfig.isDebug()) {
                if (updateInfo != null) {
                    Log.d("APSFileDBManager", "handleNet: " + updateInfo.toString());
                }
            }
            // A null updateInfo is skipped entirely, with no lookups and no changes.
            if (updateInfo != null) {
                ApsFileGroups.ApsFileGroup group = ApsFileGroups
                        .getGroup(mAppContext, updateInfo.getPackageName());
                if (group.installAPSFile != null) {
                    // A network version no newer than the installed one ends processing here;
                    // the installed entry stays and nothing is offered.
                    if (updateInfo.version <= group.installAPSFile.version) {
                        return;
                    }
                }
                if (group.downloadAPSFile != null) {
                    // A downloaded version that is the same or newer ends processing here.
                    if (updateInfo.version <= group.downloadAPSFile.version) {
                        return;
                    }
                }
                // Only one type-3 row is kept per package, so an older pending update is removed
                // first. Example: installed 5, pending 6, network 7 passes both checks, deletes 6
                // and adds 7 as type 3.
                if (group.updateAPSFile != null) {
                    APSFileControl.getInstance(mAppContext)
                            .deleteByType(updateInfo.getPackageName(),
                                    3, true);
                }
                // This sets the type on the caller's object itself before it is stored.
                updateInfo.type = 3;
                APSFileControl.getInstance(mAppContext)
                        .addApsFile(updateInfo, true);
            }
        }
    }

    /**
     * Updating both db & records.
     */
    public void handleInstalled(String packageName) {
        synchronized (this) {
            ApsFileGroups.ApsFileGroup group =
                    ApsFileGroups.getGroup(mAppContext, packageName);

            // A downloaded row is required here. Debug builds throw to surface the broken
            // sequence, while release builds silently leave the records unchanged.
            if (group.downloadAPSFile == null) {
                if (DebugConfig.isDebug()) {
                    throw new RuntimeException("Handle installed db manager error: " +
                            "no download!");
                }
                return;
            }

            long versionToKeep = -1;
            PackageUpdateInfo apsFile = null;

            // The old installed row is removed. Its object is still remembered as a candidate to
            // re-add only if the download turns out not to be newer.
            if (group.installAPSFile != null) {
                APSFileControl.getInstance(mAppContext).deleteByType(
                        packageName, 1, true);
                versionToKeep = group.installAPSFile.version;
                apsFile = group.installAPSFile;
            }

            if (group.downloadAPSFile != null) {
                APSFileControl.getInstance(mAppContext).updateType(packageName,
                        1, 2, true);

                // The downloaded version becomes the new baseline. Example: installed 3,
                // downloaded 5 gives versionToKeep 5 and drops the installed candidate.
                if (versionToKeep < group.downloadAPSFile.version) {
                    versionToKeep = group.downloadAPSFile.version;
                    apsFile = null;
                }
            }

            if (group.updateAPSFile != null) {
                APSFileControl.getInstance(mAppContext).deleteByType(
                        packageName, 3, true);
                // A pending update survives as type 3 only if it is newer than every version seen
                // so far. Example: installed 3, downloaded 5, pending 7 re-adds 7, while pending 4
                // would be dropped.
                if (versionToKeep < group.updateAPSFile.version) {
                    versionToKeep = group.updateAPSFile.version;
                    apsFile = group.updateAPSFile;
                }
            }

            if (apsFile != null) {
                apsFile.type = 3;
                APSFileControl.getInstance(mAppContext).addApsFile(apsFile, true);
            }
        }
    }

    /**
     * Updating both db & records.
     */
    public void handleReset(String packageName) {
        synchronized (this) {
            if (DebugConfig.isDebug()) {
                Log.d("APSFileDBManager", "handleReset: packageName=" + packageName);
            }
            ApsFileGroups.ApsFileGroup group =
                    ApsFileGroups.getGroup(mAppContext, packageName);
            long versionToKeep = -1;
            PackageUpdateInfo apsFile = null;

            // The installed row is never deleted on reset; its version only sets the bar that a
            // downloaded or pending entry must exceed to be kept.
            if (group.installAPSFile != null) {
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileDBManager", "handleReset: group.installAPSFile" +
                            ".version=" + group.installAPSFile.version);
                }
                versionToKeep = group.installAPSFile.version;
            }

            if (group.downloadAPSFile != null) {
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileDBManager", "handleReset: group.downloadAPSFile" +
                            ".version=" + group.downloadAPSFile.version);
                }
                APSFileControl.getInstance(mAppContext).deleteByType(
                        packageName, 2, true);
                // The newest of the downloaded and pending versions above the installed one is
                // chosen. Example: installed 3, downloaded 5, pending 4 deletes both rows and
                // re-adds 5 as type 3; with installed 6 nothing is re-added.
                if (versionToKeep < group.downloadAPSFile.version) {
                    versionToKeep = group.downloadAPSFile.version;
                    apsFile = group.downloadAPSFile;
                }
            }

            if (group.updateAPSFile != null) {
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileDBManager", "handleReset: group.updateAPSFile" +
                            ".version=" + group.updateAPSFile.version);
                }
                APSFileControl.getInstance(mAppContext).deleteByType(
                        packageName, 3, true);
                if (versionToKeep < group.updateAPSFile.version) {
                    versionToKeep = group.updateAPSFile.version;
                    apsFile = group.updateAPSFile;
                }
            }

            // Whichever entry wins is stored as type 3, even if it came from the downloaded row.
            if (apsFile != null) {
                apsFile.type = 3;
                APSFileControl.getInstance(mAppContext).addApsFile(apsFile, true);
            }
        }
    }

    /**
     * Updating both db & records.
     */
    public void handleInstallStart(String packageName) {
        synchronized (this) {
            if (DebugConfig.isDebug()) {
                Log.d("APSFileDBManager", "handleInstallStart: packageName=" +
                        packageName);
            }
            ApsFileGroups.ApsFileGroup group =
                    ApsFileGroups.getGroup(mAppContext, packageName);
            long versionToKeep = -1;
            PackageUpdateInfo apsFile = null;

            if (group.installAPSFile != null) {
                versionToKeep = group.installAPSFile.version;
            }

            if (group.downloadAPSFile != null) {
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileDBManager", "handleInstallStart: downloadAPSFile != " +
                            "null");
                }
                APSFileControl.getInstance(mAppContext).deleteByType(
                        packageName, 2, true);
                // An existing downloaded row is always chosen for re-adding here, whatever its
                // version relative to the installed one.
                apsFile = group.downloadAPSFile;
                if (versionToKeep < group.downloadAPSFile.version) {
                    versionToKeep = group.downloadAPSFile.version;
                }
            }

            if (group.updateAPSFile != null) {
                if (DebugConfig.isDebug()) {
                    Log.d("APSFileDBManager", "handleInstallStart: updateAPSFile != " +
                            "null");
                }
                // With no download, the pending row is consumed and re-added as type 2 only if it
                // is newer than the installed version. Example: installed 3, pending 6 moves 6 to
                // type 2, while pending 2 is just deleted.
                if (apsFile == null) {
                    APSFileControl.getInstance(mAppContext).deleteByType(
                            packageName, 3, true);
                    if (versionToKeep < group.updateAPSFile.version) {
                        apsFile = group.updateAPSFile;
                    }
                } else if (versionToKeep >= group.updateAPSFile.version) {
                    APSFileControl.getInstance(mAppContext).deleteByType(
                            packageName, 3, true);
                }
            }

            if (apsFile != null) {
                apsFile.type = 2;
                APSFileControl.getInstance(mAppContext).addApsFile(apsFile, true);
            }
        }
    }

    /**
     * Clear record for patch package (both db & record).
     */
    public void clearPatchRecords() {
        synchronized (this) {
            // Only the type 2 and 3 rows of this fixed package name are removed; its type-1 row
            // stays.
            APSFileControl.getInstance(mAppContext).deleteByType("com.baidu.titan.patch",
                    2, true);
            APSFileControl.getInstance(mAppContext).deleteByType("com.baidu.titan.patch",
                    3, true);
        }
    }
}
