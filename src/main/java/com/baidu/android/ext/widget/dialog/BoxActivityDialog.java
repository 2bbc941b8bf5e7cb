package com.baidu.android.ext.widget.dialog;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.aps.base.ui.PluginActivityDialog;
import com.baidu.searchbox.aps.base.utils.ResourceUtils;

/**
 * An alert shown as its own activity, so it can be shown from any context (a service, a player,
 * the network layer). It is the activity dialog of the plugin framework, started for this class.
 */
public class BoxActivityDialog extends PluginActivityDialog {

    public static class Builder extends PluginActivityDialog.DialogBuilder {
        public Builder() {
            super(BoxActivityDialog.class);
            setPositiveTextColor(ResourceUtils.getHostColor("aps_base_alert_dialog_btn_pos_txt_color"));
        }

        @Override
        public Builder setTitle(int resId) {
            super.setTitle(resId);
            return this;
        }

        @Override
        public Builder setTitle(String title) {
            super.setTitle(title);
            return this;
        }

        @Override
        public Builder setMessage(int resId) {
            super.setMessage(resId);
            return this;
        }

        @Override
        public Builder setMessage(String message) {
            super.setMessage(message);
            return this;
        }

        @Override
        public Builder setPositiveButton(int resId, android.content.DialogInterface.OnClickListener listener) {
            super.setPositiveButton(resId, listener);
            return this;
        }

        @Override
        public Builder setNegativeButton(int resId, android.content.DialogInterface.OnClickListener listener) {
            super.setNegativeButton(resId, listener);
            return this;
        }

        /** Starts the dialog activity from the application context. */
        public void show() {
            show(AppContextHolder.getAppContext());
        }
    }
}
