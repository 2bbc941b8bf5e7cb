/*
 * Provides file helpers for plugin storage: building data paths, reading a whole file, overwriting
 * or appending bytes, deleting, summing a directory's size, and finding the oldest entry of a
 * directory through LastModifiedComparator. The methods share no state apart from the $ic hook and
 * the DEBUG flag. Each public method first offers its call to $ic and returns the hook's result
 * whenever it gives one.
 */
package com.baidu.searchbox.plugins.utils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.util.FileUtils2;
import com.baidu.searchbox.util.Utility;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Comparator;

public final class PluginFileUtils {
    public static Interceptable $ic;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * Sorts files oldest first by modification time.
     */
    public static class LastModifiedComparator implements Comparator<File> {
        public static Interceptable $ic;

        @Override
        public int compare(File f1, File f2) {
            Interceptable interceptable = $ic;
            if (interceptable != null) {
                InterceptResult invokeLL = interceptable.invokeLL(36164, this, f1, f2);
                if (invokeLL != null) {
                    return invokeLL.intValue;
                }
            }
            // The long difference is reduced to -1, 0 or 1 rather than cast to int, which could
            // drop its high bits and flip the sign.
            long diff = f1.lastModified() - f2.lastModified();
            if (diff > 0) {
                return 1;
            }
            return diff == 0 ? 0 : -1;
        }
    }

    /**
     * With foreverData, the path is under external storage, for example
     * "/sdcard/Android/data/<package>/plugindata/<pluginId>". Without it, the path is the app
     * cache directory plus pluginId. The path is only built; no directory is created.
     */
    public static String getPluginDataPath(String pluginId, boolean foreverData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeLZ = interceptable.invokeLZ(36171, null, pluginId, foreverData);
            if (invokeLZ != null) {
                return (String) invokeLZ.objValue;
            }
        }
        if (foreverData) {
            return "/sdcard/Android/data/" + AppContextHolder.getAppContext().getPackageName() + File.separator + "plugindata" + File.separator + pluginId;
        }
        return AppContextHolder.getAppContext().getCacheDir() + File.separator + pluginId;
    }

    /**
     * Reads in 1 KB chunks. Any Exception is swallowed and the bytes read so far are returned, so
     * a file that cannot be opened gives an empty array, never null.
     */
    public static byte[] readFileBytes(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(36167, null, file);
            if (invokeL != null) {
                return (byte[]) invokeL.objValue;
            }
        }
        InputStream input = null;
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        try {
            input = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int n = input.read(buffer);
                if (n == -1) {
                    break;
                }
                output.write(buffer, 0, n);
            }
        } catch (Exception e) {
            if (DEBUG) {
                e.printStackTrace();
            }
        } catch (Throwable th) {
            Utility.closeSafely(input);
            throw th;
        }
        Utility.closeSafely(input);
        return output.toByteArray();
    }

    /**
     * An existing file is deleted first so that the write replaces its contents instead of mixing
     * with them.
     */
    public static void writeFile(File fileWrite, byte[] dataWrite) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(36170, null, new Object[]{fileWrite, dataWrite}) != null) {
            return;
        }
        if (fileWrite != null && fileWrite.exists()) {
            fileWrite.delete();
        }
        InputStream toSaveinput = new ByteArrayInputStream(dataWrite);
        FileUtils2.writeStreamToFile(toSaveinput, fileWrite);
        Utility.closeSafely(toSaveinput);
    }

    /**
     * Only writes when the file already exists; for a missing file nothing is created or written.
     * Errors are printed and swallowed.
     */
    public static void appendFile(File fileWrite, byte[] dataWrite) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(36172, null, new Object[]{fileWrite, dataWrite}) != null) {
            return;
        }
        if (fileWrite != null && fileWrite.exists()) {
            RandomAccessFile raf = null;
            try {
                raf = new RandomAccessFile(fileWrite.getPath(), "rw");
                // Seeking to the current length makes the write land after the existing bytes.
                raf.seek(raf.length());
                raf.write(dataWrite);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e2) {
                e2.printStackTrace();
            } finally {
                Utility.closeSafely(raf);
            }
        }
    }

    public static boolean deleteFile(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(36173, null, file);
            if (invokeL != null) {
                return invokeL.booleanValue;
            }
        }
        return FileUtils2.deleteFile(file);
    }

    /**
     * file must not be null, since exists() is called on it. The result is null when the path is
     * missing, is not a listable directory, or is empty.
     */
    public static File getOldestFile(File file) {
        File oldestFile = null;
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(36168, null, file);
            if (invokeL != null) {
                return (File) invokeL.objValue;
            }
        }
        if (file.exists()) {
            File[] oldest = file.listFiles();
            if (!(oldest == null || oldest.length <= 0)) {
                Arrays.sort(oldest, new LastModifiedComparator());
                // After the ascending sort, index 0 holds the entry with the smallest
                // lastModified.
                oldestFile = oldest[0];
            }
        }
        return oldestFile;
    }

    /**
     * Recursively sums file lengths under the directory; directory entries themselves add nothing.
     * A null or missing path gives 0.
     */
    public static long getDirectorySize(File file) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(36169, null, file);
            if (invokeL != null) {
                return invokeL.longValue;
            }
        }
        long dirSize = 0;
        if (!(file == null || !file.exists())) {
            File[] listFiles = file.listFiles();
            if (!(listFiles == null || listFiles.length <= 0)) {
                for (int i = 0; i < listFiles.length; i++) {
                    if (listFiles[i].isDirectory()) {
                        dirSize += getDirectorySize(listFiles[i]);
                    } else {
                        dirSize += listFiles[i].length();
                    }
                }
            }
        }
        return dirSize;
    }
}
