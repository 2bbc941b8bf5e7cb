/*
 * Styles a TextView as one breadcrumb segment: single-line text, ellipsized in the middle and
 * capped in width, followed by a separator drawable on its right. Layout settings are fixed once
 * in initView. Colors and the separator are set in applyTheme, which PathView calls again whenever
 * it recolors the bar.
 */
package com.baidu.searchbox.fileviewer.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.searchbox.fileviewer.FileViewerResources;

public class PathItemView extends TextView {
    public Context mContext;

    public PathItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
        applyTheme();
    }

    private void initView() {
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(FileViewerResources.DimenResources.file_viewer_path_item_padding);
        // Padding goes on the right only, and the same value spaces the separator from the text.
        setPadding(0, 0, dimensionPixelOffset, 0);
        setCompoundDrawablePadding(dimensionPixelOffset);
        setGravity(Gravity.CENTER);
        setEllipsize(TextUtils.TruncateAt.MIDDLE);
        setSingleLine();
        // The dimension is already in pixels and is applied with COMPLEX_UNIT_PX, so it is not
        // scaled a second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(FileViewerResources.DimenResources.file_viewer_path_item_size));
        setMaxWidth(getResources().getDimensionPixelOffset(FileViewerResources.DimenResources.file_viewer_path_item_max_size));
    }

    public void applyTheme() {
        setTextColor(this.mContext.getResources().getColor(FileViewerResources.ColorResources.searhbox_file_viewer_path_color));
        Drawable drawable = this.mContext.getResources().getDrawable(FileViewerResources.DrawableResources.file_viewer_path_item_seperator);
        // setCompoundDrawables draws the drawable at its own bounds; without setBounds they would
        // be empty and the separator would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setCompoundDrawables(null, null, drawable, null);
    }
}
