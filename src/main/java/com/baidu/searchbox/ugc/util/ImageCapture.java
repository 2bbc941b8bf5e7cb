/*
 * Launches the system camera to write a photo into a timestamped file, and keeps process-wide
 * static state: the target file, read back with getImageFile after the result arrives, and a
 * selected image list. startImageCapture uses external storage when mounted, otherwise the data
 * directory, builds the file name and passes its URI as the capture output.
 */
package com.baidu.searchbox.ugc.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.baidu.android.common.util.APIUtils;
import com.baidu.searchbox.ugc.model.ImageStruct;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ImageCapture {
    public static File imageFile = null;
    public static ArrayList<ImageStruct> images = new ArrayList();

    public static void setImages(ArrayList<ImageStruct> list) {
        images.clear();
        // Clearing first makes the list mirror the argument's elements; the caller's list object
        // itself is not kept.
        images.addAll(list);
    }

    public static ArrayList<ImageStruct> getImages() {
        // Returns the live static list, so any caller's changes are seen everywhere.
        return images;
    }

    public static void clear() {
        images.clear();
    }

    public static File getImageFile() {
        return imageFile;
    }

    public static void startImageCapture(Activity activity, int requestCode) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.setFlags(67108864);
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            if (isExternalStorageMounted()) {
                imageFile = new File(Environment.getExternalStorageDirectory(), "/SearchBox/");
            } else {
                imageFile = Environment.getDataDirectory();
            }
            imageFile = createImageFile(imageFile, "IMG_", ".jpg");
            if (imageFile != null) {
                Uri imageUri;
                Uri uri = Uri.fromFile(imageFile);
                if (APIUtils.hasNougat()) {
                    // From Nougat on, a file URI cannot be handed to another app, so a content URI
                    // from the FileProvider registered under the package name plus .fileprovider
                    // is used.
                    imageUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", imageFile);
                } else {
                    imageUri = uri;
                }
                intent.putExtra("output", imageUri);
            }
        }
        activity.startActivityForResult(intent, requestCode);
        UgcStatistics.pageStart();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals("mounted");
    }

    public static File createImageFile(File directory, String prefix, String suffix) {
        if (!directory.exists() || !directory.isDirectory()) {
            directory.mkdirs();
        }
        // Only directories are created here, not the file; the name is the prefix, the local time
        // as yyyyMMdd_HHmmss, then the suffix.
        return new File(directory, prefix + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date(System.currentTimeMillis())) + suffix);
    }
}
