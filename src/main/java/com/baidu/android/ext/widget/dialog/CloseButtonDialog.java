/*
 * A full-screen dialog whose layout holds a close icon. Its builder lets the base constructor
 * create the dialog, then finds the icon in that dialog's window decor view and sets its image.
 * Callers can attach a click listener to the icon through setCloseListener.
 */
package com.baidu.android.ext.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class CloseButtonDialog extends BaseDialog{
    protected CloseButtonDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    protected void init() {
        // The builder later looks up close_icon inside this content view, so this layout must
        // contain it.
        setContentView(R.layout.searchbox_alert_withclose_dialog);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    }

    public static class CloseButtonDialogBuilder extends BaseDialog.DialogBuilder {

        public final CloseIconHolder closeHolder;

        public CloseButtonDialogBuilder(Context context) {
            super(context);
            // Runs after the base constructor, reading the dialog that createDialog supplied.
            closeHolder = new CloseIconHolder((ViewGroup) dialog.getWindow().getDecorView());
        }

        @Override
        protected BaseDialog createDialog(Context context) {
            return new CloseButtonDialog(context, R.style.NoTitleDialog);
        }

        public BaseDialog.DialogBuilder setCloseListener(DialogInterface.OnClickListener listener) {
            // The click is routed through a CloseButtonClickListener built from this builder and
            // the caller's listener; returns the builder for chaining.
            closeHolder.closeIcon.setOnClickListener(new CloseButtonClickListener(this, listener));
            return this;
        }
    }

    private static class CloseIconHolder {
        public ImageView closeIcon;

        public CloseIconHolder(ViewGroup rootView) {
            closeIcon = (ImageView) rootView.findViewById(R.id.close_icon);
            // The image comes from application-context resources, not from the dialog's own
            // context.
            closeIcon.setImageDrawable(AppContextHolder.getAppContext().getResources().getDrawable(R.drawable.common_icon_closedialog));
        }
    }
}
