/*
 * Builds a vertical cell with a Fresco drawee above a text view and fills both from a PictureInfo
 * in setData.
 */
package com.baidu.searchbox.discovery.picture.widget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.baidu.searchbox.discovery.picture.proto.PictureProtos.PictureInfo;
import com.facebook.drawee.view.SimpleDraweeView;

/** One album cell: the picture's thumbnail and its title. */
public class PictureAlbumView extends LinearLayout {
    public final SimpleDraweeView imageView;
    public final TextView titleView;

    public PictureAlbumView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        imageView = new SimpleDraweeView(context);
        titleView = new TextView(context);
        // The drawee is full width with a wrap_content height, so the aspect ratio set in setData
        // decides its height.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(titleView);
    }

    public void setData(PictureInfo info) {
        if (info == null) {
            return;
        }
        // Both sides must be positive to avoid dividing by zero. An 800x600 picture gives 1.333;
        // otherwise the drawee keeps the ratio it already had.
        if (info.getWidth() > 0 && info.getHeight() > 0) {
            imageView.setAspectRatio(info.getWidth() / (float) info.getHeight());
        }
        String thumb = info.getThumbUrl();
        // An empty thumbnail url sets a null uri instead of parsing an empty string.
        imageView.setImageURI(TextUtils.isEmpty(thumb) ? null : Uri.parse(thumb));
        titleView.setText(info.getTitle());
    }
}
