package com.baidu.dynamic.download.db;

import android.content.Context;

import com.baidu.dynamic.download.PackageUpdateInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory copy of one package's APS file entries, by type (1 installed, 2 downloaded, 3 to be
 * updated). It is read from the database on first use and kept in step by the write transactions.
 */
public class ApsFileRecord {
    private static final Map<String, ApsFileRecord> sRecords = new HashMap<>();

    private final String mPackageName;
    private final Map<Integer, PackageUpdateInfo> mFiles = new HashMap<>();
    private boolean mLoaded;

    public static ApsFileRecord forPackage(String packageName) {
        synchronized (sRecords) {
            ApsFileRecord record = sRecords.get(packageName);
            if (record == null) {
                record = new ApsFileRecord(packageName);
                sRecords.put(packageName, record);
            }
            return record;
        }
    }

    private ApsFileRecord(String packageName) {
        mPackageName = packageName;
    }

    public synchronized void add(PackageUpdateInfo apsFile) {
        mFiles.put(apsFile.type, apsFile);
    }

    public synchronized void delete(int type) {
        mFiles.remove(type);
    }

    public synchronized void update(int oldType, int newType) {
        PackageUpdateInfo apsFile = mFiles.remove(oldType);
        if (apsFile != null) {
            apsFile.type = newType;
            mFiles.put(newType, apsFile);
        }
    }

    public long getInstallVersion(Context context) {
        return getVersion(context, 1);
    }

    public long getDownloadVersion(Context context) {
        return getVersion(context, 2);
    }

    public long getUpdateVersion(Context context) {
        return getVersion(context, 3);
    }

    /**
     * The version of the entry of that type, or -1 when there is none.
     */
    private synchronized long getVersion(Context context, int type) {
        if (!mLoaded) {
            List<PackageUpdateInfo> stored = APSFileControl.getInstance(context).getApsFilesByPackage(mPackageName);
            if (stored != null) {
                for (PackageUpdateInfo apsFile : stored) {
                    if (!mFiles.containsKey(apsFile.type)) {
                        mFiles.put(apsFile.type, apsFile);
                    }
                }
                mLoaded = true;
            }
        }
        PackageUpdateInfo apsFile = mFiles.get(type);
        return apsFile == null ? -1 : apsFile.version;
    }
}
