package com.baidu.searchbox.plugin.api;

import org.json.JSONObject;

/**
 * Host side of payment for plugins (manager id 8 of the host calls): the listener types a pay
 * plugin calls back.
 */
public final class PayPluginManager {

    public interface PayPluginCallback {
        void onResult(JSONObject result);
    }

    public interface IDialogListener {
        void onCancel();
    }

    public interface IPluginPayListener {
        void onFinish();
    }

    private PayPluginManager() {
    }
}
