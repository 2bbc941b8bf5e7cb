/*
 * Parses the body of a picture upload reply and, on success, stores the returned picture id on the
 * helper it was built with before handing that id to the listener. A bad reply and a network error
 * both reach the listener as the same failure text. A null listener just drops the outcome.
 */
package com.sina.weibo.sdk.web.page;

import android.text.TextUtils;

import com.baidu.titan.runtime.Interceptable;
import com.sina.weibo.sdk.exception.SdkException;
import com.sina.weibo.sdk.net.RequestCallback;
import com.sina.weibo.sdk.web.UploadPicResult;

public class PicUploadCallback implements RequestCallback {
    // Titan hotfix hook; a non-null result replaces the method's own behaviour.
    public static Interceptable $ic;

    public final PicUploadHelper uploader;
    public final WebPageBase.UploadPicListener listener;

    public PicUploadCallback(PicUploadHelper picUploadHelper, WebPageBase.UploadPicListener uploadListener) {
        uploader = picUploadHelper;
        listener = uploadListener;
    }

    @Override
    public void onComplete(String response) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39362, this, response) == null) {
            UploadPicResult uploadParser = UploadPicResult.parse(response);
            // Success needs a parsed result, code 1 and a non-empty id; code 1 with an empty id
            // still counts as failure.
            if (uploadParser != null && uploadParser.getCode() == 1 && !TextUtils.isEmpty(uploadParser.getPicId())) {
                PicUploadHelper.setPicId(uploader, uploadParser.getPicId());
                if (listener != null) {
                    // The id is read back from the helper, so the listener receives exactly what
                    // the helper now holds.
                    listener.onComplete(PicUploadHelper.getPicId(uploader));
                }
            } else if (listener != null) {
                listener.onError("upload pic fail");
            }
        }
    }

    @Override
    public void onError(SdkException e) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(39361, this, e) == null) {
            if (listener != null) {
                listener.onError("upload pic fail");
            }
        }
    }
}
