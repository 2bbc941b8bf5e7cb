/*
 * Finds a named resource across several sources and reads it as text. openAsset returns the first
 * stream it can open, or null. readAssetText decodes that stream as UTF-8, joins its lines and
 * closes it. I/O errors are printed rather than thrown, so callers see null or partial text.
 */
package com.baidu.searchbox.share.util;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public final class AssetUtils {

    private AssetUtils() {
    }

    // Looks in the bundled class resources, then the app assets, then raw resources, then the file system.
    public static InputStream openAsset(Context context, String filename) {
        Exception e;
        // is stays null on every failure path, so each return of is after an error gives null.
        InputStream is = null;
        try {
            is = AssetUtils.class.getResourceAsStream("/com/baidu/searchbox/share/assets/" + filename);
        } catch (Exception e2) {
            e = e2;
            e.printStackTrace();
            return is;
        }
        // Only a null result falls through to the next source, so a class resource wins over an
        // asset with the same name.
        if (is != null) {
            return is;
        }
        try {
            try {
                return context.getApplicationContext().getAssets().open(filename);
            } catch (IOException e3) {
                // getIdentifier returns 0 when no raw resource has that name. openRawResource(0)
                // then throws NotFoundException, which moves the lookup on to the file system.
                int id = context.getApplicationContext().getResources().getIdentifier(filename, "raw", context.getPackageName());
                try {
                    return context.getApplicationContext().getResources().openRawResource(id);
                } catch (Resources.NotFoundException nfe) {
                    try {
                        // Here filename is treated as a file path.
                        return new FileInputStream(new File(filename));
                    } catch (FileNotFoundException fnfe) {
                        fnfe.printStackTrace();
                    }
                }
            }
            return is;
        } catch (Exception e4) {
            e = e4;
            e.printStackTrace();
            return is;
        }
    }

    public static String readAssetText(Context context, String filename) {
        InputStream is = openAsset(context, filename);
        if (is == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(is, "utf-8"));
            try {
                // readLine drops line terminators, so lines are joined with no separator: "a\nb"
                // reads as "ab".
                for (String line = br.readLine(); line != null; line = br.readLine()) {
                    sb.append(line);
                }
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                try {
                    br.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            } catch (Throwable th) {
                try {
                    br.close();
                } catch (IOException e32) {
                    e32.printStackTrace();
                }
                throw th;
            }
        } catch (UnsupportedEncodingException e4) {
            e4.printStackTrace();
        } finally {
            // Closes the underlying stream on every path, even after br.close has already closed
            // it.
            try {
                is.close();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
        }
        return sb.toString();
    }
}
