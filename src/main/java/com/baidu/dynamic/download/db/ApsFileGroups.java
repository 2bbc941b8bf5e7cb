/*
 * Sorts stored update records into ApsFileGroup holders with one slot per type: 1 installed, 2
 * downloaded, 3 to be updated. When several rows share a type, the last one in list order fills
 * the slot. Rows with any other type value, and null entries, are skipped. getGroup does this for
 * one package, and getAllGroups does it for every package, keyed by package name.
 */
package com.baidu.dynamic.download.db;

import android.content.Context;

import com.baidu.dynamic.download.PackageUpdateInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApsFileGroups {

    public static class ApsFileGroup {
        public PackageUpdateInfo installAPSFile;
        public PackageUpdateInfo downloadAPSFile;
        public PackageUpdateInfo updateAPSFile;
    }

    /**
     * Get an ApsFileGroup.
     */
    public static ApsFileGroup getGroup(Context context, String packageName) {
        List<PackageUpdateInfo> list =
                APSFileControl.getInstance(context).getApsFilesByPackage(packageName);
        ApsFileGroup apsFileGroup = new ApsFileGroup();
        // A null list yields an empty group, not null, so callers can test the three fields
        // directly.
        if (list == null) {
            return apsFileGroup;
        }
        for (PackageUpdateInfo updateInfo : list) {
            if (updateInfo == null) {
                continue;
            }
            if (updateInfo.type == 1) {
                apsFileGroup.installAPSFile = updateInfo;
            } else if (updateInfo.type == 2) {
                apsFileGroup.downloadAPSFile = updateInfo;
            } else if (updateInfo.type == 3) {
                apsFileGroup.updateAPSFile = updateInfo;
            }
        }
        return apsFileGroup;
    }

    /**
     * Get all ApsFile Groups, the map's key is package name.
     */
    public static Map<String, ApsFileGroup> getAllGroups(Context context) {
        List<PackageUpdateInfo> list =
                APSFileControl.getInstance(context).getAllApsFiles();
        // Unlike getGroup, a null list here is passed on as a null map, so callers must check for
        // it.
        if (list == null) {
            return null;
        } else {
            Map<String, ApsFileGroup> apsFileGroupMap = new HashMap<>();

            for (PackageUpdateInfo updateInfo : list) {
                if (updateInfo == null) {
                    continue;
                }
                String packageName = updateInfo.getPackageName();
                ApsFileGroup group = null;
                // A package's group is created the first time one of its rows is seen. Later rows
                // of the same package then fill in the remaining slots of that same group.
                if (apsFileGroupMap.containsKey(packageName)) {
                    group = apsFileGroupMap.get(packageName);
                } else {
                    group = new ApsFileGroup();
                    apsFileGroupMap.put(packageName, group);
                }
                if (updateInfo.type == 1) {
                    group.installAPSFile = updateInfo;
                } else if (updateInfo.type == 2) {
                    group.downloadAPSFile = updateInfo;
                } else if (updateInfo.type == 3) {
                    group.updateAPSFile = updateInfo;
                }
            }

            return apsFileGroupMap;
        }
    }
}
