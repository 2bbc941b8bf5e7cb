/*
 * A file filter that accepts only directories, unless the $ic hook supplies the answer. The zip
 * walker uses it to find subdirectories to recurse into with the caller's filter.
 */
package com.xiaomi.channel.commonutils.file;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.File;
import java.io.FileFilter;

public final class b implements FileFilter {
    public static Interceptable $ic;

    @Override
    public boolean accept(File pathname) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL = interceptable == null ? null : interceptable.invokeL(40041, this, pathname);
        return invokeL == null ? pathname.isDirectory() : invokeL.booleanValue;
    }
}
