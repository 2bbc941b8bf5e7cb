/*
 * An ImageView used as a check box: it shows one of two drawables by its checked state, starting
 * unchecked with the platform's check box images.
 */
package com.baidu.searchbox.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A check box drawn with a selected and an unselected image. */
public class DownloadCheckBox extends ImageView {
    private boolean mChecked;
    private Drawable mSelectDrawable;
    private Drawable mUnSelectDrawable;

    public DownloadCheckBox(Context context) {
        this(context, null);
    }

    public DownloadCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults used until setSelectDrawable or setUnSelectDrawable replaces them.
        mSelectDrawable = context.getResources().getDrawable(android.R.drawable.checkbox_on_background);
        mUnSelectDrawable = context.getResources().getDrawable(android.R.drawable.checkbox_off_background);
        refresh();
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        refresh();
    }

    public void setSelectDrawable(Drawable drawable) {
        mSelectDrawable = drawable;
        refresh();
    }

    public void setUnSelectDrawable(Drawable drawable) {
        mUnSelectDrawable = drawable;
        refresh();
    }

    /**
     * Called by every setter, so swapping either drawable or the state updates the shown image at
     * once; a null drawable shows no image for that state.
     */
    private void refresh() {
        setImageDrawable(mChecked ? mSelectDrawable : mUnSelectDrawable);
    }
}
