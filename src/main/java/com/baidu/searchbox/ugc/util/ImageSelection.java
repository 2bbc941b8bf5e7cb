package com.baidu.searchbox.ugc.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.searchbox.ugc.model.ImageStruct;

import java.io.File;
import java.util.ArrayList;

/**
 * The images picked so far, shared by the album, preview and publish screens, in the order they
 * were picked.
 */
public class ImageSelection {
    public static int maxSelectedCount = 9;
    public static ArrayList<ImageStruct> selectedImages = new ArrayList<ImageStruct>();

    public static ArrayList<ImageStruct> getSelectedImages() {
        return selectedImages;
    }

    public static int getSelectedCount() {
        return selectedImages.size();
    }

    public static boolean isSelected(ImageStruct image) {
        return selectedImages.contains(image);
    }

    public static void add(ImageStruct image) {
        if (image != null && !selectedImages.contains(image)) {
            selectedImages.add(image);
        }
    }

    public static void remove(ImageStruct image) {
        selectedImages.remove(image);
    }

    public static void clear() {
        selectedImages.clear();
    }

    /**
     * Puts back a selection saved earlier, dropping whatever was picked since.
     */
    public static void restore(ArrayList<ImageStruct> images) {
        ArrayList<ImageStruct> saved = new ArrayList<ImageStruct>(images);
        selectedImages.clear();
        selectedImages.addAll(saved);
    }

    /**
     * An image can be picked only when its file exists and decodes to a picture of some size.
     */
    public static boolean isValidImage(ImageStruct image) {
        if (image == null || TextUtils.isEmpty(image.path) || !new File(image.path).exists()) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(image.path, options);
        return options.outWidth > 0 && options.outHeight > 0;
    }
}
