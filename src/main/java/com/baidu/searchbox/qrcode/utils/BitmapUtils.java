package com.baidu.searchbox.qrcode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.baidu.searchbox.common.util.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers of the scanner: decodes a taken picture upright and saves debug frames.
 */
public final class BitmapUtils {

    /** Debug frames go to this folder of the external storage. */
    private static final String SAVE_DIR = "barcode";

    private BitmapUtils() {
    }

    /**
     * Decodes an encoded image no larger than the display needs and turns it by orientation
     * degrees.
     *
     * @return the bitmap, or null when the bytes hold no image
     */
    public static Bitmap createBitmap(Context context, byte[] data, int orientation) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int maxSide = Math.max(DisplayUtils.getDisplayWidth(context), DisplayUtils.getDisplayHeight(context));
        int sampleSize = 1;
        while (maxSide > 0 && Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null || orientation % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(orientation);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    /**
     * Saves the bitmap as a JPEG named by the time into the external storage's barcode folder.
     *
     * @return whether the file was written
     */
    public static boolean saveBitmap(Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), SAVE_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // nothing more to do
                }
            }
        }
    }
}
