/*
 * Header view that inflates video_personal_center_header_view into itself and exposes its
 * item_title TextView for setting text and a left icon. All three constructors store the context
 * and call initView, so mTitle is looked up once at construction. The setters do nothing when the
 * layout has no item_title.
 */
package com.baidu.searchbox.video.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;

public class VideoPersonalCenterTitleView extends RelativeLayout {
    public View mContentView;
    public TextView mTitle;
    public Context mContext;

    public VideoPersonalCenterTitleView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public VideoPersonalCenterTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public VideoPersonalCenterTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.
                video_personal_center_header_view, this, true);
        mTitle = findChildView(R.id.item_title);
    }

    public void setTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setDrawableLeft(int id) {
        if (mTitle != null) {
            Drawable drawableLeft = mContext.getResources().getDrawable(id);
            // Intrinsic bounds size the icon from the drawable itself, and the top, right and
            // bottom drawables are cleared.
            mTitle.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        }
    }

    private <T extends View> T findChildView(int id) {
        // The cast is unchecked: the caller's target type must match the view's real class or a
        // ClassCastException occurs at the assignment.
        return (T) mContentView.findViewById(id);
    }
}
