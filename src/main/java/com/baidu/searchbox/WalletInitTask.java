/*
 * Requests the wallet QR list by building a WalletQrListGrabber from the stored context.
 */
package com.baidu.searchbox;

import android.content.Context;

import com.baidu.searchbox.wallet.data.WalletQrListGrabber;
import com.baidu.titan.runtime.Interceptable;

public class WalletInitTask implements Runnable {
    public static Interceptable $ic;
    public final Context context;
    public final LaunchTaskManager taskManager;

    public WalletInitTask(LaunchTaskManager launchTaskManager, Context context) {
        this.taskManager = launchTaskManager;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public void run() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(44737, this) == null) {
            // A new grabber is created on every run, so no request state carries over between
            // runs.
            new WalletQrListGrabber(this.context).requestQrList();
        }
    }
}
