package com.baidu.browser.logsdk.config;

import android.text.TextUtils;

import com.baidu.browser.logsdk.upload.UploadResources;
import com.baidu.browser.logsdk.utils.LogUtils;

import org.json.JSONObject;

/**
 * 服务端下发的日志配置
 */
public class SdkConfig {
    private String configUrl;
    private volatile JSONObject config = new JSONObject();

    public SdkConfig setConfigUrl(String url) {
        configUrl = url;
        return this;
    }

    /**
     * Fetches the config in the background (init runs on the caller's thread); when the server
     * cannot be reached the config stays empty.
     */
    public void load() {
        final String url = configUrl;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UploadResources.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String body = UploadResources.request(url, null);
                if (body != null) {
                    try {
                        config = new JSONObject(body);
                    } catch (Exception e) {
                        LogUtils.printException(e);
                    }
                }
            }
        });
    }
}
