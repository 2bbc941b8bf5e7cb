/*
 * Decides whether scanned QR content belongs to the wallet by matching it against a QR list that
 * is loaded from cache on every call.
 */
package com.baidu.searchbox.wallet;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.wallet.data.WalletQrList;
import com.baidu.searchbox.wallet.data.WalletQrListGrabber;

public class QrWalletPayManager {
    public static final boolean DEBUG;

    static {
        DEBUG = AppContextHolder.GLOBAL_DEBUG;
    }

    public boolean handleQrResult(Context context, String content) {
        boolean canHandle = false;
        WalletQrList qrList = new WalletQrListGrabber(context).loadCachedQrList();
        // A missing cached list or empty content returns false without any matching.
        if (!(qrList == null || TextUtils.isEmpty(content))) {
            canHandle = qrList.matchesAny(content);
        }
        return canHandle;
    }
}
