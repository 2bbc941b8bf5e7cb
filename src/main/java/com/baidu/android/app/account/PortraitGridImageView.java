/*
 * A grid cell that shows one head portrait through a Fresco drawee view, with press and selected
 * overlays stacked on it. Each setIcon call records the image source in a PortraitInfo, which the
 * selector reads through getIconInfo to rebuild the picture later. setData keeps the data item and
 * has it load its image into this view.
 */
package com.baidu.android.app.account;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.android.app.account.data.PortraitDataManager;
import com.baidu.searchbox.account.R;
import com.baidu.searchbox.ui.RoundedImageView;
import com.facebook.drawee.view.SimpleDraweeView;

public class PortraitGridImageView extends FrameLayout {

    public Context mContext;
    public SimpleDraweeView mIcon;
    public ImageView mIconSelected;
    public RoundedImageView mIconPress;

    public PortraitDataManager.HeadPortraitData mData;
    public PortraitInfo mPortraitInfo;

    public PortraitGridImageView(Context context) {
        super(context);
        initView(context);
    }

    public PortraitGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PortraitGridImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * All constructors end here; the layout must supply the three ids, or the casts or the press
     * drawable call fail.
     */
    private void initView(Context context) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.sbaccount_head_portrait_setting_image_view, this);
        mIcon = (SimpleDraweeView) findViewById(R.id.head_portrait_image);
        mIconSelected = (ImageView) findViewById(R.id.head_portrait_image_selected);
        mIconPress = (RoundedImageView) findViewById(R.id.head_portrait_image_press);
        mIconPress.setImageDrawable(getResources().getDrawable(R.drawable.sbaccount_head_portrait_default_press));
    }

    public void setIcon(String netUrl) {
        // A null or empty URL leaves both the image and the previous PortraitInfo unchanged.
        if (!TextUtils.isEmpty(netUrl)) {
            mPortraitInfo = new PortraitInfo(netUrl);
            mIcon.setImageURI(Uri.parse(netUrl));
        }
    }

    public void setIcon(int resourceId) {
        mPortraitInfo = new PortraitInfo(resourceId);

        mIcon.setImageURI(getUri(resourceId));
    }

    public PortraitInfo getIconInfo() {
        return mPortraitInfo;
    }

    public void setData(PortraitDataManager.HeadPortraitData data) {
        mData = data;
        // data must be non-null; it is stored before its loadImage call.
        data.loadImage(this);
    }

    public void setViewPressed(boolean pressed) {
        // Both overlays always show and hide together.
        if (pressed) {
            mIconPress.setVisibility(View.VISIBLE);
            mIconSelected.setVisibility(View.VISIBLE);
        } else {
            mIconPress.setVisibility(View.GONE);
            mIconSelected.setVisibility(View.GONE);
        }

    }

    /**
     * Only the field that matches mPortraitType is set; the other keeps its default of null or 0.
     */
    public static class PortraitInfo {
        public String netUrl;
        public int resID;
        public PortraitType mPortraitType;

        public PortraitInfo(String url) {
            netUrl = url;
            mPortraitType = PortraitType.net;
        }

        public PortraitInfo(int resID) {
            this.resID = resID;
            mPortraitType = PortraitType.local;
        }
    }

    public enum PortraitType {
        net,
        local;
    }

    public static Uri getUri(int resId) {
        StringBuilder sb = new StringBuilder();
        sb.append("res:///").append(resId);

        return Uri.parse(sb.toString());
    }

    public void updateTheme() {
        mIconSelected.setImageDrawable(
                getResources().getDrawable(R.drawable.sbaccount_head_portrait_default_selector));
    }
}
