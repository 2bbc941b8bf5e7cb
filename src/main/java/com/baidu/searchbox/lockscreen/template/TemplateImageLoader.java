package com.baidu.searchbox.lockscreen.template;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.searchbox.lockscreen.LockscreenResources.DrawableIds;
import com.baidu.searchbox.lockscreen.model.LockScreenCard;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Loads a card's cover picture into its drawee view, with the default card icon until it arrives.
 */
public class TemplateImageLoader {

    /** The drawee view that shows a card's cover, and which kind of cover it is. */
    public static class CoverHolder {
        public static final int TYPE_BIG_IMAGE = 1;

        public SimpleDraweeView imageView;
        public int imageType;
    }

    /** An empty url or a holder without a view loads nothing. */
    public static void loadImage(Context context, String url, CoverHolder holder, LockScreenCard card) {
        if (TextUtils.isEmpty(url) || holder == null || holder.imageView == null) {
            return;
        }
        holder.imageView.getHierarchy().setPlaceholderImage(
                context.getResources().getDrawable(DrawableIds.lockscreen_card_img_default_icon));
        holder.imageView.setController(Fresco.newDraweeControllerBuilder()
                .setOldController(holder.imageView.getController())
                .setUri(Uri.parse(url))
                .build());
    }
}
