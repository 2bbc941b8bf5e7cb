/*
 * Builds a list of readable storage volumes by parsing /proc/mounts and merging in the platform's
 * primary external storage, and reports free and total space through StatFs. getStorageList is the
 * core: it fills a device-keyed map and a direct list in one pass over the mount table, then joins
 * them. The size helpers each read StatFs on their own, while getStoragePath picks its folder from
 * getStorageList unless setStoragePath has stored a path in the shared volatile field.
 */
package com.baidu.searchbox.util;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.common.config.GlobalConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public final class StorageUtils {
    /**
     * Gates every Log.d call in this class, including the dump of each /proc/mounts line.
     */
    public static final boolean DEBUG = GlobalConfig.GLOBAL_DEBUG;
    /**
     * One volume as getStorageList reports it; index is -1 for the primary external storage and 1,
     * 2, 3 for other volumes in the order they were met in the mount table.
     */
    public static class MountPoint {
        public final boolean isReadOnly;
        public final String mPath;
        public final boolean isRemovable;
        public final int index;

        /**
         * The removed argument is stored as isRemovable; getStorageList passes false for every
         * non-primary volume.
         */
        public MountPoint(String dir, boolean removed, boolean readOnly, int idx) {
            this.mPath = dir;
            this.isRemovable = removed;
            this.isReadOnly = readOnly;
            this.index = idx;
        }

    }


    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public static List<MountPoint> getStorageList() {
        // Keyed by device (or, for bind mounts, by the earlier mount path), so a second mount of
        // the same device keeps the first entry.
        Map<String, MountPoint> mountsMap = new HashMap<String, MountPoint>();
        List<MountPoint> list = new ArrayList<MountPoint>();
        int position = 1; // 将挂载点依次排序,1,2,3...

        // Primary storage state is taken from Environment rather than the mount table, so it can
        // be added even if no line matches it.
        String primaryStorage = Environment.getExternalStorageDirectory()
                .getPath();
        boolean isPrimaryRemovable = APIUtils.hasGingerbread()
                && Environment.isExternalStorageRemovable();
        String storageState = Environment.getExternalStorageState();
        boolean isMounted = storageState.equals(Environment.MEDIA_MOUNTED)
                || storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY);
        boolean isReadOnly = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED_READ_ONLY);
        // Holds every mount point already accepted; a line is also treated as a bind mount when
        // its device string is in this set.
        Set<String> mounts = new HashSet<String>();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/mounts"));
            String line;
            if (DEBUG) {
                Log.d(StorageUtils.class.getSimpleName(), "/proc/mounts");
            }
            // Each line has the form "device mountPoint fsType options ...", split on single
            // spaces.
            while ((line = reader.readLine()) != null) {
                if (DEBUG) {
                    Log.d(StorageUtils.class.getSimpleName(), line);
                }
                StringTokenizer tokens = new StringTokenizer(line, " ");
                String device = tokens.nextToken();
                String mountPoint = tokens.nextToken();
                // A mount point seen once is never processed again, so the first line for a path
                // wins.
                if (mounts.contains(mountPoint)) {
                    continue;
                }
                // skip the file system type
                tokens.nextToken();
                String options = tokens.nextToken();
                List<String> optionsList = Arrays.asList(options.split(","));
                // True only when the comma-separated options hold the exact token "ro".
                boolean readonly = optionsList.contains("ro");
                if (line.contains("vfat") || line.contains("/mnt")) {
                    // The primary entry gets index -1 and does not advance position.
                    if (mountPoint.equals(primaryStorage)) {
                        mounts.add(primaryStorage);
                        MountPoint mountPointObj = new MountPoint(
                                primaryStorage, isPrimaryRemovable, readonly, -1);
                        mountsMap.put(device, mountPointObj);
                        continue;
                    }
                    // Volume-daemon block devices become secondary volumes unless they are secure,
                    // asec, obb, device-mapper or tmpfs mounts.
                    if (line.contains("/dev/block/vold")) {
                        if (!line.contains("/mnt/secure")
                                && !line.contains("/mnt/asec")
                                && !line.contains("/mnt/obb")
                                && !line.contains("/dev/mapper")
                                && !line.contains("tmpfs")) {
                            mounts.add(mountPoint);
                            if (!mountsMap.containsKey(device)) {
                                MountPoint mountPointObj = new MountPoint(
                                        mountPoint, false, readonly, position);
                                mountsMap.put(device, mountPointObj);
                                position++;
                            }
                        }
                    } else if (mounts.contains(device)) {
                        String key = null;
                        for (Map.Entry<String, MountPoint> entry : mountsMap
                                .entrySet()) {
                            if (TextUtils.equals(entry.getValue().mPath,
                                    device)) {
                                key = entry.getKey();
                                break;
                            }
                        }
                        if (key != null) {
                            mountsMap.remove(key);
                        }
                        mounts.add(mountPoint);
                        if (!mountsMap.containsKey(device)) {
                            MountPoint mountPointObj = new MountPoint(
                                    mountPoint, false, readonly, position);
                            mountsMap.put(device, mountPointObj);
                            position++;
                        }
                    }
                } else if (isFuseVolume(device, mountPoint)) {
                    mounts.add(mountPoint);
                    if (isReadablePath(mountPoint)) {
                        MountPoint mountPointObj = new MountPoint(mountPoint,
                                false, readonly, position);
                        position++;
                        list.add(mountPointObj);
                    }
                }
            }

            // Map values follow HashMap order, not index order, and unreadable paths are dropped
            // here.
            for (MountPoint mountPointTmp : mountsMap.values()) {
                if (isReadablePath(mountPointTmp.mPath)) {
                    list.add(mountPointTmp);
                }
            }

            // add primary external storage at the front
            if (!mounts.contains(primaryStorage) && isMounted) {
                // Added only if no mount line matched it and Environment reports it mounted,
                // read-write or read-only.
                MountPoint mountPointObj = new MountPoint(primaryStorage,
                        isPrimaryRemovable, isReadOnly, -1);
                list.add(0, mountPointObj);
            }
        } catch (FileNotFoundException e) {
            // On a read failure the method still returns whatever list was built, which may be
            // empty.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Returns false for a null or empty path without touching the file system.
     */
    private static boolean isReadablePath(String path) {
        boolean canReadable = false;
        if (!TextUtils.isEmpty(path)) {
            File pathFile = new File(path);
            canReadable = pathFile.canRead();
        }

        return canReadable;
    }

    /**
     * Accepts a /dev/fuse mount under /storage/, or on KitKat and later any other path not under
     * /mnt/ or /data/; the emulated legacy path and obb folders are always excluded.
     */
    private static boolean isFuseVolume(String device, String mountPoint) {
        return device != null && device.contains("/dev/fuse")
                && mountPoint != null
                && !mountPoint.startsWith("/storage/emulated/legacy")
                && !mountPoint.contains("/Android/obb")
                && (mountPoint.startsWith("/storage/")
                        || (APIUtils.hasKitKat()
                                && !mountPoint.startsWith("/mnt/") && !mountPoint
                                    .startsWith("/data/")));
    }

    /**
     * 判断外部存储器是否已经挂载
     */
    public static boolean isExternalStorageMounted() {
        // A read-only mount counts as not mounted here, since only MEDIA_MOUNTED matches.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取data分区可用大小
     */
    public static long getDataAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        // The long getters are used from Jelly Bean MR2; earlier the int getters are widened to
        // long.
        if (APIUtils.hasJellyBeanMR2()) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = stat.getBlockSize();
            availableBlocks = stat.getAvailableBlocks();
        }
        // Free bytes equal block size times available blocks, for example 4096 × 1000 = 4,096,000.
        return blockSize * availableBlocks;
    }

    /**
     * 获取data分区总的大小
     */
    public static long getDataTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long totalBlocks;
        if (APIUtils.hasJellyBeanMR2()) {
            blockSize = stat.getBlockSizeLong();
            totalBlocks = stat.getBlockCountLong();
        } else {
            blockSize = stat.getBlockSize();
            totalBlocks = stat.getBlockCount();
        }
        return blockSize * totalBlocks;
    }

    /**
     * 获取存储卡的剩余容量，单位为字节
     */
    public static long getExternalAvailableSize() {
        long availableBlocks;
        long blockSize;
        // Returns -1 rather than 0 when storage is absent, so callers can tell "no card" from
        // "card full".
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (APIUtils.hasJellyBeanMR2()) {
                availableBlocks = stat.getAvailableBlocksLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                availableBlocks = stat.getAvailableBlocks();
                blockSize = stat.getBlockSize();
            }
            return availableBlocks * blockSize;
        } else {
            return -1L;
        }
    }

    /**
     * 获取指定路径的剩余容量，单位为字节
     */
    public static long getAvailableSizeAt(String path) {
        long availableBlocks;
        long blockSize;
        try {
            // StatFs throws IllegalArgumentException for a path it cannot query; that case falls
            // through to return 0.
            StatFs stat = new StatFs(path);
            if (APIUtils.hasJellyBeanMR2()) {
                availableBlocks = stat.getAvailableBlocksLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                availableBlocks = stat.getAvailableBlocks();
                blockSize = stat.getBlockSize();
            }
            long totalSize = availableBlocks * blockSize;
            return totalSize;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取指定路径的总容量，单位为字节
     */
    public static long getTotalSizeAt(String path) {
        long totalBlocks;
        long blockSize;
        try {
            StatFs stat = new StatFs(path);
            if (APIUtils.hasJellyBeanMR2()) {
                totalBlocks = stat.getBlockCountLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                totalBlocks = stat.getBlockCount();
                blockSize = stat.getBlockSize();
            }
            // Total bytes equal block count times block size, computed in long.
            return totalBlocks * blockSize;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 获取存储卡的总容量，单位为字节
     */
    public static long getExternalTotalSize() {
        long totalBlocks;
        long blockSize;
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            if (APIUtils.hasJellyBeanMR2()) {
                totalBlocks = stat.getBlockCountLong();
                blockSize = stat.getBlockSizeLong();
            } else {
                totalBlocks = stat.getBlockCount();
                blockSize = stat.getBlockSize();
            }
            return totalBlocks * blockSize;
        } else {
            // As with the free-space query, -1 signals that storage is not mounted.
            return -1;
        }
    }

    /**
     * 格式化单位
     */
    public static String formatSize(long size) {
        // Each step divides by 1024 while the value stays at or above 1024, stopping at GB; for
        // example 1,572,864 becomes 1536 KB, then 1.5 MB.
        String suffix = "KB";
        double fileSize = 0;
        if (size >= 1024) {
            suffix = "KB";
            fileSize = size / 1024.0;
            if (fileSize >= 1024) {
                suffix = "MB";
                fileSize /= 1024;
                if (fileSize >= 1024) {
                    suffix = "GB";
                    fileSize /= 1024;
                }
            }
        }
        // Locale.CHINESE keeps a dot as the decimal mark, so 1,572,864 prints as "1.50MB".
        String result = String.format(Locale.CHINESE, "%.2f%s", fileSize,
                suffix);
        return result;
    }

    /**
     *  判断是否可用的空间是否足够保存想要放入的大小
     * @return  true 表示足够,false表示不足
     */
    public static boolean isEnoughSpace(File root, long size) {
        // Uses the int-based StatFs getters on every API level; the product is long because
        // blockSize is declared long.
        StatFs sf = new StatFs(root.getPath());
        @SuppressWarnings("deprecation")
        long blockSize = sf.getBlockSize();
        @SuppressWarnings("deprecation")
        long blockNums = sf.getAvailableBlocks();
        if (DEBUG) {
            Log.d(StorageUtils.class.getSimpleName(), "Available size:" + blockSize * blockNums);
        }

        // The comparison is strict, so free space exactly equal to size yields false.
        return blockSize * blockNums > size;
    }

    /** The volumes that can be written to, as getStorageList finds them. */
    public static List<MountPoint> getMountPoints() {
        // Returns the full getStorageList result, read-only volumes included; only getStoragePath
        // filters them out.
        return getStorageList();
    }

    public static long getAvailableSize(String path) {
        return getAvailableSizeAt(path);
    }

    public static long getTotalSize(String path) {
        return getTotalSizeAt(path);
    }

    /** The folder where the app keeps its downloads; set once storage is known. */
    private static volatile String sStoragePath;

    /** Finds the volumes now, so that later calls start from a known list. */
    public static void initStorage() {
        // The list is built and thrown away; nothing is stored.
        getStorageList();
    }

    /** The app's folder on the first writable volume, or its private files folder. */
    public static String getStoragePath(android.content.Context context) {
        // Read once into a local so a concurrent setStoragePath cannot change the value between
        // the check and the return.
        String storedPath = sStoragePath;
        if (storedPath != null) {
            return storedPath;
        }
        // Walks volumes in getStorageList order, so the primary storage, when added at the front,
        // is tried first.
        for (MountPoint mountPoint : getStorageList()) {
            if (!mountPoint.isReadOnly) {
                // For example a volume at /mnt/sdcard yields /mnt/sdcard/baidu/searchbox; this
                // result is not saved to sStoragePath, so the next call scans again.
                return mountPoint.mPath + File.separator + "baidu" + File.separator + "searchbox";
            }
        }
        // Reached when no volume is writable or the mount table could not be read.
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * A non-null path here overrides the scan in getStoragePath; passing null restores the scan.
     */
    public static void setStoragePath(String path) {
        sStoragePath = path;
    }

    /** The app's cache folder. */
    public static String getCacheDirPath(android.content.Context context) {
        // Unlike getStoragePath, this never looks at external volumes.
        return context.getCacheDir().getAbsolutePath();
    }
}
