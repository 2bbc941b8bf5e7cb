/*
 * Adapter over IResponseListener that leaves the three status callbacks empty, so a subclass only
 * has to supply onResult.
 */
package com.baidu.duer.dcs.api;

public abstract class ILongAudioListener implements IResponseListener {

    abstract public void onResult(String query, String error);

    @Override
    public void onSucceed(int statusCode) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String errorMessage) {

    }
}
