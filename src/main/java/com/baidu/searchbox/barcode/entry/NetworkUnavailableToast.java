/*
 * Runnable that shows the network-unavailable toast using the application context;
 * BarcodeEntryHandler posts it to its main-looper handler when a download finds no connection.
 */
package com.baidu.searchbox.barcode.entry;

import com.baidu.android.ext.widget.toast.ToastBuilder;
import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.R;

public class NetworkUnavailableToast implements Runnable{

    public final BarcodeEntryHandler owner;

    public NetworkUnavailableToast(BarcodeEntryHandler owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        ToastBuilder.makeText(AppContextHolder.getAppContext(), R.string.barcode_network_unavailable).show();
    }
}
