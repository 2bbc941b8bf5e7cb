package com.baidu.browser.net;

/**
 * Told of each step of the requests that a {@link BdNet} runs.
 */
public interface BdNetListener {
    void onNetTaskStart(BdNet net, BdNetTask task);

    void onNetStateChanged(BdNet net, BdNetTask task, BdNet.NetState state, int progress);

    void onNetResponseCode(BdNet net, BdNetTask task, int responseCode);

    void onNetReceiveHeaders(BdNet net, BdNetTask task);

    /** A 3xx answer; true follows the new location. */
    boolean onNetRedirect(BdNet net, BdNetTask task, int responseCode);

    void onNetUploadData(BdNet net, BdNetTask task, int sent, int total);

    void onNetUploadComplete(BdNet net, BdNetTask task);

    void onNetReceiveData(BdNet net, BdNetTask task, byte[] data, int length);

    void onNetTaskComplete(BdNet net, BdNetTask task);

    void onNetDownloadError(BdNet net, BdNetTask task, BdNet.NetError error, int responseCode);

    /** Every task that was started has ended. */
    void onNetDownloadComplete(BdNet net);
}
