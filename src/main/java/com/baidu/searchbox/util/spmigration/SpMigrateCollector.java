/*
 * Groups parsed migration entries. Operation 1 entries go into a three-level map keyed by section
 * version, then target file, then source file; every other entry is grouped by source file alone.
 * The getters return the live maps.
 */
package com.baidu.searchbox.util.spmigration;

import android.support.v4.util.ArrayMap;

import java.util.HashSet;

public class SpMigrateCollector extends SpInfoBuilder {
    public ArrayMap<Integer, ArrayMap<String, ArrayMap<String, HashSet<MigrateSpInfo>>>> mVersionedMap = new ArrayMap<>();
    public ArrayMap<String, HashSet<MigrateSpInfo>> mFileMap = new ArrayMap<>();

    @Override // com.baidu.searchbox.util.spmigration.SpInfoBuilder
    public void addInfo(int version, MigrateSpInfo info) {
        // Example: an op 1 item in section 2 with file "a" and tFile "b" lands at
        // mVersionedMap[2]["b"]["a"]. Each missing level is created and put back, so later items
        // reuse it.
        if (info.opType == 1) {
            ArrayMap<String, ArrayMap<String, HashSet<MigrateSpInfo>>> spMap = this.mVersionedMap.get(Integer.valueOf(version));
            if (spMap == null) {
                spMap = new ArrayMap<>();
            }
            ArrayMap<String, HashSet<MigrateSpInfo>> keysMap = spMap.get(info.targetFile);
            if (keysMap == null) {
                keysMap = new ArrayMap<>();
            }
            ArrayMap<String, HashSet<MigrateSpInfo>> keysMap2 = addToMap(keysMap, info.srcFile, info);
            spMap.put(info.targetFile, keysMap2);
            this.mVersionedMap.put(Integer.valueOf(version), spMap);
            return;
        }
        this.mFileMap = addToMap(this.mFileMap, info.srcFile, info);
    }

    public ArrayMap<Integer, ArrayMap<String, ArrayMap<String, HashSet<MigrateSpInfo>>>> getVersionedMap() {
        return this.mVersionedMap;
    }

    public ArrayMap<String, HashSet<MigrateSpInfo>> getSrcFileMap() {
        return this.mFileMap;
    }
}
