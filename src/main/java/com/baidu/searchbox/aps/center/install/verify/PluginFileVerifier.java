package com.baidu.searchbox.aps.center.install.verify;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.aps.base.Plugin;
import com.baidu.searchbox.aps.base.utils.CommonUtils;
import com.baidu.searchbox.aps.center.install.download.PluginInstallInfoManager;
import com.baidu.searchbox.aps.net.base.NetUtils;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Checks downloaded plugin files: the MD5 of a file, and the full APK built from a downloaded
 * patch (bsdiff format, BSDIFF40) and the APK that is installed now.
 */
public final class PluginFileVerifier {
    private PluginFileVerifier() {
    }

    /** True when the file exists and its MD5 (hex, either case) is md5. */
    public static boolean verifyMd5(File file, String md5) {
        if (file == null || !file.isFile() || TextUtils.isEmpty(md5)) {
            return false;
        }
        return md5.equalsIgnoreCase(CommonUtils.toMd5(file, false));
    }

    /**
     * Applies the patch at info.apkPath to the installed APK of the plugin and returns the built
     * APK, or null when no APK is installed, the patch cannot be applied or the result does not
     * match the plugin's full APK MD5.
     */
    public static File buildPatchFile(Context context, Plugin downloadPlugin, PluginInstallInfoManager.PluginInstallInfo info) {
        String oldPath = NetUtils.getPluginApkPath(context, downloadPlugin.getPackageName());
        if (oldPath == null || !new File(oldPath).isFile() || TextUtils.isEmpty(info.apkPath)) {
            return null;
        }
        File patch = new File(info.apkPath);
        File out = new File(patch.getParentFile(), downloadPlugin.getPackageName() + ".full.apk");
        try {
            byte[] built = bspatch(readAll(new File(oldPath)), readAll(patch));
            try (OutputStream os = new FileOutputStream(out)) {
                os.write(built);
            }
        } catch (IOException e) {
            out.delete();
            return null;
        }
        if (!TextUtils.isEmpty(downloadPlugin.fullApkMd5) && !verifyMd5(out, downloadPlugin.fullApkMd5)) {
            out.delete();
            return null;
        }
        return out;
    }

    private static byte[] bspatch(byte[] old, byte[] patch) throws IOException {
        if (patch.length < 32 || !"BSDIFF40".equals(new String(patch, 0, 8, "US-ASCII"))) {
            throw new IOException("not a bsdiff patch");
        }
        long ctrlLen = offtin(patch, 8);
        long diffLen = offtin(patch, 16);
        long newSize = offtin(patch, 24);
        if (ctrlLen < 0 || diffLen < 0 || newSize < 0 || newSize > Integer.MAX_VALUE
                || 32 + ctrlLen + diffLen > patch.length) {
            throw new IOException("corrupt patch");
        }
        DataInputStream ctrl = block(patch, 32, (int) ctrlLen);
        DataInputStream diff = block(patch, 32 + (int) ctrlLen, (int) diffLen);
        DataInputStream extra = block(patch, 32 + (int) (ctrlLen + diffLen), patch.length - 32 - (int) (ctrlLen + diffLen));
        byte[] result = new byte[(int) newSize];
        byte[] number = new byte[8];
        int oldPos = 0;
        int newPos = 0;
        while (newPos < result.length) {
            long[] control = new long[3];
            for (int i = 0; i < 3; i++) {
                ctrl.readFully(number);
                control[i] = offtin(number, 0);
            }
            if (control[0] < 0 || control[1] < 0 || newPos + control[0] + control[1] > result.length) {
                throw new IOException("corrupt patch");
            }
            diff.readFully(result, newPos, (int) control[0]);
            for (int i = 0; i < control[0]; i++) {
                if (oldPos + i >= 0 && oldPos + i < old.length) {
                    result[newPos + i] += old[oldPos + i];
                }
            }
            newPos += control[0];
            oldPos += control[0];
            extra.readFully(result, newPos, (int) control[1]);
            newPos += control[1];
            oldPos += control[2];
        }
        return result;
    }

    /** A bsdiff number: 8 bytes little-endian, the top bit of the last byte is the sign. */
    private static long offtin(byte[] buf, int offset) {
        long y = buf[offset + 7] & 0x7f;
        for (int i = 6; i >= 0; i--) {
            y = (y << 8) | (buf[offset + i] & 0xff);
        }
        return (buf[offset + 7] & 0x80) != 0 ? -y : y;
    }

    private static DataInputStream block(byte[] patch, int offset, int length) throws IOException {
        return new DataInputStream(new BZip2CompressorInputStream(new ByteArrayInputStream(patch, offset, length)));
    }

    private static byte[] readAll(File file) throws IOException {
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        return data;
    }
}
