package com.baidu.searchbox.qrcode.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.baidu.searchbox.qrcode.utils.ResUtils;

/**
 * The scanner's alert dialog: a title, a message and up to three buttons, laid out by
 * searchbox_alert_dialog. A button press is reported to onButtonClick, then the dialog closes,
 * then the button's listener runs.
 */
public class SearchboxAlertDialog extends Dialog {

    public SearchboxAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Told which button (DialogInterface.BUTTON_POSITIVE, ...) was pressed, before the dialog
     * closes; the plain dialog has nothing more to do.
     */
    public void onButtonClick(int which) {
    }

    /**
     * Builds a SearchboxAlertDialog.
     */
    public static class Builder {
        public final SearchboxAlertDialog dialog;
        public final AlertDialogViews views;

        public Builder(Context context) {
            dialog = new SearchboxAlertDialog(context);
            ViewGroup root = (ViewGroup) LayoutInflater.from(context).inflate(
                    ResUtils.getLayoutResId(context, "searchbox_alert_dialog"), null);
            views = new AlertDialogViews(root);
            dialog.setContentView(root);
        }

        public Builder setTitle(int titleId) {
            views.getTitle().setText(titleId);
            return this;
        }

        public Builder setMessage(int messageId) {
            views.getMessageContent().setVisibility(View.VISIBLE);
            views.getMessage().setText(messageId);
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            views.getPositiveButton().setText(textId);
            views.getPositiveButton().setVisibility(View.VISIBLE);
            views.getPositiveButton().setOnClickListener(new PositiveButtonClickListener(this, listener));
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            views.getNegativeButton().setText(textId);
            views.getNegativeButton().setVisibility(View.VISIBLE);
            views.getNegativeButton().setOnClickListener(new NegativeButtonClickListener(this, listener));
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            views.getNeutralButton().setText(textId);
            views.getNeutralButton().setVisibility(View.VISIBLE);
            views.getNeutralButton().setOnClickListener(new NeutralButtonClickListener(this, listener));
            return this;
        }

        public SearchboxAlertDialog create() {
            dialog.setCancelable(views.getCancelable());
            return dialog;
        }

        /** Shows the dialog; with immersive true its window keeps the full-screen flag. */
        public SearchboxAlertDialog show(boolean immersive) {
            SearchboxAlertDialog built = create();
            if (immersive) {
                built.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            built.show();
            return built;
        }
    }
}
