/*
 * Helpers for error reporting and file packing: rebuilding an exception with a new message while
 * keeping the original as its cause, packing a list of files into an existing zip file, closing
 * streams while swallowing failures, and rendering a stack trace as a string. zip uses closeSafely
 * in its finally block to release streams left open by a failure.
 */
package com.facebook.react;

import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Constructor;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ReactUtils {

    public static final String TAG = "ReactUtils";
    public static final boolean DEBUG = RNRuntime.GLOBAL_DEBUG;

    /**
     * Re-creates the exception with the same type and the given message, keeping the original as cause.
     * Falls back to a plain Exception if the type has no (String) constructor.
     */
    public static Exception appendExceptionMsg(Exception e, String msg) {
        Exception exception = null;
        try {
            // Looking up the runtime class means a subclass is rebuilt as that same subclass, not
            // as its declared type.
            Class<?> objClass = Class.forName(e.getClass().getName());
            Constructor<?> objConstructor = objClass
                    .getConstructor(new Class[]{String.class});
            exception = (Exception) objConstructor.newInstance(new Object[]{msg});
            // If the constructor already set a cause, initCause throws IllegalStateException,
            // which lands in the catch below and yields the plain Exception fallback.
            exception.initCause(e);
        } catch (Exception exp) {
            exception = new Exception(msg, e);
        }
        return exception;
    }

    /**
     * The string from ReactBundleInfo.toBundleInfo becomes the whole new message.
     */
    public static Exception appendExceptionMsg(Exception e, ReactBundleInfo bundleInfo) {
        String bundleInfoString = ReactBundleInfo.toBundleInfo(bundleInfo);
        return appendExceptionMsg(e, bundleInfoString);
    }

    public static void zip(File ziped, List<File> files) throws IOException {
        // The target must already exist; otherwise, or with no files, nothing is written and no
        // error is raised.
        if (ziped == null || !ziped.exists() || files == null || files.size() == 0) {
            return;
        }
        ZipOutputStream zos = null;
        InputStream is = null;
        try {
            byte[] buff = new byte[4096];
            int length = -1;
            zos = new ZipOutputStream(new FileOutputStream(ziped));
            zos.setComment(ziped.getName());
            is = null;
            for (File file : files) {
                is = new FileInputStream(file);
                // Entries use only the base file name, so two inputs with the same name make
                // putNextEntry throw a ZipException for a duplicate entry.
                zos.putNextEntry(new ZipEntry(file.getName()));
                while (((length = is.read(buff)) != -1)) {
                    zos.write(buff, 0, length);
                }
                is.close();
                is = null;
            }
            zos.flush();
            zos.close();
            return;
        } catch (FileNotFoundException e) {
            if (DEBUG) {
                e.printStackTrace();
            }
            // Only this exception type is logged first; other IOExceptions propagate directly, and
            // the finally block still closes both streams.
            throw e;
        } finally {
            closeSafely(is);
            closeSafely(zos);
        }
    }


    public static void closeSafely(Closeable target) {
        if (target != null) {
            try {
                // Close failures are printed and swallowed, so callers never see them.
                target.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取exception的详细堆栈信息
     */
    public static String getStackTrace(Throwable tr) {
        PrintWriter printWriter = null;
        Writer writer = null;
        try {
            writer = new StringWriter();
            printWriter = new PrintWriter(writer);
            tr.printStackTrace(printWriter);
        } catch (Exception t) {
            if (DEBUG) {
                Log.d(TAG, "getStackTrace occur exception");
            }
        } finally {
            // Closing the PrintWriter flushes buffered text into the StringWriter before it is
            // read.
            if (printWriter != null) {
                printWriter.close();
            }
        }
        // If tr is null, printStackTrace throws NullPointerException, which is caught, so an empty
        // string is returned.
        return writer.toString();
    }
}
