package com.baidu.searchbox.ugc.ui;

import android.graphics.BitmapFactory;

/**
 * Uploads one picture of a post; its width and height go with the picture's address into the
 * publish request.
 */
public class ImageUploadTask extends UploadTask {

    public ImageUploadTask(String path) {
        super(path);
    }

    @Override
    public int upload(int sourceType) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        width = options.outWidth;
        height = options.outHeight;
        return super.upload(sourceType);
    }
}
