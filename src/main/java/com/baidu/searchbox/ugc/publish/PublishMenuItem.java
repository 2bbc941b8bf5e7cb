/*
 * Maps a type string to a menu entry that holds a title string resource and an icon drawable
 * resource, and keeps the original type string.
 */
package com.baidu.searchbox.ugc.publish;

import android.text.TextUtils;

import com.baidu.searchbox.R;

public class PublishMenuItem {
    public String type;
    public int titleResId;
    public int iconId;

    public static PublishMenuItem fromType(String type) {
        PublishMenuItem item = null;
        // Null or empty types skip the switch. For them, and for any type other than "0" and "1",
        // fromType returns null.
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
                case "0":
                    item = new PublishMenuItem();
                    item.type = type;
                    item.titleResId = R.string.ugc_image_text;
                    item.iconId = R.drawable.ugc_publish_image_text_selector;
                    break;
                case "1":
                    item = new PublishMenuItem();
                    item.type = type;
                    item.titleResId = R.string.ugc_video;
                    item.iconId = R.drawable.ugc_publish_video_selector;
                    break;
                default:
                    break;
            }
        }
        return item;
    }
}
