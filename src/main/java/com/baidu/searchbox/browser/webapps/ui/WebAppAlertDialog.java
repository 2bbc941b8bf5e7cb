/*
 * BaseDialog subclass for web-app alerts. Its builder sets a web-app button height and makes
 * onCreateDialog return this dialog with a no-title style. init installs the web-app alert layout
 * and stretches the window.
 */
package com.baidu.searchbox.browser.webapps.ui;

import android.content.Context;

import com.baidu.android.ext.widget.dialog.BaseDialog;
import com.baidu.searchbox.browser.webapps.WebAppResourceIds;

public class WebAppAlertDialog extends BaseDialog {

    public static class WebAppAlertDialogBuilder extends DialogBuilder {
        public WebAppAlertDialogBuilder(Context context) {
            super(context);
            this.buttonHeight = context.getResources().getDimensionPixelSize(WebAppResourceIds.DimenIds.webapps_dialog_btn_height);
        }

        @Override
        protected BaseDialog onCreateDialog(Context context) {
            return createDialog(context);
        }

        /**
         * onCreateDialog delegates here, so a builder subclass can override only this method to
         * return its own WebAppAlertDialog subtype.
         */
        protected WebAppAlertDialog createDialog(Context context) {
            return new WebAppAlertDialog(context, WebAppResourceIds.Style.NoTitleDialog);
        }
    }

    protected WebAppAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void init() {
        setContentView(WebAppResourceIds.LayoutIds.webapps_alert_dialog);
        // -1 is MATCH_PARENT, so the dialog window takes the full available width and height.
        getWindow().setLayout(-1, -1);
    }
}
