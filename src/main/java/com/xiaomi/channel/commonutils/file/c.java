/*
 * Checks on external storage: whether it was removed, whether it is not mounted, and whether free
 * space is at or below 102400 bytes. d returns true only when none of these three holds. Free
 * space comes from e, which asks StatFs only while storage is mounted. Each method first consults
 * the $ic hook.
 */
package com.xiaomi.channel.commonutils.file;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;

public class c {
    public static Interceptable $ic;

    public static boolean a() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(40042, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        try {
            // An exception while reading the state counts as removed.
            return Environment.getExternalStorageState().equals("removed");
        } catch (Exception e) {
            Exception e2 = e;
            com.xiaomi.channel.commonutils.logger.b.a(e2);
            return true;
        }
    }

    public static boolean b() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(40043, null);
            if (invokeV != null) {
                return invokeV.booleanValue;
            }
        }
        // Starts true, so an exception counts as not mounted.
        boolean z = true;
        try {
            z = Environment.getExternalStorageState().equals("mounted") ? false : true;
        } catch (Exception ex) {
            com.xiaomi.channel.commonutils.logger.b.a(ex);
        }
        return z;
    }

    public static boolean c() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable == null ? null : interceptable.invokeV(40044, null);
        if (invokeV == null) {
            // When storage is not mounted, e returns 0, so this also returns true.
            return e() <= 102400L;
        } else {
            return invokeV.booleanValue;
        }
    }

    public static boolean d() {
        Interceptable interceptable = $ic;
        InterceptResult invokeV = interceptable == null ? null : interceptable.invokeV(40045, null);
        return invokeV == null ? !b() && !c() && !a() : invokeV.booleanValue;
    }

    public static long e() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeV = interceptable.invokeV(40046, null);
            if (invokeV != null) {
                return invokeV.longValue;
            }
        }
        // Stays 0 when storage is not mounted, when the directory or its path is empty, or when
        // StatFs fails.
        long result = 0;
        if (!b()) {
            File externalDir = Environment.getExternalStorageDirectory();
            if (!(externalDir == null || TextUtils.isEmpty(externalDir.getPath()))) {
                try {
                    // Example: a block size of 4096 with 29 available blocks gives 4096 times 25 =
                    // 102400 bytes, which c treats as low. Fewer than four available blocks give a
                    // negative result.
                    StatFs ExternalStatFs = new StatFs(externalDir.getPath());
                    // available bytes, less four blocks
                    result = ((long) ExternalStatFs.getBlockSize()) * (((long) ExternalStatFs.getAvailableBlocks()) - 4);
                } catch (Throwable th) {
                }
            }
        }
        return result;
    }
}
