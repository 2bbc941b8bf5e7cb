/*
 * Sorts parsed deletion entries. Operation 3 entries are grouped by source preferences file so
 * their keys can be removed file by file, and every other entry goes into a set of whole files to
 * delete. SpDeleteTask reads both through the getters, which return the live collections.
 */
package com.baidu.searchbox.util.spmigration;

import android.support.v4.util.ArrayMap;

import java.util.HashSet;

public class SpDeleteCollector extends SpInfoBuilder {
    public ArrayMap<String, HashSet<MigrateSpInfo>> mFileToItems = new ArrayMap<>();
    public HashSet<MigrateSpInfo> mFileItems = new HashSet<>();

    @Override // com.baidu.searchbox.util.spmigration.SpInfoBuilder
    public void addInfo(int version, MigrateSpInfo info) {
        if (info.opType == 3) {
            // addToMap changes the map in place and returns the same instance, so this
            // reassignment leaves the field pointing at the same map.
            this.mFileToItems = addToMap(this.mFileToItems, info.srcFile, info);
        } else {
            this.mFileItems.add(info);
        }
    }

    public ArrayMap<String, HashSet<MigrateSpInfo>> getFileMap() {
        return this.mFileToItems;
    }

    public HashSet<MigrateSpInfo> getFileItems() {
        return this.mFileItems;
    }
}
