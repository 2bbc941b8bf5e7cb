/*
 * Helpers that decode, rotate, encode and save bitmaps. decodeSampledBitmap opens the file twice.
 * A bounds-only pass through getSampleSizeFromStream picks inSampleSize using calculateSampleSize
 * and getInSampleSize. A second pass then decodes at that size and turns the image by its EXIF
 * orientation. bitmapToBase64 and saveJpeg both compress to JPEG at the caller's quality, one into
 * a Base64 string and one into a file.
 */
package com.baidu.browser.sailor.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Base64;

import com.baidu.browser.core.util.BdLog;
import com.baidu.searchbox.common.util.IoUtils;
import com.baidu.searchbox.util.Utility;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SailorImageUtils {

  /**
   * Raw sizes up to 8 round up to a power of two, so 5 gives 8 and 1 gives 1. Larger sizes round
   * up to a multiple of 8, so 13 gives (20 / 8) * 8 = 16.
   */
  public static int getInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    int result = 1;
    int size = calculateSampleSize(options, reqWidth, reqHeight);
    if (size <= 8) {
      while (result < size) {
        result <<= 1;
      }
    } else {
      result = ((size + 7) / 8) * 8;
    }
    return result;
  }

  /**
   * Returns 1 for a null stream, a failed decode or zero bounds; the stream is read and cannot be
   * reused.
   */
  public static int getSampleSizeFromStream(InputStream in, int reqWidth, int reqHeight) {
    int result = 1;
    if (in != null) {
      try {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        if (options.outHeight > 0 && options.outWidth > 0) {
          result = getInSampleSize(options, reqWidth, reqHeight);
        }
      } catch (OutOfMemoryError e) {
        e.printStackTrace();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  private static int getExifRotation(String path) {
    int rotation = 0;
    if (path == null) {
      return rotation;
    }
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation =
          exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      // Only the three plain rotations map to degrees; flips and transposes fall to default and
      // give 0, as does an unreadable file.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          rotation = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          rotation = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          rotation = 270;
          break;
        default:
        	break;
      }
    } catch (IOException exception) {
    	exception.printStackTrace();
    }
    return rotation;
  }

  public static Bitmap decodeSampledBitmap(String filePath, int reqWidth, int reqHeight) {
    File file = new File(filePath);
    FileInputStream secondFileInputStream = null;
    try {
      // Get sample size
      FileInputStream firstFileInputStream = new FileInputStream(file);
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = getSampleSizeFromStream(firstFileInputStream, reqWidth, reqHeight);
      // The first stream is consumed by the bounds pass, so a fresh stream is needed for the real
      // decode.
      firstFileInputStream.close();
      // Get bitmap with sample size
      secondFileInputStream = new FileInputStream(file);
      Bitmap result = BitmapFactory.decodeStream(secondFileInputStream, null, options);
      // Rotate if necessary
      int rotation = getExifRotation(filePath);
      // Only 90 and 270 turn the bitmap, about its centre with filtering; the decoded bitmap is
      // recycled once the copy exists.
      if (result != null && (rotation == 90 || rotation == 270)) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation, result.getWidth() / 2f, result.getHeight() / 2f);
        Bitmap rotatedResult =
            Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
        result.recycle();
        result = rotatedResult;
      }
      secondFileInputStream.close();
      return result;
    } catch (FileNotFoundException fileNotFoundException) {
      fileNotFoundException.printStackTrace();
    } catch (IOException e1) {
      e1.printStackTrace();
    } catch (OutOfMemoryError error) {
      error.printStackTrace();
    } finally {
      IoUtils.closeSafely(secondFileInputStream);
    }
    return null;
  }

  public static String bitmapToBase64(Bitmap bitmap, int quality) {
    if (bitmap == null) {
      return null;
    }
    String encoded = null;
    ByteArrayOutputStream baos = null;
    try {
      baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
      baos.flush();
      baos.close();
      // toByteArray still works after close, because closing a ByteArrayOutputStream has no
      // effect; DEFAULT output contains line breaks.
      encoded = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    } catch (Exception e) {
      // Encoding failed; null is returned.
    } finally {
      if (baos != null) {
        try {
          baos.flush();
          IoUtils.closeSafely(baos);
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return encoded;
  }

  public static boolean saveJpeg(Bitmap bitmap, String targetPath, int quality) {
    boolean compressSuccessful = false;
    // Writes nothing and returns false when external storage is not writeable.
    if (!Utility.isExternalStorageWriteable()) {
      return compressSuccessful;
    }
    FileOutputStream fos = null;
    try {
      File targetFile = new File(targetPath);
      fos = new FileOutputStream(targetFile);
      compressSuccessful = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
      BdLog.w("ImageUtils", String.format("compress jpg file:%b->%s", compressSuccessful, targetFile.toString()));
    } catch (FileNotFoundException e) {
      BdLog.w("ImageUtils", "FileNotFoundException");
    } finally {
      IoUtils.closeSafely(fos);
    }
    return compressSuccessful;
  }

  /**
   * reqHeight acts as a pixel budget and reqWidth as a per-side divisor, with -1 meaning unset.
   * For 4000x3000, reqHeight 1,000,000 gives inLower ceil(sqrt(12)) = 4. reqWidth 500 gives upper
   * min(8, 6) = 6, so the result is 6 and getInSampleSize makes it 8.
   */
  private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    double w = options.outWidth;
    double h = options.outHeight;
    int inLower = reqHeight == -1 ? 1 : (int) Math.ceil(Math.sqrt(w * h / reqHeight));
    int upper = reqWidth == -1 ? 128 : (int) Math.min(Math.floor(w / reqWidth), Math.floor(h / reqWidth));
    // When the pixel budget needs more shrinking than the side limit allows, the larger inLower
    // wins.
    if (upper < inLower) {
      return inLower;
    }
    // With both unset the result is 1; with only reqWidth unset the result is inLower, because
    // upper is fixed at 128.
    if (reqHeight == -1 && reqWidth == -1) {
      return 1;
    } else if (reqWidth == -1) {
      return inLower;
    }
    return upper;
  }

}
