/*
 * Floating banner made of a message text, an open button and a cancel icon, inflated into this
 * RelativeLayout from one layout resource. Every constructor runs init, which inflates the layout,
 * sets the background colour and makes this view the click handler for the three children and for
 * itself. onClick routes clicks by view id: the cancel icon calls onCancel and the open button
 * calls onOpen. Taps on the message text or on the banner body are consumed and trigger no
 * callback. If no listener is set, clicks do nothing.
 */
package com.baidu.searchbox.browser.webapps.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.browser.webapps.WebAppResourceIds;

public class BannerFloatView extends RelativeLayout implements View.OnClickListener {
    public ImageView cancelButton;
    public TextView contentView;
    public OnFlowViewListener listener;
    public TextView openButton;

    public interface OnFlowViewListener {
        void onCancel();

        void onOpen();
    }

    public BannerFloatView(Context context) {
        super(context);
        init();
    }

    public BannerFloatView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init();
    }

    public BannerFloatView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init();
    }

    private void init() {
        // attachToRoot true adds the inflated views as children of this layout, which lets the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(WebAppResourceIds.LayoutIds.banner_float_view, this, true);
        setBackgroundColor(ContextCompat.getColor(getContext(), WebAppResourceIds.Color2.banner_float_popup_bg_color));
        this.contentView = (TextView) findViewById(WebAppResourceIds.ViewIds.banner_float_view_content);
        this.openButton = (TextView) findViewById(WebAppResourceIds.ViewIds.banner_float_view_open);
        this.cancelButton = (ImageView) findViewById(WebAppResourceIds.ViewIds.banner_float_view_cancel);
        this.contentView.setOnClickListener(this);
        this.openButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
        // Because the banner itself is clickable, taps on its empty areas end here instead of
        // reaching views behind it.
        setOnClickListener(this);
    }

    /**
     * Null or empty text is ignored, so the text from the layout stays.
     */
    public void setContent(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.contentView.setText(str);
        }
    }

    /**
     * Null or empty text is ignored, so the button keeps its current label.
     */
    public void setButtonText(String str) {
        if (!TextUtils.isEmpty(str)) {
            this.openButton.setText(str);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == WebAppResourceIds.ViewIds.banner_float_view_cancel) {
            if (this.listener != null) {
                this.listener.onCancel();
            }
        } else if (id == WebAppResourceIds.ViewIds.banner_float_view_open && this.listener != null) {
            this.listener.onOpen();
        }
    }

    public void setOnFlowViewListener(OnFlowViewListener onFlowViewListener) {
        this.listener = onFlowViewListener;
    }
}
