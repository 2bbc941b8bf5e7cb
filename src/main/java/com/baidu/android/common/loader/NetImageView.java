package com.baidu.android.common.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.util.BitmapUtils;
import com.baidu.searchbox.util.Utility;

/**
 * An image view that shows the image at a URL: fetched in the background and shown when it
 * arrives, unless another URL was set meanwhile.
 */
public class NetImageView extends ImageView {
    private volatile String mUrl;

    public NetImageView(Context context) {
        super(context);
    }

    public NetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageUrl(final String url) {
        mUrl = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Context context = getContext().getApplicationContext();
        TaskExecutor.execute(() -> {
            final Bitmap bitmap = BitmapUtils.downloadBitmap(context, 1, url);
            if (bitmap != null) {
                Utility.runOnUiThread(() -> {
                    if (TextUtils.equals(url, mUrl)) {
                        setImageBitmap(bitmap);
                    }
                });
            }
        }, "net_image_view");
    }
}
