/*
 * Network callback for the wallet QR list request: network exceptions and empty responses are only
 * logged when debug is on, while a successful response is logged and, if its list is non-empty,
 * handed to a background write task. The callback exposes its grabber as mOwner so that task can
 * reach the grabber's cache and context.
 */
package com.baidu.searchbox.wallet.data;

import android.util.Log;

import com.baidu.searchbox.common.executor.TaskExecutor;
import com.baidu.searchbox.net.request.ParamPair;
import com.baidu.searchbox.net.request.ResponseCallback2;

import java.util.List;

public class WalletQrListResponseCallback extends ResponseCallback2.ResponseCallbackAdapter<WalletQrList> {

    private static final String TAG = "WalletQrListGrabber";

    /**
     * Shared with QrListWriteTask, which calls cacheQrList on it and looks up its context; set
     * once in the constructor.
     */
    public final WalletQrListGrabber mOwner;

    public WalletQrListResponseCallback(WalletQrListGrabber owner) {
        mOwner = owner;
    }

    @Override
    public void handleResponse(int status, List<ParamPair<String>> headers,
                WalletQrList r) {
        // All real handling lives in processResponse, which the write task reaches through this
        // callback's mOwner.
        processResponse(status, headers, r);
    }

    @Override
    public void handleNetException(int status) {
        if (WalletQrListGrabber.DEBUG) Log.d(TAG, "handleNetException status: " + status);
    }

    @Override
    public void handleNoResponse(int status, List<ParamPair<String>> headers) {
        if (WalletQrListGrabber.DEBUG) {
            Log.d(TAG, "handleNoResponse status: " + status);
            if (headers != null) {
                int index = 0;
                for (ParamPair<?> pair : headers) {
                    if (pair == null) {
                        continue;
                    }
                    Log.d(TAG, "handleNoResponse header[" + index + "]: " + pair.toString());
                    ++index;
                }
            }
        }
    }

    public void processResponse(int status, List<ParamPair<String>> headers,
                WalletQrList r) {
        if (WalletQrListGrabber.DEBUG) {
            Log.d(TAG, "handleResponse status: " + status);
            if (headers != null) {
                int index = 0;
                // Null headers are skipped without advancing index, so the logged indices count
                // only non-null entries.
                for (ParamPair<?> pair : headers) {
                    if (pair == null) {
                        continue;
                    }
                    Log.d(TAG, "handleResponse header[" + index + "]: " + pair.toString());
                    ++index;
                }
            }
            if (r != null) {
                Log.d(TAG, "handleResponse r: " + r.toString());
            }
        }

        // Persist a non-empty list on a background thread
        if (r != null && r.getList().size() > 0) {
            // A null response or empty list is never written, so the cache and saved version stay
            // as they were; the write runs off the calling thread.
            TaskExecutor.executeInThread(new QrListWriteTask(this, r), "wallet_qr_list_write_thread");
        }
    }
}
