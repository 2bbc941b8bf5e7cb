/*
 * Holds one entry parsed from a migration or deletion XML resource: operation type, source
 * preferences file and key, target directory, file and key, and a value type code that parseItem
 * fills only for operation 1 and sets to -1 otherwise.
 */
package com.baidu.searchbox.util.spmigration;

/**
 * No equals or hashCode override, so HashSets of these compare by identity and two identical XML
 * items stay as two entries.
 */
public class MigrateSpInfo {
    public int keyType;
    public int opType;
    public String srcFile;
    public String srcKey;
    public String targetDir;
    public String targetFile;
    public String targetKey;

    public MigrateSpInfo(int opType, String srcFile, String srcKey, String targetDir, String targetFile, String targetKey, int keyType) {
        this.opType = opType;
        this.srcFile = srcFile;
        this.srcKey = srcKey;
        this.targetDir = targetDir;
        this.targetFile = targetFile;
        this.targetKey = targetKey;
        this.keyType = keyType;
    }

    @Override
    public String toString() {
        return "MigrateSpInfo{opType=" + this.opType + ", srcFile='" + this.srcFile + "', srcKey='" + this.srcKey + "', targetDir='" + this.targetDir + "', targetFile='" + this.targetFile + "', targetKey='" + this.targetKey + "', keyType=" + this.keyType + '}';
    }
}
