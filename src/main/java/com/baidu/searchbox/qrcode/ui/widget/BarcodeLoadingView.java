/*
 * A loading overlay that inflates barcode_loading_layout into itself and shows a message in its
 * barcode_loading_message text view. show and dismiss only switch visibility between VISIBLE and
 * GONE, so the content stays and the view can be shown again. setMsg takes either a string
 * resource id or a literal string.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.utils.ResUtils;

public class BarcodeLoadingView extends FrameLayout {

    public TextView messageView;

    public BarcodeLoadingView(Context context) {
        super(context);
        initView();
    }

    public BarcodeLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BarcodeLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                ResUtils.getLayoutResId(getContext(), "barcode_loading_layout"), this, true);
        messageView = (TextView) findViewById(ResUtils.getIdResId(getContext(), "barcode_loading_message"));
    }

    public void dismiss() {
        // GONE also removes the view from layout, not just from sight.
        setVisibility(GONE);
    }

    public void setMsg(int resId) {
        // The int overload of TextView.setText treats the value as a string resource id.
        messageView.setText(resId);
    }

    public void setMsg(String msg) {
        messageView.setText(msg);
    }

    public void show() {
        setVisibility(VISIBLE);
    }
}
