/*
 * A vertically centred tile with a single-line label, plus an icon that is created only the first
 * time a non-null bitmap is given. The grid adapter calls bind, setIcon and setTextSize on every
 * getView, so all of a tile's content comes from those three calls. Once added, the icon view is
 * kept and only hidden, never removed.
 */
package com.baidu.searchbox.frame.widget;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.searchbox.R;
import com.baidu.searchbox.frame.model.neighbor.NeighborItem;

public class NeighborItemView extends LinearLayout {

    private ImageView iconView = null;
    private TextView textView = null;

    public NeighborItemView(Context context) {
        super(context);

        initViews(context);
    }

    public NeighborItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * The three-argument LinearLayout constructor exists only from API level 11, hence the
     * annotations.
     */
    @TargetApi(11)
    @SuppressLint("NewApi")
    public NeighborItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context);
    }

    private void initViews(Context context) {
        // Until setTextSize is called, the label uses the same dimension as the no-icon case in
        // the grid adapter. Pixel units are used because getDimensionPixelSize already returns
        // pixels, which keeps the size from being scaled again.
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.search_neighbor_item_textsize2);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.search_neighbor_item_text_padding);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER);
        // The label is one line long, and any overflow ends in an ellipsis.
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setPadding(padding, 0, padding, 0);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        addView(textView, layoutParams);
    }

    private void initIcon(Context context) {
        // The guard stops a second ImageView from being added.
        if (iconView == null) {
            int iconSize = context.getResources().getDimensionPixelSize(
                    R.dimen.search_neighbor_item_icon_size);

            iconView = new ImageView(context);
            iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            LayoutParams layoutParams = new LayoutParams(iconSize, iconSize);

            // Index 0 places the square icon above the label in the vertical layout.
            addView(iconView, 0, layoutParams);
        }
    }

    /**
     * Bind item data to textView
     * @param item NeighborItem
     */
    public void bind(NeighborItem item, boolean nightMode) {
        // A null item leaves the previous text and colour in place.
        if (item != null) {
            textView.setText(item.getName());
            if (nightMode) {
                textView.setTextColor(item.getNightTextColor());
            } else {
                textView.setTextColor(item.getTextColor());
            }
        }
    }

    /**
     * Set text size to textView
     */
    public void setTextSize(int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Set icon to iconView.
     * If bitmap is null, the icon is hidden, otherwise shown.
     */
    public void setIcon(Bitmap bitmap) {
        if (bitmap != null) {
            // The icon view is created on first use, so tiles that never get a bitmap have no icon
            // view and take no space for one.
            if (iconView == null) {
                initIcon(getContext());
            }
            if (iconView != null) {
                iconView.setImageBitmap(bitmap);
                iconView.setVisibility(View.VISIBLE);
            }
        } else {
            if (iconView != null) {
                iconView.setImageBitmap(null);
                // INVISIBLE rather than GONE keeps the icon's space in this tile, so the label
                // stays at the same height it had when the icon was shown.
                iconView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
