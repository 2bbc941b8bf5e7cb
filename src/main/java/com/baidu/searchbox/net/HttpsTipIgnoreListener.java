/*
 * Negative button handler of the HTTPS tip dialog. A click only calls AppConfig.HttpsTip.ignore,
 * and it uses neither the dialog nor the button index.
 */
package com.baidu.searchbox.net;

import android.content.DialogInterface;

import com.baidu.searchbox.config.AppConfig;

/**
 * 忽略
 */
public class HttpsTipIgnoreListener implements DialogInterface.OnClickListener {

    public final SearchConfigUpdater owner;

    public HttpsTipIgnoreListener(SearchConfigUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        AppConfig.HttpsTip.ignore();
    }

}
