package com.baidu.searchbox.discovery.novel.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Book cover of the novel pages: the cover image loaded from its url over a default image, and a
 * corner banner for the book's state ("temp_free" shows the limited-free label, "none" hides it).
 */
public class NovelTemplateImageCover extends FrameLayout {

    private final SimpleDraweeView mImageView;

    private final TextView mBannerView;

    public NovelTemplateImageCover(Context context) {
        this(context, null);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NovelTemplateImageCover(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new SimpleDraweeView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBannerView = new TextView(context);
        mBannerView.setText(R.string.novel_chapter_limit_free);
        mBannerView.setTextColor(Color.WHITE);
        mBannerView.setBackgroundColor(Color.RED);
        mBannerView.setVisibility(View.GONE);
        addView(mBannerView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.RIGHT));
    }

    /** Image shown while no cover is loaded, and for books without a cover url. */
    public void setInnerDefaultImage(Drawable drawable) {
        mImageView.getHierarchy().setPlaceholderImage(drawable);
    }

    public void setInnerDefaultImage(int resId) {
        setInnerDefaultImage(getResources().getDrawable(resId));
    }

    /** Loads the cover; an empty url leaves the default image. */
    public void setImageUrl(String url) {
        mImageView.setImageURI(TextUtils.isEmpty(url) ? null : Uri.parse(url));
    }

    /** Drops the loaded cover so the default image shows again. */
    public void reset() {
        mImageView.setImageURI((Uri) null);
    }

    public void setBannerState(String state) {
        mBannerView.setVisibility("temp_free".equals(state) ? View.VISIBLE : View.GONE);
    }
}
