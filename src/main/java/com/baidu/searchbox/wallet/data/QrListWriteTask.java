/*
 * Background job that caches a fetched wallet QR list through the owning grabber, then records its
 * version.
 */
package com.baidu.searchbox.wallet.data;

import android.content.Context;

public class QrListWriteTask implements Runnable {

    public final WalletQrListResponseCallback mGrabber;
    public final WalletQrList mResponse;

    public QrListWriteTask(WalletQrListResponseCallback grabber, WalletQrList response) {
        mGrabber = grabber;
        mResponse = response;
    }

    @Override
    public void run() {
        // The version is saved only if caching reports success, so a failed write leaves the
        // stored version untouched.
        if (mGrabber.mOwner.cacheQrList(mResponse)) {
            Context context = WalletQrListGrabber.getContext(mGrabber.mOwner);
            WalletQrListTask.saveVersion(context, mResponse.getVersion());
        }
    }
}
