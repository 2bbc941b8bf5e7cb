/*
 * QR PC login callback that ignores every event. Success, failure, expired session and incomplete
 * user each route to a public handle method, while onStart and onFinish are empty overrides. Every
 * body does nothing, so a login started with this callback shows no reaction to its outcome. The
 * class is final, so the handle methods cannot be overridden in a subclass.
 */
package com.baidu.android.app.account;

import com.baidu.sapi2.callback.QrPcLoginCallback;
import com.baidu.sapi2.result.QrPcLoginResult;

public final class QrLoginCallback extends QrPcLoginCallback {

    @Override
    public void onSuccess(final QrPcLoginResult qrPcLoginResult) {
        handleSuccess(qrPcLoginResult);
    }

    public void handleSuccess(QrPcLoginResult qrPcLoginResult) {
        // do nothing
    }

    @Override
    public void onFailure(QrPcLoginResult qrPcLoginResult) {
        handleFailure(qrPcLoginResult);
    }

    public void handleFailure(QrPcLoginResult qrPcLoginResult) {
        // do nothing
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onFinish() {
        // do nothing
    }

    @Override
    public void onBdussExpired(QrPcLoginResult qrPcLoginResult) {
        handleBdussExpired(qrPcLoginResult);
    }

    public void handleBdussExpired(QrPcLoginResult qrPcLoginResult) {
        // do nothing
    }

    @Override
    public void onIncompleteUser(QrPcLoginResult qrPcLoginResult) {
        handleIncompleteUser(qrPcLoginResult);
    }

    public void handleIncompleteUser(QrPcLoginResult qrPcLoginResult) {
        // do nothing
    }
}
