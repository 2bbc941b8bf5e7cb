/*
 * Dialog that sets its window layout once, in its constructor. By default the window fills the
 * screen, and in landscape it is 60% of the screen width. The nested builder creates it with the
 * LiveNoTitleDialog style.
 */
package com.baidu.searchbox.liveshow.presenter.widget;

import android.content.Context;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.R;

public class HeartDialog extends BaseDialog {

    protected HeartDialog(Context context, int themeId) {
        super(context, themeId);
        applyLayout();
    }

    private void applyLayout() {
        // -1 is MATCH_PARENT for both dimensions.
        int width = -1;
        int height = -1;

        // in landscape the dialog takes 60% of the screen width
        final boolean isLandscape = getContext().getResources().getConfiguration().orientation == 2;
        if (isLandscape) {
            // A 1920-pixel-wide display gives a 1152-pixel window, and the height still fills the
            // screen.
            width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.6f);
        }

        getWindow().setLayout(width, height);
    }

    public static class Builder extends BaseDialog.DialogBuilder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            BaseDialog dialog = new HeartDialog(context, R.style.LiveNoTitleDialog);
            return dialog;
        }
    }
}
