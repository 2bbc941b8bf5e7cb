package com.baidu.duer.dcs.api;

/**
 * Class Name: IResponseListener
 * Function: A listener to callback .
 */
public interface IResponseListener {
    /**
     * ILongAudioListener gives empty bodies for all three methods.
     */
    public void onSucceed(int statusCode);

    public void onFailed(String errorMessage);

    public void onCancel();
}
