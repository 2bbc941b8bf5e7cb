/*
 * A clickable tab view that inflates the barcode_actionbar_item layout into itself and exposes an
 * icon and a title. It looks up resource ids by name through ResUtils, so the layout must define
 * item_title, item_icon and item_root with matching view types. setIcon and setTitle return this
 * so BarcodeActionBar can chain them, and setOrientation arranges the icon and title in a row or a
 * column.
 */
package com.baidu.searchbox.qrcode.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.qrcode.utils.ResUtils;

public class BarcodeActionBarItem extends FrameLayout {

    public TextView titleView;
    public ImageView iconView;

    public BarcodeActionBarItem(Context context) {
        super(context);
        initView(context);
    }

    public BarcodeActionBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BarcodeActionBarItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        int layoutId = ResUtils.getLayoutResId(context, "barcode_actionbar_item");
        // Passing this as the root attaches the inflated views directly to the frame.
        LayoutInflater.from(context).inflate(layoutId, this);

        titleView = (TextView) findViewById(ResUtils.getIdResId(context, "item_title"));
        iconView = (ImageView) findViewById(ResUtils.getIdResId(context, "item_icon"));

        int selectorId = ResUtils.getDrawableResId(context,"barcode_action_bar_item_selector");
        // The selector background with clickability lets the item show a pressed state and deliver
        // clicks to its listener.
        setBackgroundResource(selectorId);
        setClickable(true);
    }

    public BarcodeActionBarItem setIcon(int resId) {
        // Loads the drawable from the resource id, then uses the Drawable overload.
        return setIcon(getResources().getDrawable(resId));
    }

    public BarcodeActionBarItem setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        return this;
    }

    public void setOrientation(int orientation) {
        Context context = getContext();
        // item_root must be a LinearLayout, and the icon's params must be
        // LinearLayout.LayoutParams for the cast below.
        LinearLayout root = (LinearLayout) findViewById(ResUtils.getIdResId(context, "item_root"));
        root.setOrientation(orientation);
        // Only a horizontal layout adds spacing to the right of the icon; a vertical layout leaves
        // any earlier margin unchanged.
        if (orientation == LinearLayout.HORIZONTAL) {
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) iconView.getLayoutParams();
            int dimenResId = ResUtils.getDimenResId(context, "barcode_scanner_tool_spacing");
            iconParams.rightMargin = context.getResources().getDimensionPixelSize(dimenResId);
            iconView.setLayoutParams(iconParams);
        }
    }

    public BarcodeActionBarItem setTitle(int resId) {
        // Resolves the string resource, then uses the String overload.
        return setTitle(getResources().getString(resId));
    }

    public BarcodeActionBarItem setTitle(String title) {
        titleView.setText(title);
        return this;
    }
}
