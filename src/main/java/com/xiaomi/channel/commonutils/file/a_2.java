/*
 * Gathers static I/O helpers: quiet, null-tolerant closing of streams, readers, writers and file
 * descriptors; zipping a file or directory tree into a zip file; gzip-compressing a byte array;
 * and reading a stream fully into memory. The zip path runs from a(File, File), which opens the
 * target and hands a ZipOutputStream to the recursive a(ZipOutputStream, File, String,
 * FileFilter), then closes it through a(OutputStream). Every method first asks the shared static
 * hook $ic; if it is set and returns non-null, the body is skipped and, for methods with results,
 * the hook's objValue is returned instead.
 */
package com.xiaomi.channel.commonutils.file;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Date;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class a_2 {
    /**
     * Shared hook read at the start of every method; while it stays null each method just runs its
     * own body.
     */
    public static Interceptable $ic;
    /**
     * Lowercase image extensions with no leading dot.
     */
    public static final String[] a = {"jpg", "png", "bmp", "gif", "webp"};

    public static void a(ParcelFileDescriptor fd) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40031, null, fd) == null) {
            // A null descriptor is ignored, and a failing close is swallowed, so this can be
            // called from finally blocks.
            if (fd != null) {
                try {
                    fd.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void a(File dstFile, File srcFile) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(40032, null, dstFile, srcFile) == null) {
            ZipOutputStream zipOutputStream = null;
            try {
                // append is false, so an existing target is truncated and rebuilt from scratch.
                FileOutputStream fileOutputStream = new FileOutputStream(dstFile, false);
                zipOutputStream = new ZipOutputStream(fileOutputStream);
                // A null path makes the source's contents start at the archive root, e.g. a file
                // src/a.txt inside the source directory becomes entry a.txt.
                a(zipOutputStream, srcFile, null, null);
            } catch (FileNotFoundException e) {
                // the target file cannot be opened; nothing is written
            } catch (IOException e2) {
                IOException iOException = e2;
                com.xiaomi.channel.commonutils.logger.b.a("zip file failure + " + iOException.getMessage());
            } finally {
                // Runs even after a failure, flushing and closing the zip stream, which also
                // closes the file stream; zipOutputStream is still null only if the target failed
                // to open, and then nothing is closed.
                a(zipOutputStream);
            }
        }
    }

    public static void a(InputStream input) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40033, null, input) == null) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void a(OutputStream output) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40034, null, output) == null) {
            if (output != null) {
                try {
                    // Flush and close are tried separately, so a failed flush still lets close
                    // run.
                    output.flush();
                } catch (IOException e) {
                }
                try {
                    output.close();
                } catch (IOException e2) {
                }
            }
        }
    }

    public static void a(Reader input) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40035, null, input) == null) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static void a(Writer output) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(40036, null, output) == null) {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Writes file into zos under the entry name path, recursing into directories; the caller owns
     * zos and must close it, while the per-file input stream is closed here.
     */
    public static void a(ZipOutputStream zos, File file, String path, FileFilter filter) {
        Interceptable interceptable = $ic;
        if (interceptable == null
                || interceptable.invokeCommon(40037, null, new Object[]{zos, file, path, filter}) == null) {
            FileInputStream fileInputStream = null;
            try {
                String pathStr;
                if (path == null) {
                    pathStr = "";
                } else {
                    pathStr = path;
                }
                if (file.isDirectory()) {
                    File[] filelist = null;
                    if (filter != null) {
                        filelist = file.listFiles(filter);
                    } else {
                        filelist = file.listFiles();
                    }
                    // Every directory gets its own entry ending in the separator; for the root
                    // with an empty path that entry is just the separator itself.
                    zos.putNextEntry(new ZipEntry(pathStr + File.separator));
                    // Children of the root get bare names, deeper ones get the parent's path plus
                    // a separator: a subdirectory sub holding x yields entries sub/ and sub/x with
                    // a / separator.
                    if (TextUtils.isEmpty(pathStr)) {
                        pathStr = "";
                    } else {
                        pathStr = pathStr + File.separator;
                    }
                    for (int i = 0; filelist != null && i < filelist.length; i++) {
                        // Children found here recurse with no filter, so the filter applies only
                        // to this level's listing.
                        a(zos, filelist[i], pathStr + filelist[i].getName(), null);
                    }
                    // A second pass: the entries listFiles returns for a b instance are recursed
                    // again with the filter kept, but only when a filter was given.
                    File[] filters = file.listFiles(new b());
                    if (filter != null && filters != null) {
                        for (File directory : filters) {
                            a(zos, directory, pathStr + directory.getName(), filter);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(pathStr)) {
                        zos.putNextEntry(new ZipEntry(pathStr));
                    } else {
                        // unnamed entries are named after the current time
                        zos.putNextEntry(new ZipEntry(String.valueOf(new Date().getTime()) + ".txt"));
                    }
                    // Contents are copied in 1024-byte chunks until read returns -1; an empty file
                    // yields an empty entry.
                    fileInputStream = new FileInputStream(file);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = fileInputStream.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        zos.write(buffer, 0, len);
                    }
                }
            } catch (IOException e) {
                // An IOException anywhere in this call is logged and swallowed, so the caller sees
                // no failure and its loop goes on to the next entry.
                com.xiaomi.channel.commonutils.logger.b.d("zipFiction failed with exception:" + e.toString());
            } finally {
                a(fileInputStream);
            }
        }
    }

    // Returns the gzipped bytes, or the input unchanged if compression fails
    public static byte[] a(byte[] content) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeCommon = interceptable.invokeCommon(40038, null, new Object[]{content});
            if (invokeCommon != null) {
                return (byte[]) invokeCommon.objValue;
            }
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream gos = new GZIPOutputStream(baos);
            gos.write(content);
            // finish writes the gzip trailer, and the bytes are taken only after close so the
            // output is complete.
            gos.finish();
            gos.close();
            byte[] bArr = baos.toByteArray();
            baos.close();
            // content is replaced only when every step succeeded, so a null input or a failing
            // write comes back as it was.
            content = bArr;
        } catch (Exception e) {
        }
        return content;
    }

    public static byte[] b(InputStream inputStream) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeL = interceptable.invokeL(40039, null, inputStream);
            if (invokeL != null) {
                return (byte[]) invokeL.objValue;
            }
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] block = new byte[8192];
        try {
            while (true) {
                int len = inputStream.read(block, 0, block.length);
                // A read of 0 also ends the loop, as does -1 at end of stream; e.g. 10000 bytes
                // arrive as 8192 then 1808 and the returned array holds 10000.
                if (len <= 0) {
                    return baos.toByteArray();
                }
                baos.write(block, 0, len);
            }
        } catch (Exception e) {
            Exception e2 = e;
            e2.printStackTrace();
            // Any failure, including a null stream, returns null rather than partial data.
            return null;
        } finally {
            // The input stream is closed here whatever the outcome, so callers must not reuse it
            // afterwards.
            a(inputStream);
            a(baos);
        }
    }
}
